/*
 * Handles the evaluation-status answer. An evaluated call, or no open activity, shows nothing.
 * Otherwise a two-button ConfirmPopup appears on the newest activity. Its answer is posted to
 * WebApi.evaluate on the io scheduler, and only a failure is logged.
 */
package com.zenvivel.fuliu.support

import com.niubi.base.mvp.ActivityCollector
import com.niubi.interfaces.entities.EvaluationStatusEntity
import com.niubi.interfaces.entities.VideoCommentEntity
import com.zenvivel.fuliu.view.popup.ConfirmPopup
import io.reactivex.schedulers.Schedulers
import com.lxj.xpopup.XPopup

/** While the call is not evaluated, asks for an evaluation and sends the answer to the server. */
class EvaluationSubscriber(
    private val isDing: Boolean,
    private val popSupport: PopSupportImpl,
    private val from: Int,
    private val bean: VideoCommentEntity
) : LoggingObserver<EvaluationStatusEntity>() {
    override fun onNext(status: EvaluationStatusEntity) {
        if (status.evaluated) return
        val lastActivity = ActivityCollector.getLastActivity() ?: return
        // isDing changes only the title; both variants evaluate the same way.
        val title = if (isDing) "您有一次通话待评价" else "本次通话感觉如何？"
        XPopup.Builder(lastActivity).asCustom(
            ConfirmPopup(lastActivity, "请为本次视频通话评价", title, "不满意", "满意", true, false) {
                // it is the popup's answer, sent as satisfied: true from "满意" (confirm), false
                // from "不满意" (cancel).
                popSupport.webApi.evaluate(popSupport.loginService.token, bean.targetUid, bean.rcRoom, it, from)
                    .subscribeOn(Schedulers.io())
                    .subscribe({}, { e -> PopSupportImpl.logger.error("evaluate failed", e) })
            }
        ).show()
    }
}
