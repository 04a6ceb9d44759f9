// Stand-in for the IM service's client (the IM service is not rebuilt): it keeps the
// conversations and the recalled messages in memory.
package io.rong.imkit

import io.rong.imlib.model.Message

class IMCenter {
    /** Whether each conversation is topped, by target id. */
    val conversations = HashMap<String, Boolean>()
    val recalledMessages = mutableListOf<Message>()

    fun setConversationToTop(targetId: String, isTop: Boolean, needCreate: Boolean) {
        if (needCreate || targetId in conversations) conversations[targetId] = isTop
    }

    fun removeConversation(type: Int, targetId: String) {
        conversations.remove(targetId)
    }

    fun recallMessage(message: Message, pushContent: String, callback: Any?) {
        recalledMessages.add(message)
    }

    companion object {
        private val instance = IMCenter()

        @JvmStatic
        fun getInstance() = instance
    }
}
