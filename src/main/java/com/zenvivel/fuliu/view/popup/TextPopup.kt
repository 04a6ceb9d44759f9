package com.zenvivel.fuliu.view.popup

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.zenvivel.fuliu.R
import com.lxj.xpopup.BasePopupView

/**
 * The text popups' view: a picture placeholder, title, content, a count-down and two buttons. An
 * empty title or button label is hidden. Cancel answers false, confirm true, and both close the
 * popup. With seconds > 0 it counts down and calls timeout() at zero.
 */
open class TextPopup(
    context: Context,
    private var title: String,
    private var content: String,
    private var cancel: String,
    private var confirm: String,
    private val isHtml: Boolean = false,
    private var seconds: Int = 0,
    private val picture: Int = 0,
    private val callback: (Boolean) -> Unit = {}
) : BasePopupView(context) {
    private val handler = Handler(Looper.getMainLooper())
    private val ticker = Runnable { if (--seconds > 0) tick() else timeout() }

    override fun onCreate() {
        LayoutInflater.from(context).inflate(R.layout.popup_text, this)
        if (picture != 0) findViewById<View>(R.id.picture)!!.apply { visibility = VISIBLE; setBackgroundResource(picture) }
        findViewById<View>(R.id.cancel)!!.setOnClickListener { answer(false) }
        findViewById<View>(R.id.confirm)!!.setOnClickListener { answer(true) }
        setTexts(title, content, cancel, confirm)
        if (seconds > 0) tick()
    }

    protected fun setTexts(title: String, content: String, cancel: String, confirm: String) {
        text(R.id.title, title)
        text(R.id.content, if (isHtml) Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY) else content)
        text(R.id.cancel, cancel)
        text(R.id.confirm, confirm)
    }

    private fun text(id: Int, text: CharSequence) = findViewById<TextView>(id)!!.apply {
        this.text = text
        visibility = if (text.isEmpty()) GONE else VISIBLE
    }

    private fun tick() {
        text(R.id.countdown, "${seconds}s")
        handler.postDelayed(ticker, 1000)
    }

    /** The count-down's end: closes as confirm. */
    protected open fun timeout() = answer(true)

    protected open fun answer(result: Boolean) {
        handler.removeCallbacks(ticker)
        dismiss()
        callback(result)
    }
}
