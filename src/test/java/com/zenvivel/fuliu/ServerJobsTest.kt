/*
 * Tests of popups whose content comes from a local ApiServer, started before each test and stopped
 * after it. The server's maps are filled under "token-1", the token the tests expect signIn to
 * give. Requests run off the test thread, so idleUntil lets time pass until a dialog or a server
 * record shows up.
 */
package com.zenvivel.fuliu

import apiserver.ApiServer
import com.blankj.utilcode.util.SPStaticUtils
import com.niubi.interfaces.entities.ChannelRewardEntity
import com.niubi.interfaces.entities.PopupEntity
import com.niubi.interfaces.entities.VideoCommentEntity
import com.zenvivel.fuliu.im.RechargeRewardFreeMsgCardNotify
import com.zenvivel.fuliu.im.RegisterRewardDiamondNotify
import com.zenvivel.fuliu.im.Ucard
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

class ServerJobsTest : AppTest() {
    private lateinit var server: ApiServer
    private val popSupport get() = (activity.application as App).popSupport
    /**
     * The same "spUtils" file that SPStaticUtils writes (mode 0 is MODE_PRIVATE).
     */
    private val prefs get() = activity.getSharedPreferences("spUtils", 0)

    @Before
    fun startServer() {
        server = ApiServer()
        signIn(sex = 1)
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun systemPopupsShowEachPopupOfTheToken() {
        server.popups["token-1"] = listOf(PopupEntity("公告", "新版本上线"), PopupEntity("活动", "充值有礼"))
        popSupport.showSystemPopup()
        idleUntil { shownDialogs().size == 2 }
        // Both popups open; the texts read are those of the second, "活动".
        assertEquals(listOf("活动", "充值有礼", "我知道了"), texts())
    }

    @Test
    fun evaluationIsAskedUntilTheCallIsEvaluated() {
        post("key_show_is_evaluate_popup", VideoCommentEntity("u2", "room-1"))
        idleUntil { shownDialogs().isNotEmpty() }
        assertEquals(listOf("您有一次通话待评价", "请为本次视频通话评价", "不满意", "满意"), texts())
        click("满意")
        // Clicking "满意" sends satisfied=true for the room, which the server records.
        idleUntil { server.evaluations.isNotEmpty() }
        assertEquals(mapOf("room-1" to true), server.evaluations)
        post("key_show_evaluate_popup", VideoCommentEntity("u2", "room-1"))
        // The condition never holds, so the test waits its whole allowance before checking that
        // the popup for an evaluated room opened nothing.
        idleUntil { false }
        assertTrue(shownDialogs().isEmpty())
    }

    @Test
    fun rewardNotifyOpensTheRedPacketWhenTheChannelRewards() {
        SPStaticUtils.put("is_show_award_popup", true)
        server.rewards["token-1"] = ChannelRewardEntity(reward = true)
        post("key_recharge_free_msg_card_notify", RechargeRewardFreeMsgCardNotify(Ucard("七日消息卡")))
        idleUntil { shownDialogs().isNotEmpty() }
        assertEquals(listOf("充值奖励", "七日消息卡", "开"), texts())
        click("开")
        assertEquals(listOf("消息卡", "x1\n已存入账户", "关闭"), texts())
        click("关闭")
        // The defaults are the opposite of the expected values, so a key that was never written
        // fails the check.
        assertFalse(prefs.getBoolean("is_show_award_popup", true))
        assertTrue(prefs.getBoolean("is_show_coupon_tishi", false))
    }

    @Test
    fun registerAwardUsesTheAnswersTextsAndNoRewardOpensNothing() {
        // No reward is stored for the token, so the server answers with an empty
        // ChannelRewardEntity and nothing opens.
        post("key_register_reward_diamond_notify", RegisterRewardDiamondNotify("注册送金币", 100))
        idleUntil { false }
        assertTrue(shownDialogs().isEmpty())
        server.rewards["token-1"] = ChannelRewardEntity(true, "新人礼包", "恭喜获得", "视频卡", "1", "已存入账户", 2)
        popSupport.showRegisterAwardPopup()
        idleUntil { shownDialogs().isNotEmpty() }
        // The title and subtitle come from the server's answer, not the notify's text.
        assertEquals(listOf("新人礼包", "恭喜获得", "开"), texts())
    }

    @Test
    fun aFailedRequestOpensNothing() {
        server.stop()
        popSupport.showSystemPopup()
        idleUntil { false }
        assertTrue(shownDialogs().isEmpty())
    }
}
