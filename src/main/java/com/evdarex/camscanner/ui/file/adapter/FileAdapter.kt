/*
 * Shows a swipeable list of stored document files and lets the user open, rename or delete each
 * one. Each row's click handlers capture the bound position and File, and the two dialog methods
 * mutate listFile and then notify the adapter to redraw. A rename moves the file into the app's
 * folder under the public Documents directory and records the new File in item and the typed name
 * in editFileName, which onBindViewHolder reads to title that row. The swipe library's item
 * manager tracks the open state of each row, and only one row stays open at a time.
 */
package com.evdarex.camscanner.ui.file.adapter

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView

import com.evdarex.camscanner.R
import com.evdarex.camscanner.common.DialogTextColor
import com.evdarex.camscanner.ui.file.FileFragment
import com.daimajia.swipe.SwipeLayout
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter

import java.io.File

class FileAdapter(private val context: Context, private val listFile: ArrayList<File>, private val listener: FileFragment) : RecyclerSwipeAdapter<FileAdapter.VHolder>() {

    /**
     * The File produced by the most recent rename confirmation; onBindViewHolder compares each
     * row's file against it to decide which row shows editFileName.
     */
    var item: File? = null

    /**
     * The name last entered in the edit dialog. The renamed row (item) shows this text plus its
     * own extension; every other row shows its own file name.
     */
    var editFileName = ""

    // This is the interface for opening Image.
    interface onShowImage {
        /**
         * Called with the row's adapter position, its File and the file's full name, including its
         * extension.
         */
        fun showImage(pos: Int, item: File, name: String )
    }

