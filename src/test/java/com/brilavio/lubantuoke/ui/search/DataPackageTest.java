package com.brilavio.lubantuoke.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brilavio.lubantuoke.R;
import com.brilavio.lubantuoke.api.DataPackegeDO;
import com.brilavio.lubantuoke.ui.DataPackageActivity;
import com.brilavio.lubantuoke.ui.DataPackageTagsActivity;
import com.brilavio.lubantuoke.ui.fragment.DatapackageFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import app.util.AppUtils;
import stub.server.StubServer;
import testutil.TestServer;

/** Data packages: the tabs of the server's tags, a tab's list, a download, and a tag picked on the tag screen. */
@RunWith(RobolectricTestRunner.class)
public class DataPackageTest {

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

    /** The page of the tag, once its list has loaded. */
    static DatapackageFragment page(DataPackageActivity a, String tag) throws Exception {
        DatapackageFragment[] found = {null};
        TestServer.await("page " + tag, () -> {
            for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                if (f instanceof DatapackageFragment && tag.equals(((DatapackageFragment) f).keyword)
                        && ((DatapackageFragment) f).adapter.getCount() > 0) {
                    found[0] = (DatapackageFragment) f;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void packagesOfATagAreListedAndDownloaded() throws Exception {
        SearchTestSupport.becomeVip("13900005555");
        DataPackageActivity a = Robolectric.buildActivity(DataPackageActivity.class).setup().get();
        TestServer.await("tags", () -> a.tagNames != null);
        assertEquals("餐饮", a.tagNames.get(0));
        DatapackageFragment f = page(a, "餐饮");
        assertEquals(2, f.adapter.getCount());
        DataPackegeDO.ListDTO first = f.adapter.dataList.get(0);
        assertEquals("浙江省餐饮企业名录", first.getData_title());

        RecyclerView list = f.refreshRecyclerView.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        assertEquals("已下载126次", ((TextView) list.getChildAt(0).findViewById(R.id.tv_data_download)).getText().toString());
        list.getChildAt(0).findViewById(R.id.item_download_iv).performClick();

        Intent open = SearchTestSupport.nextStarted(a);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        String[] parts = first.getData_url().split("/");
        File file = new File(AppUtils.getDownloadFilePath(parts[parts.length - 1]));
        assertTrue(file.length() > 0);
    }

    @Test
    public void tagPickedOnTheTagScreenOpensItsTab() throws Exception {
        DataPackageActivity a = Robolectric.buildActivity(DataPackageActivity.class).setup().get();
        TestServer.await("tags", () -> a.tagNames != null);
        a.findViewById(R.id.iv_more_types).performClick();
        DataPackageTagsActivity t = Robolectric.buildActivity(DataPackageTagsActivity.class, SearchTestSupport.nextStarted(a)).setup().get();
        TestServer.await("tag list", () -> t.adapter.getItemCount() == a.tagNames.size());

        RecyclerView grid = t.tagRecyclerView;
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 20000);
        grid.getChildAt(2).findViewById(R.id.tv_tag).performClick();
        assertEquals(2, a.viewPager.getCurrentItem());
        assertEquals("软件信息", page(a, "软件信息").keyword);
    }
}
