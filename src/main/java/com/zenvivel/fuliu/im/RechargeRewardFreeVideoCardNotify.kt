/*
 * A recharge-reward notice carrying an optional free video card.
 */
package com.zenvivel.fuliu.im

class RechargeRewardFreeVideoCardNotify(val ucard: Ucard?)
