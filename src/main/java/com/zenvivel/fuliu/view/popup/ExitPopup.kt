/*
 * Asks before leaving. Note that "残忍离开" answers false and "我再看看" answers true.
 */
package com.zenvivel.fuliu.view.popup

import android.content.Context
import com.zenvivel.fuliu.R

class ExitPopup(context: Context, callback: (Boolean) -> Unit) : TextPopup(
    context, "", "还有人在等你哦，确定要离开吗？", "残忍离开", "我再看看",
    picture = R.color.picture_exit, callback = callback
)
