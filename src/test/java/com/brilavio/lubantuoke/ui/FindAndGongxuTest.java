package com.brilavio.lubantuoke.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilavio.lubantuoke.R;
import com.brilavio.lubantuoke.api.CompanyBaseDO;
import com.brilavio.lubantuoke.api.GongxuDO;
import com.brilavio.lubantuoke.ui.fragment.GongxuFragment;
import com.privevia.user.api.domain.UserDO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.company.dialog.VipDialog;
import app.util.AppUtils;
import stub.server.StubServer;
import testutil.TestServer;

/** The find screen (company / boss / phone) and the gongxu tab of the home screen. */
@RunWith(RobolectricTestRunner.class)
public class FindAndGongxuTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        UserDO user = new UserDO();
        user.id = 7;
        user.phone = "13800002222";
        AppUtils.saveLoginUser(user);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static FindActivity find(String type) {
        return Robolectric.buildActivity(FindActivity.class, new Intent().putExtra("extra_search_type", type)).setup().get();
    }

    @Test
    public void findByCompanyKeywordListsTheMatches() throws Exception {
        FindActivity f = find("search_type_company");
        f.searchInput.setText("建材");
        f.confirmText.performClick();
        TestServer.await("find result", () -> !f.loadingDialog.isShowing());

        assertEquals(4, f.adapter.getCount());
        for (CompanyBaseDO company : f.adapter.dataList) {
            assertTrue(company.company_name, company.company_name.contains("建材"));
        }
        assertEquals(View.VISIBLE, f.menuLayout.getVisibility());
    }

    @Test
    public void findByBossOrPhoneEndsAtTheVipPromptForANonVip() {
        FindActivity f = find("search_type_boss");
        f.searchInput.setText("陈立峰");
        f.confirmText.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof VipDialog);
        assertEquals("此功能属于会员权益，请开通会员后使用", ShadowToast.getTextOfLatestToast());

        ShadowDialog.getLatestDialog().dismiss();
        f.mobileLayout.performClick();
        f.searchInput.setText("13518609139");
        f.confirmText.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof VipDialog);
        assertFalse(f.loadingDialog.isShowing());
        assertEquals(0, f.adapter.getCount());
    }

    @Test
    public void findWithAnEmptyKeywordIsRefused() {
        FindActivity f = find("search_type_company");
        f.searchInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        assertFalse(f.loadingDialog.isShowing());
    }

    @Test
    public void gongxuTabListsItemsAndFiltersByType() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.bottomNav.setSelectedItemId(R.id.tab_gongxu);
        GongxuFragment g = home.gongxuFragment;
        TestServer.await("gongxu list", () -> g.gongxuAdapter != null && g.gongxuAdapter.getCount() > 0
                && g.typeAdapter.getItemCount() > 0);
        assertEquals(12, g.gongxuAdapter.getCount());

        RecyclerView types = g.typeRecyclerView;
        types.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        types.layout(0, 0, 1080, 2000);
        View type = null;
        for (int i = 0; i < types.getChildCount(); i++) {
            if ("招商加盟".equals(((TextView) types.getChildAt(i).findViewById(R.id.tv_type)).getText().toString())) {
                type = types.getChildAt(i).findViewById(R.id.ll_gx_type);
            }
        }
        type.performClick();
        TestServer.await("gongxu of one type", () -> g.gongxuAdapter.getCount() == 2);
        for (GongxuDO item : g.gongxuAdapter.dataList) {
            assertEquals("招商加盟", item.type);
        }

        // an item opens its detail, whose call button fills the dialer with the item's phone
        RecyclerView list = g.refreshRecyclerView.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        list.getChildAt(0).findViewById(R.id.ll_detail).performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        GongxuDetailActivity d = Robolectric.buildActivity(GongxuDetailActivity.class, detail).setup().get();
        d.callButton.performClick();
        Intent dial = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + g.gongxuAdapter.dataList.get(0).phone, dial.getDataString());
    }
}
