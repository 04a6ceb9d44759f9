/*
 * Robolectric tests that drive the app's popups by posting values on event keys, then check which
 * dialogs open, their texts, what they post back and which page they start. A test signs in with
 * sex 1 or 2 where a popup depends on it, lets time pass with idle to reach timers and
 * count-downs, and clicks a button by its text. The list from posts(key) is read only after the
 * clicks, so the tests expect it to fill as values are posted on that key.
 */
package com.zenvivel.fuliu

import android.app.Activity
import com.blankj.utilcode.util.SPStaticUtils
import com.niubi.base.mvp.ActivityCollector
import com.niubi.interfaces.entities.FaceCheckEntity
import com.niubi.interfaces.entities.GiftEntity
import com.niubi.interfaces.entities.HangoutCountDownEntity
import com.niubi.interfaces.entities.ViolationEntity
import com.zenvivel.fuliu.view.popup.GotoRechargeType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Empty activities needed only under these class names: the count-down test starts both and then
 * expects ActivityCollector to hold only the main activity.
 */
class PictureSelectorWeChatStyleActivity : Activity()
class PictureSelectorPreviewWeChatStyleActivity : Activity()

class EventPopupsTest : AppTest() {
    /**
     * Robolectric's nextStartedActivity takes the intent off the shadow's queue, so each call
     * reads the next start, not the same one again.
     */
    private fun startedPath() = shadowOf(activity).nextStartedActivity.dataString

    @Test
    fun videoCheckTipClosesAtZeroAndEndsTheCallOnlyWhenAsked() {
        signIn(sex = 1)
        val hangUps = posts("forcu_hang_up_phone_notify")
        // The count of 2 shows as "2s", and by 2.5 s the popup has closed by itself; over both
        // popups only one hang-up is expected.
        post("key_video_check_tip_popup", ViolationEntity("请文明聊天", 2, 1))
        assertEquals(listOf("温馨提示", "请文明聊天", "2s", "我知道了"), texts())
        idle(2500)
        assertTrue(shownDialogs().isEmpty())
        post("key_video_check_tip_popup", ViolationEntity("请文明聊天", 0, 0))
        click("我知道了")
        assertEquals(listOf<Any>(true), hangUps)
    }

    @Test
    fun videoCheckHangUpIsDebouncedAndClosesAfterFiveSeconds() {
        signIn(sex = 1)
        post("key_video_check_hang_up_popup", true)
        // The second post comes while the first popup is open and must not add a dialog.
        post("key_video_check_hang_up_popup", true)
        assertEquals(1, shownDialogs().size)
        assertTrue(texts()[1].contains("你可以举报对方"))
        idle(5500)
        assertTrue(shownDialogs().isEmpty())
    }

    @Test
    fun hangUpTipsPostTheHangUpOnTheirOwnButton() {
        val male = posts("male_hang_up_notify")
        val female = posts("female_hang_up_notify")
        post("key_male_hang_up_tip_popup", true)
        click("确定")
        // More than FastClickUtils.WINDOW (500 ms) passes before the next popup, so a debounce of
        // that window cannot swallow its click.
        idle(1000)
        post("key_female_hang_up_tip_popup", true)
        idle(6500) // the count-down ends as "继续"
        // The popup that counted down to "继续" posted nothing, so this second one gives the only
        // female hang-up.
        post("key_female_hang_up_tip_popup", true)
        click("挂断")
        assertEquals(listOf<Any>(true), male)
        assertEquals(listOf<Any>(true), female)
    }

    @Test
    fun faceCheckTipDependsOnSex() {
        signIn(sex = 1)
        val reports = posts("hang_up_report_notify")
        post("key_face_check_tip_popup", FaceCheckEntity("请正脸面对镜头", 0))
        click("挂断并举报")
        assertEquals(listOf<Any>(true), reports)
        // Sex 2 gets only the text and "确定", with no report button.
        signIn(sex = 2)
        idle(1000)
        post("key_face_check_tip_popup", FaceCheckEntity("请正脸面对镜头", 0))
        assertEquals(listOf("请正脸面对镜头", "确定"), texts())
    }

    @Test
    fun payPopupNamesWhatTheBalanceIsShortForAndRoutesToCharge() {
        signIn(sex = 2)
        // The empty source stands for any value that is neither "voiceCall" nor "gift" and falls
        // to the text type; the popup's second text names the type.
        for ((from, type) in listOf("voiceCall" to GotoRechargeType.VIDEO_AUDIO, "gift" to GotoRechargeType.GIFT, "" to GotoRechargeType.TEXT)) {
            post("key_show_pay_popup", from)
            assertEquals(type.text, texts()[1])
        }
        click("去充值")
        assertEquals("fuliu://ui/charge/main", startedPath())
        // With no activity recorded in ActivityCollector, the next post must open nothing.
        ActivityCollector.activities.clear()
        val shown = shownDialogs().size
        post("key_show_pay_popup", "gift")
        assertEquals(shown, shownDialogs().size)
    }

