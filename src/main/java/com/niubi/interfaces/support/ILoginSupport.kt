package com.niubi.interfaces.support

/** The signed-in user. */
interface ILoginSupport {
    val sex: Int
    val token: String?
    val userId: String?

    /** The first-charge gift package on offer, or null. */
    fun getDiamondGood(): String?
}
