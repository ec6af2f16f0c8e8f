/*
 * Plays one video full screen. onCreate passes the "extra_url" extra through
 * ConfigUtils.resolveUrl, hands the result to a VideoView with a MediaController and starts
 * playback at once; onPause pauses it.
 */
package com.privevia.biz_base.ui;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.brilavio.lubantuoke.R;

import app.common.core.util.StatusBarHelper;
import app.config.ConfigUtils;

/**
 * Plays the video whose address is the extra "extra_url".
 */
public class VideoPlayActivity extends AppCompatActivity {

    public VideoView videoView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        StatusBarHelper.setup(this);

        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        videoView = findViewById(R.id.video_view);
        videoView.setMediaController(new MediaController(this));
        String url = getIntent().getStringExtra("extra_url");
        videoView.setVideoURI(Uri.parse(ConfigUtils.resolveUrl(url)));
        videoView.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The activity has no onResume, so after a pause playback stays stopped until the user
        // presses play on the MediaController.
        videoView.pause();
    }
}
