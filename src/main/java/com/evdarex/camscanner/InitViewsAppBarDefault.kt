package com.evdarex.camscanner

/**
 * Fallback navigate-up callback for the app bar configuration; always returns false.
 */
object InitViewsAppBarDefault : Function0<Boolean> {
    /**
     * False tells the app bar that Up navigation did not complete.
     */
    override fun invoke(): Boolean {
        return false
    }
}
