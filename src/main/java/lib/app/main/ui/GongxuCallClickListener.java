/*
 * Click listener for the detail screen. It turns the item's phone into a tel: URI and starts the
 * dial intent from that activity.
 */
package lib.app.main.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.brilavio.lubantuoke.api.GongxuDO;
import com.brilavio.lubantuoke.ui.GongxuDetailActivity;

import app.api.StringHelper;

/**
 * Opens the dialer with the item's phone filled in. ACTION_DIAL places no call and needs no call
 * permission.
 */
public class GongxuCallClickListener implements View.OnClickListener {
    public final GongxuDetailActivity activity;
    public final GongxuDO gongxu;

    public GongxuCallClickListener(GongxuDetailActivity activity, GongxuDO gongxu) {
        this.activity = activity;
        this.gongxu = gongxu;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // The phone is read at click time, so a change to gongxu.phone after construction is used.
        // For a phone of 12345, the data is tel:12345.
        intent.setData(Uri.parse(StringHelper.newBuilder("tel:").append(gongxu.phone).toString()));
        activity.startActivity(intent);
    }
}
