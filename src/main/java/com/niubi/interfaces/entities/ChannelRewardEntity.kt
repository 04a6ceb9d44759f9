package com.niubi.interfaces.entities

/** Whether the user's channel gives rewards, with the register reward's own texts. */
class ChannelRewardEntity(
    val reward: Boolean = false,
    val title: String = "",
    val coverText: String = "",
    val openTitle: String = "",
    val openText: String = "",
    val openTishi: String = "",
    val from: Int = 3
)
