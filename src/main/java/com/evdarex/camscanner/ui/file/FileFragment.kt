/*
 * Lists the images and PDFs in a Documents/<app name> folder and shows them in a RecyclerView. It
 * navigates to the image screen when the adapter reports a tap through the onShowImage callback.
 * initView runs in a fixed order: it clears the shared AppUtil.tempURI list, relaxes StrictMode,
 * sets the list margins, loads the files synchronously on the main thread, and then installs a
 * double-back-to-exit handler. fileList is a single field that is refilled on each load.
 */
package com.evdarex.camscanner.ui.file

import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.StrictMode
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.activity.OnBackPressedCallback
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import com.evdarex.camscanner.MainActivity
import com.evdarex.camscanner.R
import com.evdarex.camscanner.common.AppUtil
import com.evdarex.camscanner.common.Constant
import com.evdarex.camscanner.common.base.BaseFragment
import com.evdarex.camscanner.databinding.FragmentFileBinding
import com.evdarex.camscanner.ui.file.adapter.FileAdapter

import java.io.File

class FileFragment : BaseFragment(), FileAdapter.onShowImage {
    lateinit var binding: FragmentFileBinding

    private val fileList = ArrayList<File>()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (context as MainActivity).onSectionAttached(0, resources.getString(R.string.file), "")
    }

    override fun bind(container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.fragment_file,
            container,
            false
        )

        return binding.root
    }

    override fun initView() {
        AppUtil.tempURI.clear()

        // Allowing all thread operations lets the synchronous folder listing in getAllData run on
        // the main thread without StrictMode complaints.
        StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder().permitAll().build())
        val builder = StrictMode.VmPolicy.Builder()
        StrictMode.setVmPolicy(builder.build())
        builder.detectFileUriExposure()

        val params1 = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // Margin values are in pixels, not dp. The list gets a 150 px bottom gap.
        params1.setMargins(0, 0, 0, 150)
        binding.rvFile.layoutParams = params1

        getAllData()

        // A second back press within the delay closes the app
        var backCheck = false
        // The callback is created enabled. Registering it with this fragment as owner ties it to
        // the fragment's lifecycle.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (backCheck) {
                    ActivityCompat.finishAffinity(requireActivity())
                } else {
                    backCheck = true
                    showMessage(resources.getString(R.string.double_tap_exit))
                    val handler = Handler(Looper.getMainLooper())
                    // Example: a press at time 0 sets backCheck. A second press before
                    // Constant.delayTime milliseconds have passed calls finishAffinity. A press
                    // after that point starts the cycle again.
                    handler.postDelayed({ backCheck = false }, Constant.delayTime)
                }
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    private fun getAllData() {
        // The folder is the app name under the public Documents directory. It is created if
        // missing, so a first launch lists an empty folder instead of a missing one.
        val sdcardFolder = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS),
            resources.getString(R.string.app_name)
        )

        if (!sdcardFolder.exists()) {
            sdcardFolder.mkdirs()
        }

        getFile(sdcardFolder)
    }

    private fun getFile(dir: File): ArrayList<File> {
        // Clearing first keeps repeated loads from duplicating entries.
        fileList.clear()
        // listFiles returns null when the path is not a readable directory. isNullOrEmpty treats
        // that the same as an empty folder.
        val listFile = dir.listFiles()
        if (!listFile.isNullOrEmpty()) {
            for (file in listFile) {
                // The suffix match is case-sensitive and only looks one level deep. For example,
                // "scan.JPG" or files in subfolders are skipped.
                if (file.name.endsWith(".png") || file.name.endsWith(".jpg") || file.name.endsWith(
                        ".jpeg"
                    ) || file.name.endsWith(
                        ".gif"
                    ) || file.name.endsWith(".pdf")
                ) {
                    dir.path.substring(0, dir.path.lastIndexOf('/'))
                    fileList.add(file)
                }
            }
        }
        // When nothing matches, no adapter is attached and the list stays blank.
        if (fileList.size > 0) {
            val fileAdapter = FileAdapter(requireContext(), fileList, this)
            val linearLayoutManager = LinearLayoutManager(requireContext())
            // Together these flags draw the last entry of fileList at the top of the screen.
            linearLayoutManager.reverseLayout = true
            linearLayoutManager.stackFromEnd = true
            binding.rvFile.layoutManager = linearLayoutManager
            binding.rvFile.adapter = fileAdapter
        }
        return fileList
    }

    override fun onClickSafe(view: View) {
    }

    /**
     * The keys "Image" (the File, as Serializable) and "File" (the display name) are the ones
     * FileShowFragment reads in onCreate.
     */
    override fun showImage(pos: Int, item: File, name: String) {
        val bundle = Bundle()
        bundle.putSerializable("Image", item)
        bundle.putString("File", name)
        findNavController().navigate(R.id.navigation_image, bundle)
        (context as MainActivity).fileShow(bundle)
    }

    override fun onResume() {
        super.onResume()
        AppUtil.tempURI
    }
}
