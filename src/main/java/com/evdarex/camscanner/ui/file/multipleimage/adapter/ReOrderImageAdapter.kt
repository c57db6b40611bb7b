package com.evdarex.camscanner.ui.file.multipleimage.adapter

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.evdarex.camscanner.R
import com.evdarex.camscanner.common.SharedPref
import com.evdarex.camscanner.databinding.RawMultipalBinding
import com.evdarex.camscanner.ui.file.multipleimage.ItemMoveCallback

/**
 * The reorder grid. It works on the caller's own list, so a drag changes the caller's order too,
 * and each move stores the new order in SharedPref for the multi-image screen and the PDF.
 */
class ReOrderImageAdapter(private val list: ArrayList<Uri>, private val context: Context) :
    RecyclerView.Adapter<ReOrderImageAdapter.VHolder>(), ItemMoveCallback.ItemTouchHelperContract {

    inner class VHolder(val binding: RawMultipalBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHolder {
        val binding: RawMultipalBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.raw_multipal, parent, false
        )
        return VHolder(binding)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: VHolder, position: Int) {
        holder.binding.imgMultipal.setImageURI(list[position])
    }

    override fun onRowMoved(fromPosition: Int, toPosition: Int) {
        // Remove and insert, so the pages in between shift by one as in a drag.
        val item = list.removeAt(fromPosition)
        list.add(toPosition, item)
        notifyItemMoved(fromPosition, toPosition)
        val lists = ArrayList<String>()
        list.forEach {
            lists.add(it.toString())
        }
        SharedPref.setLists(lists)
    }
}
