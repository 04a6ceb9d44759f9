// Stand-in for the call service's kit (the call service is not rebuilt): starts the call
// screen's intent.
package io.rong.callkit

import android.content.Context
import android.content.Intent

object RongCallKit {
    enum class CallMediaType { CALL_MEDIA_TYPE_VIDEO }

    const val ACTION_SINGLE_CALL = "io.rong.callkit.SINGLE_CALL"

    @JvmStatic
    fun startSingleCall(context: Context, targetId: String, mediaType: CallMediaType) = context.startActivity(
        Intent(ACTION_SINGLE_CALL).putExtra("targetId", targetId).putExtra("mediaType", mediaType.name)
    )
}
