package com.brilavio.lubantuoke.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.privevia.user.TestUser;
import com.privevia.user.api.domain.UserDO;
import com.privevia.user.login.ui.LoginV4Activity;
import com.privevia.user.payment.ui.PayActivity;
import com.privevia.user.payment.ui.PayResultActivity;
import com.brilavio.lubantuoke.R;
import com.brilavio.lubantuoke.ui.fragment.MyFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.util.AppUtils;
import stub.server.StubServer;
import testutil.TestServer;

@RunWith(RobolectricTestRunner.class)
public class VipCenterActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private VipCenterActivity openVipCenter() throws InterruptedException {
        VipCenterActivity activity = Robolectric.buildActivity(VipCenterActivity.class).setup().get();
        TestServer.await("prices", () -> activity.vipPrice != null && "普通用户".contentEquals(activity.vipTitleText.getText()));
        return activity;
    }

    @Test
    public void showsServerPricesToANonVipUser() throws Exception {
        TestUser.logIn("13900000001");
        VipCenterActivity activity = openVipCenter();

        assertEquals("¥ 1298.0", activity.priceYearLong.getText().toString());
        assertEquals("原价¥ 98.0", activity.oldPriceMonth1.getText().toString());
        assertEquals(View.VISIBLE, activity.payButton.getVisibility());
        // A non-VIP user gets the one-year tier chosen for him.
        assertEquals(398.0, activity.payAmount, 0.001);
        assertEquals("立即开通(398.0)", activity.payButton.getText().toString());
    }

    @Test
    public void payingWithWechatEndsUnpaid() throws Exception {
        UserDO user = TestUser.logIn("13900000002");
        VipCenterActivity activity = openVipCenter();

        activity.payButton.performClick();
        Intent payIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), payIntent.getComponent().getClassName());
        assertEquals(398.0, payIntent.getDoubleExtra("key_money", 0), 0.001);

        PayActivity pay = Robolectric.buildActivity(PayActivity.class, payIntent).setup().get();
        assertEquals(1, pay.payType);
        pay.findViewById(R.id.pay).performClick();
        TestServer.await("wx order", () -> pay.loadingDialog == null);

        // WeChat is not there, so nothing is paid: no result screen, and the user stays non-VIP.
        assertEquals("没有找到微信支付实体类", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertNotEquals(1, AppUtils.getLoginUser().vip);
        assertNull(TestUser.vipOf(user));
    }

    @Test
    public void vipCardOfTheMyTabOpensLoginWhenNotLoggedIn() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MyFragment my = new MyFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, my).commitNow();
        assertEquals("普通用户", my.tvVipStatus.getText().toString());

        my.rlVipCard.performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(LoginV4Activity.class.getName(), next.getComponent().getClassName());
    }
}
