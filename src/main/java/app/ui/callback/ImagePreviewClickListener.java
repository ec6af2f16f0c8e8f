/*
 * Click handler on GongxuDetailActivity that opens PhotoBigShowActivity for the image of the
 * GongxuDO given at construction. The shown photo is therefore fixed when the listener is created.
 */
package app.ui.callback;

import android.view.View;

import com.privevia.biz_base.ui.PhotoBigShowActivity;
import com.brilavio.lubantuoke.api.GongxuDO;
import com.brilavio.lubantuoke.ui.GongxuDetailActivity;

public class ImagePreviewClickListener implements View.OnClickListener {
    public final GongxuDetailActivity activity;
    public final GongxuDO gongxuDO;

    public ImagePreviewClickListener(GongxuDetailActivity gongxuDetailActivity, GongxuDO gongxuDO) {
        this.activity = gongxuDetailActivity;
        this.gongxuDO = gongxuDO;
    }

    @Override
    public void onClick(View view) {
        PhotoBigShowActivity.start(this.activity, this.gongxuDO.image);
    }
}
