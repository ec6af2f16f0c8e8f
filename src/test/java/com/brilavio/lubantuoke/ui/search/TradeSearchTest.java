/*
 * Tests trade search from two sides. One is HomeActivity's trade tab, whose tabs come from the
 * server and can be switched from TradeTypeListActivity. The other is TradeSearchActivity opened
 * with a SubTrade extra. searchIn waits for the default region's search and then picks a region in
 * the city fragment. It clears a.list before confirming, so a non-null list afterwards can only
 * come from the new search. The filter and allPhones helpers check the phone filter, and the dial
 * tests read back the tasks that LocalDataManager saved under the id each started intent carries.
 */
package com.brilavio.lubantuoke.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.brilavio.lubantuoke.R;
import com.brilavio.lubantuoke.api.TradeDO;
import com.brilavio.lubantuoke.api.TradeDataDO;
import com.brilavio.lubantuoke.greendao.DialRecordEntity;
import com.brilavio.lubantuoke.ui.HomeActivity;
import com.brilavio.lubantuoke.ui.TradeSearchActivity;
import com.brilavio.lubantuoke.ui.TradeTypeListActivity;
import com.brilavio.lubantuoke.ui.fragment.TradePraentFragment;
import com.brilavio.lubantuoke.ui.task.DialTaskActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.company.dialog.MenuDialog;
import app.data.LocalDataManager;
import testutil.AppTestBase;
import testutil.Users;

/** Trade search: a sub-trade searched in a picked city, the phone filter, the dial task made from its rows, the gate. */
public class TradeSearchTest extends AppTestBase {

    @Before
    public void logIn() throws Exception {
        Users.logIn("13800009999");
    }

    /** Opens the search of 餐饮企业, waits for its region list and the default search and picks the province (and the city, when given). */
    static TradeSearchActivity searchIn(String province, String city) throws Exception {
        // Only these three fields are filled; the activity reads its search setup from this extra.
        TradeDO.SubTrade sub = new TradeDO.SubTrade();
        sub.title = "餐饮企业";
        sub.keyword = "餐饮";
        sub.search_priority = "company,map";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TradeSearchActivity.class).putExtra("SubTrade", sub);
        TradeSearchActivity a = Robolectric.buildActivity(TradeSearchActivity.class, intent).setup().get();
        // Both the region list and a first result list must arrive, because the screen searches
        // its default region by itself, as the next assertion shows.
        await("regions and default search", () -> a.provinceList != null && a.list != null);
        assertEquals("江苏省>徐州市", a.selectCityView.getText().toString());

