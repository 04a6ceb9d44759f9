package com.zenvivel.fuliu.view.popup

import android.content.Context

/** A question; with showCancel false only the confirm button shows. */
class ConfirmPopup(
    context: Context,
    content: String,
    title: String,
    cancel: String,
    confirm: String,
    showCancel: Boolean,
    isHtml: Boolean,
    callback: (Boolean) -> Unit
) : TextPopup(context, title, content, if (showCancel) cancel else "", confirm, isHtml, callback = callback)
