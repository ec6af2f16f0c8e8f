/*
 * Exercises FindActivity in the modes chosen by its extra_search_type extra, and the gongxu tab of
 * HomeActivity. find builds the screen for one mode. A search is fired by the confirm text, the
 * keyboard's search action or an Enter key event, and results are checked on the adapter once the
 * loading dialog closes. The gongxu test goes from the list through a type filter to one item's
 * detail and its dial intent.
 */
package com.brilavio.lubantuoke.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.brilavio.lubantuoke.R;
import com.brilavio.lubantuoke.api.CompanyBaseDO;
import com.brilavio.lubantuoke.api.GongxuDO;
import com.brilavio.lubantuoke.ui.fragment.GongxuFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import app.company.dialog.VipDialog;
import testutil.AppTestBase;
import testutil.Users;

/** The find screen (company / boss / phone) and the gongxu tab of the home screen. */
public class FindAndGongxuTest extends AppTestBase {

    @Before
    public void logIn() throws Exception {
        Users.logIn("13800002222");
    }

    /**
     * setup() brings the activity to resumed, so the input and buttons respond as soon as the test
     * types or clicks.
     */
    static FindActivity find(String type) {
        return Robolectric.buildActivity(FindActivity.class, new Intent().putExtra("extra_search_type", type)).setup().get();
    }

    @Test
    public void findByCompanyKeywordListsTheMatches() throws Exception {
        FindActivity f = find("search_type_company");
        f.searchInput.setText("建材");
        f.confirmText.performClick();
        await("find result", () -> !f.loadingDialog.isShowing());

        assertEquals(4, f.adapter.getCount());
        for (CompanyBaseDO company : f.adapter.dataList) {
            assertTrue(company.company_name, company.company_name.contains("建材"));
        }
        // A successful search also makes menuLayout visible, not just the list.
        assertEquals(View.VISIBLE, f.menuLayout.getVisibility());
    }

    @Test
    public void theKeyboardsSearchKeyFindsToo() throws Exception {
        FindActivity f = find("search_type_company");
        f.searchInput.setText("建材");
        // a soft keyboard's search key comes with no key event
        f.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The wait also requires a non-empty adapter, because the loading dialog may not have been
        // shown yet when the wait starts.
        await("find result", () -> f.adapter.getCount() > 0 && !f.loadingDialog.isShowing());
        assertEquals(4, f.adapter.getCount());
    }

    @Test
    public void aFailedLoadMoreAsksForTheSamePageAgain() throws Exception {
        // The VIP user is logged in on top of the one from logIn, before the screen is built.
        Users.becomeVip(Users.logIn("13800002223"));
        FindActivity f = find("search_type_company");
        f.searchInput.setText("建材");
        f.confirmText.performClick();
        await("find result", () -> !f.loadingDialog.isShowing());

        // With an unreachable base URL, load-more fails and page stays at 0, so the next load-more
        // asks for the same page again.
        setBaseUrl("http://127.0.0.1:1");
        f.refreshRecyclerView.loadMore();
        await("failure", () -> !f.loadingDialog.isShowing());
        assertEquals(0, f.page);
    }

    @Test
    public void findByBossEndsAtTheVipPromptForANonVip() {
        FindActivity f = find("search_type_boss");
        f.searchInput.setText("陈立峰");
        f.confirmText.performClick();
        // The membership check stops the boss search before any request: no loading dialog is
        // showing and the list is empty.
        assertTrue(ShadowDialog.getLatestDialog() instanceof VipDialog);
        assertEquals("此功能属于会员权益，请开通会员后使用", toast());
        assertFalse(f.loadingDialog.isShowing());
        assertEquals(0, f.adapter.getCount());
    }

    @Test
    public void findWithAnEmptyKeywordIsRefused() {
        FindActivity f = find("search_type_company");
        // An Enter key-down on the input takes the same path as the confirm text. With nothing
        // typed, the search is refused with a toast.
        f.searchInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("请输入关键字", toast());
        assertFalse(f.loadingDialog.isShowing());
    }

    @Test
    public void gongxuTabListsItemsAndFiltersByType() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.bottomNav.setSelectedItemId(R.id.tab_gongxu);
        GongxuFragment g = home.gongxuFragment;
        // The wait covers both the item list and the type list, because a type row is clicked
        // next.
        await("gongxu list", () -> g.gongxuAdapter != null && g.gongxuAdapter.getCount() > 0
                && g.typeAdapter.getItemCount() > 0);
        assertEquals(12, g.gongxuAdapter.getCount());

        // Clicking a type reloads the list. The wait ends when exactly two items remain, and each
        // of them has that type.
        row(g.typeRecyclerView, R.id.tv_type, "招商加盟").findViewById(R.id.ll_gx_type).performClick();
        await("gongxu of one type", () -> g.gongxuAdapter.getCount() == 2);
        for (GongxuDO item : g.gongxuAdapter.dataList) {
            assertEquals("招商加盟", item.type);
        }

        // an item opens its detail, whose call button fills the dialer with the item's phone
        layOut(g.refreshRecyclerView.recyclerView).getChildAt(0).findViewById(R.id.ll_detail).performClick();
        GongxuDetailActivity d = next(home, GongxuDetailActivity.class);
        d.callButton.performClick();
        // ACTION_DIAL only opens the dialer with the number filled in.
        Intent dial = started(d);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + g.gongxuAdapter.dataList.get(0).phone, dial.getDataString());
    }
}
