/*
 * A recharge-reward notice: optional text and a diamond count.
 */
package com.zenvivel.fuliu.im

class RechargeRewardDiamondNotify(val notifyContent: String?, val diamondCount: Int)
