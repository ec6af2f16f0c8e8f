package com.brilavio.lubantuoke.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilavio.lubantuoke.R;
import com.brilavio.lubantuoke.api.CompanyDO;
import com.brilavio.lubantuoke.ui.company_detail.PatentListActivity;
import com.brilavio.lubantuoke.ui.company_detail.SearchCompanyDetailActivity;
import com.privevia.user.api.domain.UserDO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.cache.SerialCache;
import app.company.dialog.MenuDialog;
import app.company.dialog.VipDialog;
import app.util.AppUtils;
import stub.server.StubServer;
import testutil.TestServer;

/** Company search from the filter screen to the result list, a filter, a company's detail and records, the export gate. */
@RunWith(RobolectricTestRunner.class)
public class CompanySearchTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        UserDO user = new UserDO();
        user.id = 7;
        user.phone = "13800002222";
        AppUtils.saveLoginUser(user);
        // the city picked last is remembered in the file cache, which outlives one test
        SerialCache.SerialCacheHolder.instance.remove("provinceDO");
        SerialCache.SerialCacheHolder.instance.remove("cityDO");
        SerialCache.SerialCacheHolder.instance.remove("countyDO");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Lays the list out and clicks the row whose tv_name shows text. */
    static void clickRow(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (text.equals(((TextView) row.findViewById(R.id.tv_name)).getText().toString())) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Opens the search screen, waits for its filter options and picks 浙江省 > 杭州市 in the city panel. */
    static CompanySearchActivity searchScreenInHangzhou() throws Exception {
        CompanySearchActivity a = Robolectric.buildActivity(CompanySearchActivity.class).setup().get();
        TestServer.await("filter options", () -> a.filterParamsDO != null);
        a.selectCityView.performClick();
        TestServer.await("city panel", () -> a.cityFragment.provinceRecycler != null);
        clickRow(a.cityFragment.provinceRecycler, "浙江省");
        clickRow(a.cityFragment.cityRecycler, "杭州市");
        a.cityFragment.confirmButton.performClick();
        assertEquals("浙江省 > 杭州市", a.selectCityView.getText().toString());
        return a;
    }

    /** Confirms the search screen and opens the result screen it starts. */
    static CompanySearchResultActivity confirm(CompanySearchActivity a) throws Exception {
        a.confirmButton.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CompanySearchResultActivity.class.getName(), next.getComponent().getClassName());
        CompanySearchResultActivity r = Robolectric.buildActivity(CompanySearchResultActivity.class, next).setup().get();
        TestServer.await("results", () -> !r.loadingDialog.isShowing());
        return r;
    }

    @Test
    public void keywordSearchListsTheMatchingCompaniesOfTheCity() throws Exception {
        CompanySearchActivity a = searchScreenInHangzhou();
        a.keywordInput.setText("餐饮");
        CompanySearchResultActivity r = confirm(a);

        assertEquals(2, r.adapter.getCount());
        for (CompanyDO company : r.adapter.dataList) {
            assertTrue(company.company_name, company.company_name.startsWith("杭州") && company.company_name.contains("餐饮"));
        }
        assertEquals("非会员仅展示部分数据", r.totalSizeView.getText().toString());
    }

    @Test
    public void companyTypeFilterNarrowsTheResult() throws Exception {
        CompanySearchActivity a = searchScreenInHangzhou();
        assertEquals(5, confirm(a).adapter.getCount());

        a.companyTypeView.performClick();
        TestServer.await("type panel", () -> a.companyTypeFragment.recyclerView != null);
        clickRow(a.companyTypeFragment.recyclerView, "有限责任公司(自然人独资)");
        a.companyTypeFragment.rootView.findViewById(R.id.btn_confirm).performClick();
        assertEquals("有限责任公司(自然人独资)", a.companyTypeView.getText().toString());

        CompanySearchResultActivity r = confirm(a);
        assertEquals(2, r.adapter.getCount());
        for (CompanyDO company : r.adapter.dataList) {
            assertEquals("有限责任公司(自然人独资)", company.company_type);
        }
    }

    @Test
    public void searchWithoutRegionStopsAtTheRegionPrompt() {
        CompanySearchActivity a = Robolectric.buildActivity(CompanySearchActivity.class).setup().get();
        a.keywordInput.setText("餐饮");
        a.confirmButton.performClick();
        assertEquals("请选择地区", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void nationwideSearchOfANonVipShowsTheServersRefusal() throws Exception {
        Intent intent = new Intent().putExtra("extra_json", "{\"company_keyword\":{\"list\":[\"餐饮\"]}}");
        CompanySearchResultActivity r = Robolectric.buildActivity(CompanySearchResultActivity.class, intent).setup().get();
        TestServer.await("failure", () -> !r.loadingDialog.isShowing());
        assertEquals("非会员用户只能通过【城市】进行搜索，请选择城市后再搜索", ShadowToast.getTextOfLatestToast());
        assertEquals(0, r.adapter.getCount());
    }

    @Test
    public void exportOfANonVipEndsAtTheVipPrompt() throws Exception {
        CompanySearchResultActivity r = confirm(searchScreenInHangzhou());
        r.menuButton.performClick();
        MenuDialog menu = (MenuDialog) ShadowDialog.getLatestDialog();
        menu.exportExcelView.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof VipDialog);
    }

    @Test
    public void companyDetailOpensItsPatentList() throws Exception {
        CompanySearchResultActivity r = confirm(searchScreenInHangzhou());
        RecyclerView list = r.refreshRecyclerView.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_company_name);
            if (name != null && "杭州云栖数智科技有限公司".equals(name.getText().toString())) {
                row = list.getChildAt(i).findViewById(R.id.ll_itemview);
            }
        }
        row.performClick();
        Intent detailIntent = shadowOf(r).getNextStartedActivity();
        SearchCompanyDetailActivity d = Robolectric.buildActivity(SearchCompanyDetailActivity.class, detailIntent).setup().get();
        TestServer.await("detail", () -> d.saleTrace != null);
        assertEquals("杭州云栖数智科技有限公司", d.companyNameText.getText().toString());
        assertEquals("陈立峰", d.legalPerson.getText().toString());
        assertEquals("12", d.patentNum.getText().toString());

        d.patentLayout.performClick();
        Intent patents = shadowOf(d).getNextStartedActivity();
        assertEquals(PatentListActivity.class.getName(), patents.getComponent().getClassName());
        PatentListActivity p = Robolectric.buildActivity(PatentListActivity.class, patents).setup().get();
        TestServer.await("patents", () -> p.pageData != null);
        assertEquals(10, p.adapter.getItemCount());
        assertEquals(12, p.pageData.totalSize);
    }
}
