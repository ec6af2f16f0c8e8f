package com.brilavio.lubantuoke.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.privevia.user.api.domain.UserDO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import app.util.AppUtils;
import jxl.Sheet;
import jxl.Workbook;
import stub.server.StubServer;
import testutil.TestServer;

/** Company search, a company's record list and an export, through Api as the screens call it. */
@RunWith(RobolectricTestRunner.class)
public class BusinessApiTest {

    private static final String COMPANY = "杭州云栖数智科技有限公司";

    private StubServer server;

    /** What an Api.Callback was told. */
    static class Outcome<T> implements Api.Callback<T> {
        T data;
        Integer failCode;
        String failMsg;
        boolean done;

        @Override
        public void onFial(int code, String msg) {
            failCode = code;
            failMsg = msg;
            done = true;
        }

        @Override
        public void onSuccess(T t) {
            data = t;
            done = true;
        }

        Outcome<T> await() throws InterruptedException {
            TestServer.await("api callback", () -> done);
            return this;
        }
    }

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

    /** As CompanySearchResultActivity searches: the filter JSON of the search screen, page by page. */
    @Test
    public void companySearchMatchesKeywordAndCityAndGivesNonVipOnePage() throws Exception {
        FilterParamJsonDO filter = new FilterParamJsonDO();
        filter.city = new FilterParamJsonDO.City();
        filter.city.province_code = "33";
        filter.city.city_code = "3301";
        filter.company_keyword = new FilterParamJsonDO.CompanyKeyword();
        filter.company_keyword.list = new ArrayList<>();
        filter.company_keyword.list.add("餐饮");
        String json = JSON.toJSONString(filter);

        Outcome<CompanyPageResultDO> first = new Outcome<>();
        new Api().searchCompanyGongshang(json, 0, first);
        CompanyPageResultDO page = first.await().data;
        assertNull(first.failMsg);
        assertEquals(2, page.totalSize);
        for (CompanyDO company : page.list) {
            assertTrue(company.company_name, company.company_name.contains("餐饮"));
            assertEquals("浙江省", company.province);
        }

        Outcome<CompanyPageResultDO> second = new Outcome<>();
        new Api().searchCompanyGongshang(json, 1, second);
        assertEquals(0, second.await().data.list.size());

        // nationwide searches are a VIP right
        filter.city = null;
        Outcome<CompanyPageResultDO> nationwide = new Outcome<>();
        new Api().searchCompanyGongshang(JSON.toJSONString(filter), 0, nationwide);
        assertEquals(Integer.valueOf(403), nationwide.await().failCode);
    }

    /** As PatentListActivity pages a company's patents and PatentDetailActivity's lookup finds one. */
    @Test
    public void patentListPagesByTenAndDetailIsFoundByItsNumbers() throws Exception {
        Outcome<PageCompanyChildDetailDO<PageCompanyChildDetailDO.Patent>> first = new Outcome<>();
        new Api().searchPatentList(COMPANY, "33", 0, first);
        PageCompanyChildDetailDO<PageCompanyChildDetailDO.Patent> page = first.await().data;
        assertEquals(12, page.totalSize);
        assertEquals(10, page.list.size());

        Outcome<PageCompanyChildDetailDO<PageCompanyChildDetailDO.Patent>> second = new Outcome<>();
        new Api().searchPatentList(COMPANY, "33", 1, second);
        assertEquals(2, second.await().data.list.size());

        PageCompanyChildDetailDO.Patent patent = page.list.get(0);
        Outcome<PageCompanyChildDetailDO.Patent> detail = new Outcome<>();
        new Api().searchPatentDetail(patent.apply_no, patent.patent_no, detail);
        assertEquals(patent.patent_name, detail.await().data.patent_name);

        Outcome<PageCompanyChildDetailDO.Patent> missing = new Outcome<>();
        new Api().searchPatentDetail("CN0", "CN0A", missing);
        assertEquals(Integer.valueOf(404), missing.await().failCode);
    }

    /** As MapSearchActivity exports: the server builds the workbook, it downloads and lists under the user's exports. */
    @Test
    public void mapExportBuildsWorkbookOfTheMatchingPlaces() throws Exception {
        Outcome<ExportExcelDO> export = new Outcome<>();
        new Api().exportMapDataExcel("火锅", "", "0571", export);
        ExportExcelDO done = export.await().data;
        assertNotNull(export.failMsg, done);
        assertEquals(Integer.valueOf(2), done.export_num);

        try (InputStream in = new URL(done.file_url).openStream()) {
            Sheet sheet = Workbook.getWorkbook(in).getSheet(0);
            assertEquals(3, sheet.getRows());
            for (int row = 1; row < sheet.getRows(); row++) {
                assertTrue(sheet.getCell(0, row).getContents().contains("火锅"));
            }
        }

        Outcome<List<ExportExcelDO>> records = new Outcome<>();
        new Api().fetchExportRecord("7", records);
        assertEquals(done.file_url, records.await().data.get(0).file_url);
    }
}
