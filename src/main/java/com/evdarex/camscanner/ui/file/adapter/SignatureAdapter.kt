/*
 * Shows saved signature images as a list and passes taps back to MainActivity. Each bind decodes
 * the image file at that position and puts it in the row's ImageView. A tap on the image hands the
 * position, the File and the activity itself to showImage.
 */
package com.evdarex.camscanner.ui.file.adapter

import android.content.Context
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.evdarex.camscanner.MainActivity
import com.evdarex.camscanner.R

import java.io.File

class SignatureAdapter(private val context: Context, private val listFile: ArrayList<File>, private val listener: MainActivity) : RecyclerView.Adapter<SignatureAdapter.VHolder>() {

    // This is the interface for opening Image.
    interface onShowImage {
        fun showImage(pos: Int, item: File, listener: MainActivity)
    }

    inner class VHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val imgSignature: ImageView = itemView.findViewById(R.id.imgSignature)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.raw_signature_list, parent, false)
        return VHolder(itemView)
    }

    override fun getItemCount(): Int {
        return listFile.size
    }


    override fun onBindViewHolder(holder: VHolder, position: Int) {
        val item = listFile[position]
        // Decodes the file at full size on every bind; if it cannot be decoded, BitmapFactory
        // returns null and the image view is cleared.
        val imageBitmap = BitmapFactory.decodeFile(item.absolutePath)
        holder.imgSignature.setImageBitmap(imageBitmap)

        holder.imgSignature.setOnClickListener {
            // The activity passes itself as the third argument, matching the onShowImage
            // signature.
            listener.showImage(position, item, listener)
        }
    }
}
