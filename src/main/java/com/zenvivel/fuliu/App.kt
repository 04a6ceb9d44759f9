/*
 * Sets up the process-wide state that other classes read. It registers activity callbacks that
 * keep ActivityCollector's list in step with created and destroyed activities. It builds the
 * Retrofit WebApi from the base_url string and fills component, the type-keyed map that
 * ComponentUtils.inject reads. Both lateinit fields throw if they are read before onCreate has
 * run.
 */
package com.zenvivel.fuliu

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.blankj.utilcode.util.Utils
import com.niubi.base.api.WebApi
import com.niubi.base.mvp.ActivityCollector
import com.niubi.interfaces.router.IRouterManager
import com.niubi.interfaces.support.IConversationDbSupport
import com.niubi.interfaces.support.IImSupport
import com.niubi.interfaces.support.ILoginSupport
import com.niubi.interfaces.support.IOssSupport
import com.niubi.interfaces.support.IPopSupport
import com.niubi.interfaces.support.IReportSupport
import com.niubi.interfaces.support.IWxSupport
import com.zenvivel.fuliu.support.ConversationDbSupportImpl
import com.zenvivel.fuliu.support.ImSupportImpl
import com.zenvivel.fuliu.support.LoginSupportImpl
import com.zenvivel.fuliu.support.OssSupportImpl
import com.zenvivel.fuliu.support.PopSupportImpl
import com.zenvivel.fuliu.support.ReportSupportImpl
import com.zenvivel.fuliu.support.RouterManagerImpl
import com.zenvivel.fuliu.support.WxSupportImpl
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class App : Application() {
    /** The app's one component: one instance of each binding, by the type it is injected as. */
    lateinit var component: Map<Class<*>, Any>
    lateinit var popSupport: IPopSupport

    override fun onCreate() {
        super.onCreate()
        // Initialises the utility library whose SPStaticUtils LoginSupportImpl reads and whose
        // ToastUtils WxSupportImpl uses.
        Utils.init(this)
        // Only the created and destroyed callbacks act. The list therefore holds every live
        // activity in creation order, and getLastActivity returns the newest one, which need not
        // be the resumed one.
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) =
                ActivityCollector.addActivity(activity)

            override fun onActivityDestroyed(activity: Activity) = ActivityCollector.removeActivity(activity)
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
        // Retrofit rejects a base_url whose path does not end in a slash.
        val webApi = Retrofit.Builder()
            .baseUrl(getString(R.string.base_url))
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(WebApi::class.java)
        // The keys are the types that fields are declared with. Each type has one instance here,
        // so every injection of that type shares it.
        component = mapOf(
            WebApi::class.java to webApi,
            ILoginSupport::class.java to LoginSupportImpl(),
            IImSupport::class.java to ImSupportImpl(),
            IOssSupport::class.java to OssSupportImpl(),
            IReportSupport::class.java to ReportSupportImpl(),
            IConversationDbSupport::class.java to ConversationDbSupportImpl(this),
            IRouterManager::class.java to RouterManagerImpl(),
            IWxSupport::class.java to WxSupportImpl()
        )
        // Its init injects from the component, so it comes last.
        popSupport = PopSupportImpl(this)
    }
}
