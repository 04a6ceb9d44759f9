package com.zenvivel.fuliu.support

import com.niubi.base.mvp.ActivityCollector
import com.niubi.interfaces.entities.ChannelRewardEntity
import com.zenvivel.fuliu.App

/** When the channel gives rewards, shows the red packet with these texts on the top activity. */
class AwardSubscriber(
    private val title: String,
    private val coverText: String,
    private val openTitle: String,
    private val openText: String,
    private val openTishi: String,
    private val from: Int
) : LoggingObserver<ChannelRewardEntity>() {
    override fun onNext(answer: ChannelRewardEntity) {
        val lastActivity = ActivityCollector.getLastActivity() ?: return
        if (answer.reward) {
            (lastActivity.application as App).popSupport
                .showTackPopup(title, coverText, openTitle, openText, openTishi, from, lastActivity)
        }
    }
}
