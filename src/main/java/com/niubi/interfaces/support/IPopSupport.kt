/*
 * Declares every popup the app can open. App holds its one implementation, PopSupportImpl, as
 * popSupport. showTackPopup and showAwardPopup take the same reward texts that ChannelRewardEntity
 * carries, but only showTackPopup also takes the Context to show on.
 */
package com.niubi.interfaces.support

import android.content.Context
import com.niubi.interfaces.entities.ConversationEntity
import com.niubi.interfaces.entities.VideoCommentEntity
import io.rong.imlib.model.Message

/** The app's popups, opened by direct calls. */
interface IPopSupport {
    fun showTodayFatePopup()

    fun showGreetPopup()

    fun showSystemPopup()

    fun showExitPopup(context: Context)

    fun showBusyPopup(targetId: String)

    fun showConversationLongClickPopup(message: Message)

    fun showConversationListLongClickPopup(bean: ConversationEntity)

    fun showEvaluatePopup(bean: VideoCommentEntity, isDing: Boolean, from: Int)

    fun showTackPopup(
        title: String, coverText: String, openTitle: String, openText: String,
        openTishi: String, from: Int, context: Context,
    )

    fun showAwardPopup(title: String, coverText: String, openTitle: String, openText: String, openTishi: String, from: Int)

    fun showRegisterAwardPopup()
}
