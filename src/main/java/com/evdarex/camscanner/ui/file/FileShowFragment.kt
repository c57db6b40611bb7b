/*
 * Shows one file chosen on the list screen. A PDF goes to a PDF view; anything else is decoded
 * into a bitmap for an ImageView. onCreate reads the File and its display name from the arguments
 * and decodes non-PDFs up front. initView then picks the matching view by the same name check. The
 * branch depends on the passed name's suffix, not on the File's own name.
 */
package com.evdarex.camscanner.ui.file

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.evdarex.camscanner.MainActivity
import com.evdarex.camscanner.R
import com.evdarex.camscanner.common.base.BaseFragment
import com.evdarex.camscanner.common.extn.gone
import com.evdarex.camscanner.common.extn.visible
import com.evdarex.camscanner.databinding.FragmentImageBinding

import java.io.File

class FileShowFragment : BaseFragment() {
    lateinit var binding: FragmentImageBinding
    private var image: File? = null
    private var bmp: Bitmap? = null
    private var fileName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing argument leaves image null. A missing name becomes the text "null", which
            // does not end in ".pdf" and so takes the image branch.
            image = it.getSerializable("Image") as File?
            fileName = it.getString("File").toString()
            // Only an image is decoded; a PDF goes to the PDF view.
            if (!fileName.endsWith(".pdf")) bmp = MediaStore.Images.Media.getBitmap(
                requireActivity().contentResolver,
                Uri.fromFile(image)
            )
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (context as MainActivity).onSectionAttached(1, fileName, "")
    }

    override fun bind(container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.fragment_image,
            container,
            false
        )
        return binding.root
    }

    override fun initView() {
        // This repeats the onCreate check, so bmp is only shown when it was decoded. Only one of
        // the two views is ever visible.
        if (fileName.endsWith(".pdf")) {
            binding.imgPdf.visible()
            binding.img.gone()
            binding.imgPdf.fromFile(image).load()
        } else {
            binding.imgPdf.gone()
            binding.img.visible()
            binding.img.setImageBitmap(bmp)
        }
    }

    override fun onClickSafe(view: View) {
    }
}
