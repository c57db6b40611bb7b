/*
 * Shows the first welcome step with the shared layout's own image, and navigates to the
 * multiple-option destination when that image is tapped.
 */
package com.evdarex.camscanner.ui.welcome.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import com.evdarex.camscanner.R
import com.evdarex.camscanner.common.base.BaseFragment
import com.evdarex.camscanner.databinding.FragmentWelcomeScanBinding

class WelcomeScanFragment : BaseFragment() {

    lateinit var binding: FragmentWelcomeScanBinding

    override fun onClickSafe(view: View) {
        when (view.id) {
            R.id.imgWelcome -> {
                findNavController().navigate(R.id.navigation_welcome_multiple_option)
            }
        }
    }

    override fun bind(container: ViewGroup?): View {

        // attachToRoot is false, so the view is not added to container here; the returned root is
        // left for the caller to attach.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.fragment_welcome_scan,
            container,
            false
        )

        return binding.root
    }

    override fun initView() {
        // Needs bind to have set binding first; no drawable is set here, so the layout's default
        // image shows.
        binding.imgWelcome.setOnClickListener(this)
    }
}
