// Stand-in for the KotlinPermissions library (com.kotlinpermissions), not served here; written
// from this app's calls.
package com.kotlinpermissions

import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

/**
 * KotlinPermissions.with(activity).permissions(...).onAccepted { }.onDenied { }
 * .onForeverDenied { }.ask()
 */
class KotlinPermissions private constructor(private val activity: FragmentActivity) {
    private var permissions: List<String> = emptyList()
    private var accepted: (List<String>) -> Unit = {}
    private var denied: (List<String>) -> Unit = {}
    private var foreverDenied: (List<String>) -> Unit = {}

    fun permissions(vararg permissions: String): KotlinPermissions {
        this.permissions = permissions.toList()
        return this
    }

    fun onAccepted(callback: (List<String>) -> Unit): KotlinPermissions {
        accepted = callback
        return this
    }

    fun onDenied(callback: (List<String>) -> Unit): KotlinPermissions {
        denied = callback
        return this
    }

    fun onForeverDenied(callback: (List<String>) -> Unit): KotlinPermissions {
        foreverDenied = callback
        return this
    }

    /**
     * Everything already granted: onAccepted at once. Otherwise the request goes through the
     * activity's result registry; ComponentActivity.onRequestPermissionsResult (which
     * FragmentActivity passes on) hands the answer to it, and that calls onResult.
     */
    fun ask() {
        if (permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) {
            accepted(permissions)
            return
        }
        lateinit var launcher: ActivityResultLauncher<Array<String>>
        launcher = activity.activityResultRegistry.register(
            "KotlinPermissions#" + nextKey++,
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            launcher.unregister()
            onResult(result)
        }
        launcher.launch(permissions.toTypedArray())
    }

    /**
     * All granted -> onAccepted; some refused and the rationale may still be shown for one of
     * them -> onDenied; otherwise ("never ask again") -> onForeverDenied.
     */
    fun onResult(result: Map<String, Boolean>) {
        val refused = permissions.filter { result[it] != true }
        when {
            refused.isEmpty() -> accepted(permissions)
            refused.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) } -> denied(refused)
            else -> foreverDenied(refused)
        }
    }

    companion object {
        private var nextKey = 0

        fun with(activity: FragmentActivity): KotlinPermissions = KotlinPermissions(activity)
    }
}
