/*
 * Turns a path into a view intent on the fuliu scheme and starts it, either plainly from any
 * context or from an activity awaiting a result.
 */
package com.zenvivel.fuliu.support

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.niubi.interfaces.router.IRouterManager

/** Opens the page behind a path, as the intent fuliu://path. */
class RouterManagerImpl : IRouterManager {
    override fun routeToPath(context: Context, path: String) = context.startActivity(intent(path))

    override fun routeToActivityForResult(activity: Activity, path: String, requestCode: Int) =
        activity.startActivityForResult(intent(path), requestCode)

    private fun intent(path: String) = Intent(Intent.ACTION_VIEW, Uri.parse("fuliu://$path"))
}
