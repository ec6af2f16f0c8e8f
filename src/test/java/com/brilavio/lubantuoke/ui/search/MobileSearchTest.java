package com.brilavio.lubantuoke.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.brilavio.lubantuoke.api.OperatorsDO;
import com.brilavio.lubantuoke.ui.MobileSearchActivity;
import com.brilavio.lubantuoke.ui.MobileSearchResultActivity;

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

/** Phone-number search: city, operator and number segments picked from the server's lists, then the results. */
@RunWith(RobolectricTestRunner.class)
public class MobileSearchTest {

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

    /** Waits for a picker other than the last one and confirms its first entries. */
    static void confirmPicker(AlertDialog previous) throws Exception {
        TestServer.await("picker", () -> ShadowAlertDialog.getLatestAlertDialog() != previous
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void segmentsFromTheServerGiveTheMatchingNumbers() throws Exception {
        MobileSearchActivity a = Robolectric.buildActivity(MobileSearchActivity.class).setup().get();
        TestServer.await("cities", () -> a.cityPicker != null);
        a.findViewById(com.brilavio.lubantuoke.R.id.rl_city).performClick();
        confirmPicker(null);
        assertEquals("杭州市", a.cityName);
        a.mobileLayout.performClick();
        assertEquals("1", a.operatorCode);

        AlertDialog cityPicker = ShadowAlertDialog.getLatestAlertDialog();
        a.startCodeLayout.performClick();
        confirmPicker(cityPicker);
        assertEquals("139", a.startCode);
        AlertDialog startPicker = ShadowAlertDialog.getLatestAlertDialog();
        a.midCodeLayout.performClick();
        confirmPicker(startPicker);
        assertEquals("3042", a.midCode);

        a.startButton.performClick();
        Intent intent = SearchTestSupport.nextStarted(a);
        MobileSearchResultActivity r = Robolectric.buildActivity(MobileSearchResultActivity.class, intent).setup().get();
        TestServer.await("numbers", () -> r.adapter.getCount() > 0 && !r.loadingDialog.isShowing());
        for (OperatorsDO number : r.adapter.dataList) {
            assertTrue(number.telephone, number.telephone.startsWith("1393042"));
        }
        assertEquals("非会员仅展示部分数据", r.countView.getText().toString());
    }

    @Test
    public void searchWithoutACityAsksForOne() {
        MobileSearchActivity a = Robolectric.buildActivity(MobileSearchActivity.class).setup().get();
        a.startButton.performClick();
        assertEquals("请选择城市", ShadowToast.getTextOfLatestToast());
        a.startCodeLayout.performClick();
        assertEquals("请选择城市", ShadowToast.getTextOfLatestToast());
        assertFalse(a.loadingDialog.isShowing());
    }

    @Test
    public void serverFailureOfTheCityListIsShown() throws Exception {
        server.stop();
        MobileSearchActivity a = Robolectric.buildActivity(MobileSearchActivity.class).setup().get();
        TestServer.await("failure", () -> !a.loadingDialog.isShowing());
        assertEquals(null, a.cityPicker);
        assertTrue(ShadowToast.getTextOfLatestToast() != null);
    }
}
