/*
 * A two-button popup; note that its constructor takes confirm before cancel, unlike TextPopup.
 */
package com.zenvivel.fuliu.view.popup

import android.content.Context

class SimplePopup(
    context: Context,
    content: String,
    title: String,
    confirm: String,
    cancel: String,
    callback: (Boolean) -> Unit
) : TextPopup(context, title, content, cancel, confirm, callback = callback)
