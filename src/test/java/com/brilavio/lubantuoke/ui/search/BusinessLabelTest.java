/*
 * Hosts a BusinessFragment in a plain activity and opens BusinessLabelActivity from its label
 * button. There it picks a trade, then a province, then a city, waiting after each step because
 * each list is filled from the one before it. Confirming hands the picks back to the fragment,
 * which loads businesses that must all lie in the picked city. A second test opens the label
 * screen alone and confirms with no trade picked.
 */
package com.brilavio.lubantuoke.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import com.brilavio.lubantuoke.R;
import com.brilavio.lubantuoke.api.BusinessDO;
import com.brilavio.lubantuoke.ui.BusinessLabelActivity;
import com.brilavio.lubantuoke.ui.fragment.BusinessFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import testutil.AppTestBase;
import testutil.Users;

/** Business labels: a trade and region picked on the label screen filter the business list. */
public class BusinessLabelTest extends AppTestBase {

    @Before
    public void logIn() throws Exception {
        Users.logIn("13800009999");
    }

    @Test
    public void pickedLabelsFilterTheBusinessList() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BusinessFragment f = new BusinessFragment();
        // commitNow attaches the fragment synchronously, so its rootView exists before the click.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        f.rootView.findViewById(R.id.btn_select_label).performClick();
        BusinessLabelActivity l = next(host, BusinessLabelActivity.class);
        // The trade and province lists load asynchronously, so clicks wait until both hold rows.
        await("labels", () -> l.tradeAdapter.getItemCount() > 0 && l.provinceAdapter.getItemCount() > 0);

        row(l.tradeRecycler, R.id.tv_label, "餐饮").findViewById(R.id.tv_label).performClick();
        row(l.provinceRecycler, R.id.tv_label, "浙江省").findViewById(R.id.tv_label).performClick();
        // Picking a province fills the cities, and picking a city fills the counties.
        await("cities", () -> l.cityAdapter.getItemCount() > 0);
        row(l.cityRecycler, R.id.tv_label, "杭州市").findViewById(R.id.tv_label).performClick();
        await("counties", () -> l.countyAdapter.getItemCount() > 0);
        l.findViewById(R.id.btn_confirm).performClick();
        // Confirming returns to the fragment, whose loaded list and closed progress dialog mark
        // the answer.
        await("businesses", () -> f.adapter.getCount() > 0 && !f.progressDialog.isShowing());

        assertEquals("餐饮", f.tradeView.getText().toString());
        assertEquals("杭州市", f.cityView.getText().toString());
        for (BusinessDO business : f.adapter.dataList) {
            assertTrue(business.name, business.adress.contains("杭州"));
        }
        // The total text must start with the loaded count followed by a slash.
        assertTrue(f.totalSizeView.getText().toString().startsWith(f.adapter.getCount() + "/"));
    }

    @Test
    public void confirmWithoutATradeAsksForOne() throws Exception {
        // The label screen is opened alone, with no fragment waiting for its result.
        BusinessLabelActivity l = Robolectric.buildActivity(BusinessLabelActivity.class).setup().get();
        await("labels", () -> l.tradeAdapter.getItemCount() > 0);
        l.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请选择行业", toast());
    }
}
