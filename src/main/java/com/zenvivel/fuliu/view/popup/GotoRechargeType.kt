package com.zenvivel.fuliu.view.popup

/** What the balance is short for. */
enum class GotoRechargeType(val text: String) {
    TEXT("余额不足，无法发送消息"),
    VIDEO_AUDIO("余额不足，无法进行音视频通话"),
    GIFT("余额不足，无法赠送礼物")
}
