package com.zenvivel.fuliu.wxapi

/** WeChat starts it with its pay answer: it hands the answer on and closes. */
class WXPayEntryActivity : WXEntryActivity()
