/*
 * Forwards conversation pinning and removal to IMCenter's singleton.
 */
package com.zenvivel.fuliu.support

import com.niubi.interfaces.support.IImSupport
import io.rong.imkit.IMCenter

class ImSupportImpl : IImSupport {
    override fun sessionSetTop(targetId: String, isTop: Boolean, needCreate: Boolean) =
        IMCenter.getInstance().setConversationToTop(targetId, isTop, needCreate)

    /**
     * IMCenter takes the type first, so the argument order flips here.
     */
    override fun removeConversation(targetId: String, type: Int) =
        IMCenter.getInstance().removeConversation(type, targetId)
}
