// Stand-in for the XPopup library, which no registry serves: a popup is a view shown in an
// android.app.Dialog.
package com.lxj.xpopup

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

class XPopup {
    class Builder(private val context: Context) {
        private var touchOutside = true
        private var backPressed = true

        fun dismissOnTouchOutside(dismiss: Boolean) = apply { touchOutside = dismiss }

        fun dismissOnBackPressed(dismiss: Boolean) = apply { backPressed = dismiss }

        fun asCustom(popup: BasePopupView?): BasePopupView =
            popup!!.also { it.touchOutside = touchOutside; it.backPressed = backPressed }

        fun asCenterList(title: String, items: Array<String>, listener: (Int, String?) -> Unit) =
            asCustom(CenterListPopupView(context, title, items, listener))
    }
}

open class BasePopupView(context: Context) : FrameLayout(context) {
    internal var touchOutside = true
    internal var backPressed = true
    private var dialog: Dialog? = null

    /** Builds the content, just before the popup is shown. */
    protected open fun onCreate() {}

    fun show(): BasePopupView {
        onCreate()
        dialog = Dialog(context).apply {
            setContentView(this@BasePopupView)
            setCanceledOnTouchOutside(touchOutside)
            setCancelable(backPressed)
            show()
        }
        return this
    }

    fun dismiss() {
        dialog?.dismiss()
    }
}

/** A title over a list of items; a click on an item closes the popup and hands it on. */
class CenterListPopupView(
    context: Context,
    private val title: String,
    private val items: Array<String>,
    private val listener: (Int, String?) -> Unit
) : BasePopupView(context) {
    override fun onCreate() {
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; setBackgroundColor(Color.WHITE) }
        list.addView(TextView(context).apply { text = title; setPadding(32, 32, 32, 16) })
        items.forEachIndexed { position, item ->
            list.addView(TextView(context).apply {
                text = item
                setTextColor(Color.BLACK)
                setPadding(32, 24, 32, 24)
                setOnClickListener { dismiss(); listener(position, item) }
            })
        }
        addView(list)
    }
}
