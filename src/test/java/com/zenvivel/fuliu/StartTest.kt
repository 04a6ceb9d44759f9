/*
 * Tests that back on the main activity opens an exit popup whose question depends on sex. "我再看看"
 * keeps the app running, and "残忍离开" finishes every activity, including a second MainActivity.
 */
package com.zenvivel.fuliu

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class StartTest : AppTest() {
    @Test
    fun backOpensTheExitPopupAndLeavingFinishesEveryActivity() {
        signIn(sex = 1)
        val second = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.onBackPressed()
        assertEquals(listOf("还有人在等你哦，确定要离开吗？", "残忍离开", "我再看看"), texts())
        click("我再看看")
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        click("残忍离开")
        assertTrue(activity.isFinishing && second.isFinishing)
    }

    @Test
    fun otherSexesGetTheSimpleExitPopup() {
        signIn(sex = 2)
        activity.onBackPressed()
        assertEquals(listOf("确定退出APP吗？", "残忍离开", "我再看看"), texts())
        click("残忍离开")
        assertTrue(activity.isFinishing)
    }
}
