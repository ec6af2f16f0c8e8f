/*
 * Hosts ShareAppFragment in the fl_fragment container under an empty tag and wires the back icon
 * to a BackClickListener built on this activity.
 */
package com.privevia.user.share;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.brilavio.lubantuoke.R;

import app.common.ToastUtil;
import app.common.core.util.StatusBarHelper;
import app.sdk.user.share.BackClickListener;

public class ShareAppActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_app);
        StatusBarHelper.setup(this);

        // Kept in a field, so the fragment placed in the container stays reachable from the
        // activity.
        shareFragment = new ShareAppFragment();
        ToastUtil.replaceFragment(getSupportFragmentManager(),shareFragment,"",R.id.fl_fragment);

        findViewById(R.id.iv_back).setOnClickListener(new BackClickListener(this));
    }

    public ShareAppFragment shareFragment;

}
