/*
 * Splash screen that asks AppUtil for permissions. Once granted, it waits Constant.delayTime on a
 * main-thread handler and then opens WelcomeActivity as the root of a new task. The
 * permission-result callback also opens WelcomeActivity directly, whatever the grant results hold.
 */
package com.evdarex.camscanner.ui.splash

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.evdarex.camscanner.R
import com.evdarex.camscanner.common.AppUtil
import com.evdarex.camscanner.common.Constant
import com.evdarex.camscanner.common.base.BaseActivity
import com.evdarex.camscanner.common.onGrantedPermissionListener
import com.evdarex.camscanner.databinding.ActivitySplashBinding
import com.evdarex.camscanner.ui.welcome.WelcomeActivity

class SplashActivity : BaseActivity() {

    lateinit var binding: ActivitySplashBinding
    lateinit var viewModel: SplashViewModel
    /**
     * Kept as a field so that onDestroy can cancel the delayed launch posted on this same handler.
     * The main looper makes the launch run on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun initViews() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash)
        viewModel = ViewModelProvider(this)[SplashViewModel::class.java]

        askPermission()
    }

    override fun onClickSafe(view: View) {
    }

    private fun askPermission() {
        AppUtil.getPermissionGranted(this, object : onGrantedPermissionListener{
            override fun permissionGranted() {
                handler.postDelayed({

                    with(this@SplashActivity) {
                        val intent = Intent(this, WelcomeActivity::class.java)
                        // NEW_TASK together with CLEAR_TASK clears the existing back stack, so
                        // pressing back from the welcome screen cannot return to the splash.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        startActivity(intent)
                        finish()
                    }
                }, Constant.delayTime)
            }
        })
    }

    // A splash left before its delay opens nothing.
    override fun onDestroy() {
        // A null token removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // This runs after any permission dialog result, with grantResults left unchecked, so
        // denial still moves on to the welcome screen.
        val intent = Intent(this, WelcomeActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }
}
