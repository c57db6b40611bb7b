package com.evdarex.camscanner.ui.signature

import android.annotation.SuppressLint
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.evdarex.camscanner.MainActivity
import com.evdarex.camscanner.R
import com.evdarex.camscanner.common.Constant
import com.evdarex.camscanner.common.SharedPref
import com.evdarex.camscanner.common.SignatureFragCickListener
import com.evdarex.camscanner.common.base.BaseFragment
import com.evdarex.camscanner.common.extn.visible
import com.evdarex.camscanner.databinding.FragmentSignatureBinding
import java.io.File

/**
 * Shows the page from the "Image" argument with the signature or watermark from the "SIGNATURE"
 * argument on it. The overlay can be moved with a finger; MainActivity takes the screenshot of
 * R.id.main when the user saves.
 */
class SignatureFragment : BaseFragment(), SignatureFragCickListener {
    lateinit var binding: FragmentSignatureBinding

    // Offset between the finger and the overlay's corner, taken at ACTION_DOWN.
    private var dX = 0f
    private var dY = 0f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers this fragment as MainActivity's signatureClickListener for saved signature taps.
        arguments?.let {
            (requireActivity() as MainActivity).signatureFragment(it, this)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val title = if (SharedPref.get(Constant.SIGNATURE, true)) {
            resources.getString(R.string.add_signature)
        } else {
            resources.getString(R.string.add_watermark)
        }
        (context as MainActivity).onSectionAttached(if (Constant.CLICK == "next") 7 else 3, title, "")
    }

    override fun bind(container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.fragment_signature, container, false
        )
        return binding.root
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        val image = arguments?.getString("Image")
        binding.imgPage.setImageBitmap(
            MediaStore.Images.Media.getBitmap(requireActivity().contentResolver, Uri.parse(image))
        )

        val sign = arguments?.getString("SIGNATURE")
        if (!sign.isNullOrEmpty()) {
            binding.imgSign.setImageBitmap(
                MediaStore.Images.Media.getBitmap(requireActivity().contentResolver, Uri.parse(sign))
            )
            binding.imgSign.visible()
        }

        // The overlay follows the finger.
        binding.imgSign.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    dX = v.x - event.rawX
                    dY = v.y - event.rawY
                }
                MotionEvent.ACTION_MOVE -> {
                    v.x = event.rawX + dX
                    v.y = event.rawY + dY
                }
            }
            true
        }

        // The saved signatures, or the saved watermarks, are listed in MainActivity's strip.
        val folder = if (SharedPref.get(Constant.SIGNATURE, true)) Constant.SIGNATURE else Constant.WATER_MARK
        val dir = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), folder
        )
        val fileList = ArrayList<File>()
        dir.listFiles()?.forEach {
            fileList.add(it)
        }
        (requireActivity() as MainActivity).saveSignatureRV(fileList)
    }

    override fun onImageClick(uri: File?) {
        binding.imgSign.setImageBitmap(BitmapFactory.decodeFile(uri?.absolutePath))
        binding.imgSign.visible()
    }

    override fun onClickSafe(view: View) {
    }
}
