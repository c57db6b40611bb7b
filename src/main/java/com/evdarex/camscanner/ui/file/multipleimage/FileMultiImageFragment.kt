/*
 * Shows a scanned document's pages as a large preview above a horizontal strip of thumbnails, and
 * lets the user pick which page is current. The page URIs live in the shared AppUtil.tempURI list,
 * which is filled from SharedPref.getList(). The chosen index and URI are written to SharedPref
 * under "BackPos" and "ImageUri". The binding is kept across view recreation, so returning to this
 * fragment takes the else branch of onCreateView, which writes the URI saved under
 * "FinalUriWithSign" back into the slot at "BackPos". A watermark is drawn over the preview
 * whenever the PRODUCT_ID flag is not set.
 */
package com.evdarex.camscanner.ui.file.multipleimage

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toUri
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.evdarex.camscanner.MainActivity
import com.evdarex.camscanner.R
import com.evdarex.camscanner.common.AppUtil
import com.evdarex.camscanner.common.Constant
import com.evdarex.camscanner.common.RecyclerItemClickListener
import com.evdarex.camscanner.common.SharedPref
import com.evdarex.camscanner.common.methods.CommonUtil
import com.evdarex.camscanner.databinding.FragmentMultiImageBinding
import com.evdarex.camscanner.ui.file.multipleimage.adapter.MultiImageAdapter

class FileMultiImageFragment : Fragment() {

    /**
     * Stays non-null after the first onCreateView, so later calls reuse the same view hierarchy
     * instead of inflating it again.
     */
    var binding: FragmentMultiImageBinding? = null
    val adapter: MultiImageAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // On first creation only, tempURI is rebuilt from the saved string list, replacing
        // whatever it held.
        if (binding == null) {
            AppUtil.isBack = true
            AppUtil.tempURI.clear()

            SharedPref.getList().forEach {
                AppUtil.tempURI.add(it.toUri())
            }
            binding =
                DataBindingUtil.inflate(
                    LayoutInflater.from(context),
                    R.layout.fragment_multi_image,
                    container, false
                )
            if (adapter == null) {
                // Shows the first page as the preview; this needs at least one stored URI, since
                // an empty list makes index 0 throw.
                binding!!.imgDoc.setImageURI(AppUtil.tempURI[0])
                binding!!.apply {

                    rvMultipal.apply {
                        layoutManager = LinearLayoutManager(
                            requireContext(), LinearLayoutManager.HORIZONTAL,
                            false
                        )
                        adapter = MultiImageAdapter(
                            AppUtil.tempURI,
                            context
                        )
                    }
                }
            }
            initView()
        } else {
            // View already exists: put the signed image back at the position it was taken from
            AppUtil.isBack = true
            // Replaces only the page at "BackPos" with the signed result. For example, with
            // BackPos 2 only tempURI[2] changes, and then the preview and the strip are refreshed.
            val uri = SharedPref.get("FinalUriWithSign", "").toUri()


            val pos = SharedPref.get("BackPos", 0)
            AppUtil.tempURI[pos]= uri
            if (
                !SharedPref.get(
                    Constant.PRODUCT_ID,
                    false
                )
            )CommonUtil.setWatermark(requireContext(), binding!!.imgDoc)
            binding!!.imgDoc.setImageURI(AppUtil.tempURI[pos])
            binding!!.rvMultipal.adapter!!.notifyDataSetChanged()

            Log.e("aa", uri.toString())
        }
        return binding!!.root

    }


    fun initView() {
        // Resets the selection to the first page so that "ImageUri" and "BackPos" agree with the
        // preview shown by onCreateView.
        SharedPref.save("ImageUri", AppUtil.tempURI[0].toString())
        SharedPref.save("BackPos", 0)
        if (
            !SharedPref.get(
                Constant.PRODUCT_ID,
                false
            )

        )CommonUtil.setWatermark(requireContext(), binding!!.imgDoc)
        binding!!.rvMultipal.addOnItemTouchListener(
            RecyclerItemClickListener(
                requireContext(),
                binding!!.rvMultipal,
                object : RecyclerItemClickListener.OnItemClickListener {
                    override fun onItemClick(view: View, position: Int) {
                        // Records the tapped page so that the else branch of onCreateView knows
                        // which slot to replace when the view is reused.
                        SharedPref.save("BackPos", position)
                        SharedPref.save(
                            "ImageUri", AppUtil.tempURI[position].toString()
                        )
                        binding!!.rvMultipal.setScrollY(position)
                        binding!!.imgDoc.setImageURI(AppUtil.tempURI[position])
                        if (
                            !SharedPref.get(
                                Constant.PRODUCT_ID,
                                false
                            )
                        )CommonUtil.setWatermark(requireContext(), binding!!.imgDoc)
                    }

                    override fun onItemLongClick(view: View?, position: Int) {

                    }
                })
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (context as MainActivity).onSectionAttached(
            4, resources.getString(R.string.actions), ""
        )
    }

    override fun onStart() {
        super.onStart()

    }

    override fun onResume() {
        super.onResume()
        AppUtil.isBack = true
        // An empty tempURI is reloaded from SharedPref; otherwise "ImageUri" is re-synced to the
        // page at "BackPos" so it matches the current selection. The binding is dereferenced, so
        // this relies on onCreateView having run first.
        if (AppUtil.tempURI.isEmpty()) {
            AppUtil.tempURI.clear()

            SharedPref.getList().forEach {
                AppUtil.tempURI.add(it.toUri())
            }

        } else {
            val pos = SharedPref.get("BackPos", 0)
            SharedPref.save(
                "ImageUri", AppUtil.tempURI[pos].toString()
            )

        }

        binding!!.rvMultipal.adapter!!.notifyDataSetChanged()
    }
}
