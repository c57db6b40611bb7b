/*
 * Shows the image whose URI string arrives in the "Image" argument: onCreate decodes it into bmp,
 * and initView later puts a mutable ARGB_8888 copy of it in the ImageView. initView relies on
 * onCreate having already run, so with no arguments bmp stays null and the view is given null. A
 * watermark is drawn over the image unless the stored purchase flag is true.
 */
package com.evdarex.camscanner.ui.file

import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.evdarex.camscanner.MainActivity
import com.evdarex.camscanner.R
import com.evdarex.camscanner.common.Constant
import com.evdarex.camscanner.common.SharedPref
import com.evdarex.camscanner.common.base.BaseFragment
import com.evdarex.camscanner.common.methods.CommonUtil
import com.evdarex.camscanner.databinding.FragmentFinalBinding

import java.io.File

class FileFinalFragment : BaseFragment() {
    lateinit var binding: FragmentFinalBinding

    private var pic: String? = ""
    private var bmp: Bitmap? = null
    var mutableBitmap: Bitmap? = null
    var bitmap: Bitmap? = null
    var uri: ArrayList<Uri> = ArrayList()

    lateinit var file: File

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            pic = it.getString("Image")

            // API 28 and later decode through ImageDecoder. Older versions fall back to
            // MediaStore.Images.Media.getBitmap. Both read the same URI through the activity's
            // ContentResolver.
            bmp = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val source = ImageDecoder.createSource(
                    requireActivity().contentResolver, Uri.parse(pic)
                )
                ImageDecoder.decodeBitmap(source)
            } else {
                MediaStore.Images.Media.getBitmap(
                    requireActivity().contentResolver, Uri.parse(pic)
                )
            }
        }

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Reports section index 4 with the actions title to the host. The cast requires the host
        // activity to be MainActivity.
        super.onActivityCreated(savedInstanceState)
        (context as MainActivity).onSectionAttached(4, resources.getString(R.string.actions), "")
    }

    override fun bind(container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.fragment_final, container, false
        )
        return binding.root
    }

    override fun initView() {
        // The copy is always mutable ARGB_8888, whatever pixel config the decoder produced. With a
        // null bmp the safe call yields null.
        mutableBitmap = bmp?.copy(Bitmap.Config.ARGB_8888, true)

        binding.imgBitmap.setImageBitmap(mutableBitmap)

        // Watermark is only applied when the product has not been purchased
        if (!SharedPref.get(Constant.PRODUCT_ID, false)) {
            // The flag defaults to false when it is missing, so a never-set purchase flag still
            // gets the watermark.
            CommonUtil.setWatermark(requireContext(), binding.imgBitmap)
        }
    }

    override fun onClickSafe(view: View) {
    }
}
