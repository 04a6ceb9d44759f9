// Stand-in for the IM service's text message content (the IM service is not rebuilt).
package io.rong.message

class TextMessage(val content: String?)
