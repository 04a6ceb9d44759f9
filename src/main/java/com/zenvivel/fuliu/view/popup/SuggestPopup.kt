/*
 * A greeting-setup hint with only a "关闭" button and no callback.
 */
package com.zenvivel.fuliu.view.popup

import android.content.Context

class SuggestPopup(context: Context) : TextPopup(context, "打个招呼", "设置招呼语，让更多人认识你", "", "关闭")
