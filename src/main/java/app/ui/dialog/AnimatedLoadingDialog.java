/*
 * Shows a modal loading dialog whose image view background runs as a frame animation. show starts
 * that animation before the dialog appears, and dismiss stops it before the dialog closes, so it
 * runs only while visible. The layout must give that view an AnimationDrawable background, or both
 * casts throw.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brilavio.lubantuoke.R;

public class AnimatedLoadingDialog extends Dialog {

    public TextView titleView;
    public ImageView loadingImageView;

    public AnimatedLoadingDialog(@NonNull Context context) {
        super(context, R.style.BmCustomDialog);
        setContentView(R.layout.bm_loading_progress_dialog);

        titleView = (TextView)findViewById(R.id.tv_title);
        loadingImageView = (ImageView)findViewById(R.id.loading_image_view);
    }

    @Override
    public void dismiss() {
        AnimationDrawable anim = (AnimationDrawable)loadingImageView.getBackground();
        anim.stop();
        super.dismiss();
    }

    @Override
    public void show() {
        AnimationDrawable anim = (AnimationDrawable)loadingImageView.getBackground();
        anim.start();
        super.show();
    }
}
