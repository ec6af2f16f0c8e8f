/*
 * Drives the company search flow with a logged-in user, from the filter screen to the result list,
 * a company's detail and its record lists. searchScreenInHangzhou builds the filter screen, waits
 * for its filter options and sets the region through the city panel. confirm presses the screen's
 * confirm button and returns the result screen that was started, once its loading dialog has
 * closed. detailOf chains these two helpers with one row click, and the tests then assert on
 * adapters, intent extras, toasts and the latest dialog.
 */
package com.brilavio.lubantuoke.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brilavio.lubantuoke.R;
import com.brilavio.lubantuoke.api.CompanyDO;
import com.brilavio.lubantuoke.ui.company_detail.CourtOpenNoticeListActivity;
import com.brilavio.lubantuoke.ui.company_detail.PatentListActivity;
import com.brilavio.lubantuoke.ui.company_detail.SearchCompanyDetailActivity;
import com.brilavio.lubantuoke.ui.company_detail.StockFreezeListActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import app.company.dialog.MenuDialog;
import app.company.dialog.VipDialog;
import testutil.AppTestBase;
import testutil.Users;

/** Company search from the filter screen to the result list, a filter, a company's detail and records, the export gate. */
public class CompanySearchTest extends AppTestBase {

    /**
     * Runs before each test, so every screen under test starts with a logged-in user; tests that
     * need a VIP log a different number in afterwards.
     */
    @Before
    public void logIn() throws Exception {
        Users.logIn("13800002222");
    }

    /** Opens the search screen, waits for its filter options and picks 浙江省 > 杭州市 in the city panel. */
    static CompanySearchActivity searchScreenInHangzhou() throws Exception {
        // setup() takes the activity through create, start and resume. The wait on filterParamsDO
        // keeps the city click from running before the filter options have arrived.
        CompanySearchActivity a = Robolectric.buildActivity(CompanySearchActivity.class).setup().get();
        await("filter options", () -> a.filterParamsDO != null);
        a.selectCityView.performClick();
        // The province row is clicked before the city row. Both rows are found by the text in
        // their tv_name view.
        await("city panel", () -> a.cityFragment.provinceRecycler != null);
        row(a.cityFragment.provinceRecycler, R.id.tv_name, "浙江省").performClick();
        row(a.cityFragment.cityRecycler, R.id.tv_name, "杭州市").performClick();
        a.cityFragment.confirmButton.performClick();
        // The label shows that the panel's confirm wrote the choice back to the screen, joined as
        // province > city.
        assertEquals("浙江省 > 杭州市", a.selectCityView.getText().toString());
        return a;
    }

    /** Confirms the search screen and opens the result screen it starts. */
    static CompanySearchResultActivity confirm(CompanySearchActivity a) throws Exception {
        // The result screen is taken from the intent the search screen started. After the wait on
        // the loading dialog, the first page has come back or failed before the caller reads the
        // adapter.
        a.confirmButton.performClick();
        CompanySearchResultActivity r = next(a, CompanySearchResultActivity.class);
        await("results", () -> !r.loadingDialog.isShowing());
        return r;
    }

    @Test
    public void keywordSearchListsTheMatchingCompaniesOfTheCity() throws Exception {
        CompanySearchActivity a = searchScreenInHangzhou();
        a.keywordInput.setText("餐饮");
        CompanySearchResultActivity r = confirm(a);

        // Every listed company must carry the city prefix and also contain the keyword, which
        // shows that the region and the keyword were both applied. The total label shows the
        // non-member notice instead of a count.
        assertEquals(2, r.adapter.getCount());
        for (CompanyDO company : r.adapter.dataList) {
            assertTrue(company.company_name, company.company_name.startsWith("杭州") && company.company_name.contains("餐饮"));
        }
        assertEquals("非会员仅展示部分数据", r.totalSizeView.getText().toString());
    }

    @Test
    public void aKeywordOfTheEarlierMatchModeDoesNotStay() throws Exception {
        CompanySearchActivity a = searchScreenInHangzhou();
        // started(a) reads the intent each confirm launched. After switching the match mode and
        // clearing the keyword, the second query JSON must hold no trace of the earlier keyword.
        a.onlyCompanyNameCheckBox.setChecked(true);
        a.keywordInput.setText("餐饮");
        a.confirmButton.performClick();
        assertTrue(started(a).getStringExtra("extra_json").contains("餐饮"));

        a.onlyCompanyNameCheckBox.setChecked(false);
        a.onlyScopeCheckBox.setChecked(true);
        a.keywordInput.setText("");
        a.confirmButton.performClick();
        assertFalse(started(a).getStringExtra("extra_json").contains("餐饮"));
    }

    @Test
    public void aFailedLoadMoreAsksForTheSamePageAgain() throws Exception {
        // The VIP user is logged in on top of the one from logIn, before any screen is built.
        Users.becomeVip(Users.logIn("13800002224"));
        CompanySearchResultActivity r = confirm(searchScreenInHangzhou());

        // An unreachable base URL makes the load-more request fail. searchPage staying at 0 shows
        // that the page counter did not advance, so the next attempt asks for the same page.
        setBaseUrl("http://127.0.0.1:1");
        r.refreshRecyclerView.loadMore();
        await("failure", () -> !r.loadingDialog.isShowing());
        assertEquals(0, r.searchPage);
    }

