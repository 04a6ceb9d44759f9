// Stand-in for the IM service's message (the IM service is not rebuilt).
package io.rong.imlib.model

class Message(val senderUserId: String?, val sentTime: Long, val content: Any?)
