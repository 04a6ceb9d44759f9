// Stand-in for the few AndroidUtilCode members the app calls, over Android's own classes.
package com.blankj.utilcode.util

import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast

object Utils {
    private lateinit var app: Application

    @JvmStatic
    fun init(app: Application) {
        this.app = app
    }

    /**
     * Called before init, this stub throws UninitializedPropertyAccessException, unlike
     * AndroidUtilCode, which tries to find the application by reflection.
     */
    @JvmStatic
    fun getApp() = app
}

class ToastUtils {
    private var isLong = false

    fun setDurationIsLong(isLong: Boolean) = apply { this.isLong = isLong }

    fun show(text: CharSequence) =
        Toast.makeText(Utils.getApp(), text, if (isLong) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()

    companion object {
        @JvmStatic
        fun make() = ToastUtils()

        @JvmStatic
        fun showShort(text: CharSequence) = make().show(text)
    }
}

object ClipboardUtils {
    @JvmStatic
    fun copyText(text: CharSequence) {
        val clipboard = Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text))
    }
}

object SPStaticUtils {
    private val sp get() = Utils.getApp().getSharedPreferences("spUtils", Context.MODE_PRIVATE)

    @JvmStatic
    fun put(key: String, value: Boolean) = sp.edit().putBoolean(key, value).apply()

    @JvmStatic
    fun put(key: String, value: Int) = sp.edit().putInt(key, value).apply()

    @JvmStatic
    fun put(key: String, value: String?) = sp.edit().putString(key, value).apply()

    @JvmStatic
    fun getInt(key: String, defaultValue: Int = -1) = sp.getInt(key, defaultValue)

    @JvmStatic
    fun getString(key: String, defaultValue: String? = "") = sp.getString(key, defaultValue)
}
