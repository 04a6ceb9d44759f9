package com.zenvivel.fuliu.view.popup

import android.content.Context

/** The call's time running out; at zero it closes without calling back. */
class PayCountDownPopup(context: Context, title: String, seconds: Int, confirm: String, callback: (Boolean) -> Unit) :
    TextPopup(context, title, "通话时长即将用完，请及时充值", "", confirm, seconds = seconds, callback = callback) {
    override fun timeout() = dismiss()
}