    inner class VHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val tvTitle: TextView = itemView.findViewById(R.id.txtFileName)
        val llMain: LinearLayout = itemView.findViewById(R.id.llMain)
        val swipeLayout: SwipeLayout = itemView.findViewById(R.id.swipeLayout)
        val llEdit: LinearLayout = itemView.findViewById(R.id.llEdit)
        val llDelete: LinearLayout = itemView.findViewById(R.id.llDelete)
        val imgPdf: ImageView = itemView.findViewById(R.id.imgpdf)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.raw_show_list, parent, false)
        return VHolder(itemView)
    }

    override fun getItemCount(): Int {
        return listFile.size
    }


    override fun onBindViewHolder(holder: VHolder, position: Int) {
        val item: File = listFile[position]

        val fileName = item.name

        // Only the renamed row gets the typed name plus its own extension: with editFileName
        // "Receipt" and item ending in "/Receipt.pdf", the suffix is ".pdf" and the title is
        // "Receipt.pdf".
        if (editFileName == "" || item != this.item) {
            holder.tvTitle.setText(item.name)
        } else {
            val suff = item.absolutePath.substring(item.absolutePath.lastIndexOf("."))
            holder.tvTitle.setText(editFileName + suff)
        }


        holder.swipeLayout.showMode = SwipeLayout.ShowMode.PullOut

        // Dragging from the right edge reveals llSwipe and dragging from the left reveals
        // llSwipeRight; PullOut slides these panels in beside the row.
        holder.swipeLayout.addDrag(SwipeLayout.DragEdge.Right, holder.swipeLayout.findViewById(R.id.llSwipe))
        holder.swipeLayout.addDrag(SwipeLayout.DragEdge.Left, holder.swipeLayout.findViewById(R.id.llSwipeRight))

        // Hands the row to the library's item manager, which restores whether this position was
        // left open or closed when the view is reused.
        mItemManger.bindView(holder.swipeLayout,position)

        holder.swipeLayout.addSwipeListener(object : SwipeLayout.SwipeListener{
            override fun onClose(layout: SwipeLayout?) {

            }

            override fun onStartOpen(layout: SwipeLayout?) {
                // Closes every other open row as soon as this one starts opening, so one row at
                // most is open.
                mItemManger.closeAllExcept(layout)
            }

            override fun onHandRelease(layout: SwipeLayout?, xvel: Float, yvel: Float) {

            }

            override fun onOpen(layout: SwipeLayout?) {
            }

            override fun onStartClose(layout: SwipeLayout?) {
            }

            override fun onUpdate(layout: SwipeLayout?, leftOffset: Int, topOffset: Int) {

            }
        })

            // The row is closed right after the dialog opens, so it is not left swiped open behind
            // the dialog.
            holder.llEdit.setOnClickListener {
                openEditDialog(fileName, position, item)
                holder.swipeLayout.close()
            }
            holder.llDelete.setOnClickListener {
                openDeleteDialog(item, position, holder.swipeLayout)
                holder.swipeLayout.close()
            }
            holder.llMain.setOnClickListener {
                listener.showImage(position, item, fileName)
            }
    }

    @SuppressLint("MissingInflatedId")
    private fun openEditDialog(stringFile: String, position: Int, item: File) {
        val dialog = Dialog(context, android.R.style.Theme_Dialog)

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(R.layout.alert_siganture_confirm)
        dialog.setCanceledOnTouchOutside(false)

        val btnDecline = dialog.findViewById<Button>(R.id.btnDecline)
        val btnConfirm = dialog.findViewById<Button>(R.id.btnConfirm)
        val edt = dialog.findViewById<EditText>(R.id.txtConfirmation)

        // The field is pre-filled with the name minus its last extension ("a.b.pdf" becomes
        // "a.b"), but only when a dot appears after the first character; otherwise it starts
        // empty.
        if (stringFile.indexOf(".") > 0){
            val lastIndex = stringFile.lastIndexOf(".")
            val finalString = stringFile.substring(startIndex = 0, endIndex = lastIndex)
            edt.setText(finalString)
        }

        btnConfirm?.setOnClickListener {
            // Stored before the empty check, so an empty entry still replaces the previous value.
            editFileName = edt?.text.toString()
            if (editFileName != "") {
                dialog.dismiss()

                    // The target folder is always Documents/<app_name> on external storage,
                    // whatever folder the file came from.
                    val dir = File(
                        Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DOCUMENTS
                        ),
                        context.resources.getString(R.string.app_name)
                    )

                    // The new extension follows the old one: names ending in ".pdf" keep the pdf
                    // suffix string, and every other file gets the jpg suffix string.
                    if (item.name.endsWith(".pdf")) {
                        this.item = File(dir, editFileName + context.resources.getString(R.string.pdf))
                            // A taken name is refused, as renameTo would replace that file.
                            if (!this.item!!.exists() && item.renameTo(this.item!!)) {
                                listFile[position].renameTo(this.item!!)
                                listFile[position] = this.item!!
                            }
                    } else {
                        this.item = File(dir, editFileName + context.resources.getString(R.string.jpg))
                        // The list entry is replaced only when the rename succeeds; if it fails,
                        // the row keeps its old File.
                        if (!this.item!!.exists() && item.renameTo(this.item!!)) {
                            listFile[position].renameTo(this.item!!)
                            listFile[position] = this.item!!
                        }
                    }
                // Rebinds the row so its title is rebuilt from editFileName and the list entry.
                notifyItemChanged(position)
            } else {
                Toast.makeText(
                    context,
                    context.resources.getString(R.string.file_name_should_not_be_empty),
                    Toast.LENGTH_LONG
                ).show()
            }

        }

        btnDecline?.setOnClickListener {
            dialog.dismiss()
        }

        // Applied after setContentView so the dialog spans the full screen width and its height
        // fits the content.
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.show()

    }

    private fun openDeleteDialog(item: File, position: Int, swipeLayout: SwipeLayout) {
        val builder = AlertDialog.Builder(context)

        // Together with setCanceledOnTouchOutside(false), the dialog can be closed only through
        // its two buttons.
        builder.setCancelable(false)
        builder.setTitle(context.resources.getString(R.string.app_name))
        builder.setMessage(context.resources.getString(R.string.are_you_sure))
        // This button carries the "no" label: it only dismisses the dialog and closes the swiped
        // row.
        builder.setPositiveButton(
            context.resources.getString(R.string.no)
        ) { dialog, which ->
            dialog.dismiss()
            swipeLayout.close()
        }
        // This button carries the "yes" label: it deletes the file from storage and then drops it
        // from the list.
        builder.setNegativeButton(
            context.resources.getString(R.string.yes)
        ) { dialog, which ->
            dialog.dismiss()
            item.delete()
            listFile.removeAt(position)
            notifyItemRemoved(position)
            // Rows after the removed one are rebound, so their click handlers capture their new,
            // shifted positions.
            notifyItemRangeChanged(position, listFile.size)
        }

        // Initialize the AlertDialog using builder object
        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()

        // Applied after show(), so the dialog passed in is already on screen.
        DialogTextColor.dialogTextColorChange(dialog)
    }

    /**
     * Tells the item manager which view in each row is the SwipeLayout it controls.
     */
    override fun getSwipeLayoutResourceId(position: Int): Int {
        return R.id.swipeLayout
    }

}
