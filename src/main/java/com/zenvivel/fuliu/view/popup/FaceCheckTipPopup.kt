package com.zenvivel.fuliu.view.popup

import android.content.Context

class FaceCheckTipPopup(
    context: Context,
    title: String,
    content: String,
    cancel: String,
    confirm: String,
    seconds: Int,
    isHtml: Boolean,
    callback: (Boolean) -> Unit
) : TipWithCountdownPopup(context, title, content, cancel, confirm, seconds, isHtml, callback)
