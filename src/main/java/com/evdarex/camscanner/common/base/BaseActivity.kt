/*
 * Base for the app's activities, giving each screen the saved language, a progress dialog,
 * snackbar messages and null-filtered clicks. onCreate runs its steps in a fixed order: it applies
 * the locale stored under "Language", then creates the dialogs, then calls initViews. Because of
 * that order, a subclass's initViews inflates its text in the chosen language and can already call
 * showProgress. Each subclass registers itself as the click listener and handles clicks in
 * onClickSafe.
 */
package com.evdarex.camscanner.common.base

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.evdarex.camscanner.common.CustomProgressDialog
import com.evdarex.camscanner.common.SharedPref
import com.evdarex.camscanner.common.extn.snackbar
import com.kaopiz.kprogresshud.KProgressHUD
import java.util.Locale

abstract class BaseActivity : AppCompatActivity(), View.OnClickListener {
    private var progressDialog: CustomProgressDialog? = null
    private var progressHud: KProgressHUD? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before initViews, or views inflated there would use the previous locale.
        setAppLocale(SharedPref.get("Language", ""))
        progressHud = KProgressHUD(this)
        progressDialog = CustomProgressDialog(this)
        initViews()
    }

    public abstract fun initViews()

    protected abstract fun onClickSafe(view: View)

    /**
     * Lowercases the code and writes it into the shared resources configuration, so later string
     * lookups use it.
     */
    private fun setAppLocale(localeCode: String) {
        val dm = resources.displayMetrics
        val conf = resources.configuration
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            conf.setLocale(Locale(localeCode.lowercase(Locale.getDefault())))
        } else {
            conf.locale = Locale(localeCode.lowercase(Locale.getDefault()))
        }
        resources.updateConfiguration(conf, dm)
    }

    /**
     * A String is shown as is, and an Int is looked up as a string resource id.
     */
    fun showMessage(message: Any) {
        var msg = ""
        if (message is String) {
            msg = message.toString()
        } else if (message is Int) {
            msg = resources.getString(message)
        }
        findViewById<View>(android.R.id.content).snackbar(msg)
    }

    override fun onClick(v: View?) {
        // Only non-null views reach onClickSafe, so subclasses never handle null.
        if (v != null) {
            onClickSafe(v)
        }
    }

    fun showProgress() {
        // A finishing activity has no window left to show a dialog in.
        if (!isFinishing) {
            progressDialog?.show()
        }
    }

    fun hideProgress() {
        // It dismisses only a dialog that exists and is showing, so repeated calls do nothing.
        if (!isFinishing && progressDialog != null && progressDialog!!.isShowing()) {
            progressDialog!!.dismiss()
        }
    }

    companion object {
        var dialogShowing = false
    }
}
