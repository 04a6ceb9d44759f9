/*
 * Passes every option to TextPopup, so seconds above zero counts down and closes as confirm at
 * zero.
 */
package com.zenvivel.fuliu.view.popup

import android.content.Context

class TipWithCountdownPopup(
    context: Context,
    title: String,
    content: String,
    cancel: String,
    confirm: String,
    seconds: Int,
    isHtml: Boolean,
    callback: (Boolean) -> Unit
) : TextPopup(context, title, content, cancel, confirm, isHtml, seconds, callback = callback)
