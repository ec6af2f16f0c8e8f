/*
 * Tests VIP code redemption on UserVipCodeActivity with codes the test adds through
 * AccountRoutes.addVipCode, and the second tab that lists the user's own codes. Each test
 * registers its own phone number, and whether the user became VIP is checked on the server through
 * Users.vipOf.
 */
package com.privevia.user.vipcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brilavio.lubantuoke.R;
import com.privevia.user.api.domain.UserDO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import stub.server.AccountRoutes;
import testutil.AppTestBase;
import testutil.Users;

public class UserVipCodeActivityTest extends AppTestBase {

    /**
     * Builds a new screen, types the code and taps activate. The server check runs asynchronously,
     * so callers await its dialog or toast afterwards.
     */
    private static void enterCode(String code) {
        UserVipCodeActivity activity = Robolectric.buildActivity(UserVipCodeActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_vip_code)).setText(code);
        activity.findViewById(R.id.btn_jihuo).performClick();
    }

    @Test
    public void addedCodeActivatesVip() throws Exception {
        UserDO user = Users.logIn("13900000011");
        // A 30-day code with null as its user, so it belongs to no user's list.
        AccountRoutes.addVipCode("VC30", 30, null);

        enterCode("VC30");
        await("confirm dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The confirm dialog must state the code's 30 days before anything is activated; only the
        // positive tap redeems the code.
        assertTrue(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).contains("可激活会员天数：30天"));
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        await("activation", () -> String.valueOf(toast()).startsWith("会员已激活"));

        assertNotNull(Users.vipOf(user));
    }

    @Test
    public void unknownCodeFails() throws Exception {
        UserDO user = Users.logIn("13900000012");
        enterCode("NO-SUCH-CODE");
        await("answer", () -> toast() != null);

        assertEquals("激活码不存在", toast());
        // An unknown code gives only a toast: no confirm dialog, and no VIP record on the server.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(Users.vipOf(user));
    }

    @Test
    public void myCodesTabListsTheUsersCodes() throws Exception {
        UserDO user = Users.logIn("13900000213");
        // becomeVip adds and redeems VIP<id> for this user, so together with MINE60 the user owns
        // 2 codes. NOT-MINE has no user and must not be counted.
        Users.becomeVip(user);
        AccountRoutes.addVipCode("MINE60", 60, user.id);
        AccountRoutes.addVipCode("NOT-MINE", 30, null);

        UserVipCodeActivity activity = Robolectric.buildActivity(UserVipCodeActivity.class).setup().get();
        activity.tabLayout.getTabAt(1).select();
        MyVipCodeFragment mine = (MyVipCodeFragment) activity.pagerAdapter.fragments.get(1);
        await("codes", () -> mine.vipCodes != null);

        assertEquals("共 2 个激活码", mine.countText.getText().toString());
        View unused = row(mine.recyclerView, R.id.tv_vip_code, "MINE60");
        assertEquals("60天", ((TextView) unused.findViewById(R.id.tv_vip_day)).getText().toString());
        // The unredeemed MINE60 shows an empty used label, while the redeemed VIP<id> shows 已使用
        // (used).
        assertEquals("", ((TextView) unused.findViewById(R.id.tv_used)).getText().toString());
        View used = row(mine.recyclerView, R.id.tv_vip_code, "VIP" + user.id);
        assertEquals("已使用", ((TextView) used.findViewById(R.id.tv_used)).getText().toString());
    }
}
