package com.zenvivel.fuliu.wxapi

import android.app.Activity
import android.os.Bundle
import com.niubi.base.mvp.ComponentUtils
import com.niubi.interfaces.support.IWxSupport
import javax.inject.Inject

/** WeChat starts it with its sign-in answer: it hands the answer on and closes. */
open class WXEntryActivity : Activity() {
    @Inject
    lateinit var wxService: IWxSupport

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ComponentUtils.inject(this, this)
        wxService.handleIntent(intent)
        finish()
    }
}
