package com.zenvivel.fuliu.view.popup

import android.content.Context
import com.niubi.base.mvp.ComponentUtils
import com.niubi.interfaces.support.IConversationDbSupport
import javax.inject.Inject

/** The target is busy; confirm records a free-time reminder, and a recorded one is shown instead. */
class BusyTipsPopup(context: Context, private val targetId: String, state: Boolean) : TextPopup(
    context, "对方忙线中",
    if (state) "已设置提醒，对方空闲时会通知你" else "对方正在通话，请稍后再试",
    "我知道了", if (state) "" else "空闲时提醒我"
) {
    @Inject
    lateinit var conversationDbService: IConversationDbSupport

    init {
        ComponentUtils.inject(this, context)
    }

    override fun answer(result: Boolean) {
        if (result) conversationDbService.setOfflineMessageState(targetId, true)
        super.answer(result)
    }
}
