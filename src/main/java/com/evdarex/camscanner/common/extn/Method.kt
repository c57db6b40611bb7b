/*
 * Stores and reads a first-launch flag in a private preferences file named "status", opened
 * through the given activity.
 */
package com.evdarex.camscanner.common.extn

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences

class Method(var activity: Activity) {

    // Shared preferences file name
    private val PREF_NAME = "status"

    // All Shared Preferences Keys
    private val IS_FIRST_TIME_LAUNCH = "is_first"

    private var pref: SharedPreferences =
        activity.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    var editor: SharedPreferences.Editor = pref.edit()

    fun setFirstTimeLaunch(isFirstTime: Boolean) {
        editor.putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTime)
        editor.commit()
    }

    /**
     * Returns true until setFirstTimeLaunch(false) has been saved, because a missing key defaults
     * to true.
     */
    fun isFirstTimeLaunch(): Boolean {
        return pref.getBoolean(IS_FIRST_TIME_LAUNCH, true)
    }
}
