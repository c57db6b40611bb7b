/*
 * Callback that hands a chosen image file, possibly null, to a listener.
 */
package com.evdarex.camscanner.common

import java.io.File

interface SignatureFragCickListener {
    fun onImageClick(uri: File?)
}
