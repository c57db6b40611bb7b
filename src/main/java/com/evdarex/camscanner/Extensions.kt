/*
 * Debug-log helpers: activities tag messages with their local class name, and fragments with their
 * child fragment manager's string form.
 */
package com.evdarex.camscanner

import android.app.Activity
import android.util.Log
import androidx.fragment.app.Fragment

fun Activity.logger(message: String) {
    Log.d(localClassName, message)
}

fun Fragment.logger(message: String) {
    Log.d(childFragmentManager.toString(), message)
}
