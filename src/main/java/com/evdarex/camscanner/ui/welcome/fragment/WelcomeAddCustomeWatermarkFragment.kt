/*
 * Shows one step of the welcome sequence. The shared welcome layout is inflated, its single image
 * gets the ic_add_custom_watermark drawable, and a tap on that image navigates to
 * navigation_welcome_export.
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

class WelcomeAddCustomeWatermarkFragment : BaseFragment() {
    /**
     * Assigned in bind. Because it is lateinit, reading it in initView before bind has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentWelcomeScanBinding
    override fun bind(container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.fragment_welcome_scan, container, false
        )
        return binding.root
    }

    override fun initView() {
        binding.imgWelcome.setImageDrawable(resources.getDrawable(R.drawable.ic_add_custom_watermark))
        binding.imgWelcome.setOnClickListener(this)
    }

    override fun onClickSafe(view: View) {
        when (view.id) {
            R.id.imgWelcome -> {
                // Throws IllegalStateException if this fragment is not hosted by a NavHost.
                findNavController().navigate(R.id.navigation_welcome_export)
            }
        }

    }
}
