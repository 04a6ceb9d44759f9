/*
 * A reward popup in two stages. The first "开" press shows the opened texts instead of closing. The
 * next press closes the popup and then runs onClose. Its callback stays the empty default.
 */
package com.zenvivel.fuliu.view.popup

import android.content.Context
import com.zenvivel.fuliu.R

/** A reward: its cover, then the opened texts. from: 1 message card, 2 video card, 3 coins. */
class RedPacketPopup(
    context: Context,
    title: String,
    coverText: String,
    private val openTitle: String,
    private val openText: String,
    private val openTishi: String,
    from: Int,
    private val onClose: () -> Unit
) : TextPopup(
    context, title, coverText, "", "开",
    picture = when (from) {
        1 -> R.color.picture_message_card
        2 -> R.color.picture_video_card
        else -> R.color.picture_coins
    }
) {
    private var opened = false

    override fun answer(result: Boolean) {
        if (opened) {
            super.answer(result)
            onClose()
        } else {
            opened = true
            // For openText "5", the content reads "x5" with openTishi on the line below.
            setTexts(openTitle, "x$openText\n$openTishi", "", "关闭")
        }
    }
}
