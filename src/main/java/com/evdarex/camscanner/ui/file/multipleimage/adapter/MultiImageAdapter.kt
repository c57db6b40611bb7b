/*
 * Shows each Uri of the given list as one raw_multi_image row, loading the picture with
 * setImageURI when a row is bound. The count and every bind read the caller's list directly, so a
 * change to that list appears once the caller sends a notify call.
 */
package com.evdarex.camscanner.ui.file.multipleimage.adapter

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.evdarex.camscanner.R
import com.evdarex.camscanner.databinding.RawMultiImageBinding

/**
 * The page strip of the multi-image screen. Taps are handled by the screen's
 * RecyclerItemClickListener, not here.
 */
class MultiImageAdapter(private val list: ArrayList<Uri>, private val context: Context) :
    RecyclerView.Adapter<MultiImageAdapter.VHolder>() {

    inner class VHolder(val binding: RawMultiImageBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHolder {
        /**
         * attachToRoot is false because RecyclerView adds the item view to the parent itself.
         */
        val binding: RawMultiImageBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.raw_multi_image, parent, false
        )
        return VHolder(binding)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: VHolder, position: Int) {
        // ImageView.setImageURI decodes the image on the calling thread, so each bind loads its
        // picture on the main thread.
        holder.binding.imgMulti.setImageURI(list[position])
    }
}
