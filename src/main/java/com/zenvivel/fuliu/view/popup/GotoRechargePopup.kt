/*
 * A low-balance prompt whose content comes from the given GotoRechargeType.
 */
package com.zenvivel.fuliu.view.popup

import android.content.Context

class GotoRechargePopup(context: Context, type: GotoRechargeType, listener: (Boolean) -> Unit) :
    TextPopup(context, "余额不足", type.text, "取消", "去充值", callback = listener)
