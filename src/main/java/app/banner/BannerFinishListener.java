/*
 * Ends the banner detail screen when the bound view is tapped, by calling finish on the activity
 * given to the constructor.
 */
package app.banner;

import android.view.View;

import com.privevia.user.ui.TuokeBannerDetailActivity;

// 关闭广告页面的点击监听器
public class BannerFinishListener implements View.OnClickListener {
    public final TuokeBannerDetailActivity activity;

    public BannerFinishListener(TuokeBannerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
