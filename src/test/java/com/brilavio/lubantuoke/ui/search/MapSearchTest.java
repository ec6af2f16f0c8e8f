/*
 * Exercises the two map-search entry points. searchInHangzhou builds MapSearchActivity, types the
 * keyword and picks the region through pickHangzhou. It then waits until places are listed and the
 * loading dialog has closed. The tests check the non-VIP list, a VIP export that downloads a
 * workbook and shows up in RecordActivity, and the guard for a missing region. They also follow
 * the nearby fragment from distance and region to a dial task built from the ticked places.
 */
package com.brilavio.lubantuoke.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import com.brilavio.lubantuoke.R;
import com.brilavio.lubantuoke.api.GaodeDO;
import com.brilavio.lubantuoke.api.MapInfoPageDO;
import com.brilavio.lubantuoke.ui.MapNearbyActivity;
import com.brilavio.lubantuoke.ui.MapSearchActivity;
import com.brilavio.lubantuoke.ui.RecordActivity;
import com.brilavio.lubantuoke.ui.SelectGaodeCityActivity;
import com.brilavio.lubantuoke.ui.fragment.MapNearbyFragment;
import com.brilavio.lubantuoke.ui.task.DialTaskActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import app.company.dialog.MenuDialog;
import app.data.LocalDataManager;
import app.util.AppUtils;
import jxl.Sheet;
import jxl.Workbook;
import testutil.AppTestBase;
import testutil.Users;

/** Map searches of a keyword in a city picked on the region screen: the search page with its export and the export records, and the nearby page down to a dial task. */
public class MapSearchTest extends AppTestBase {

    /** Opens the region screen the activity started and picks 浙江省 > 杭州市 there. */
    static void pickHangzhou(Activity opener) throws Exception {
        // next takes the activity the opener started, so this must follow the tap that launched
        // the region screen.
        SelectGaodeCityActivity s = next(opener, SelectGaodeCityActivity.class);
        // The province list fills asynchronously, and rows can only be looked up once the adapter
        // holds items.
        await("regions", () -> s.provinceAdapter.getItemCount() > 0);
        // row finds the list child whose tv_name text matches; the click goes to that child's
        // root_view.
        row(s.provinceList, R.id.tv_name, "浙江省").findViewById(R.id.root_view).performClick();
        row(s.cityList, R.id.tv_name, "杭州市").findViewById(R.id.root_view).performClick();
        // Confirming hands the pick back to the opener, whose label the tests then read.
        s.confirmButton.performClick();
    }

    /** Searches 火锅 in 杭州市 on the search page. */
    static MapSearchActivity searchInHangzhou() throws Exception {
        MapSearchActivity a = Robolectric.buildActivity(MapSearchActivity.class).setup().get();
        a.searchInput.setText("火锅");
        // Tapping the location view is what starts the region screen that pickHangzhou picks up.
        a.locationView.performClick();
        pickHangzhou(a);
        // Also waiting for the loading dialog to close means the search has finished, not just
        // shown its first rows.
        await("places", () -> a.adapter.getCount() > 0 && !a.loadingDialog.isShowing());
        return a;
    }

    @Test
    public void keywordSearchInACityListsItsPlaces() throws Exception {
        Users.logIn("13800009999");
        MapSearchActivity a = searchInHangzhou();

        assertEquals("杭州市", a.locationView.getText().toString());
        assertEquals(2, a.adapter.getCount());
        for (GaodeDO place : a.adapter.dataList) {
            assertTrue(place.name, place.name.contains("火锅"));
        }
        // For a non-VIP login the count view states that only part of the data is shown, instead
        // of giving a total.
        assertEquals("非会员仅展示部分数据", a.totalSizeView.getText().toString());
    }

    @Test
    public void exportOfAVipDownloadsTheServersWorkbook() throws Exception {
        // A separate account is made VIP before searching. The record check below expects exactly
        // one export, which relies on this account having none before.
        Users.becomeVip(Users.logIn("13800009998"));
        MapSearchActivity a = searchInHangzhou();
        a.findViewById(R.id.iv_menu).performClick();
        ((MenuDialog) ShadowDialog.getLatestDialog()).exportExcelView.performClick();

        // The export ends by opening the downloaded file with a view intent; the last path segment
        // of its data URI is the local file name.
        Intent open = started(a);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        Sheet sheet = Workbook.getWorkbook(new File(AppUtils.getDownloadFilePath(open.getData().getLastPathSegment()))).getSheet(0);
        // The sheet has three rows against the two listed places, and the keyword is checked in
        // column 0 of the row after the first.
        assertEquals(3, sheet.getRows());
        assertTrue(sheet.getCell(0, 1).getContents().contains("火锅"));

        // the export is listed among the user's export records
        RecordActivity records = Robolectric.buildActivity(RecordActivity.class).setup().get();
        await("export records", () -> records.adapter.getCount() == 1);
        // The record's description joins the feature name and the keyword with a dash.
        assertEquals("地图拓客-火锅", records.adapter.dataList.get(0).describe);
    }

    @Test
    public void searchWithoutARegionAsksForOne() throws Exception {
        Users.logIn("13800009999");
        MapSearchActivity a = Robolectric.buildActivity(MapSearchActivity.class).setup().get();
        a.searchInput.setText("火锅");
        // Enter on the input starts the search directly, and since the location view was never
        // tapped, no region is set.
        a.searchInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("请选择地区！", toast());
        // The guard stops before any request is made, so the loading dialog never shows.
        assertFalse(a.loadingDialog.isShowing());
    }

    @Test
    public void nearbyPageSearchesTheCityAndDialsTheTickedPlaces() throws Exception {
        Users.logIn("13800009999");
        MapNearbyActivity host = Robolectric.buildActivity(MapNearbyActivity.class).setup().get();
        // The fragment is found by the tag "map", under which MapNearbyActivity adds it.
        MapNearbyFragment f = (MapNearbyFragment) host.getSupportFragmentManager().findFragmentByTag("map");
        f.keywordEdit.setText("火锅");
        // Searching before a place is picked only toasts; the distance is set next, then the
        // region.
        f.searchButton.performClick();
        assertEquals("请选择地点", toast());
        f.distanceText.performClick();
        // The distance dialog's 5 km option sets the label on distanceText.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_distance_5_kilometer).performClick();
        assertEquals("附近：5公里", f.distanceText.getText().toString());

        f.locationText.performClick();
        // The region screen is started from the host activity, so pickHangzhou takes it from the
        // host, not from the fragment.
        pickHangzhou(host);
        // The nearby page shows province and city joined by " > ", while the search page shows
        // only the city.
        assertEquals("浙江省 > 杭州市", f.locationText.getText().toString());
        f.searchButton.performClick();
        await("places", () -> f.adapter.getCount() > 0);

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
        Intent task = started(host);
        assertEquals(DialTaskActivity.class.getName(), task.getComponent().getClassName());
        // Two places give three task records, so one place carries two numbers. The records are
        // read back by the id in the intent's extra_task_id, with -1 when that extra is absent.
        assertEquals(3, LocalDataManager.getInstance().loadTaskRecordsAsc(task.getLongExtra("extra_task_id", -1)).size());
    }
}
