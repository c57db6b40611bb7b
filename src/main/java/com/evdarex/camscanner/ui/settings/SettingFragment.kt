/*
 * Shows the settings screen and turns each tapped row into an action: opening the ABOUT_US page,
 * replaying the tutorial in WelcomeActivity, sharing a store link, opening the store rating page,
 * or picking a language. bind inflates the layout, and initView then makes this fragment the click
 * listener for the top-level rows. The language rows get no listener until changeLanguage first
 * shows their list. Picking a language saves its code in SharedPref under "Language", starts
 * MainActivity and finishes the current activity.
 */
package com.evdarex.camscanner.ui.settings

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import com.evdarex.camscanner.MainActivity
import com.evdarex.camscanner.R
import com.evdarex.camscanner.common.Constant
import com.evdarex.camscanner.common.SharedPref
import com.evdarex.camscanner.common.base.BaseFragment
import com.evdarex.camscanner.common.extn.gone
import com.evdarex.camscanner.common.extn.visible
import com.evdarex.camscanner.databinding.FragmentSettingBinding
import com.evdarex.camscanner.ui.welcome.WelcomeActivity

class SettingFragment : BaseFragment() {

    /**
     * Assigned in bind, so bind must run before initView or any click reaches onClickSafe.
     */
    lateinit var binding: FragmentSettingBinding

    override fun onClickSafe(view: View) {
        when (view.id) {
            R.id.llPrivacyPolicy -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(Constant.ABOUT_US)))
            R.id.llPlayTutorial -> {
                val intent = Intent(requireActivity(), WelcomeActivity::class.java)
                // WelcomeActivity reads this exact key and value. It then shows the tutorial even
                // for users past their first launch, who would otherwise be sent straight to
                // MainActivity.
                intent.putExtra("Setting","Play Tutorial")
                startActivity(intent)
            }
            R.id.llAppShare -> {
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.putExtra(
                    Intent.EXTRA_TEXT, resources.getString(R.string.hey_check_out_my_app) + Constant.PLAY_STORE + "com.evdarex.camscanner"
                )
                intent.type = "text/plain"
                startActivity(intent)
            }
            R.id.llRating -> {
                // RATING_PLAY_STORE is joined directly to the package id in the same way as the
                // share link.
                val uri: Uri = Uri.parse(Constant.RATING_PLAY_STORE + "com.evdarex.camscanner")
                val rateUsIntent = Intent(Intent.ACTION_VIEW, uri)
                // No installed app may handle this URI, which throws ActivityNotFoundException.
                // The catch turns that into a long toast instead of a crash.
                try {
                    requireActivity().startActivity(rateUsIntent)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(
                        requireContext(),
                        resources.getString(R.string.unable_to_find_market_app),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
            R.id.llChangeLanguage -> { changeLanguage() }
            R.id.llHindi -> {
                // Language codes saved here are "hi", "in", "zh" and "en". "in" is Java's older
                // code for Indonesian.
                SharedPref.save("Language", "hi")
                // A new MainActivity starts and the current activity finishes, so the screen is
                // rebuilt after the new code is saved.
                startActivity(Intent(activity, MainActivity::class.java))
                requireActivity().finish()
                binding.llLanguage.gone()
            }
            R.id.llIndonesian -> {
                SharedPref.save("Language", "in")
                startActivity(Intent(activity, MainActivity::class.java))
                requireActivity().finish()
                binding.llLanguage.gone()
            }
            R.id.llChinese -> {
                SharedPref.save("Language", "zh")
                startActivity(Intent(activity, MainActivity::class.java))
                requireActivity().finish()
                binding.llLanguage.gone()
            }
            R.id.llEnglish -> {
                SharedPref.save("Language", "en")
                startActivity(Intent(activity, MainActivity::class.java))
                requireActivity().finish()
                binding.llLanguage.gone()
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (context as MainActivity).onSectionAttached(0,resources.getString(R.string.settings),"")
    }

    override fun bind(container: ViewGroup?): View {
        // attachToRoot is false because the fragment framework adds the returned root view to the
        // container itself.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.fragment_setting, container, false)
        return binding.root
    }

    override fun initView() {
        binding.llPrivacyPolicy.setOnClickListener(this)
        binding.llAppShare.setOnClickListener(this)
        binding.llRating.setOnClickListener(this)
        binding.llChangeLanguage.setOnClickListener(this)
        binding.llPlayTutorial.setOnClickListener(this)
    }

    // Toggles the language list; the language entries get their listeners when it is shown
    private fun changeLanguage(){
        if (binding.llLanguage.visibility == View.VISIBLE) {
            binding.llLanguage.gone()
        }
        else {
            binding.llLanguage.visible()
            binding.llHindi.setOnClickListener(this)
            binding.llIndonesian.setOnClickListener(this)
            binding.llChinese.setOnClickListener(this)
            binding.llEnglish.setOnClickListener(this)
        }
    }

}
