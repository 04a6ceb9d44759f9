package com.zenvivel.fuliu.support

import com.blankj.utilcode.util.SPStaticUtils
import com.niubi.interfaces.support.ILoginSupport

/** The signed-in user, as the sign-in kept it in SharedPreferences. */
class LoginSupportImpl : ILoginSupport {
    override val sex get() = SPStaticUtils.getInt("sex")
    override val token get() = SPStaticUtils.getString("token", null)
    override val userId get() = SPStaticUtils.getString("user_id", null)

    override fun getDiamondGood(): String? = SPStaticUtils.getString("diamond_good", null)
}
