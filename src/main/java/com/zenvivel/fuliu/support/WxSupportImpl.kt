package com.zenvivel.fuliu.support

import android.content.Intent
import com.blankj.utilcode.util.ToastUtils
import com.niubi.interfaces.support.IWxSupport
import com.tencent.mm.opensdk.WXApi
import com.tencent.mm.opensdk.WXResp
import com.jeremyliao.liveeventbus.LiveEventBus

/** Turns WeChat's answer into the sign-in code on the bus, or a toast with the pay result. */
class WxSupportImpl : IWxSupport {
    override fun handleIntent(intent: Intent) {
        WXApi.handleIntent(intent) {
            if (it.type == WXResp.TYPE_SIGN_IN) {
                if (it.errCode == 0) LiveEventBus.get("key_wx_login_code", String::class.java).post(it.code ?: "")
            } else {
                ToastUtils.showShort(if (it.errCode == 0) "支付成功" else "支付失败")
            }
        }
    }
}
