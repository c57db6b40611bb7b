/*
 * Reuses the shared welcome layout as a save step: its image is swapped for the save drawable, and
 * a tap on it navigates to the show-document destination. bind must run before initView, because
 * binding is lateinit and reading it first throws.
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

class WelcomeSaveFragment : BaseFragment() {
    lateinit var binding: FragmentWelcomeScanBinding

    override fun onClickSafe(view: View) {
        // Only the image id navigates; clicks from any other view fall through and do nothing.
        when (view.id) {
            R.id.imgWelcome -> {
                findNavController().navigate(R.id.navigation_welcome_show_document)
            }
        }
    }

    override fun bind(container: ViewGroup?): View {

        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.fragment_welcome_scan,
            container,
            false
        )

        return binding.root
    }

    override fun initView() {
        binding.imgWelcome.setImageDrawable(resources.getDrawable(R.drawable.ic_save_))

        binding.imgWelcome.setOnClickListener(this)
    }
}
