/*
 * A bare screen that shows the app name as text. Back never finishes it directly; instead it asks
 * popSupport for the exit popup.
 */
package com.zenvivel.fuliu

import android.app.Activity
import android.os.Bundle
import android.widget.TextView

/** The screen the popups attach to. */
class MainActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { setText(R.string.app_name) })
    }

    @Deprecated("Back opens the exit popup.")
    override fun onBackPressed() = (application as App).popSupport.showExitPopup(this)
}
