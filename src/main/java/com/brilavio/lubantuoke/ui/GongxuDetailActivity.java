/*
 * Shows one GongxuDO passed in the intent under "extra_gongxudo". It loads the image with Glide
 * and fills in the title, creation time and description. The same object then goes to the
 * phone-copy, call and image-preview listeners so each acts on this entry. The extra is required:
 * it is dereferenced right away for logging.
 */
package com.brilavio.lubantuoke.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.brilavio.lubantuoke.R;
import com.brilavio.lubantuoke.api.GongxuDO;

import lib.app.main.ui.GongxuCallClickListener;
import app.ui.callback.GongxuDetailCloseListener;
import app.ui.callback.GongxuPhoneCopyClick;
import app.ui.callback.ImagePreviewClickListener;
import app.common.core.util.StatusBarHelper;
import lib.kit.user.track.event.AppLogger;
import app.api.StringHelper;

/**
 * 供需详情
 */
public class GongxuDetailActivity extends AppCompatActivity {

    public static final int defaultValue = 0;

    public ImageView backButton;
    public ImageView photoView;
    public TextView titleText;
    public TextView createTimeText;
    public TextView contentText;
    public View callButton;
    public View copyButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setup(this);
        setContentView(R.layout.activity_gongxu_detail);

        backButton = findViewById(R.id.iv_detail_back);
        photoView = findViewById(R.id.iv_photo);
        titleText = findViewById(R.id.tv_title);
        createTimeText = findViewById(R.id.tv_create_time);
        contentText = findViewById(R.id.rl_content);
        callButton = findViewById(R.id.tv_call);
        copyButton = findViewById(R.id.tv_copy);

        // getSerializableExtra returns null when the extra is missing, and the log line below
        // would then throw NullPointerException. The cast assumes the extra was stored as a
        // GongxuDO.
        GongxuDO data = (GongxuDO) getIntent().getSerializableExtra("extra_gongxudo");
        AppLogger.log(StringHelper.newBuilder("供需详情：").append(data.title).toString());

        // Glide loads the image asynchronously and ties the request to this activity's lifecycle.
        Glide.with(this).load(data.image).into(photoView);
        titleText.setText(data.title);
        createTimeText.setText(data.create_time);
        contentText.setText(data.desc);

        // Each listener gets both this activity and the entry, so it can act on this particular
        // record.
        copyButton.setOnClickListener(new GongxuPhoneCopyClick(this, data));
        callButton.setOnClickListener(new GongxuCallClickListener(this, data));
        backButton.setOnClickListener(new GongxuDetailCloseListener(this));

        photoView.setOnClickListener(new ImagePreviewClickListener(this, data));
    }
}
