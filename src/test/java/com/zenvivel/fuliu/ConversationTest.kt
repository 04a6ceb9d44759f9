/*
 * Drives the conversation popups through two entry points: a LiveEventBus post and a direct
 * popSupport call. It checks the effects on IMCenter's recorded state, the clipboard, toasts and
 * started activities. Each test reads the newest dialog's visible texts and clicks by label, so a
 * changed label breaks it.
 */
package com.zenvivel.fuliu

import android.app.Activity
import android.content.ClipboardManager
import com.niubi.base.mvp.ActivityCollector
import com.niubi.interfaces.entities.ConversationEntity
import io.rong.imkit.IMCenter
import io.rong.imlib.model.Message
import io.rong.message.TextMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * An empty activity that the face-check test opens before posting.
 */
class SingleCallActivity : Activity()

class ConversationTest : AppTest() {
    private val popSupport get() = (activity.application as App).popSupport
    private val im = IMCenter.getInstance()

    @Test
    fun onlyOwnRecentMessagesCanBeRecalledAndAnyCopied() {
        // signIn stores user_id "me", which matches the first message's sender.
        signIn(sex = 1)
        val now = System.currentTimeMillis()
        // Sent 10 minutes ago, so it still offers "撤回"; the own message 40 minutes old below does
        // not.
        val recent = Message("me", now - 10 * 60_000, TextMessage("你好"))
        post("key_conversation_long_click_popup", recent)
        assertEquals(listOf("请选择", "复制", "撤回"), texts())
        click("撤回")
        assertTrue(recent in im.recalledMessages)
        for (message in listOf(Message("me", now - 40 * 60_000, TextMessage("早")), Message("u2", now, TextMessage("晚")))) {
            popSupport.showConversationLongClickPopup(message)
            assertEquals(listOf("请选择", "复制"), texts())
        }
        // This click hits the last popup opened, for the u2 message, so "晚" is copied.
        click("复制")
        val clipboard = activity.getSystemService(ClipboardManager::class.java)
        assertEquals("晚", clipboard!!.primaryClip!!.getItemAt(0).text)
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun conversationListTopsUntopsAndDeletes() {
        // The IMCenter singleton outlives tests, so its map is reset first: a pinned, b not.
        im.conversations.clear()
        im.conversations.putAll(mapOf("a" to true, "b" to false))
        post("key_conversation_list_long_click_popup", ConversationEntity("a", 1))
        click("取消置顶")
        popSupport.showConversationListLongClickPopup(ConversationEntity("b", 0))
        click("置顶该聊天")
        // a is now unpinned and b pinned. The deletion below then drops a entirely.
        assertEquals(mapOf("a" to false, "b" to true), im.conversations)
        popSupport.showConversationListLongClickPopup(ConversationEntity("a", 0))
        click("删除该聊天")
        assertEquals(mapOf("b" to true), im.conversations)
    }

    @Test
    fun busyPopupRecordsAReminderAndShowsItNextTime() {
        post("busy_line", "u3")
        click("空闲时提醒我")
        // Reopened for u3, the popup reads the recorded reminder and shows only the reminder text
        // and "我知道了".
        popSupport.showBusyPopup("u3")
        assertEquals(listOf("对方忙线中", "已设置提醒，对方空闲时会通知你", "我知道了"), texts())
    }

    @Test
    fun faceCheckStartsAVideoCallFromBelowTheCallScreen() {
        Robolectric.buildActivity(SingleCallActivity::class.java).setup()
        post("key_face_check_popup", "u4")
        // Only MainActivity is left, so the face-check post has destroyed the SingleCallActivity.
        assertEquals(listOf(activity), ActivityCollector.activities)
        // The toast shows at once. The call activity starts between 2900 and 3000 ms after the
        // click.
        click("视频通话")
        assertEquals("正在拨打视频", ShadowToast.getTextOfLatestToast())
        idle(2900)
        assertNull(shadowOf(activity).nextStartedActivity)
        idle(100)
        // The started intent carries the posted target u4 as its targetId extra.
        assertEquals("u4", shadowOf(activity).nextStartedActivity.getStringExtra("targetId"))
    }
}
