package com.brilavio.lubantuoke.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.brilavio.lubantuoke.api.MapInfoPageDO;
import com.brilavio.lubantuoke.ui.QuanguoActivity;
import com.brilavio.lubantuoke.ui.QuanguoSelectCityActivity;
import com.brilavio.lubantuoke.ui.VipCenterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;
import testutil.TestServer;

/** The nationwide screen: collection over the districts of a picked region, and the gate of 全国. */
@RunWith(RobolectricTestRunner.class)
public class QuanguoSearchTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        SearchTestSupport.logIn();
        QuanguoSelectCityActivity.id = null;
        QuanguoSelectCityActivity.selectedProvince = null;
        QuanguoSelectCityActivity.selectedCity = null;
        QuanguoSelectCityActivity.selectedCounty = null;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the region picker from the nationwide screen and waits for its provinces. */
    static QuanguoSelectCityActivity openPicker(QuanguoActivity a) throws Exception {
        a.tvSelectCity.performClick();
        Intent intent = SearchTestSupport.nextStarted(a);
        QuanguoSelectCityActivity s = Robolectric.buildActivity(QuanguoSelectCityActivity.class, intent).setup().get();
        TestServer.await("provinces", () -> s.provinceAdapter.getItemCount() > 0);
        return s;
    }

    @Test
    public void collectionCoversEveryDistrictOfThePickedCity() throws Exception {
        QuanguoActivity a = Robolectric.buildActivity(QuanguoActivity.class).setup().get();
        QuanguoSelectCityActivity s = openPicker(a);
        SearchTestSupport.clickRow(s.rvProvince, "浙江省");
        SearchTestSupport.clickRow(s.rvCity, "杭州市");
        s.btnConfirm.performClick();
        assertEquals("浙江省 > 杭州市", a.tvSelectCity.getText().toString());

        a.etKeyword.setText("火锅");
        SearchTestSupport.pastClickFilter();
        a.btnSearch.performClick();
        assertEquals("正在搜索3个区县", ShadowToast.getTextOfLatestToast());
        TestServer.await("collection", () -> !a.collecting && a.adapter.getItemCount() == 2
                && "开始采集".equals(a.btnSearch.getText().toString()));

        for (MapInfoPageDO.MapInfoDO place : a.adapter.dataList) {
            assertTrue(place.name, place.name.contains("火锅") && "杭州市".equals(place.cityname));
        }
    }

    @Test
    public void searchWithoutARegionAsksForAProvince() throws Exception {
        QuanguoActivity a = Robolectric.buildActivity(QuanguoActivity.class).setup().get();
        a.etKeyword.setText("火锅");
        SearchTestSupport.pastClickFilter();
        a.btnSearch.performClick();
        assertEquals("请选择省份", ShadowToast.getTextOfLatestToast());
        assertTrue(!a.collecting);
    }

    @Test
    public void nationwideSearchOfANonVipEndsAtTheVipPrompt() throws Exception {
        QuanguoActivity a = Robolectric.buildActivity(QuanguoActivity.class).setup().get();
        openPicker(a).tvQuanguo.performClick();
        assertEquals("全国", a.tvSelectCity.getText().toString());

        a.etKeyword.setText("火锅");
        SearchTestSupport.pastClickFilter();
        a.btnSearch.performClick();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("永久会员可以按照 “全国” 搜索，普通会员请按照 “城市” 搜索！", shadowOf(prompt).getMessage().toString());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(VipCenterActivity.class.getName(), SearchTestSupport.nextStarted(a).getComponent().getClassName());
        assertTrue(!a.collecting);
    }
}
