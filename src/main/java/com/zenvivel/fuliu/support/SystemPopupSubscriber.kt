/*
 * Shows every server popup at once on the newest activity, one ConfirmPopup each with only a
 * "我知道了" button. Their answers are ignored. An empty list, or no activity, shows nothing.
 */
package com.zenvivel.fuliu.support

import com.niubi.base.mvp.ActivityCollector
import com.niubi.interfaces.entities.PopupEntity
import com.zenvivel.fuliu.view.popup.ConfirmPopup
import com.lxj.xpopup.XPopup

/** Shows each popup the server returns on the top activity. */
class SystemPopupSubscriber : LoggingObserver<List<PopupEntity>>() {
    override fun onNext(popups: List<PopupEntity>) {
        val lastActivity = ActivityCollector.getLastActivity() ?: return
        for (popup in popups) {
            XPopup.Builder(lastActivity)
                .asCustom(ConfirmPopup(lastActivity, popup.content, popup.title, "", "我知道了", false, false) {})
                .show()
        }
    }
}
