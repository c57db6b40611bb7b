/*
 * Extension helpers for showing and hiding views and for short snackbars, toasts and alert
 * dialogs. showDialog also keeps the shared BaseActivity.dialogShowing flag in step with its
 * dialog: it sets the flag after the dialog is shown, and every button handler and the cancel
 * listener clear it.
 */
package com.evdarex.camscanner.common.extn

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.view.View
import android.widget.Toast
import com.evdarex.camscanner.R
import com.evdarex.camscanner.common.base.BaseActivity
import com.google.android.material.snackbar.Snackbar

/**
 * GONE also frees the view's layout space, unlike INVISIBLE.
 */
fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

/**
 * Shows the snackbar at once and returns it, so the caller can still change or dismiss it.
 */
fun View.snackbar(message: CharSequence): Snackbar {
    val snack = Snackbar.make(this, message, Snackbar.LENGTH_SHORT)
    snack.apply {
        show()
    }
    return snack
}

fun Context.showToast(msg: String) {
    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
}

fun Context.showDialog(
    msg: String,
    title: String = resources.getString(R.string.app_name),
    positiveText: String = "OK",
    listener: DialogInterface.OnClickListener? = null,
    negativeText: String = "NO",
    negativeListener: DialogInterface.OnClickListener? = null,
    cancelText: String = resources.getString(R.string.cancel),
    cancelListener: DialogInterface.OnClickListener? = null,
    icon: Int? = null,
    isCancelDialog: Boolean = true
) {
    val build = AlertDialog.Builder(this)
    build.setTitle(title)
    build.setMessage(msg)
    build.setCancelable(isCancelDialog)
    build.setPositiveButton(positiveText) { dialog, which ->
        BaseActivity.dialogShowing = false
        listener?.onClick(dialog, which)
    }
    // The negative button exists only when a listener is passed; the positive and neutral buttons
    // are always added, even with null listeners, and then just close the dialog.
    if (negativeListener != null)
        build.setNegativeButton(negativeText) { dialog, which ->
            BaseActivity.dialogShowing = false
            negativeListener.onClick(dialog, which)
        }
    build.setNeutralButton(cancelText) { dialog, which ->
        BaseActivity.dialogShowing = false
        cancelListener?.onClick(dialog, which)
    }
    // Back or a tap outside cancels the dialog without a button.
    build.setOnCancelListener { BaseActivity.dialogShowing = false }
    if (icon != null)
        build.setIcon(icon)
    val alertDialog: AlertDialog = build.create()
    alertDialog.show()
    // Button colours are set only after show(), since the dialog's buttons are created when it is
    // shown.
    alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
        .setTextColor(Color.BLUE)
    alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
        .setTextColor(Color.BLUE)
    alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL)
        .setTextColor(Color.BLUE)
    // Set after show(); each button handler above, or a cancel, clears it again.
    BaseActivity.dialogShowing = true
}
