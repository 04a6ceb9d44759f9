/*
 * Shows the app's popups in response to events and to direct calls through IPopSupport. At
 * construction it injects its dependencies and subscribes to LiveEventBus keys, each of which
 * sends the posted payload to a private show method. Most show methods take the top activity from
 * ActivityCollector, host an XPopup custom view on it, and turn the popup's callback into router
 * navigation, IM calls or further LiveEventBus posts. The network-backed methods call WebApi on
 * the io scheduler and pass the result to subscriber classes on the main thread. Shared state
 * covers the isGiftPlaying gate, the single giftPackagePopup reference, and the
 * timeTask/timeTaskRuns pair that delays a PayPopup after a call countdown.
 */
package com.zenvivel.fuliu.support

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.zenvivel.fuliu.im.RechargeRewardDiamondNotify
import com.zenvivel.fuliu.im.RechargeRewardFreeMsgCardNotify
import com.zenvivel.fuliu.im.RechargeRewardFreeVideoCardNotify
import com.zenvivel.fuliu.im.RegisterRewardDiamondNotify
import com.zenvivel.fuliu.im.RegisterRewardFreeVideoCardNotify
import com.zenvivel.fuliu.view.popup.BigGiftPackagePopup
import com.zenvivel.fuliu.view.popup.BusyTipsPopup
import com.zenvivel.fuliu.view.popup.ConfirmPopup
import com.zenvivel.fuliu.view.popup.ExitPopup
import com.zenvivel.fuliu.view.popup.FaceCheckPopup
import com.zenvivel.fuliu.view.popup.FaceCheckTipPopup
import com.zenvivel.fuliu.view.popup.GiftDisplayPopup
import com.zenvivel.fuliu.view.popup.GiftPopup
import com.zenvivel.fuliu.view.popup.GotoRechargePopup
import com.zenvivel.fuliu.view.popup.GotoRechargeType
import com.zenvivel.fuliu.view.popup.NoGreetingSetPopup
import com.zenvivel.fuliu.view.popup.PayCountDownPopup
import com.zenvivel.fuliu.view.popup.PayPopup
import com.zenvivel.fuliu.view.popup.RedPacketPopup
import com.zenvivel.fuliu.view.popup.SimplePopup
import com.zenvivel.fuliu.view.popup.SuggestPopup
import com.zenvivel.fuliu.view.popup.TipWithCountdownPopup
import com.zenvivel.fuliu.view.popup.TodayFatePopup
import com.niubi.base.api.WebApi
import com.niubi.base.mvp.ActivityCollector
import com.niubi.base.mvp.ComponentUtils
import com.niubi.interfaces.entities.ConversationEntity
import com.niubi.interfaces.entities.FaceCheckEntity
import com.niubi.interfaces.entities.GiftEntity
import com.niubi.interfaces.entities.HangoutCountDownEntity
import com.niubi.interfaces.entities.VideoCommentEntity
import com.niubi.interfaces.entities.ViolationEntity
import com.niubi.interfaces.router.IRouterManager
import com.niubi.interfaces.support.IConversationDbSupport
import com.niubi.interfaces.support.IImSupport
import com.niubi.interfaces.support.ILoginSupport
import com.niubi.interfaces.support.IOssSupport
import com.niubi.interfaces.support.IPopSupport
import com.niubi.interfaces.support.IReportSupport

import h7.FastClickUtils

import io.rong.callkit.RongCallKit
import io.rong.imkit.IMCenter
import io.rong.imlib.model.Message
import io.rong.message.TextMessage

import javax.inject.Inject

import com.jeremyliao.liveeventbus.LiveEventBus

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import com.lxj.xpopup.XPopup

import org.androidannotations.annotations.EBean
import org.apache.log4j.Logger

/**
 * Singleton scope means the AndroidAnnotations factory hands out one shared instance, so the bus
 * observers registered in init belong to that one object rather than to each caller.
 */
