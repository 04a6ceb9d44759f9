/*
 * Opens pages by path string, either plainly or for a result under requestCode.
 */
package com.niubi.interfaces.router

import android.app.Activity
import android.content.Context

interface IRouterManager {
    fun routeToPath(context: Context, path: String)

    fun routeToActivityForResult(activity: Activity, path: String, requestCode: Int)
}
