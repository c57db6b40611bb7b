package com.evdarex.camscanner.ui.signature

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import com.evdarex.camscanner.MainActivity
import com.evdarex.camscanner.R
import com.evdarex.camscanner.common.Constant
import com.evdarex.camscanner.common.base.BaseFragment
import com.evdarex.camscanner.common.methods.CommonUtil
import com.evdarex.camscanner.common.methods.SaveImages
import com.evdarex.camscanner.databinding.FragmentManualSignatureBinding

/**
 * A pad to draw a signature on. Save keeps a copy in Documents/Signature and places the drawing on
 * the page through MainActivity.openSignature.
 */
class ManualSignatureFragment : BaseFragment() {
    lateinit var binding: FragmentManualSignatureBinding

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (context as MainActivity).onSectionAttached(5, getString(R.string.manual_signature), "")
    }

    override fun bind(container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.fragment_manual_signature, container, false
        )
        return binding.root
    }

    override fun initView() {
        binding.btnClear.setOnClickListener(this)
        binding.btnSave.setOnClickListener(this)
    }

    override fun onClickSafe(view: View) {
        when (view.id) {
            R.id.btnClear -> {
                binding.signaturePad.clear()
            }

            R.id.btnSave -> {
                // An empty pad saves nothing.
                if (!binding.signaturePad.isEmpty) {
                    val bitmap = binding.signaturePad.transparentSignatureBitmap
                    SaveImages.saveImgPNG(bitmap, Constant.SIGNATURE, "SIGNATURE_")
                    val uri = CommonUtil.getConvertBitmapToUri(requireContext(), bitmap)
                    // Drops this screen and the signature screen under it, so the signature
                    // screen that openSignature opens replaces them.
                    findNavController().popBackStack(R.id.navigation_signature, true)
                    (requireActivity() as MainActivity).openSignature(uri.toString())
                }
            }
        }
    }
}
