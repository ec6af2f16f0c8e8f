/*
 * Drives the data-package screen under Robolectric. Each test logs in, builds DataPackageActivity
 * and waits for its tag names to arrive. The page helper then finds the tab's DatapackageFragment
 * once that fragment's adapter holds rows. The first test checks a tag's list and its
 * download-count text. It then taps download and expects a view intent plus a non-empty file named
 * after the last segment of the package URL. The second test picks the third tag on the tag screen
 * and expects the pager to move to that index with that tab's list.
 */
package com.brilavio.lubantuoke.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brilavio.lubantuoke.R;
import com.brilavio.lubantuoke.api.DataPackegeDO;
import com.brilavio.lubantuoke.ui.DataPackageActivity;
import com.brilavio.lubantuoke.ui.DataPackageTagsActivity;
import com.brilavio.lubantuoke.ui.fragment.DatapackageFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;

import app.util.AppUtils;
import testutil.AppTestBase;
import testutil.Users;

/** Data packages: the tabs of the server's tags, a tab's list, a download, and a tag picked on the tag screen. */
public class DataPackageTest extends AppTestBase {

    /** The page of the tag, once its list has loaded. */
    static DatapackageFragment page(DataPackageActivity a, String tag) throws Exception {
        // A one-element array lets the lambda record the match, since a lambda can only capture
        // effectively final locals.
        DatapackageFragment[] found = {null};
        await("page " + tag, () -> {
            // Every pass rescans all attached fragments, because the tag's page may attach later.
            // A page only counts once its adapter is non-empty, so callers never get an unloaded
            // list.
            for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                if (f instanceof DatapackageFragment && tag.equals(((DatapackageFragment) f).keyword)
                        && ((DatapackageFragment) f).adapter.getCount() > 0) {
                    found[0] = (DatapackageFragment) f;
                }
            }
            return found[0] != null;
        });
        // Holds the last matching fragment seen in the pass that ended the wait.
        return found[0];
    }

    @Test
    public void packagesOfATagAreListedAndDownloaded() throws Exception {
        Users.becomeVip(Users.logIn("13900005555"));
        DataPackageActivity a = Robolectric.buildActivity(DataPackageActivity.class).setup().get();
        await("tags", () -> a.tagNames != null);
        assertEquals("餐饮", a.tagNames.get(0));
        DatapackageFragment f = page(a, "餐饮");
        assertEquals(2, f.adapter.getCount());
        DataPackegeDO.ListDTO first = f.adapter.dataList.get(0);
        assertEquals("浙江省餐饮企业名录", first.getData_title());

        // layOut is applied so the RecyclerView has child views to read; child 0 shows the first
        // package checked above.
        View row = layOut(f.refreshRecyclerView.recyclerView).getChildAt(0);
        assertEquals("已下载126次", ((TextView) row.findViewById(R.id.tv_data_download)).getText().toString());
        row.findViewById(R.id.item_download_iv).performClick();

        assertEquals(Intent.ACTION_VIEW, started(a).getAction());
        // The file name is the text after the URL's last slash; for example, a URL ending in /x/y
        // gives y, which getDownloadFilePath turns into the local path.
        String[] parts = first.getData_url().split("/");
        assertTrue(new File(AppUtils.getDownloadFilePath(parts[parts.length - 1])).length() > 0);
    }

    @Test
    public void tagPickedOnTheTagScreenOpensItsTab() throws Exception {
        Users.logIn("13800009999");
        DataPackageActivity a = Robolectric.buildActivity(DataPackageActivity.class).setup().get();
        await("tags", () -> a.tagNames != null);
        a.findViewById(R.id.iv_more_types).performClick();
        DataPackageTagsActivity t = next(a, DataPackageTagsActivity.class);
        // The tag screen is ready when it shows exactly as many tags as the activity received.
        await("tag list", () -> t.adapter.getItemCount() == a.tagNames.size());

        // Child 2 is the third tag, and the next assertion expects pager index 2, so the tag
        // screen's order must match tagNames.
        layOut(t.tagRecyclerView).getChildAt(2).findViewById(R.id.tv_tag).performClick();
        assertEquals(2, a.viewPager.getCurrentItem());
        assertEquals("全国软件信息企业名录", page(a, "软件信息").adapter.dataList.get(0).getData_title());
    }
}
