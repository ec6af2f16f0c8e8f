package com.brilavio.lubantuoke.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.brilavio.lubantuoke.R;
import com.brilavio.lubantuoke.api.GaodeDO;
import com.brilavio.lubantuoke.greendao.DialRecordEntity;
import com.brilavio.lubantuoke.api.MapInfoPageDO;
import com.brilavio.lubantuoke.ui.MapNearbyActivity;
import com.brilavio.lubantuoke.ui.MapSearchActivity;
import com.brilavio.lubantuoke.ui.SelectGaodeCityActivity;
import com.brilavio.lubantuoke.ui.fragment.MapNearbyFragment;
import com.brilavio.lubantuoke.ui.task.DialTaskActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.company.dialog.MenuDialog;
import app.data.LocalDataManager;

import stub.server.StubServer;
import testutil.TestServer;

/** Map searches of a keyword in a city picked on the region screen: the search page, and the nearby page down to a dial task. */
@RunWith(RobolectricTestRunner.class)
public class MapSearchTest {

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

    /** Opens the region screen the activity started and picks 浙江省 > 杭州市 there. */
    static void pickHangzhou(Activity opener) throws Exception {
        Intent intent = SearchTestSupport.nextStarted(opener);
        assertEquals(SelectGaodeCityActivity.class.getName(), intent.getComponent().getClassName());
        SelectGaodeCityActivity s = Robolectric.buildActivity(SelectGaodeCityActivity.class, intent).setup().get();
        TestServer.await("regions", () -> s.provinceAdapter.getItemCount() > 0);
        SearchTestSupport.clickRow(s.provinceList, "浙江省");
        SearchTestSupport.clickRow(s.cityList, "杭州市");
        s.confirmButton.performClick();
    }

    @Test
    public void keywordSearchInACityListsItsPlaces() throws Exception {
        MapSearchActivity a = Robolectric.buildActivity(MapSearchActivity.class).setup().get();
        a.searchInput.setText("火锅");
        a.locationView.performClick();
        pickHangzhou(a);
        TestServer.await("places", () -> a.adapter.getCount() > 0 && !a.loadingDialog.isShowing());

        assertEquals("杭州市", a.locationView.getText().toString());
        assertEquals(2, a.adapter.getCount());
        for (GaodeDO place : a.adapter.dataList) {
            assertTrue(place.name, place.name.contains("火锅"));
        }
        assertEquals("非会员仅展示部分数据", a.totalSizeView.getText().toString());
    }

    @Test
    public void searchWithoutARegionAsksForOne() {
        MapSearchActivity a = Robolectric.buildActivity(MapSearchActivity.class).setup().get();
        a.searchInput.setText("火锅");
        a.searchPlaces(false);
        assertEquals("请选择地区！", ShadowToast.getTextOfLatestToast());
        assertFalse(a.loadingDialog.isShowing());
    }

    @Test
    public void nearbyPageSearchesTheCityAndDialsTheTickedPlaces() throws Exception {
        MapNearbyActivity host = Robolectric.buildActivity(MapNearbyActivity.class).setup().get();
        MapNearbyFragment f = (MapNearbyFragment) host.getSupportFragmentManager().findFragmentByTag("map");
        f.keywordEdit.setText("火锅");
        f.searchButton.performClick();
        assertEquals("请选择地点", ShadowToast.getTextOfLatestToast());
        f.distanceText.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_distance_5_kilometer).performClick();
        assertEquals("附近：5公里", f.distanceText.getText().toString());

        f.locationText.performClick();
        pickHangzhou(host);
        assertEquals("浙江省 > 杭州市", f.locationText.getText().toString());
        f.searchButton.performClick();
        TestServer.await("places", () -> f.adapter.getCount() > 0);

        assertEquals(2, f.adapter.getCount());
        for (MapInfoPageDO.MapInfoDO place : f.adapter.dataList) {
            assertTrue(place.name, place.name.contains("火锅"));
        }
        assertEquals("共2条数据", f.totalSizeText.getText().toString());

        // the ticked places become a dial task of their numbers
        f.selectAllCheckBox.setChecked(true);
        assertEquals("全选(2)", f.selectAllCheckBox.getText().toString());
        f.menuIcon.performClick();
        ((MenuDialog) ShadowDialog.getLatestDialog()).autoDialView.performClick();
        Intent task = SearchTestSupport.nextStarted(host);
        assertEquals(DialTaskActivity.class.getName(), task.getComponent().getClassName());
        List<DialRecordEntity> records = LocalDataManager.getInstance().loadTaskRecordsAsc(SearchTestSupport.taskId(task));
        assertEquals(3, records.size());
    }
}
