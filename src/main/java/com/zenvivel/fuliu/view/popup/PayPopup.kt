/*
 * A recharge prompt; its "去充值" answer opens the charge page through GotoRechargeListener.
 */
package com.zenvivel.fuliu.view.popup

import android.content.Context
import com.zenvivel.fuliu.support.GotoRechargeListener

class PayPopup(val type: String, context: Context) :
    TextPopup(context, "充值", "余额不足，充值后继续畅聊", "取消", "去充值", callback = GotoRechargeListener(context))
