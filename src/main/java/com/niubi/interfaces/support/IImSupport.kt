/*
 * Pins, unpins or removes IM conversations by target id.
 */
package com.niubi.interfaces.support

interface IImSupport {
    fun sessionSetTop(targetId: String, isTop: Boolean, needCreate: Boolean)

    fun removeConversation(targetId: String, type: Int)
}
