/*
 * A register-reward notice: optional text and a diamond count.
 */
package com.zenvivel.fuliu.im

class RegisterRewardDiamondNotify(val notifyContent: String?, val diamondCount: Int)
