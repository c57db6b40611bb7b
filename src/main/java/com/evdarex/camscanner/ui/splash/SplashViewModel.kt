/*
 * Keeps a camera-permission flag in LiveData and sets it to true as soon as the ViewModel is
 * created.
 */
package com.evdarex.camscanner.ui.splash

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SplashViewModel : ViewModel() {

    private val checkCameraPermission = MutableLiveData<Boolean>()

    init {
        checkPermission()
    }

    private fun checkPermission(){
        checkCameraPermission.value = true
    }
}
