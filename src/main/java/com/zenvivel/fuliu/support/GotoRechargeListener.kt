/*
 * Acts on a popup's boolean answer; only true routes to the charge page through the injected
 * router.
 */
package com.zenvivel.fuliu.support

import android.content.Context
import com.niubi.base.mvp.ComponentUtils
import com.niubi.interfaces.router.IRouterManager
import javax.inject.Inject

/** A recharge popup's answer: "去充值" opens the charge page. */
class GotoRechargeListener(val context: Context) : (Boolean) -> Unit {
    @Inject
    lateinit var routerService: IRouterManager

    init {
        // Runs at construction, before any invoke reads the lateinit routerService.
        ComponentUtils.inject(this, context)
    }

    override fun invoke(confirm: Boolean) {
        if (confirm) routerService.routeToPath(context, "ui/charge/main")
    }
}
