package com.zenvivel.fuliu.support

import com.niubi.interfaces.entities.ChannelRewardEntity

/** When the channel gives rewards, shows the red packet with the register reward's own texts. */
class RegisterAwardSubscriber : LoggingObserver<ChannelRewardEntity>() {
    override fun onNext(answer: ChannelRewardEntity) = answer.run {
        AwardSubscriber(title, coverText, openTitle, openText, openTishi, from).onNext(this)
    }
}
