/*
 * Shows images from URLs full screen in a swipeable pager. start() wraps one URL in a list and
 * opens at position 0, and onCreate reads both extras and builds PhotoPagerAdapter. Each page that
 * instantiateItem creates downloads its URL into a new temp file and tags its view with that file;
 * on completion, a task posted to the UI thread loads the file into the page's LargeImageView. The
 * temp files are deleted when the pager destroys a page and, for pages still attached, in
 * onDestroy.
 */
package com.privevia.biz_base.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brilavio.lubantuoke.R;
import com.shizhefei.view.largeimage.LargeImageView;

import app.common.core.util.StatusBarHelper;
import app.common.util.ThreadUtil2;
import app.download.DownloadCallback;
import app.download.DownloadManager;
import com.shizhefei.view.largeimage.factory.FileBitmapDecoderFactory;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PhotoBigShowActivity extends AppCompatActivity {
    public static void start(Context context, String url) {
        List<String> urls = new ArrayList<>();
        urls.add(url);
        Intent intent = new Intent(context, PhotoBigShowActivity.class);
        // The list is created as an ArrayList just above, so this cast always succeeds.
        intent.putStringArrayListExtra("extra_urls", (ArrayList<String>) urls);
        intent.putExtra("extra_position", 0);
        context.startActivity(intent);
    }

    public ViewPager viewPager;
    public PhotoPagerAdapter pagerAdapter;
    public List<String> imageUrls;
    public int initialPosition;
    public View closeButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_big_show);
        StatusBarHelper.setup(this);
        imageUrls = getIntent().getStringArrayListExtra("extra_urls");
        // With no position extra the pager opens on the first image.
        initialPosition = getIntent().getIntExtra("extra_position", 0);

        viewPager = findViewById(R.id.viewPager);
        pagerAdapter = new PhotoPagerAdapter(this, imageUrls);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(initialPosition);

        closeButton = findViewById(R.id.iv_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finish the activity
                PhotoBigShowActivity.this.finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (viewPager != null) {
            // Pages still attached when the activity ends never reach destroyItem, so their temp
            // files are deleted here instead.
            for (int i = 0; i < viewPager.getChildCount(); i++) {
                deletePageFile(viewPager.getChildAt(i));
            }
        }
        super.onDestroy();
    }

    private static void deletePageFile(View page) {
        // The tag is set only after the temp file is created, so a page whose file creation failed
        // has no File tag and is skipped.
        Object tag = page.getTag();
        if (tag instanceof File) {
            ((File) tag).delete();
        }
    }

    public class PhotoPagerAdapter extends PagerAdapter {
        public Context context;
        public List<String> imageUrls;

        public PhotoPagerAdapter(Context context, List<String> imageUrls) {
            this.context = context;
            this.imageUrls = imageUrls;
        }

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as the key object, so the view and the
            // key are compared directly.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View itemView = View.inflate(context, R.layout.item_photo_big_show, null);
            LargeImageView imageView = itemView.findViewById(R.id.imageView);
            imageView.setEnabled(true);

            try {
                // The file goes in the default temp directory, named by a timestamp prefix plus
                // ".jpg"; if creation throws, the page is still added but has no tag and no
                // download.
                File cacheFile = File.createTempFile(String.valueOf(System.currentTimeMillis()), ".jpg");// 以当前时间戳命名
                itemView.setTag(cacheFile);
                // 保存文件到指定位置
                DownloadManager.getInstance().download(imageUrls.get(position), cacheFile, new PhotoLoadCallback(imageView));
            } catch (IOException e) {
                e.printStackTrace();
            }

            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The view is removed first and then its temp file is deleted, so swiped-away pages do
            // not leave files behind.
            container.removeView((View) object);
            deletePageFile((View) object);
        }

        public class PhotoLoadCallback implements DownloadCallback {
            public final LargeImageView imageView;

            public PhotoLoadCallback(LargeImageView imageView) {
                this.imageView = imageView;
            }

            @Override
            public void onProgress(long progress, long total, boolean isDone) {

            }

            @Override
            public void onComplete(File file) {
                // Changing the image view has to happen on the UI thread, so the completed file is
                // wrapped in a task and posted there.
                ThreadUtil2.runOnUiThread(new PhotoLoadTask(file));
            }

            @Override
            public void onFailure(Exception e) {

            }

            public class PhotoLoadTask implements Runnable {
                public final File file;

                public PhotoLoadTask(File file) {
                    this.file = file;
                }

                @Override
                public void run() {
                    // The view is given a decoder factory for the downloaded file rather than a
                    // decoded bitmap.
                    imageView.setImage(new FileBitmapDecoderFactory(file));
                }
            }
        }
    }
}
