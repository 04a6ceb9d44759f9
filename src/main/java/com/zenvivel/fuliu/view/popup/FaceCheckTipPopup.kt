package com.zenvivel.fuliu.view.popup

/** The face check's tip: a tip with a count-down, closing as confirm at zero. */
typealias FaceCheckTipPopup = TipWithCountdownPopup
