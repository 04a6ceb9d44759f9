/*
 * A recharge-reward notice carrying an optional free message card.
 */
package com.zenvivel.fuliu.im

class RechargeRewardFreeMsgCardNotify(val ucard: Ucard?)