    @Test
    public void companyTypeFilterNarrowsTheResult() throws Exception {
        CompanySearchActivity a = searchScreenInHangzhou();
        // Five results without a type filter are the baseline the filter must reduce. The same
        // search screen is used again for the second search.
        assertEquals(5, confirm(a).adapter.getCount());

        // The type panel's recycler is read only after it exists, so the wait comes before the row
        // lookup.
        a.companyTypeView.performClick();
        await("type panel", () -> a.companyTypeFragment.recyclerView != null);
        row(a.companyTypeFragment.recyclerView, R.id.tv_name, "有限责任公司(自然人独资)").performClick();
        a.companyTypeFragment.rootView.findViewById(R.id.btn_confirm).performClick();
        assertEquals("有限责任公司(自然人独资)", a.companyTypeView.getText().toString());

        // A second confirm from the same screen starts a new result screen. Two companies remain,
        // and each of them has the chosen type.
        CompanySearchResultActivity r = confirm(a);
        assertEquals(2, r.adapter.getCount());
        for (CompanyDO company : r.adapter.dataList) {
            assertEquals("有限责任公司(自然人独资)", company.company_type);
        }
    }

    @Test
    public void searchWithoutRegionStopsAtTheRegionPrompt() {
        // No region is set here, so confirm stops at a toast and no activity is started.
        CompanySearchActivity a = Robolectric.buildActivity(CompanySearchActivity.class).setup().get();
        a.keywordInput.setText("餐饮");
        a.confirmButton.performClick();
        assertEquals("请选择地区", toast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void nationwideSearchOfANonVipShowsTheServersRefusal() throws Exception {
        // The result screen is built directly with a query that has a keyword but no city. The
        // server refuses this for a non-member, so its message appears as a toast and the list
        // stays empty.
        Intent intent = new Intent().putExtra("extra_json", "{\"company_keyword\":{\"list\":[\"餐饮\"]}}");
        CompanySearchResultActivity r = Robolectric.buildActivity(CompanySearchResultActivity.class, intent).setup().get();
        await("failure", () -> !r.loadingDialog.isShowing());
        assertEquals("非会员用户只能通过【城市】进行搜索，请选择城市后再搜索", toast());
        assertEquals(0, r.adapter.getCount());
    }

    @Test
    public void exportOfANonVipEndsAtTheVipPrompt() throws Exception {
        CompanySearchResultActivity r = confirm(searchScreenInHangzhou());
        // The menu button opens a MenuDialog. Picking export from it leaves a VipDialog as the
        // latest dialog.
        r.menuButton.performClick();
        ((MenuDialog) ShadowDialog.getLatestDialog()).exportExcelView.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof VipDialog);
    }

    /** Opens the detail of the company from the Hangzhou search's result list. */
    private SearchCompanyDetailActivity detailOf(String company) throws Exception {
        // The result row is found by its company name and clicked on its ll_itemview child. A
        // non-null saleTrace is taken as the sign that the detail has loaded.
        CompanySearchResultActivity r = confirm(searchScreenInHangzhou());
        row(r.refreshRecyclerView.recyclerView, R.id.tv_company_name, company).findViewById(R.id.ll_itemview).performClick();
        SearchCompanyDetailActivity d = next(r, SearchCompanyDetailActivity.class);
        await("detail", () -> d.saleTrace != null);
        return d;
    }

    @Test
    public void companyDetailOpensItsPatentList() throws Exception {
        SearchCompanyDetailActivity d = detailOf("杭州云栖数智科技有限公司");
        assertEquals("杭州云栖数智科技有限公司", d.companyNameText.getText().toString());
        assertEquals("陈立峰", d.legalPerson.getText().toString());
        // The detail shows 12 patents, but the list's first page holds 10 of them; the page's
        // totalSize still reports all 12.
        assertEquals("12", d.patentNum.getText().toString());

        d.patentLayout.performClick();
        PatentListActivity p = next(d, PatentListActivity.class);
        await("patents", () -> p.pageData != null);
        assertEquals(10, p.adapter.getItemCount());
        assertEquals(12, p.pageData.totalSize);
    }

    @Test
    public void companyDetailOpensItsStockFreezeList() throws Exception {
        SearchCompanyDetailActivity d = detailOf("杭州西湖楼外香餐饮有限公司");
        // The detail's stock freeze count, 1, matches the single record the list reports.
        assertEquals("1", d.stockFreezeNum.getText().toString());

        d.stockFreezeLayout.performClick();
        StockFreezeListActivity s = next(d, StockFreezeListActivity.class);
        await("stock freezes", () -> s.pageData != null);
        assertEquals("共1条股权冻结", s.totalSizeView.getText().toString());
        // The row is found by its notice number, and each field is then read from that same row
        // view.
        View freeze = row(s.recyclerView, R.id.tv_notice_no, "(2022)冻728号");
        assertEquals("杭州市西湖区人民法院", ((TextView) freeze.findViewById(R.id.tv_court)).getText().toString());
        assertEquals("吴海涛", ((TextView) freeze.findViewById(R.id.tv_executed_person)).getText().toString());
        assertEquals("13万人民币", ((TextView) freeze.findViewById(R.id.tv_equity_amount)).getText().toString());
    }

    @Test
    public void companyDetailOpensItsCourtOpenNotices() throws Exception {
        SearchCompanyDetailActivity d = detailOf("杭州云栖数智科技有限公司");
        d.courtOpenNoticeLayout.performClick();
        CourtOpenNoticeListActivity c = next(d, CourtOpenNoticeListActivity.class);
        await("court open notices", () -> c.pageData != null);
        // As with stock freezes, the notice row is found by its case number and the judge and
        // tribunal are read from it.
        View notice = row(c.recyclerView, R.id.tv_case_no, "(2020)京0106民初5666号");
        assertEquals("刘审", ((TextView) notice.findViewById(R.id.tv_judge)).getText().toString());
        assertEquals("第三法庭", ((TextView) notice.findViewById(R.id.tv_tribunal)).getText().toString());
    }
}
