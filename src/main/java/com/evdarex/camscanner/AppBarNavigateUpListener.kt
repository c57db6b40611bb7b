/*
 * Adapts a Boolean-returning function to the navigation library's navigate-up listener, so
 * onNavigateUp returns whatever that function returns.
 */
package com.evdarex.camscanner

import androidx.navigation.ui.AppBarConfiguration

class AppBarNavigateUpListener : AppBarConfiguration.OnNavigateUpListener {
    private val function : Function0<Boolean>

    constructor(onNavigate : Function0<Boolean>) {
        function = onNavigate
    }

    override fun onNavigateUp(): Boolean {
        return function.invoke()
    }
}
