// Stand-in for LargeImageView (com.shizhefei.view.largeimage): shows a downsampled image file in a plain ImageView.
package com.shizhefei.view.largeimage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.shizhefei.view.largeimage.factory.FileBitmapDecoderFactory;

public class LargeImageView extends ImageView {
    private static final int MAX_SIDE = 2048;

    public LargeImageView(Context context) {
        this(context, null);
    }

    public LargeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setImage(FileBitmapDecoderFactory factory) {
        // One bitmap, with no tiled decoding or zooming as in the library.
        setImageBitmap(factory.decode(MAX_SIDE));
    }
}
