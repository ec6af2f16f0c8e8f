/*
 * Shows one place result passed in as a Serializable extra: a looping photo banner from its
 * ";"-separated urls, its phone, name and address. start2 is the entry point that puts the extra,
 * and onCreate reads it before any view is filled, so the screen needs that extra to open. Photo
 * taps, phone taps, address taps and the back button are handled by separate callback classes that
 * receive this activity.
 */
package com.brilavio.lubantuoke.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.privevia.assemble.image.ImageUtil;
import com.brilavio.lubantuoke.R;
import com.brilavio.lubantuoke.api.GaodeDO;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.indicator.RectangleIndicator;

import app.ui.callback.BannerPhotoClickListener;
import app.ui.callback.MapDetailCallClick;
import app.ui.callback.MapDetailCloseClick;
import app.ui.callback.MapNavigateListener;
import app.common.core.util.StatusBarHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MapSearchDetailActivity extends AppCompatActivity {
    public GaodeDO gaodeDO;
    public Banner banner;
    public MapSearchDetailActivity activity;
    public TextView nameView;
    public TextView addressView;
    public TextView phoneView;

    /**
     * Puts the whole GaodeDO in the intent under "extra_gaode", the key onCreate reads.
     */
    public static void start2(Context context, GaodeDO gaodeDO) {
        Intent intent = new Intent(context, MapSearchDetailActivity.class);
        intent.putExtra("extra_gaode", gaodeDO);
        context.startActivity(intent);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_search_detail);
        activity = this;
        StatusBarHelper.setup(this);
        // Read before any view is filled, since the banner, phone, name and address all come from
        // this object.
        gaodeDO = (GaodeDO)getIntent().getSerializableExtra("extra_gaode");

        findViewById(R.id.iv_back).setOnClickListener(new MapDetailCloseClick(this));
        banner = findViewById(R.id.banner);
        // An empty urls string hides the banner entirely; otherwise each ";"-separated part
        // becomes one page.
        String urls = gaodeDO.urls;
        if (!TextUtils.isEmpty(urls)) {
            banner.setVisibility(View.VISIBLE);
            String[] urlArray = urls.split(";");
            ArrayList<String> dataList = new ArrayList<>();
            for (String url : urlArray){
                dataList.add(url);
            }

            // The banner pages and the click listener get the same URLs in the same order, so a
            // page's position indexes both; pages rotate every 5000 ms.
            banner.setAdapter(new PhotosBannerAdapter(Arrays.asList(urlArray)))
                    .setIndicator(new RectangleIndicator(activity))
                    .setLoopTime(5000)
                    .addBannerLifecycleObserver(this)
                    .setOnBannerListener(new BannerPhotoClickListener(this, dataList)).start();
        } else {
            banner.setVisibility(View.GONE);
        }

        phoneView = findViewById(R.id.tv_phone);
        // Shows "暂无" when there is no number; the click listener is attached either way.
        phoneView.setText(TextUtils.isEmpty(gaodeDO.tel) ? "暂无" : gaodeDO.tel);
        phoneView.setOnClickListener(new MapDetailCallClick(this));
        nameView = findViewById(R.id.tv_name);
        nameView.setText(gaodeDO.name);
        addressView = findViewById(R.id.tv_address);
        addressView.setText(gaodeDO.address);
        // The navigate listener receives the activity and reads the place through its public
        // field.
        addressView.setOnClickListener(new MapNavigateListener(this));
    }

    /**
     * Each banner page is a plain ImageView showing one URL.
     */
    public class PhotosBannerAdapter extends BannerAdapter<String, PhotosBannerAdapter.ImageHolder> {

        public PhotosBannerAdapter(List<String> data) {
            super(data);
        }

        @Override
        public PhotosBannerAdapter.ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
            return createImageHolder(parent);
        }

        @Override
        public void onBindView(PhotosBannerAdapter.ImageHolder holder, String url, int position, int size) {
            loadImage(holder, url);
        }

        public void loadImage(PhotosBannerAdapter.ImageHolder holder, String url) {
            // Loads through the outer activity rather than the holder's context.
            ImageUtil.getInstance().loadImage(activity, url, holder.imageView);
        }

        public PhotosBannerAdapter.ImageHolder createImageHolder(ViewGroup parent) {
            // Built in code at full parent size with center-crop, so photos fill the banner
            // whatever their aspect ratio.
            ImageView imageView = new ImageView(parent.getContext());

            ViewGroup.LayoutParams params =
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new PhotosBannerAdapter.ImageHolder(imageView);
        }

        /**
         * Wraps the ImageView as the item view itself, so no layout inflation is involved.
         */
        public class ImageHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;

            public ImageHolder(@NonNull ImageView itemView) {
                super(itemView);
                this.imageView = itemView;
            }
        }
    }
}
