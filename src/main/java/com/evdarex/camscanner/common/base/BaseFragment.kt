/*
 * Base for the app's fragments, which applies the saved language, shows snackbar messages on the
 * host activity, and passes non-null clicks on to subclasses. The locale from "Language" is set in
 * onCreateView before the subclass's bind builds the view, so the inflated text uses it. The
 * framework then calls onViewCreated, which runs initView and logs an analytics event. Because of
 * this order, initView always runs after bind has returned its view.
 */
package com.evdarex.camscanner.common.base

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.evdarex.camscanner.common.SharedPref
import com.evdarex.camscanner.common.extn.snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.kaopiz.kprogresshud.KProgressHUD
import java.util.Locale

abstract class BaseFragment : Fragment(), View.OnClickListener {
    private var progressHud: KProgressHUD? = null

    private lateinit var firebaseAnalytics: FirebaseAnalytics

    protected abstract fun initView()
    protected abstract fun onClickSafe(view: View)
    protected abstract fun bind(container: ViewGroup?): View?


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Set before bind, so strings inflated there are already in the chosen language.
        setAppLocale(SharedPref.get("Language", ""))
        return bind(container)
    }

    /**
     * Uses the same steps as the activity base. It changes the resources the fragment reads from,
     * so it affects the rest of the screen too.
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

    override fun onClick(v: View?) {
        if (v != null) {
            onClickSafe(v)
        }
    }

    fun showMessage(message: Any) {
        var msg = ""
        if (message is String) {
            msg = message.toString()
        } else if (message is Int) {
            msg = resources.getString(message)
        }
        // The message goes on the host activity's content view, not on the fragment's own view.
        // requireActivity throws if the fragment is not attached.
        requireActivity().findViewById<View>(android.R.id.content).snackbar(msg)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        progressHud =
            KProgressHUD.create(requireActivity())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setCancellable(false)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
        // Runs after the view exists, so subclasses can look up their child views here.
        initView()
        // A SELECT_CONTENT event with the same item id is logged each time a view is created.
        firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "my_item_id")
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT,bundle)

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Activity) {
        }
    }
}
