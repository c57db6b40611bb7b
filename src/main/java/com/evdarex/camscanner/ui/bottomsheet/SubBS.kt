/*
 * Shows a bottom sheet with a ViewPager2 that pages through five subscription fragments. The sheet
 * closes itself when clickContinue from continueSubClick is called. onCreateView inflates
 * layout_bottom_sheet and installs a FragmentStateAdapter owned by this fragment. Because of that,
 * the pages are created in this sheet's child fragment manager and follow its lifecycle.
 */
package com.evdarex.camscanner.ui.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.evdarex.camscanner.R
import com.evdarex.camscanner.common.continueSubClick
import com.evdarex.camscanner.databinding.LayoutBottomSheetBinding
import com.evdarex.camscanner.ui.bottomsheet.subfragment.CustomWaterMarkingSubFragment
import com.evdarex.camscanner.ui.bottomsheet.subfragment.ProSubFragment
import com.evdarex.camscanner.ui.bottomsheet.subfragment.ShareSubFragment
import com.evdarex.camscanner.ui.bottomsheet.subfragment.SignatureSubFragment
import com.evdarex.camscanner.ui.bottomsheet.subfragment.UnlockWaterMarkSubFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The subscription sheet: a pager of the five subscription pages. The pages are child fragments
 * of this sheet, so each one reaches it as its parentFragment to close it.
 */
class SubBS : BottomSheetDialogFragment(), continueSubClick {

    /**
     * This is assigned in onCreateView. Reading it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: LayoutBottomSheetBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_bottom_sheet, container, false)
        // Passing this fragment, not the activity, makes the adapter use the sheet's child
        // fragment manager and lifecycle.
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                // This count must match the branches in createFragment. The pager asks only for
                // positions 0 through 4.
                return 5
            }

            override fun createFragment(position: Int): Fragment {
                // Position 4, the last page, reaches the else branch. Any position above 4 would
                // also get UnlockWaterMarkSubFragment.
                return when (position) {
                    0 -> ProSubFragment()
                    1 -> ShareSubFragment()
                    2 -> SignatureSubFragment()
                    3 -> CustomWaterMarkingSubFragment()
                    else -> UnlockWaterMarkSubFragment()
                }
            }
        }
        return binding.root
    }

    override fun clickContinue() {
        // Dismissing the sheet also removes the pager's child pages with it.
        dismiss()
    }
}
