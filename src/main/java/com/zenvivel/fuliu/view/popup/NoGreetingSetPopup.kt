/*
 * An untitled prompt with caller-given content and a "去认证" confirm.
 */
package com.zenvivel.fuliu.view.popup

import android.content.Context

class NoGreetingSetPopup(context: Context, content: String, callback: (Boolean) -> Unit) :
    TextPopup(context, "", content, "取消", "去认证", callback = callback)