    @Test
    fun giftPackageReplacesThePayPopupOnceAtATime() {
        signIn(sex = 1)
        // With a stored "diamond_good", the second pay post closes the first popup and opens the
        // gift package in its place.
        SPStaticUtils.put("diamond_good", "first-charge")
        post("key_show_pay_popup", "gift")
        val first = dialog()
        post("key_show_pay_popup", "gift")
        assertFalse(first.isShowing)
        assertEquals("超值大礼包", texts()[0])
        click("去充值")
        assertEquals("fuliu://ui/charge/main", startedPath())
        ActivityCollector.activities.clear()
        post("key_show_pay_popup", "gift")
        assertTrue(shownDialogs().isEmpty())
    }

    @Test
    fun giftsPlayOneAtATime() {
        post("key_show_gift_popup", "Lily")
        assertTrue("送礼物给 Lily" in texts())
        post("gift_play_notification", GiftEntity("Amy", "玫瑰", 2))
        post("gift_play_notification", GiftEntity("Bob", "跑车", 1))
        // The gift popup plus Amy's play make the two dialogs; Bob's gift, arriving while Amy's
        // plays, opens no dialog and gives no toast.
        assertEquals(2, shownDialogs().size)
        assertEquals(1, ShadowToast.shownToastCount())
        assertEquals("收到Amy赠送的 玫瑰 x2", ShadowToast.getTextOfLatestToast())
        idle(3500)
        // After 3.5 s Amy's play has ended, so Bob's gift now plays.
        post("gift_play_notification", GiftEntity("Bob", "跑车", 1))
        assertEquals("跑车", texts()[0])
    }

    @Test
    fun certifyPopupsRouteToTheirPages() {
        post("key_is_real_certify", true)
        click("去认证")
        assertEquals("fuliu://ui/info/certify", startedPath())
        idle(1000)
        post("key_is_id_card_certify", true)
        click("去认证")
        // The ID card page is started for a result with request code 2, while the real-name page
        // is started plainly.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(2, started.requestCode)
        assertEquals("fuliu://ui/idcard/certify", started.intent.dataString)
    }

    @Test
    fun countDownRechargeShowsOnePayPopupBelowThePictureSelector() {
        signIn(sex = 2)
        post("hangout_count_down_notify", HangoutCountDownEntity(30))
        // Sex 2 gets no pay popup from the count-down.
        assertTrue(shownDialogs().isEmpty())
        signIn(sex = 1)
        Robolectric.buildActivity(PictureSelectorWeChatStyleActivity::class.java).setup()
        Robolectric.buildActivity(PictureSelectorPreviewWeChatStyleActivity::class.java).setup()
        post("hangout_count_down_notify", HangoutCountDownEntity(30))
        click("去充值")
        idle(500)
        assertTrue(shownDialogs().isEmpty())
        idle(5000)
        // ShadowDialog keeps every dialog ever shown, so this counts all pay popups since the
        // click: exactly one, even with two picture selectors open.
        val payPopups = ShadowDialog.getShownDialogs().filter { "余额不足，充值后继续畅聊" in texts(it) }
        assertEquals(1, payPopups.size)
        assertEquals(listOf(activity), ActivityCollector.activities)
    }

    @Test
    fun countDownEndsWithoutAPayPopup() {
        signIn(sex = 1)
        post("hangout_count_down_notify", HangoutCountDownEntity(1))
        idle(3000)
        assertTrue(shownDialogs().isEmpty())
        // Only the count-down dialog was ever shown; when it ended, no pay popup followed.
        assertEquals(1, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun remainNotEnoughOpensOnlyForText() {
        val hangUps = posts("hang_up_phone_notify")
        // A blank text opens nothing.
        post("key_remain_not_enough_notify", " ")
        assertTrue(shownDialogs().isEmpty())
        post("key_remain_not_enough_notify", "余额不足一分钟")
        click("取消")
        assertEquals(listOf<Any>(true), hangUps)
        post("key_remain_not_enough_notify", "余额不足一分钟")
        click("前往充值")
        assertEquals("fuliu://ui/charge/main", startedPath())
    }

    @Test
    fun todayFateAndGreetShowLater() {
        val app = activity.application as App
        app.popSupport.showTodayFatePopup()
        app.popSupport.showGreetPopup()
        // Nothing at 4.9 s and today's fate at 5 s; the greet popup follows 5 s later.
        idle(4900)
        assertTrue(shownDialogs().isEmpty())
        idle(100)
        assertEquals("今日缘分", texts()[0])
        idle(5000)
        assertEquals("打个招呼", texts()[0])
    }
}
