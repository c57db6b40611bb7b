package com.evdarex.camscanner.common

import android.content.Context
import android.content.SharedPreferences
import com.evdarex.camscanner.MyApplication
import org.json.JSONArray

/**
 * Preferences file name; a different name would read from a separate, empty store.
 */
const val SHARED_PREFS_NAME = "share_pref"

object SharedPref {

    // Key of the one stored list of uri strings (a JSON array).
    private const val URI_LIST = "uri_list"

    // Read on each call, so it always belongs to the current application.
    private val prefs: SharedPreferences
        get() = MyApplication.getInstance().getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * Stores the value by its type: String, Int or Boolean.
     */
    fun save(key: String, value: Any) {
        val editor = prefs.edit()
        when (value) {
            is String -> editor.putString(key, value)
            is Int -> editor.putInt(key, value)
            is Boolean -> editor.putBoolean(key, value)
        }
        editor.commit()
    }

    /**
     * Reads the stored value with the type of the default, or the default when none is stored.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: String, default: T): T {
        val p = prefs
        return when (default) {
            is String -> p.getString(key, default)
            is Int -> p.getInt(key, default)
            is Boolean -> p.getBoolean(key, default)
            else -> default
        } as T
    }

    fun getList(): ArrayList<String> {
        val list = ArrayList<String>()
        val array = JSONArray(prefs.getString(URI_LIST, "[]"))
        for (i in 0 until array.length()) {
            list.add(array.getString(i))
        }
        return list
    }

    /**
     * Replaces the stored list with this one, in its order.
     */
    fun setLists(list: ArrayList<String>) {
        prefs.edit().putString(URI_LIST, JSONArray(list).toString()).commit()
    }
}
