package com.niubi.interfaces.support

interface IConversationDbSupport {
    /** Whether a free-time reminder is recorded for the target. */
    fun getOfflineMessageState(targetId: String): Boolean

    fun setOfflineMessageState(targetId: String, state: Boolean)
}
