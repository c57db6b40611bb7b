package com.evdarex.camscanner.common

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

object PermissionManager {

    /**
     * Calls exactly one listener method: granted, previously denied, need (first ask, which marks
     * the permissions as asked) or never ask again.
     */
    fun checkPermission(
        activity: Activity,
        permissions: ArrayList<String>,
        sessionManager: PermissionSessionManager,
        listener: PermissionAskListener
    ) {
        if (permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) {
            listener.onPermissionGranted()
        } else if (permissions.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }) {
            listener.onPermissionPreviouslyDenied()
        } else if (permissions.all { sessionManager.isFirstTimeAsking(it) }) {
            permissions.forEach { sessionManager.firstTimeAsking(it, false) }
            listener.onNeedPermission()
        } else {
            // Asked before and no rationale wanted: the user chose "never ask again".
            listener.onPermissionPreviouslyDeniedWithNeverAskAgain()
        }
    }

    /**
     * Remembers which permissions were asked before, in its own preferences file.
     */
    class PermissionSessionManager(context: Context) {
        private val prefs: SharedPreferences =
            context.getSharedPreferences("permission_session", Context.MODE_PRIVATE)

        fun firstTimeAsking(permission: String, isFirstTime: Boolean) {
            prefs.edit().putBoolean(permission, isFirstTime).commit()
        }

        fun isFirstTimeAsking(permission: String): Boolean {
            return prefs.getBoolean(permission, true)
        }
    }

    interface PermissionAskListener {
        fun onNeedPermission()
        fun onPermissionPreviouslyDenied()
        fun onPermissionPreviouslyDeniedWithNeverAskAgain()
        fun onPermissionGranted()
    }
}
