/*
 * Unlike the other welcome steps, this one leaves the navigation graph. After showing the
 * ic_edit_delete_document image in the shared welcome layout, a tap on it starts MainActivity with
 * an explicit intent.
 */
package com.evdarex.camscanner.ui.welcome.fragment

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.evdarex.camscanner.MainActivity
import com.evdarex.camscanner.R
import com.evdarex.camscanner.common.base.BaseFragment
import com.evdarex.camscanner.databinding.FragmentWelcomeScanBinding

class WelcomeEditDeleteDocumentFragment : BaseFragment() {
    lateinit var binding: FragmentWelcomeScanBinding
    override fun bind(container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.fragment_welcome_scan, container, false
        )
        return binding.root
    }

    override fun initView() {
        binding.imgWelcome.setImageDrawable(resources.getDrawable(R.drawable.ic_edit_delete_document))
        binding.imgWelcome.setOnClickListener(this)
    }

    override fun onClickSafe(view: View) {
        when (view.id) {
            R.id.imgWelcome -> {
                // Uses the host activity as the Intent's context. This call does not finish the
                // current activity, which only gets a new one started on top of it.
                startActivity(Intent(activity, MainActivity::class.java))
            }
        }

    }
}
