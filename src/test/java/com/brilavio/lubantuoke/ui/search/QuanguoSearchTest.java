/*
 * Tests QuanguoActivity, which collects places for a keyword across the districts of a picked
 * region, with every test logged in by the @Before method. openPicker taps the region label, takes
 * the QuanguoSelectCityActivity it started and waits for provinces. search types the keyword and
 * idles a second before tapping. The tests check that a city is collected district by district and
 * that a repeat run lists no place twice. They also check that a missing region stops at a
 * province toast, and that a non-VIP choosing 全国 is sent to VipCenterActivity instead of
 * collecting.
 */
package com.brilavio.lubantuoke.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;

import com.brilavio.lubantuoke.R;
import com.brilavio.lubantuoke.api.MapInfoPageDO;
import com.brilavio.lubantuoke.ui.QuanguoActivity;
import com.brilavio.lubantuoke.ui.QuanguoSelectCityActivity;
import com.brilavio.lubantuoke.ui.VipCenterActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import testutil.AppTestBase;
import testutil.Users;

/** The nationwide screen: collection over the districts of a picked region, and the gate of 全国. */
public class QuanguoSearchTest extends AppTestBase {

    @Before
    public void logIn() throws Exception {
        Users.logIn("13800009999");
    }

    /** Opens the region picker from the nationwide screen and waits for its provinces. */
    static QuanguoSelectCityActivity openPicker(QuanguoActivity a) throws Exception {
        a.tvSelectCity.performClick();
        QuanguoSelectCityActivity s = next(a, QuanguoSelectCityActivity.class);
        await("provinces", () -> s.provinceAdapter.getItemCount() > 0);
        return s;
    }

    /** Searches 火锅 a second after the last tap. */
    static void search(QuanguoActivity a) {
        a.etKeyword.setText("火锅");
        // Both searches in the collection test use this helper, so the second tap also comes a
        // full second after the first.
        idle(1000);
        a.btnSearch.performClick();
    }

    @Test
    public void collectionCoversEveryDistrictOfThePickedCity() throws Exception {
        QuanguoActivity a = Robolectric.buildActivity(QuanguoActivity.class).setup().get();
        QuanguoSelectCityActivity s = openPicker(a);
        row(s.rvProvince, R.id.tv_name, "浙江省").findViewById(R.id.root_view).performClick();
        row(s.rvCity, R.id.tv_name, "杭州市").findViewById(R.id.root_view).performClick();
        s.btnConfirm.performClick();
        assertEquals("浙江省 > 杭州市", a.tvSelectCity.getText().toString());

        search(a);
        // The toast gives the number of districts under the picked city, 3 here, which the
        // collection covers.
        assertEquals("正在搜索3个区县", toast());
        // Collection counts as done when the flag drops, two rows are shown and the button is back
        // to its idle label.
        await("collection", () -> !a.collecting && a.adapter.getItemCount() == 2
                && "开始采集".equals(a.btnSearch.getText().toString()));

        for (MapInfoPageDO.MapInfoDO place : a.adapter.dataList) {
            assertTrue(place.name, place.name.contains("火锅") && "杭州市".equals(place.cityname));
        }

        // Collecting again without 清空 lists no place twice.
        search(a);
        // The tap sets the flag at once, before any district result comes back.
        assertTrue(a.collecting);
        await("second collection", () -> !a.collecting);
        // The extra idle lets queued UI work finish before the count is read.
        idle(0);
        // Still 2 after the second run, so places already listed are not added again.
        assertEquals(2, a.adapter.getItemCount());
    }

    @Test
    public void searchWithoutARegionAsksForAProvince() throws Exception {
        QuanguoActivity a = Robolectric.buildActivity(QuanguoActivity.class).setup().get();
        search(a);
        assertEquals("请选择省份", toast());
        assertFalse(a.collecting);
    }

    @Test
    public void nationwideSearchOfANonVipEndsAtTheVipPrompt() throws Exception {
        QuanguoActivity a = Robolectric.buildActivity(QuanguoActivity.class).setup().get();
        // Tapping 全国 on the picker returns the whole country as the region.
        openPicker(a).tvQuanguo.performClick();
        assertEquals("全国", a.tvSelectCity.getText().toString());

        search(a);
        assertEquals("永久会员可以按照 “全国” 搜索，普通会员请按照 “城市” 搜索！",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The dialog's positive button leads to the VIP center rather than starting a search.
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(VipCenterActivity.class.getName(), started(a).getComponent().getClassName());
        assertFalse(a.collecting);
    }
}
