/*
 * Callback for the user choosing to continue.
 */
package com.evdarex.camscanner.common

interface continueSubClick {
    fun clickContinue()
}
