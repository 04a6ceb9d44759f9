/*
 * Tests the WeChat entry activities against answers built as intents. A sign-in answer with code 0
 * posts its code on "key_wx_login_code", a pay answer with -2 shows a "支付失败" toast, and each
 * activity finishes after handling its answer. Both must share one wxService instance.
 */
package com.zenvivel.fuliu

import android.content.Intent
import com.tencent.mm.opensdk.WXResp
import com.zenvivel.fuliu.wxapi.WXEntryActivity
import com.zenvivel.fuliu.wxapi.WXPayEntryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast

class WxTest : AppTest() {
    /**
     * Each answer carries the code "code-1", which the sign-in test expects to see posted.
     */
    private fun answer(type: Int, errCode: Int) =
        Intent().putExtra(WXResp.EXTRA_TYPE, type).putExtra(WXResp.EXTRA_ERR_CODE, errCode).putExtra(WXResp.EXTRA_CODE, "code-1")

    @Test
    fun signInCodeGoesOnTheBusAndAFailedPayToAToast() {
        val codes = posts("key_wx_login_code")
        val signIn = Robolectric.buildActivity(WXEntryActivity::class.java, answer(WXResp.TYPE_SIGN_IN, 0)).setup().get()
        val pay = Robolectric.buildActivity(WXPayEntryActivity::class.java, answer(WXResp.TYPE_PAY, -2)).setup().get()
        assertEquals(listOf<Any>("code-1"), codes)
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast())
        assertTrue(signIn.isFinishing && pay.isFinishing)
        assertSame(signIn.wxService, pay.wxService)
    }
}
