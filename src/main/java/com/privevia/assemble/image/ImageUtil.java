/*
 * One shared, stateless instance wraps Glide calls that put a URL or a drawable resource into an
 * ImageView. Each call starts a new request tied to the given context.
 */
package com.privevia.assemble.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads images into views with Glide.
 */
public class ImageUtil {

    private static final ImageUtil INSTANCE = new ImageUtil();

    public static ImageUtil getInstance() {
        return INSTANCE;
    }

    public void loadImage(Context context, String url, ImageView view) {
        Glide.with(context).load(url).into(view);
    }

    /** With a drawable shown while loading and when the image cannot be had. */
    public void loadImage(Context context, String url, ImageView view, int placeholderResId) {
        // The same drawable covers both the loading phase and a failed load.
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(placeholderResId).error(placeholderResId))
                .into(view);
    }

    /** A head (avatar) image, cropped to a circle. */
    public void loadHeadImage(Context context, String url, ImageView view) {
        // Glide's circle-crop option crops the loaded image to a circle before it is shown.
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(view);
    }

    public void loadResource(Context context, int resId, ImageView view) {
        Glide.with(context).load(resId).into(view);
    }
}
