package com.brilavio.lubantuoke.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brilavio.lubantuoke.R;
import com.brilavio.lubantuoke.api.TradeDO;
import com.brilavio.lubantuoke.api.TradeDataDO;
import com.brilavio.lubantuoke.greendao.DialRecordEntity;
import com.brilavio.lubantuoke.ui.TradeSearchActivity;
import com.brilavio.lubantuoke.ui.TradeTypeListActivity;
import com.brilavio.lubantuoke.ui.fragment.TradePraentFragment;
import com.brilavio.lubantuoke.ui.task.DialTaskActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.company.dialog.MenuDialog;
import app.data.LocalDataManager;
import stub.server.StubServer;
import testutil.TestServer;

/** Trade search: a sub-trade searched in a picked city, the dial task made from its rows, the gates. */
@RunWith(RobolectricTestRunner.class)
public class TradeSearchTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        SearchTestSupport.logIn();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the search of 餐饮企业 and waits for its region list and the default search. */
    static TradeSearchActivity open() throws Exception {
        TradeDO.SubTrade sub = new TradeDO.SubTrade();
        sub.title = "餐饮企业";
        sub.keyword = "餐饮";
        sub.search_priority = "company,map";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TradeSearchActivity.class).putExtra("SubTrade", sub);
        TradeSearchActivity a = Robolectric.buildActivity(TradeSearchActivity.class, intent).setup().get();
        TestServer.await("regions and default search", () -> a.provinceList != null && a.list != null);
        return a;
    }

    /** Picks the province (and the city, when given) in the city panel and confirms. */
    static void pick(TradeSearchActivity a, String province, String city) throws Exception {
        a.selectCityView.performClick();
        TestServer.await("city panel", () -> a.cityFragment.provinceRecycler != null);
        SearchTestSupport.clickRow(a.cityFragment.provinceRecycler, province);
        if (city != null) {
            SearchTestSupport.clickRow(a.cityFragment.cityRecycler, city);
        }
        a.list = null;
        a.cityFragment.confirmButton.performClick();
    }

    @Test
    public void tradeTabsComeFromTheServerAndATypePickSwitchesTheTab() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TradePraentFragment f = new TradePraentFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        TestServer.await("trades", () -> f.trades != null);
        assertEquals(f.trades.size(), f.viewPager.getAdapter().getCount());

        f.rootView.findViewById(R.id.iv_more).performClick();
        TradeTypeListActivity types = Robolectric.buildActivity(TradeTypeListActivity.class,
                SearchTestSupport.nextStarted(host)).setup().get();
        TestServer.await("trade types", () -> types.adapter.getItemCount() == f.trades.size());
        RecyclerView grid = types.recyclerView;
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 20000);
        grid.getChildAt(1).findViewById(R.id.tv_type).performClick();
        assertEquals(1, f.viewPager.getCurrentItem());
        assertTrue(types.isFinishing());
    }

    @Test
    public void tradeSearchOfACityListsTheServersMatches() throws Exception {
        TradeSearchActivity a = open();
        assertEquals("江苏省>徐州市", a.selectCityView.getText().toString());
        pick(a, "浙江省", "杭州市");
        TestServer.await("results", () -> a.list != null);

        assertEquals("浙江省 > 杭州市", a.selectCityView.getText().toString());
        assertFalse(a.list.isEmpty());
        assertEquals(a.list.size(), a.adapter.getItemCount());
        for (TradeDataDO row : a.list) {
            assertTrue(row.address, row.address.contains("杭州"));
            assertEquals(row.phone, row.phoneCopy);
        }
        assertEquals("非会员仅展示部分数据", a.dataCountView.getText().toString());
    }

    /** Opens the filter panel, picks the tab and confirms. */
    static void filter(TradeSearchActivity a, int tab) throws Exception {
        a.filterConditionView.performClick();
        TestServer.await("filter panel", () -> a.filterFragment.rootView != null && a.filterFragment.isResumed());
        a.filterFragment.rootView.findViewById(tab).performClick();
        a.filterFragment.rootView.findViewById(R.id.btn_confirm).performClick();
    }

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
        TradeSearchActivity a = open();
        pick(a, "浙江省", "杭州市");
        TestServer.await("results", () -> a.list != null);
        int all = a.list.size();

        filter(a, R.id.tv_keep_mobilephone);
        TestServer.await("mobile only", () -> allPhones(a, "(1\\d{10};)+"));
        filter(a, R.id.tv_keep_planephone);
        TestServer.await("plane only", () -> allPhones(a, "((?!1\\d{10};)[^;]+;)+"));
        filter(a, R.id.tv_keep_all);
        TestServer.await("all again", () -> a.adapter.dataList.size() == all);
    }

    @Test
    public void autoDialOfTickedRowsSavesADialTask() throws Exception {
        TradeSearchActivity a = open();
        pick(a, "浙江省", "杭州市");
        TestServer.await("results", () -> a.list != null && !a.list.isEmpty());
        TradeDataDO row = a.list.get(0);
        row.isSelect = true;

        a.menuView.performClick();
        ((MenuDialog) ShadowDialog.getLatestDialog()).autoDialView.performClick();
        Intent started = SearchTestSupport.nextStarted(a);
        assertEquals(DialTaskActivity.class.getName(), started.getComponent().getClassName());

        long taskId = SearchTestSupport.taskId(started);
        List<DialRecordEntity> records = LocalDataManager.getInstance().loadTaskRecordsAsc(taskId);
        assertEquals(row.phone.split(";").length, records.size());
        assertEquals(row.name, records.get(0).getName());
    }

    @Test
    public void wholeProvinceSearchOfANonVipEndsAtTheVipPrompt() throws Exception {
        TradeSearchActivity a = open();
        pick(a, "浙江省", null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请开通永久会员后使用按省搜索的功能", shadowOf(dialog).getMessage().toString());
        assertEquals(null, a.list);
    }

    @Test
    public void serverFailureIsShown() throws Exception {
        TradeSearchActivity a = open();
        server.stop();
        a.list = null;
        a.searchTrade();
        TestServer.await("failure toast", () -> ShadowToast.getTextOfLatestToast() != null
                && !"江苏省徐州市".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, a.list);
    }
}
