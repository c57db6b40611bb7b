/*
 * Decides whether to show the welcome tutorial or go straight to MainActivity. A "Setting" extra
 * equal to "Play Tutorial", sent from SettingFragment, always shows the tutorial. Otherwise
 * Method's first-launch flag decides. Skip clears that flag and opens MainActivity.
 */
package com.evdarex.camscanner.ui.welcome

import android.content.Intent
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.navigation.findNavController
import com.evdarex.camscanner.MainActivity
import com.evdarex.camscanner.R
import com.evdarex.camscanner.common.base.BaseActivity
import com.evdarex.camscanner.common.extn.Method
import com.evdarex.camscanner.databinding.ActivityWelcomeBinding

class WelcomeActivity : BaseActivity() {

    lateinit var binding: ActivityWelcomeBinding
    private lateinit var method: Method
    /**
     * The default is overwritten in initViews by the intent extra, which is null when no extra was
     * sent.
     */
    var setting: String? = "Setting"

    override fun onClickSafe(view: View) {
        when(view.id){
            R.id.txtSkip -> startMainActivity()
        }
    }

    override fun initViews() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_welcome)
        method = Method(this)
        setting = intent.getStringExtra("Setting")

        // Kotlin's nullable equals returns false for a null setting, so a normal launch without
        // the extra goes to the else branch.
        if (setting.equals("Play Tutorial")) {
            findNavController(R.id.nav_host_fragment).navigate(R.id.navigation_welcome_scan)
        }
        else {
            if (!method.isFirstTimeLaunch()) {
                startActivity(Intent(this@WelcomeActivity, MainActivity::class.java))
                finish()
            }
            else {
                findNavController(R.id.nav_host_fragment).navigate(R.id.navigation_welcome_scan)
            }
        }
        // The listener is attached even on the path that has just finished the activity.
        binding.txtSkip.setOnClickListener(this)
    }

    private fun startMainActivity() {
        method.setFirstTimeLaunch(false)
        // Once the activity is finishing, a second tap starts no second MainActivity. The
        // first-launch flag is still cleared before this check.
        if (isFinishing) return
        startActivity(Intent(this@WelcomeActivity, MainActivity::class.java))
        finish()
    }
}
