package com.zenvivel.fuliu.view.popup

import android.content.Context
import com.niubi.interfaces.entities.GiftEntity
import com.zenvivel.fuliu.R

/** Shows a received gift for 3 s, then closes and calls back true. */
class GiftDisplayPopup(context: Context, gift: GiftEntity, callback: (Boolean) -> Unit) : TextPopup(
    context, gift.gift_name, "${gift.sender} x${gift.total}", "", "",
    seconds = 3, picture = R.color.picture_gift, callback = callback
)
