// Stand-in for the WeChat open SDK (WeChat sign-in and pay are not rebuilt). WeChat answers the
// app by starting its entry activity; this reads that answer from the intent's extras. With no
// error code in the intent, the answer is a failure.
package com.tencent.mm.opensdk

import android.content.Intent

class WXResp(val type: Int, val errCode: Int, val code: String?) {
    companion object {
        const val TYPE_SIGN_IN = 1
        const val TYPE_PAY = 5
        const val EXTRA_TYPE = "wx_type"
        const val EXTRA_ERR_CODE = "wx_err_code"
        const val EXTRA_CODE = "wx_code"
    }
}

object WXApi {
    /** Hands the answer in the intent to the handler; false when the intent holds none. */
    fun handleIntent(intent: Intent, handler: (WXResp) -> Unit): Boolean {
        val type = intent.getIntExtra(WXResp.EXTRA_TYPE, 0)
        if (type == 0) return false
        handler(WXResp(type, intent.getIntExtra(WXResp.EXTRA_ERR_CODE, -1), intent.getStringExtra(WXResp.EXTRA_CODE)))
        return true
    }
}
