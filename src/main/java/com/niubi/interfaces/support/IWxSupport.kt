package com.niubi.interfaces.support

import android.content.Intent

interface IWxSupport {
    /** Takes WeChat's answer that started an entry activity. */
    fun handleIntent(intent: Intent)
}
