/*
 * Lets the user reorder a document's pages by dragging them in a two-column grid. The page list
 * uri comes from the shared AppUtil.tempURI when it has entries, and otherwise from the
 * "BitmapImage" argument. It is mirrored into SharedPref as strings when the view is set up and on
 * each resume that reads tempURI. Dragging is handled by an ItemTouchHelper built from
 * ItemMoveCallback around the grid's ReOrderImageAdapter.
 */
package com.evdarex.camscanner.ui.file.multipleimage

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import com.evdarex.camscanner.MainActivity
import com.evdarex.camscanner.R
import com.evdarex.camscanner.common.AppUtil
import com.evdarex.camscanner.common.SharedPref
import com.evdarex.camscanner.common.base.BaseFragment
import com.evdarex.camscanner.databinding.FragmentMultipleImagesBinding
import com.evdarex.camscanner.ui.file.multipleimage.adapter.ReOrderImageAdapter

class ReOrderImageFragment : BaseFragment() {
    var bitmap: Bitmap? = null
    var uri: ArrayList<Uri> = ArrayList()
    lateinit var binding: FragmentMultipleImagesBinding
    var touchHelper: ItemTouchHelper? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            // The shared tempURI list, when it holds any pages, takes priority over the
            // "BitmapImage" argument.
            if (AppUtil.tempURI.isEmpty()) {
                uri = bundle.getSerializable("BitmapImage") as ArrayList<Uri>
            } else {
                uri.addAll(AppUtil.tempURI)
            }
        }


    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (context as MainActivity).onSectionAttached(
            6, resources.getString(R.string.reorder_images), ""
        )
    }

    override fun bind(container: ViewGroup?): View {
        binding =
            DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.fragment_multiple_images,
                container, false
            )
        return binding.root
    }

    override fun initView() {

        val lists = ArrayList<String>()
        uri.forEach {
            lists.add(it.toString())
        }
        // Saves the page order as strings so that screens reading SharedPref.getList() start from
        // this list.
        SharedPref.setLists(lists)
        binding.rvMultipal.apply {
            layoutManager =
                GridLayoutManager(context, 2)
            adapter = ReOrderImageAdapter(
                uri,
                context
            )
        }

        // ItemMoveCallback receives the adapter itself, so the grid's adapter must already be set
        // above this line.
        val callback = ItemMoveCallback((binding.rvMultipal.adapter as ReOrderImageAdapter))
        touchHelper = ItemTouchHelper(callback)
        touchHelper?.attachToRecyclerView(binding.rvMultipal)
    }

    override fun onClickSafe(view: View) {

    }


    override fun onResume() {
        super.onResume()
        val bundle = arguments
        if (bundle != null) {
            if (AppUtil.tempURI.isEmpty()) {
                uri = bundle.getSerializable("BitmapImage") as ArrayList<Uri>

            } else {
                // Refills uri in place rather than assigning a new list, then re-saves the strings
                // and refreshes the grid to match tempURI.
                uri.clear()
                uri.addAll(AppUtil.tempURI)
                val lists = ArrayList<String>()
                uri.forEach {
                    lists.add(it.toString())
                }
                SharedPref.setLists(lists)
                binding.rvMultipal.adapter!!.notifyDataSetChanged()
            }
        }
    }
}
