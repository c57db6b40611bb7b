/*
 * Colors an AppCompat AlertDialog's negative, positive and neutral button text blue; call it after
 * show(), because getButton returns null before the dialog is created.
 */
package com.evdarex.camscanner.common

import android.graphics.Color
import androidx.appcompat.app.AlertDialog

object DialogTextColor {
    fun dialogTextColorChange(dialog: AlertDialog) {
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLUE)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLUE)
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(Color.BLUE)
    }
}
