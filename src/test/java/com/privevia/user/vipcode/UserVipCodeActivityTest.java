package com.privevia.user.vipcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.privevia.user.TestUser;
import com.privevia.user.api.domain.UserDO;
import com.brilavio.lubantuoke.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.AccountRoutes;
import stub.server.StubServer;
import testutil.TestServer;

@RunWith(RobolectricTestRunner.class)
public class UserVipCodeActivityTest {

    private StubServer server;
    private UserVipCodeActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void enterCode(String code) {
        activity = Robolectric.buildActivity(UserVipCodeActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_vip_code)).setText(code);
        activity.findViewById(R.id.btn_jihuo).performClick();
    }

    @Test
    public void addedCodeActivatesVip() throws Exception {
        UserDO user = TestUser.logIn("13900000011");
        AccountRoutes.addVipCode("VC30", 30, null);
        assertNull(TestUser.vipOf(user));

        enterCode("VC30");
        TestServer.await("confirm dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(String.valueOf(org.robolectric.Shadows.shadowOf(confirm).getMessage()).contains("可激活会员天数：30天"));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.await("activation", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("会员已激活"));

        assertNotNull(TestUser.vipOf(user));
    }

    @Test
    public void unknownCodeFails() throws Exception {
        UserDO user = TestUser.logIn("13900000012");
        enterCode("NO-SUCH-CODE");
        TestServer.await("answer", () -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("激活码不存在", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(TestUser.vipOf(user));
    }
}
