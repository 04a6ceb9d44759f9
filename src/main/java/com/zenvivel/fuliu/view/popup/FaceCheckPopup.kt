package com.zenvivel.fuliu.view.popup

import android.content.Context
import com.zenvivel.fuliu.R

/** After the face check: confirm asks for a video call. */
class FaceCheckPopup(context: Context, callback: (Boolean) -> Unit) : TextPopup(
    context, "认证成功", "是否立即与对方视频通话？", "取消", "视频通话",
    picture = R.color.picture_face_check, callback = callback
)
