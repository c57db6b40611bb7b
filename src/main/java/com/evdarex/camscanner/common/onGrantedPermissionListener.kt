/*
 * Callback run once a requested permission has been granted.
 */
package com.evdarex.camscanner.common

interface onGrantedPermissionListener {
    fun permissionGranted()
}
