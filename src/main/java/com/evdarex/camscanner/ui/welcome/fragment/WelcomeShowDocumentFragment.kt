/*
 * Reuses the shared welcome layout as a show-document step, swapping in its own drawable, and
 * moves on to the edit-and-delete destination when the image is tapped.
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

class WelcomeShowDocumentFragment : BaseFragment() {

    /**
     * Set only in bind; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentWelcomeScanBinding

    override fun onClickSafe(view: View) {
        when (view.id) {
            R.id.imgWelcome -> {
                findNavController().navigate(R.id.navigation_welcome_edit_delete_document)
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
        binding.imgWelcome.setImageDrawable(resources.getDrawable(R.drawable.ic_show_document))

        // Passes the fragment itself as the listener, so the fragment's own click handling
        // receives the tap; ids other than imgWelcome are ignored there.
        binding.imgWelcome.setOnClickListener(this)
    }

}
