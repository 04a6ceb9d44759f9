/*
 * A send-gift popup naming the receiver, with only a "关闭" button.
 */
package com.zenvivel.fuliu.view.popup

import android.content.Context
import com.zenvivel.fuliu.R

class GiftPopup(context: Context, val type: Int, receiver: String) :
    TextPopup(context, "送礼物", "送礼物给 $receiver", "", "关闭", picture = R.color.picture_gift)
