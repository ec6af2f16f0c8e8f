/*
 * Opens a full-screen photo viewer when a banner image on MapSearchDetailActivity is tapped.
 * PhotoBigShowActivity receives the whole URL list plus the tapped index, so it can start at that
 * photo while still letting the user page through the rest.
 */
package app.ui.callback;

import android.content.Context;
import android.content.Intent;

import com.privevia.biz_base.ui.PhotoBigShowActivity;
import com.brilavio.lubantuoke.ui.MapSearchDetailActivity;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;

public final class BannerPhotoClickListener implements OnBannerListener {
    public final MapSearchDetailActivity activity;
    public final ArrayList photoUrls;

    @Override
    public final void OnBannerClick(Object obj, int i) {
        MapSearchDetailActivity mapSearchDetailActivity = this.activity;
        ArrayList arrayList = this.photoUrls;
        String str = (String) obj;
        Context context = mapSearchDetailActivity.activity;
        Intent intent = new Intent(context, PhotoBigShowActivity.class);
        intent.putStringArrayListExtra("extra_urls", arrayList);
        // The banner position must line up with the order of photoUrls. For example, tapping the
        // third banner sends 2, so the viewer opens on photoUrls.get(2).
        intent.putExtra("extra_position", i);
        context.startActivity(intent);
    }

    public BannerPhotoClickListener(MapSearchDetailActivity mapSearchDetailActivity, ArrayList arrayList) {
        this.activity = mapSearchDetailActivity;
        this.photoUrls = arrayList;
    }
}
