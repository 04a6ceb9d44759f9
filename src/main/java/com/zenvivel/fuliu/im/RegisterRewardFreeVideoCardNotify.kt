/*
 * A register-reward notice carrying an optional free video card.
 */
package com.zenvivel.fuliu.im

class RegisterRewardFreeVideoCardNotify(val ucard: Ucard?)
