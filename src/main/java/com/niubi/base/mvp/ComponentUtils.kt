/*
 * Fills a target's @Inject fields from App.component, so App.onCreate must have set that map
 * first. Both entry activities use their members injectors, which get a Provider that looks up
 * IWxSupport when asked. Any other target gets reflective injection.
 */
package com.niubi.base.mvp

import android.content.Context
import com.niubi.interfaces.support.IWxSupport
import com.zenvivel.fuliu.App
import com.zenvivel.fuliu.wxapi.WXEntryActivity
import com.zenvivel.fuliu.wxapi.WXPayEntryActivity
import javax.inject.Inject
import javax.inject.Provider
import wxapi.inject.WXEntryActivityMembersInjector
import wxapi.inject.WXPayEntryActivityMembersInjector

object ComponentUtils {
    /** Fills the target's @Inject members from the component that the App holds. */
    @JvmStatic
    fun inject(target: Any, context: Context) {
        val component = (context.applicationContext as App).component
        val wxService = Provider { component.getValue(IWxSupport::class.java) as IWxSupport }
        // WXPayEntryActivity extends WXEntryActivity, so its branch must stay first.
        when (target) {
            is WXPayEntryActivity -> WXPayEntryActivityMembersInjector(wxService).injectMembers(target)
            is WXEntryActivity -> WXEntryActivityMembersInjector(wxService).injectMembers(target)
            else -> for (field in target.javaClass.declaredFields) {
                // declaredFields covers only the target's own class, not its superclasses. A field
                // type missing from the map makes getValue throw NoSuchElementException.
                if (field.isAnnotationPresent(Inject::class.java)) {
                    field.isAccessible = true
                    field.set(target, component.getValue(field.type))
                }
            }
        }
    }
}
