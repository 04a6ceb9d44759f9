/*
 * A gift-package offer; its "去充值" answer opens the charge page through GotoRechargeListener.
 */
package com.zenvivel.fuliu.view.popup

import android.content.Context
import com.zenvivel.fuliu.R
import com.zenvivel.fuliu.support.GotoRechargeListener

class BigGiftPackagePopup(context: Context) : TextPopup(
    context, "超值大礼包", "首充专享，限时优惠", "关闭", "去充值",
    picture = R.color.picture_package, callback = GotoRechargeListener(context)
)
