package com.brilavio.lubantuoke.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brilavio.lubantuoke.R;
import com.brilavio.lubantuoke.api.BusinessDO;
import com.brilavio.lubantuoke.ui.BusinessLabelActivity;
import com.brilavio.lubantuoke.ui.fragment.BusinessFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;
import testutil.TestServer;

/** Business labels: a trade and region picked on the label screen filter the business list. */
@RunWith(RobolectricTestRunner.class)
public class BusinessLabelTest {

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

    /** Lays the label list out and taps the label showing text. */
    static void tapLabel(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(R.id.tv_label);
            if (text.equals(label.getText().toString())) {
                label.performClick();
                return;
            }
        }
        throw new AssertionError("no label " + text);
    }

    static BusinessFragment hostedFragment() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BusinessFragment fragment = new BusinessFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void pickedLabelsFilterTheBusinessList() throws Exception {
        BusinessFragment f = hostedFragment();
        f.rootView.findViewById(R.id.btn_select_label).performClick();
        BusinessLabelActivity l = Robolectric.buildActivity(BusinessLabelActivity.class,
                SearchTestSupport.nextStarted(f.requireActivity())).setup().get();
        TestServer.await("labels", () -> l.tradeAdapter.getItemCount() > 0 && l.provinceAdapter.getItemCount() > 0);

        tapLabel(l.tradeRecycler, "餐饮");
        tapLabel(l.provinceRecycler, "浙江省");
        TestServer.await("cities", () -> l.cityAdapter.getItemCount() > 0);
        tapLabel(l.cityRecycler, "杭州市");
        TestServer.await("counties", () -> l.countyAdapter.getItemCount() > 0);
        l.findViewById(R.id.btn_confirm).performClick();
        TestServer.await("businesses", () -> f.adapter.getCount() > 0 && !f.progressDialog.isShowing());

        assertEquals("餐饮", f.tradeView.getText().toString());
        assertEquals("杭州市", f.cityView.getText().toString());
        for (BusinessDO business : f.adapter.dataList) {
            assertTrue(business.name, business.adress.contains("杭州"));
        }
        assertTrue(f.totalSizeView.getText().toString().startsWith(f.adapter.getCount() + "/"));
    }

    @Test
    public void confirmWithoutATradeAsksForOne() throws Exception {
        BusinessLabelActivity l = Robolectric.buildActivity(BusinessLabelActivity.class).setup().get();
        TestServer.await("labels", () -> l.tradeAdapter.getItemCount() > 0);
        l.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请选择行业", ShadowToast.getTextOfLatestToast());
    }
}