@EBean(scope = EBean.Scope.Singleton)
class PopSupportImpl(
    val context: Context
) : IPopSupport {

    companion object {
        /**
         * Logs info lines when reward notifications arrive and when the award or red-packet popups
         * are requested.
         */
        val logger = Logger.getLogger(PopSupportImpl::class.java)
    }

    /**
     * All lateinit services are filled by ComponentUtils.inject in init; reading one before that
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var webApi: WebApi

    /**
     * Supplies sex, token, userId and the diamond good; several methods branch on sex being 1 or
     * 2.
     */
    @Inject
    lateinit var loginService: ILoginSupport
    @Inject
    lateinit var imService: IImSupport
    @Inject
    lateinit var ossService: IOssSupport

    @Inject
    lateinit var dataReportService: IReportSupport
    /**
     * Read only by showBusyPopup, to get the offline message state for a target id.
     */
    @Inject
    lateinit var conversationDbService: IConversationDbSupport

    /**
     * Used for navigation from popup callbacks, by path string or for a result.
     */
    @Inject
    lateinit var routerService: IRouterManager

    /**
     * Gates gift display so that one GiftDisplayPopup runs at a time. It is set before the popup
     * is shown and cleared only when that popup's callback passes true. Gifts that arrive in
     * between get no toast and no popup; they are not queued.
     */
    private var isGiftPlaying = false

    /**
     * Kept so that a later showPayPopup call can dismiss the earlier BigGiftPackagePopup before it
     * builds a new one.
     */
    private var giftPackagePopup: BigGiftPackagePopup? = null

    /**
     * Bound to the looper of the thread that constructs the instance; timeTask posts run on that
     * thread.
     */
    var mHandler: Handler
    /**
     * Counts timeTask runs for one countdown cycle. The first run reposts itself, the second shows
     * the popup, and then the count goes back to 0.
     */
    var timeTaskRuns = 0
    /**
     * Assigned in init, before anything can call removeTimeTask.
     */
    private lateinit var timeTask: Runnable;

    /**
     * The order matters: the handler exists and the services are injected before any observer is
     * registered, because observer callbacks use both. timeTask is built last, but it is only
     * posted from a popup callback that fires later.
     */
    init {
        // The !! throws if the constructing thread has no Looper, so the instance must be created
        // on a looper thread such as the main thread.
        mHandler = Handler(Looper.myLooper()!!)
        ComponentUtils.inject(this, context)

        //显示评价弹窗 flag = 1
        LiveEventBus.get("key_show_evaluate_popup", VideoCommentEntity::class.java)
            .observe({ showEvaluatePopup(it, false, 1) })
        //显示待评价弹窗 flag = 2
        LiveEventBus.get("key_show_is_evaluate_popup", VideoCommentEntity::class.java)
            .observe({ showEvaluatePopup(it, true, 2) })

        // Same as the second evaluate key, with isDing true; only from = 3 differs, and it is
        // passed through to EvaluationSubscriber.
        LiveEventBus.get(
            "key_show_is_evaluate_popup_nv",
            VideoCommentEntity::class.java
        ).observe({ showEvaluatePopup(it, true, 3) })

        // Payloads are RongIM Message objects, sent to the public long-click menu method.
        LiveEventBus.get("key_conversation_long_click_popup", Message::class.java)
            .observe({ showConversationLongClickPopup(it) })

        LiveEventBus.get("key_conversation_list_long_click_popup", ConversationEntity::class.java)
            .observe({ showConversationListLongClickPopup(it) })


        LiveEventBus.get("key_video_check_tip_popup", ViolationEntity::class.java)
            .observe({ showVideoCheckTipPopup(it) })
        // For this key and the two hang-up keys below, the Boolean payload is ignored; any post
        // opens the popup.
        LiveEventBus.get("key_video_check_hang_up_popup", Boolean::class.java)
            .observe({ showVideoCheckHangUpPopup() })
        LiveEventBus.get("key_male_hang_up_tip_popup", Boolean::class.java)
            .observe({ showMaleHangUpPopup() })
        LiveEventBus.get("key_female_hang_up_tip_popup", Boolean::class.java)
            .observe({ showFemaleHangUpPopup() })
        LiveEventBus.get("key_face_check_tip_popup", FaceCheckEntity::class.java)
            .observe({ showFaceCheckTipPopup(it) })
        LiveEventBus.get("key_face_check_popup", String::class.java)
            .observe({ showFaceCheckPopup(it) })
        // The string payload is the source tag that showPayPopup maps to a recharge type.
        LiveEventBus.get("key_show_pay_popup", String::class.java)
            .observe({ showPayPopup(it) })
        LiveEventBus.get("key_show_gift_popup", String::class.java)
            .observe({ showSendGiftPopup(it) })
        LiveEventBus.get("gift_play_notification", GiftEntity::class.java)
            .observe({ showGiftPlayPopup(it) })
        LiveEventBus.get("key_is_real_certify", Boolean::class.java)
            .observe({ showRealCertifyPopup(it) })
        LiveEventBus.get("key_is_id_card_certify", Boolean::class.java)
            .observe({ showIdCardCertifyPopup(it) })
        // Each countdown notification opens a PayCountDownPopup, unless the user's sex is 2.
        LiveEventBus.get("hangout_count_down_notify", HangoutCountDownEntity::class.java)
            .observe({
                showCallCountDown(it)
            })

        // Blank or null payloads are dropped here; showRemainPopup checks blank content again.
        LiveEventBus.get("key_remain_not_enough_notify", String::class.java)
            .observe({
                if (!it.isNullOrBlank()) {
                    showRemainPopup(it)
                }
            })


        // Each reward key calls showAwardPopup with a heading, content, item label, amount and a
        // from code. Coin rewards use 3, message cards use 1 and video cards use 2, and these
        // values reach AwardSubscriber unchanged.
        LiveEventBus.get("key_register_reward_diamond_notify", RegisterRewardDiamondNotify::class.java)
            .observe {
                logger.info("送金币")
                showAwardPopup("新用户注册", it.notifyContent.toString(), "金币", it.diamondCount.toString(),"已存入账户",3)
            }

        LiveEventBus.get("key_recharge_reward_diamond_notify", RechargeRewardDiamondNotify::class.java)
            .observe {
                logger.info("送金币")
                showAwardPopup("充值奖励", it.notifyContent.toString(), "金币", it.diamondCount.toString(),"已存入账户",3)
            }

        LiveEventBus.get("key_recharge_free_msg_card_notify", RechargeRewardFreeMsgCardNotify::class.java)
            .observe {
                logger.info("送消息卡")
                // Card rewards always pass an amount of "1" and use the card's name as the cover
                // text.
                showAwardPopup("充值奖励", it.ucard?.name.toString(), "消息卡", "1", "已存入账户", 1)
            }
        LiveEventBus.get("key_register_free_video_card_notify", RegisterRewardFreeVideoCardNotify::class.java)
            .observe {
                logger.info("送视频卡")
                showAwardPopup("新用户注册", it.ucard?.name.toString(), "视频卡", "1", "已存入账户", 2)
            }
        LiveEventBus.get("key_recharge_free_video_card_notify", RechargeRewardFreeVideoCardNotify::class.java)
            .observe {
                logger.info("送视频卡")
                showAwardPopup("充值奖励", it.ucard?.name.toString(), "视频卡", "1", "已存入账户", 2)
            }
        // The payload is the target id, passed to the public showBusyPopup.
        LiveEventBus.get("busy_line", String::class.java).observe({
            showBusyPopup(it)
        })


        // Delays the PayPopup by two 500 ms steps. A countdown callback posts this task after 500
        // ms. Run 1 sees timeTaskRuns = 1 and reposts after another 500 ms. Run 2 sees 2, resets
        // the count and shows the popup, about 1000 ms after the callback.
        timeTask = Runnable {
            timeTaskRuns++
            if (timeTaskRuns <= 1) {
                mHandler.postDelayed(timeTask, 500)
            } else {
                timeTaskRuns = 0
                // The top activity is matched by its toString() text. The preview screen is
                // checked before the plain selector screen, so if the preview sits on top of the
                // selector, both are stepped past.
                var lastActivity = ActivityCollector.getLastActivity()
                if (lastActivity.toString().contains("PictureSelectorPreviewWeChatStyleActivity")) {
                    // Removed from ActivityCollector so that the next getLastActivity() returns
                    // the activity beneath it, which then hosts the popup.
                    ActivityCollector.removeActivity(lastActivity as Activity)
                    lastActivity = ActivityCollector.getLastActivity()
                }

                if (lastActivity.toString().contains("PictureSelectorWeChatStyleActivity")) {
                    ActivityCollector.removeActivity(lastActivity as Activity)
                    lastActivity = ActivityCollector.getLastActivity()
                }

                // When no activity is tracked, no popup is shown, but the cleanup below still
                // runs.
                if (lastActivity != null) {

                    XPopup.Builder(lastActivity).asCustom(
                        PayPopup(
                            "1",
                            lastActivity
                        )
                    ).show()
                }
                // Removes every post of timeTask still queued on mHandler, such as posts from
                // repeated countdown callbacks, so they do not fire after this popup.
                removeTimeTask()
            }
        }

    }


    private fun removeTimeTask() {
        // removeCallbacks matches by Runnable identity, so this only works because timeTask is the
        // same instance that was posted.
        mHandler.removeCallbacks(timeTask);

    }


    /**
     * Opens GiftPopup for the receiver id with the fixed mode 1; nothing happens when there is no
     * top activity.
     */
    private fun showSendGiftPopup(receiver: String) {
        val lastActivity = ActivityCollector.getLastActivity()
        lastActivity?.let {
            XPopup.Builder(lastActivity).asCustom(GiftPopup(lastActivity, 1, receiver)).show()
        }

    }

    /**
     * Users with sex 2 never see this popup. Touch-outside and back-press dismissal are both off,
     * so the user has to act through the popup itself.
     */
    private fun showCallCountDown(entity: HangoutCountDownEntity) {
        if (loginService.sex == 2) return
        val lastActivity = ActivityCollector.getLastActivity()
        lastActivity?.let {
            XPopup.Builder(lastActivity).dismissOnTouchOutside(false).dismissOnBackPressed(
                false
            ).asCustom(
                PayCountDownPopup(lastActivity, "提示", entity.duration, "去充值") {
                    // Starts the two-step timeTask chain instead of showing PayPopup directly,
                    // which gives about 1000 ms before the pay popup appears.
                    mHandler.postDelayed(timeTask, 500)
                }
            ).show()
        }
    }


    private fun showGiftPlayPopup(entity: GiftEntity) {
        if (!isGiftPlaying) {
            isGiftPlaying = true
            // The toast is shown before the activity lookup, so it appears even when there is no
            // activity to host the display popup.
            toast("收到${entity.sender}赠送的 ${entity.gift_name} x${entity.total}")
            val lastActivity = ActivityCollector.getLastActivity()
            lastActivity?.let {
                XPopup.Builder(lastActivity)
                    .asCustom(GiftDisplayPopup(lastActivity, entity) {
                        // Only a true result reopens the gate for the next gift.
                        if (it) {
                            isGiftPlaying = false
                        }
                    })
                    .show()

            }

        }
    }


    private fun showVideoCheckTipPopup(entity: ViolationEntity) {
        // When FastClickUtils.isFastClick() returns true, the event is dropped and no popup is
        // shown.
        if (FastClickUtils.isFastClick()) return

        val lastActivity = ActivityCollector.getLastActivity()
        lastActivity?.let {
            // Both sex branches build a TipWithCountdownPopup from the entity's message and
            // duration, with dismissal by touch and back press disabled.
            if (loginService.sex == 1) {
                XPopup.Builder(lastActivity)
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .asCustom(
                        TipWithCountdownPopup(
                            lastActivity,
                            "温馨提示",
                            entity.message,
                            "我知道了",
                            "",
                            entity.duration,
                            true
                        ) {
                            // The forced hang-up is posted only when needEndCall equals 1; any
                            // other value just closes the tip.
                            if (entity.needEndCall == 1) {
                                LiveEventBus.get("forcu_hang_up_phone_notify").post(true)
                            }
                        }
                    )
                    .show()
            } else {
                XPopup.Builder(lastActivity)
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .asCustom(
                        TipWithCountdownPopup(
                            lastActivity,
                            "温馨提示",
                            entity.message,
                            "我知道了",
                            "",
                            entity.duration,
                            true
                        ) {
                            if (entity.needEndCall == 1) {
                                LiveEventBus.get("forcu_hang_up_phone_notify").post(true)
                            }
                        }
                    )
                    .show()
            }
        }
    }

    /**
     * Uses a fixed countdown of 5. The sex-1 text invites the user to report the other side, while
     * the other branch reminds the user of the platform rules; neither callback does anything.
     */
    private fun showVideoCheckHangUpPopup() {
        if (FastClickUtils.isFastClick()) return

        val lastActivity = ActivityCollector.getLastActivity()
        lastActivity?.let {
            if (loginService.sex == 1) {
                XPopup.Builder(lastActivity)
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .asCustom(
                        TipWithCountdownPopup(
                            lastActivity,
                            "温馨提示",
                            "本平台禁止出现色情（包括但不限于淫亵<br>" +
                                    "性描述性行为、性技巧）、<br>" +
                                    "诈骗或诱导第三方交易行为。<br>" +
                                    "<b>本次视频将自动结束，</b>你可以举报对方，<br>" +
                                    "平台核实后会对其处罚。",
                            "我知道了",
                            "",
                            5,
                            true
                        ) {

                        })
                    .show()
            } else {
                XPopup.Builder(lastActivity)
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .asCustom(
                        TipWithCountdownPopup(
                            lastActivity,
                            "温馨提示",
                            "本平台禁止出现色情（包括但不限于淫亵<br>" +
                                    "性描述性行为、性技巧）、<br>" +
                                    "诈骗或诱导第三方交易行为。<br>" +
                                    "<b>本次视频将自动结束，</b>请遵守平台用户公<br>" +
                                    "约。此行为一经核实将进行处罚。",
                            "我知道了",
                            "",
                            5,
                            true
                        ) {

                        })
                    .show()
            }
        }
    }

    /**
     * Takes a receiver id and, after a successful face check, places a video call to it.
     */
    private fun showFaceCheckPopup(receiver: String) {
        var lastActivity = ActivityCollector.getLastActivity()
        // If the call screen is on top, it is removed from ActivityCollector first so that the
        // popup and the later call are hosted by the activity beneath it.
        if (lastActivity.toString().contains("SingleCallActivity")) {
            ActivityCollector.removeActivity(lastActivity as Activity)
            lastActivity = ActivityCollector.getLastActivity()
        }

        lastActivity?.let {
            XPopup.Builder(lastActivity)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(
                    FaceCheckPopup(lastActivity) {
                        if (it) {
                            // The call starts 3000 ms after a true result and runs on the main
                            // looper; the toast below appears at once.
                            Handler(Looper.getMainLooper()).postDelayed({
                                RongCallKit.startSingleCall(
                                    lastActivity,
                                    receiver,
                                    RongCallKit.CallMediaType.CALL_MEDIA_TYPE_VIDEO
                                )
                            }, 3000)
                            ToastUtils.make().setDurationIsLong(true).show("正在拨打视频");
                        }
                    })
                .show()
        }

    }

    /**
     * Shows the face-check notice. Users with sex 1 get two buttons and a callback; everyone else
     * gets a one-button notice with an empty callback.
     */
    private fun showFaceCheckTipPopup(entity: FaceCheckEntity) {
        if (FastClickUtils.isFastClick()) return

        val lastActivity = ActivityCollector.getLastActivity()
        lastActivity?.let {

            if (loginService.sex == 1) {
                XPopup.Builder(lastActivity)
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .asCustom(
                        FaceCheckTipPopup(
                            lastActivity,
                            "温馨提示",
                            entity.message,
                            "挂断并举报",
                            "继续",
                            entity.duration,
                            true
                        ) {
                            // A false result posts hang_up_report_notify; true just closes the
                            // popup.
                            if (!it) {
                                LiveEventBus.get("hang_up_report_notify").post(true)
                            }

                        })
                    .show()
            } else {
                XPopup.Builder(lastActivity)
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .asCustom(
                        FaceCheckTipPopup(
                            lastActivity,
                            "",
                            entity.message,
                            "确定",
                            "",
                            entity.duration,
                            true
                        ) {
                        })
                    .show()
            }


        }
    }


    /**
     * Asks for confirmation before ending the video chat, with a countdown of 0. A true result
     * posts male_hang_up_notify.
     */
    private fun showMaleHangUpPopup() {
        if (FastClickUtils.isFastClick()) return
        val lastActivity = ActivityCollector.getLastActivity()

        lastActivity?.let {

            XPopup.Builder(lastActivity)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(
                    FaceCheckTipPopup(
                        lastActivity, "",
                        "相遇不易，确定要结束当前视频聊天吗？",
                        "取消",
                        "确定",
                        0,
                        true
                    ) {
                        if (it) {
                            LiveEventBus.get("male_hang_up_notify").post(true)
                        }

                    })
                .show()
        }
    }

    /**
     * Shows the hang-up warning with a countdown of 6 and a final flag of false, unlike the other
     * tips, which pass true.
     */
    private fun showFemaleHangUpPopup() {

        if (FastClickUtils.isFastClick()) return
        val lastActivity = ActivityCollector.getLastActivity()
        lastActivity?.let {

            XPopup.Builder(lastActivity)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(
                    FaceCheckTipPopup(
                        lastActivity,
                        "温馨提示",
                        "请保持良好社交礼仪，主动挂断视频收益将减少50%，是否要继续挂断？",
                        "挂断",
                        "继续",
                        6,
                        false
                    ) {
                        // The hang-up is posted on a false result, the reverse of the male popup's
                        // mapping.
                        if (!it) {
                            LiveEventBus.get("female_hang_up_notify").post(true)
                        }
                    })
                .show()
        }

    }

    /**
     * A true result routes to the certify path, guarded by the fast-click check inside the
     * callback so that double taps do not open two screens.
     */
    private fun showRealCertifyPopup(isReceiver: Boolean) {
        val lastActivity = ActivityCollector.getLastActivity()
        lastActivity?.let {
            XPopup.Builder(lastActivity).asCustom(
                NoGreetingSetPopup(
                    lastActivity,
                    "完成认证后可正常使用更多功能", {
                        if (it) {
                            if (FastClickUtils.isFastClick()) return@NoGreetingSetPopup
                            routerService.routeToPath(lastActivity, "ui/info/certify")
                        }
                    }
                )
            ).show()
        }
    }

    /**
     * Same as the real-certify popup, but it opens the id-card screen for a result with request
     * code 2.
     */
    private fun showIdCardCertifyPopup(isReceiver: Boolean) {
        val lastActivity = ActivityCollector.getLastActivity()
        lastActivity?.let {
            XPopup.Builder(lastActivity).asCustom(
                NoGreetingSetPopup(
                    lastActivity,
                    "完成认证后可正常使用更多功能", {
                        if (it) {
                            if (FastClickUtils.isFastClick()) return@NoGreetingSetPopup
                            routerService.routeToActivityForResult(
                                lastActivity,
                                "ui/idcard/certify",
                                2
                            )
                        }
                    }
                )
            ).show()
        }

    }


    /**
     * The top activity is looked up when the 5000 ms delay expires, not when the method is called,
     * so the popup lands on whatever screen is current at that point.
     */
    override fun showTodayFatePopup() {
        Handler(Looper.getMainLooper()).postDelayed({
            val lastActivity = ActivityCollector.getLastActivity()
            lastActivity?.let {

                XPopup.Builder(lastActivity).asCustom(
                    TodayFatePopup(
                        lastActivity
                    )
                ).show()
            }
        }, 5000)

    }

    /**
     * Same delayed lookup as showTodayFatePopup, with a delay of 10000 ms, hosting SuggestPopup.
     */
    override fun showGreetPopup() {
        Handler(Looper.getMainLooper()).postDelayed({
            val lastActivity = ActivityCollector.getLastActivity()
            lastActivity?.let {

                XPopup.Builder(lastActivity).asCustom(
                    SuggestPopup(
                        lastActivity
                    )
                ).show()
            }
        }, 10000)
    }

    /**
     * Confirm routes to the charge screen. Cancel posts hang_up_phone_notify, which lets the
     * caller end the call. Back press is disabled, but a touch outside can still dismiss the
     * popup.
     */
    private fun showRemainPopup(content: String?) {
        if (!content.isNullOrBlank()) {
            val lastActivity = ActivityCollector.getLastActivity()
            lastActivity?.let {
                XPopup.Builder(lastActivity)
                    .dismissOnBackPressed(false)
                    .asCustom(
                        ConfirmPopup(
                            lastActivity,
                            content,
                            "",
                            "取消",
                            "前往充值",
                            true,
                            false
                        ) {
                            if (it) {
                                if (FastClickUtils.isFastClick()) return@ConfirmPopup
                                routerService.routeToPath(lastActivity, "ui/charge/main")
                            } else {
                                LiveEventBus.get("hang_up_phone_notify").post(true)
                            }
                        }
                    ).show()
            }
        }
    }

    /**
     * Returns at once when there is no activity to host a popup.
     */
    private fun showPayPopup(from: String) {
        val last = ActivityCollector.getLastActivity() ?: return
        // Users with sex 1 who have a diamond good get the big gift package instead of the
        // recharge popup, whatever the source was.
        if (loginService.sex == 1 && loginService.getDiamondGood() != null) {

            giftPackagePopup?.dismiss()

            giftPackagePopup = BigGiftPackagePopup(
                last
            )

            XPopup.Builder(last).dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(giftPackagePopup)
                .show()

            return
        }
        // Maps the source tag to a recharge type: "voiceCall" or "videoCall" gives VIDEO_AUDIO,
        // "gift" gives GIFT, and anything else, including an empty string, gives TEXT.
        val type: GotoRechargeType = when (from) {
            "voiceCall", "videoCall" -> {
                GotoRechargeType.VIDEO_AUDIO
            }
            "gift" -> GotoRechargeType.GIFT
            else -> {
                GotoRechargeType.TEXT
            }
        }
        val rechargePopup =
            GotoRechargePopup(last, type, GotoRechargeListener(last))


        XPopup.Builder(last)
            .asCustom(rechargePopup)
            .show()
    }

    /**
     * Every toast from this class's gift path uses the long duration.
     */
    private fun toast(text: String) {
        ToastUtils.make().setDurationIsLong(true).show(text)
    }

    /**
     * Fetches system popups with the current token on the io scheduler; SystemPopupSubscriber
     * receives the result on the main thread.
     */
    override fun showSystemPopup() {
        val token = loginService.token
        webApi.getPopups(token)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SystemPopupSubscriber())
    }

    /**
     * Uses the context passed in rather than the top activity. In both variants, a false callback
     * result runs ExitAppAction.
     */
    override fun showExitPopup(context: Context) {
        val action = ExitAppAction(context)
        if (loginService.sex == 1) {
            XPopup.Builder(context)
                .asCustom(ExitPopup(context) {
                    if (!it) {
                        action.invoke()
                    }
                }).show()
        } else {
            XPopup.Builder(context)
                .asCustom(
                    SimplePopup(context, "确定退出APP吗？", "", "我再看看", "残忍离开") {
                        if (!it) {
                            action.invoke()
                        }
                    }
                )
                .show()
        }
    }

    override fun showBusyPopup(targetId: String) {
        // The offline state is read on the calling thread before the activity lookup, and it is
        // read even when no popup ends up being shown.
        val offlineMessageState = conversationDbService.getOfflineMessageState(targetId)
        val topActivity  = ActivityCollector.getLastActivity()
        topActivity?.let {
            XPopup.Builder(topActivity).asCustom(BusyTipsPopup(topActivity, targetId,offlineMessageState)).show()
        }

    }

    /**
     * Builds the message long-click menu. The window is 30 * 60 * 1000 = 1,800,000 ms: a message
     * the user sent 29 minutes ago gets both copy and recall, while one sent 31 minutes ago, or
     * any message from someone else, gets only copy.
     */
    override fun showConversationLongClickPopup(message: io.rong.imlib.model.Message) {
        val lastActivity = ActivityCollector.getLastActivity()
        lastActivity?.let {

            val items = if (message.senderUserId == loginService.userId &&
                System.currentTimeMillis() - message.sentTime <= 30 * 60 * 1000
            ) {
                arrayOf("复制", "撤回")
            } else {
                arrayOf("复制")
            }


            XPopup.Builder(lastActivity).asCenterList(
                "请选择", items
            ) { position: Int, text: String? ->
                when (position) {
                    0 -> {
                        // Casts the content to TextMessage; null text copies an empty string.
                        ClipboardUtils.copyText((message.content as TextMessage).content ?: "")
                        ToastUtils.showShort("复制成功")
                    }
                    1 -> {
                        // The age is checked again at tap time, because the menu may stay open
                        // past the 30-minute window; a late tap then does nothing.
                        if (System.currentTimeMillis() - message.sentTime <= 30 * 60 * 1000) {
                            IMCenter.getInstance()
                                .recallMessage(message, "已撤回", null)
                        }
                    }
                }

            }.show()
        }
    }

    /**
     * Status 1 decides both the label of the first item and which sessionSetTop call it makes.
     */
    override fun showConversationListLongClickPopup(bean: ConversationEntity) {
        val lastActivity = ActivityCollector.getLastActivity()
        lastActivity?.let {
            XPopup.Builder(lastActivity).asCenterList(
                "请选择",
                if (bean.status == 1) {
                    arrayOf("取消置顶", "删除该聊天")
                } else {
                    arrayOf("置顶该聊天", "删除该聊天")
                }
            ) { position: Int, text: String? ->
                when (position) {
                    // Position 0 calls sessionSetTop with false, false when the status is 1 and
                    // with true, true otherwise.
                    0 -> {
                        if (bean.status == 1) {
                            imService.sessionSetTop(
                                bean.targetId, false, false
                            )
                        } else {
                            imService.sessionSetTop(
                                bean.targetId, true, true
                            )
                        }
                    }
                    1 -> {
                        // Position 1 removes the conversation for the target id, passing 0 as the
                        // second argument.
                        imService.removeConversation(
                            bean.targetId, 0
                        )
                    }
                }
            }.show()
        }
    }

    /**
     * Waits 2000 ms, then asks the server for the evaluation status of this target and room.
     * EvaluationSubscriber receives isDing, this instance, from and the entity so that it can
     * decide what to show.
     */
    override fun showEvaluatePopup(bean: VideoCommentEntity, isDing: Boolean, from: Int) {
        Handler(Looper.getMainLooper()).postDelayed({
            webApi.evaluationStatus(
                loginService.token,
                bean.targetUid,
                bean.rcRoom
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(EvaluationSubscriber(isDing, this, from, bean))
        }, 2000)
    }

    /**
     * Opens a RedPacketPopup on the given context after 1500 ms, with dismissal by touch and back
     * press disabled.
     */
    override fun showTackPopup(
        title: String, coverText: String, openTitle: String, openText: String,
        openTishi: String, from: Int, context: Context,
        ) {

        Handler(Looper.getMainLooper()).postDelayed({
            logger.info("调用弹窗")
            XPopup.Builder(context).dismissOnTouchOutside(false).dismissOnBackPressed(false)
                .asCustom(
                    RedPacketPopup(

                        context,
                        title, coverText, openTitle, openText, openTishi, from


                    ) {
                        // The popup's callback stores false under is_show_award_popup, whatever
                        // result it reports.
                        SPStaticUtils.put("is_show_award_popup", false)

                    }
                ).show()

        }, 1500)
    }

    /**
     * Sets is_show_coupon_tishi to true before the request is made, so the flag is stored even if
     * the request later fails. The token !! throws when no token is present, so this needs a
     * logged-in user. The display strings are handed to AwardSubscriber.
     */
    override fun showAwardPopup(title: String, coverText: String, openTitle: String, openText: String, openTishi: String, from: Int) {
        logger.info("showAwardPopup")

        SPStaticUtils.put("is_show_coupon_tishi", true)
        webApi.getChannelReward(loginService.token!!)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                AwardSubscriber(
                    title,
                    coverText,
                    openTitle,
                    openText,
                    openTishi,
                    from
                ))
    }

    /**
     * Makes the same channel-reward request as showAwardPopup, with the same token requirement,
     * but without setting the preference flag; the result goes to RegisterAwardSubscriber.
     */
    override fun showRegisterAwardPopup() {
        webApi.getChannelReward(loginService.token!!)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(RegisterAwardSubscriber())
    }

}