        a.selectCityView.performClick();
        // The city panel's views exist only once its fragment has been created after the tap.
        await("city panel", () -> a.cityFragment.provinceRecycler != null);
        row(a.cityFragment.provinceRecycler, R.id.tv_name, province).findViewById(R.id.root_view).performClick();
        if (city != null) {
            row(a.cityFragment.cityRecycler, R.id.tv_name, city).findViewById(R.id.root_view).performClick();
        }
        // Clearing list before confirming lets the wait below see only the new search's results,
        // not those of the default search.
        a.list = null;
        a.cityFragment.confirmButton.performClick();
        // With no city, a non-VIP gets the province gate instead of results, so there is nothing
        // to wait for.
        if (city != null) {
            await("results", () -> a.list != null && !a.list.isEmpty());
        }
        return a;
    }

    @Test
    public void tradeTabsComeFromTheServerAndATypePickSwitchesTheTab() throws Exception {
        HomeActivity host = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Pending startup work runs before tab 1 is selected.
        idle(0);
        host.indexFragment.tabLayout.getTabAt(1).select();
        TradePraentFragment f = (TradePraentFragment) host.indexFragment.fragments[1];
        await("trades", () -> f.trades != null);
        // The pager has one page per trade received from the server.
        assertEquals(f.trades.size(), f.viewPager.getAdapter().getCount());

        f.rootView.findViewById(R.id.iv_more).performClick();
        TradeTypeListActivity types = next(host, TradeTypeListActivity.class);
        await("trade types", () -> types.adapter.getItemCount() == f.trades.size());
        // Picking the second type moves the pager to index 1 and closes the type list.
        layOut(types.recyclerView).getChildAt(1).findViewById(R.id.tv_type).performClick();
        assertEquals(1, f.viewPager.getCurrentItem());
        assertTrue(types.isFinishing());
    }

    @Test
    public void tradeSearchOfACityListsTheServersMatches() throws Exception {
        TradeSearchActivity a = searchIn("浙江省", "杭州市");

        assertEquals("浙江省 > 杭州市", a.selectCityView.getText().toString());
        assertEquals(a.list.size(), a.adapter.getItemCount());
        for (TradeDataDO row : a.list) {
            assertTrue(row.address, row.address.contains("杭州"));
            // Right after a search, each row's phoneCopy equals its phone.
            assertEquals(row.phone, row.phoneCopy);
        }
        assertEquals("非会员仅展示部分数据", a.dataCountView.getText().toString());
    }

    /** Opens the filter panel, picks the tab and confirms. */
    static void filter(TradeSearchActivity a, int tab) throws Exception {
        a.filterConditionView.performClick();
        await("filter panel", () -> a.filterFragment.rootView != null && a.filterFragment.isResumed());
        a.filterFragment.rootView.findViewById(tab).performClick();
        a.filterFragment.rootView.findViewById(R.id.btn_confirm).performClick();
    }

    /**
     * Returns true only when the list is non-empty and every row's phone matches. An empty list
     * gives false, so a wait keeps going instead of passing on nothing.
     */
    static boolean allPhones(TradeSearchActivity a, String pattern) {
        for (TradeDataDO row : a.adapter.dataList) {
            if (!row.phone.matches(pattern)) {
                return false;
            }
        }
        return !a.adapter.dataList.isEmpty();
    }

    @Test
    public void phoneFilterKeepsMobileOrPlaneNumbers() throws Exception {
        TradeSearchActivity a = searchIn("浙江省", "杭州市");
        int all = a.list.size();

        filter(a, R.id.tv_keep_mobilephone);
        // Phones are ';'-terminated entries, and this pattern accepts only runs of 11-digit
        // numbers starting with 1, such as two mobile numbers each followed by ';'.
        await("mobile only", () -> allPhones(a, "(1\\d{10};)+"));
        filter(a, R.id.tv_keep_planephone);
        // The negative lookahead rejects any entry that is a full 11-digit number starting with 1,
        // so every entry left is a landline such as one with an area code and a dash.
        await("plane only", () -> allPhones(a, "((?!1\\d{10};)[^;]+;)+"));
        filter(a, R.id.tv_keep_all);
        // Keep-all brings the row count back to the size before any filter.
        await("all again", () -> a.adapter.dataList.size() == all);
    }

    @Test
    public void autoDialOfTickedRowsSavesADialTask() throws Exception {
        TradeSearchActivity a = searchIn("浙江省", "杭州市");
        TradeDataDO row = a.list.get(0);
        // Setting the flag directly ticks the row without a tap on its view.
        row.isSelect = true;

        a.menuView.performClick();
        ((MenuDialog) ShadowDialog.getLatestDialog()).autoDialView.performClick();
        Intent started = started(a);
        assertEquals(DialTaskActivity.class.getName(), started.getComponent().getClassName());

        List<DialRecordEntity> records = LocalDataManager.getInstance().loadTaskRecordsAsc(started.getLongExtra("extra_task_id", -1));
        // Each ';'-separated number of the row becomes one task record, and split drops the
        // trailing empty piece, so "a;b;" gives 2.
        assertEquals(row.phone.split(";").length, records.size());
        assertEquals(row.name, records.get(0).getName());

        // 电话回拨 saves a dial-back task and goes on to the AI steps
        a.menuView.performClick();
        ((MenuDialog) ShadowDialog.getLatestDialog()).dialBackView.performClick();
        // The dial-back screen reads its task id from EXTRA_TASK_ID in capitals, while auto-dial
        // uses extra_task_id.
        long dialBack = started(a).getLongExtra("EXTRA_TASK_ID", -1);
        assertEquals("dial_back", LocalDataManager.getInstance().daoSession.taskEntityDao.load(dialBack).getTask_type());
    }

    @Test
    public void wholeProvinceSearchOfANonVipEndsAtTheVipPrompt() throws Exception {
        TradeSearchActivity a = searchIn("浙江省", null);
        // A province without a city brings up the VIP gate, and since searchIn cleared list, null
        // shows that no search ran.
        assertEquals("请开通永久会员后使用按省搜索的功能", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(a.list);
    }
}
