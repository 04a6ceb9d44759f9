package com.zenvivel.fuliu

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.blankj.utilcode.util.SPStaticUtils
import com.niubi.base.mvp.ActivityCollector
import h7.FastClickUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Starts the App and MainActivity as a user would; clears the statics an earlier test left. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    lateinit var activity: MainActivity

    @Before
    fun start() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @After
    fun clear() {
        LiveEventBus.observers.clear()
        ActivityCollector.activities.clear()
        FastClickUtils.lastClick = -FastClickUtils.WINDOW
    }

    fun signIn(sex: Int, token: String = "token-1") {
        SPStaticUtils.put("sex", sex)
        SPStaticUtils.put("token", token)
        SPStaticUtils.put("user_id", "me")
    }

    fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Idles until the condition holds, as answers from the io thread arrive (10 s of the clock at most). */
    fun idleUntil(condition: () -> Boolean) {
        repeat(100) {
            idle(100)
            if (condition()) return
            Thread.sleep(50)
        }
    }

    fun post(key: String, value: Any) = LiveEventBus.get(key).post(value)

    /** What is posted under the key from now on. */
    fun posts(key: String) = mutableListOf<Any>().also { list -> LiveEventBus.get(key).observe { list.add(it) } }

    fun shownDialogs(): List<Dialog> = ShadowDialog.getShownDialogs().filter { it.isShowing }

    fun dialog(): Dialog = ShadowDialog.getLatestDialog()

    /** The visible texts of the newest dialog. */
    fun texts(dialog: Dialog = dialog()) = views(dialog.window!!.decorView).filter { it.isShown }.map { it.text.toString() }.filter { it.isNotEmpty() }

    fun click(text: String) = views(dialog().window!!.decorView).first { it.isShown && it.text.toString() == text }.performClick()

    private fun views(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { views(view.getChildAt(it)) }
        else -> emptyList()
    }
}
