package com.evdarex.camscanner.common

/**
 * Preferences file name; a different name would read from a separate, empty store.
 */
const val SHARED_PREFS_NAME = "share_pref"
