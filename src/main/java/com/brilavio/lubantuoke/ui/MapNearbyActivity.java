/*
 * Hosts MapNearbyFragment, which ToastUtil.addFragment adds with the tag "map" into
 * android.R.id.content, the window's root content view, rather than into a container from this
 * activity's own layout.
 */
package com.brilavio.lubantuoke.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.brilavio.lubantuoke.R;
import com.brilavio.lubantuoke.ui.fragment.MapNearbyFragment;

import app.common.ToastUtil;
import app.common.core.util.StatusBarHelper;

public class MapNearbyActivity extends AppCompatActivity {

    public static final int defaultValue = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_nearby);
        StatusBarHelper.setup(this);

        Fragment fragment = new MapNearbyFragment();
        ToastUtil.addFragment(getSupportFragmentManager(), fragment, "map", android.R.id.content);
    }
}
