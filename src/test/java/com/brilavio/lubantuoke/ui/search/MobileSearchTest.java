/*
 * Covers the two phone-number searches. On MobileSearchActivity a city, an operator and two number
 * segments are picked before starting; on MobilePrettyNumActivity a city and wanted digits are
 * given. Both start MobileSearchResultActivity. Each picker is an AlertDialog, and confirmPicker
 * waits for a new one to show and accepts it with its first entries. The tests check the chosen
 * codes on the activity, that every listed number fits them, the city prompt, the city-list
 * failure and the load-more retry.
 */
package com.brilavio.lubantuoke.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.brilavio.lubantuoke.R;
import com.brilavio.lubantuoke.api.OperatorsDO;
import com.brilavio.lubantuoke.ui.MobilePrettyNumActivity;
import com.brilavio.lubantuoke.ui.MobileSearchActivity;
import com.brilavio.lubantuoke.ui.MobileSearchResultActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import app.util.AppUtils;
import testutil.AppTestBase;
import testutil.Users;

/** Phone-number search: city, operator and number segments picked from the server's lists, then the results; the pretty-number search. */
public class MobileSearchTest extends AppTestBase {

    @Before
    public void logIn() throws Exception {
        Users.logIn("13800009999");
    }

    /** Waits for a picker other than the last one and confirms its first entries. */
    static void confirmPicker(AlertDialog previous) throws Exception {
        // The comparison with previous keeps the wait from accepting the dialog that was just
        // confirmed, which can still be the latest AlertDialog.
        await("picker", () -> ShadowAlertDialog.getLatestAlertDialog() != previous
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        clickDialog(DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void segmentsFromTheServerGiveTheMatchingNumbers() throws Exception {
        MobileSearchActivity a = Robolectric.buildActivity(MobileSearchActivity.class).setup().get();
        // cityPicker is set only once the server's city list has arrived.
        await("cities", () -> a.cityPicker != null);
        a.findViewById(R.id.rl_city).performClick();
        confirmPicker(null);
        assertEquals("杭州市", a.cityName);
        // Clicking the mobile layout sets operatorCode directly, without a picker.
        a.mobileLayout.performClick();
        assertEquals("1", a.operatorCode);

        // Each picker is kept, so the next confirmPicker waits for a different dialog.
        AlertDialog cityPicker = ShadowAlertDialog.getLatestAlertDialog();
        a.startCodeLayout.performClick();
        confirmPicker(cityPicker);
        assertEquals("139", a.startCode);
        AlertDialog startPicker = ShadowAlertDialog.getLatestAlertDialog();
        a.midCodeLayout.performClick();
        confirmPicker(startPicker);
        assertEquals("3042", a.midCode);
        // the code's own text opens the same picker
        AlertDialog midPicker = ShadowAlertDialog.getLatestAlertDialog();
        a.midCodeText.performClick();
        confirmPicker(midPicker);

        // With start code 139 and mid code 3042, every listed number must begin with 1393042, the
        // two codes joined.
        a.startButton.performClick();
        MobileSearchResultActivity r = next(a, MobileSearchResultActivity.class);
        await("numbers", () -> r.adapter.getCount() > 0 && !r.loadingDialog.isShowing());
        for (OperatorsDO number : r.adapter.dataList) {
            assertTrue(number.telephone, number.telephone.startsWith("1393042"));
        }
        assertEquals("非会员仅展示部分数据", r.countView.getText().toString());
    }

    @Test
    public void prettyNumberSearchFindsNumbersHoldingTheWantedDigits() throws Exception {
        MobilePrettyNumActivity a = Robolectric.buildActivity(MobilePrettyNumActivity.class).setup().get();
        // the city picker opens once the server's cities are in
        confirmPicker(null);
        assertEquals("浙江省杭州市", a.cityText.getText().toString());
        a.numberInput.setText("8888");
        // inputButton applies the typed digits before the search is started.
        a.inputButton.performClick();

        a.startButton.performClick();
        MobileSearchResultActivity r = next(a, MobileSearchResultActivity.class);
        await("numbers", () -> r.adapter.getCount() > 0 && !r.loadingDialog.isShowing());
        for (OperatorsDO number : r.adapter.dataList) {
            assertTrue(number.telephone, number.telephone.contains("8888") && number.name.startsWith("杭州市"));
        }
    }

    @Test
    public void aFailedLoadMoreCanBeRetriedForTheSamePage() throws Exception {
        Users.becomeVip(Users.logIn("13800009998"));
        // this screen reads VIP from the user that the login keeps
        AppUtils.saveLoginUser(Users.login("13800009998", Users.PASSWORD).data);
        MobilePrettyNumActivity a = Robolectric.buildActivity(MobilePrettyNumActivity.class).setup().get();
        confirmPicker(null);
        a.numberInput.setText("8888");
        a.inputButton.performClick();
        a.startButton.performClick();
        MobileSearchResultActivity r = next(a, MobileSearchResultActivity.class);
        await("numbers", () -> r.adapter.getCount() > 0 && !r.loadingDialog.isShowing());

        // The failed load-more leaves page at 0. After restoring the server's URL, page reads 1
        // right after the next load-more, so the retry asked for the page that had failed.
        setBaseUrl("http://127.0.0.1:1");
        r.refreshRecyclerView.loadMore();
        await("failure", () -> !r.loadingDialog.isShowing());
        assertEquals(0, r.page);
        setBaseUrl(server.baseUrl());
        r.refreshRecyclerView.loadMore();
        assertEquals(1, r.page);
    }

    @Test
    public void searchWithoutACityAsksForOne() {
        MobileSearchActivity a = Robolectric.buildActivity(MobileSearchActivity.class).setup().get();
        // Both the start button and the start-code picker check for a city first, and neither
        // shows the loading dialog.
        a.startButton.performClick();
        assertEquals("请选择城市", toast());
        a.startCodeLayout.performClick();
        assertEquals("请选择城市", toast());
        assertFalse(a.loadingDialog.isShowing());
    }

    @Test
    public void unreachableServerOfTheCityListIsShown() throws Exception {
        // The base URL is made unreachable before the screen loads its cities, so cityPicker stays
        // null and an error toast is shown.
        setBaseUrl("http://127.0.0.1:1");
        MobileSearchActivity a = Robolectric.buildActivity(MobileSearchActivity.class).setup().get();
        await("failure", () -> !a.loadingDialog.isShowing());
        assertNull(a.cityPicker);
        assertNotNull(toast());
    }
}
