/*
 * Inflates the shared welcome layout, shows the ic_capture drawable in its image and, when that
 * image is tapped, navigates to navigation_welcome_gallery. The binding is kept as a field so that
 * initView and onClickSafe can reach the views after bind.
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

class WelcomeCameraFragment : BaseFragment() {
    lateinit var binding: FragmentWelcomeScanBinding
    override fun bind(container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.fragment_welcome_scan, container, false
        )
        return binding.root
    }

    override fun initView() {
        binding.imgWelcome.setImageDrawable(resources.getDrawable(R.drawable.ic_capture))
        // Passing this means the fragment itself is the View.OnClickListener for the image.
        binding.imgWelcome.setOnClickListener(this)
    }

    override fun onClickSafe(view: View) {
        when (view.id) {
            R.id.imgWelcome -> {
                findNavController().navigate(R.id.navigation_welcome_gallery)
            }
        }

    }
}
