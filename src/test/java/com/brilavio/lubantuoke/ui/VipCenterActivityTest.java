/*
 * Tests the VIP center and the my tab for a non-VIP user. The first test waits for the server's
 * prices, pays through WeChat and then Alipay, and the payment stays unpaid both times. The WeChat
 * answer is routed by hand: the intent the pay screen sent is delivered to WXPayEntryActivity, and
 * that screen's result is fed back into the pay screen's onActivityResult. The second test logs
 * out from settings and checks that the my tab falls back to its defaults and that its VIP card
 * opens the login screen.
 */
package com.brilavio.lubantuoke.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.brilavio.lubantuoke.R;
import com.brilavio.lubantuoke.ui.fragment.MyFragment;
import com.brilavio.lubantuoke.wxapi.WXPayEntryActivity;
import com.privevia.user.api.domain.UserDO;
import com.privevia.user.login.ui.LoginV4Activity;
import com.privevia.user.payment.ui.PayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import app.util.AppUtils;
import testutil.AppTestBase;
import testutil.Users;

/** The VIP center of a non-VIP user: the server's prices, WeChat and Alipay payments that stay unpaid; the VIP card of the my tab after logging out. */
public class VipCenterActivityTest extends AppTestBase {

    @Test
    public void showsServerPricesAndPayingWithWechatOrAlipayEndsUnpaid() throws Exception {
        UserDO user = Users.logIn("13900000002");
        VipCenterActivity activity = Robolectric.buildActivity(VipCenterActivity.class).setup().get();
        // Waits until the prices have arrived and the title shows the regular user label.
        await("prices", () -> activity.vipPrice != null && "普通用户".contentEquals(activity.vipTitleText.getText()));
        assertEquals("¥ 1298.0", activity.priceYearLong.getText().toString());
        assertEquals("原价¥ 98.0", activity.oldPriceMonth1.getText().toString());
        assertEquals(View.VISIBLE, activity.payButton.getVisibility());
        // A non-VIP user gets the one-year tier chosen for him.
        assertEquals("立即开通(398.0)", activity.payButton.getText().toString());

        activity.payButton.performClick();
        PayActivity pay = next(activity, PayActivity.class);
        // The pay screen receives the one-year amount, and payType 1 is the choice that starts
        // WXPayEntryActivity.
        assertEquals(398.0, pay.getIntent().getDoubleExtra("key_money", 0), 0.001);
        assertEquals(1, pay.payType);
        pay.findViewById(R.id.pay).performClick();
        Intent entry = started(pay);
        assertEquals(WXPayEntryActivity.class.getName(), entry.getComponent().getClassName());

        // WeChat is not there: its answer reaches the entry screen unpaid, which hands it back.
        ActivityController<WXPayEntryActivity> wx = Robolectric.buildActivity(WXPayEntryActivity.class, entry).setup();
        // The next intent the pay screen sent is WeChat's answer, and it is delivered to the entry
        // screen as a new intent.
        wx.newIntent(shadowOf(pay).getNextStartedActivity());
        assertTrue(wx.get().isFinishing());
        // Robolectric keys requests by the intent's class, and WeChat's answer to the same screen
        // replaced this one there, so the request code is read from the list of starts.
        ShadowActivity.IntentForResult request = shadowOf(pay).getNextStartedActivityForResult();
        // Entries with a negative request code are plain starts, so they are skipped until the
        // real request turns up.
        while (request.requestCode < 0) {
            request = shadowOf(pay).getNextStartedActivityForResult();
        }
        // The entry screen's result is passed back by hand, and the pay screen reports the failure
        // as a toast.
        pay.onActivityResult(request.requestCode, shadowOf(wx.get()).getResultCode(), shadowOf(wx.get()).getResultIntent());
        assertEquals("支付失败", toast());

        // Alipay's answer is unpaid too.
        pay.findViewById(R.id.layout_zfb).performClick();
        pay.findViewById(R.id.pay).performClick();
        await("ali answer", () -> "支付未完成".equals(toast()));

        // No result screen, and the user stays non-VIP.
        assertNull(shadowOf(pay).getNextStartedActivity());
        // The user is non-VIP both in the local store and on the server.
        assertNotEquals(1, AppUtils.getLoginUser().vip);
        assertNull(Users.vipOf(user));
    }

    @Test
    public void vipCardOfTheMyTabOpensLoginAfterLoggingOut() throws Exception {
        Users.logIn("13900000003");
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity host = home.get();
        host.bottomNav.setSelectedItemId(R.id.tab_my);
        idle(0);
        MyFragment my = host.myFragment;
        my.rootView.findViewById(R.id.iv_setting).performClick();
        SettingActivity settings = next(host, SettingActivity.class);
        settings.findViewById(R.id.btn_logout).performClick();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        // Pausing and resuming the home screen makes the my tab redraw its state after logout.
        home.pause().resume();
        // After logout the tab shows the default nickname and the regular user label.
        assertEquals("鲁班拓客", my.tvNickname.getText().toString());
        assertEquals("普通用户", my.tvVipStatus.getText().toString());

        my.rlVipCard.performClick();
        // Once logged out, the VIP card leads to LoginV4Activity.
        assertEquals(LoginV4Activity.class.getName(), started(host).getComponent().getClassName());
    }
}
