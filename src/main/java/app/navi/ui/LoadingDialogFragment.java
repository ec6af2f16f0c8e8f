/*
 * Shows a loading dialog with no background and an image that spins continuously, and can remove
 * itself after a delay. onCreateDialog inflates the layout and starts the rotation, and when
 * delayMillis is positive it schedules dismissRunnable on the inflated view. onDismiss cancels the
 * rotation and unschedules that runnable so it cannot run after dismissal. The lifecycle overrides
 * print any Throwable instead of letting it propagate.
 */
package app.navi.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.amap.api.navi.R;

public final class LoadingDialogFragment extends DialogFragment {
    /**
     * Takes effect only if it is set before onCreateDialog runs; zero or a negative value means
     * the fragment never removes itself.
     */
    public long delayMillis = 0;
    /**
     * Removes this fragment through its FragmentManager. From API 24 it commits synchronously with
     * commitNowAllowingStateLoss, which tolerates an already saved state; older versions use a
     * plain commit. A null manager means nothing is done.
     */
    public Runnable dismissRunnable = new Runnable() {
        @Override
        public final void run() {
            try {
                FragmentManager fragmentManager = LoadingDialogFragment.this.getFragmentManager();
                if (fragmentManager != null) {
                    if (Build.VERSION.SDK_INT >= 24) {
                        fragmentManager.beginTransaction().remove(LoadingDialogFragment.this).commitNowAllowingStateLoss();
                    } else {
                        fragmentManager.beginTransaction().remove(LoadingDialogFragment.this).commit();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    public View loadingView;
    public Animation spinAnimation;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = getActivity();
        Dialog dialog;
        try {
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(1);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            this.loadingView = ThemeHelper.inflate(getActivity(), R.layout.amap_navi_lbs_loading, null);
            ImageView imageView = (ImageView) this.loadingView.findViewById(R.id.navi_sdk_route_select_loading);
            // One full 0 to 360 degree turn every 2000 ms at constant speed, repeated without end.
            this.spinAnimation = new RotateAnimation(0.0f, 360.0f, 1, 0.5f, 1, 0.5f);
            this.spinAnimation.setRepeatCount(-1);
            this.spinAnimation.setInterpolator(new LinearInterpolator());
            this.spinAnimation.setDuration(2000);
            this.spinAnimation.setRepeatCount(-1);
            imageView.startAnimation(this.spinAnimation);
            dialog.setContentView(this.loadingView);
            dialog.setCancelable(true);
            // With delayMillis set to 3000, the fragment removes itself 3 s after the dialog is
            // built, unless it was dismissed first.
            if (this.delayMillis > 0) {
                this.loadingView.postDelayed(this.dismissRunnable, this.delayMillis);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            // Any failure while building returns null instead of a partly configured dialog.
            dialog = null;
        }
        return dialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        try {
            super.onDismiss(dialog);
            // The animation is cancelled only while the activity is still running; the pending
            // removal is unscheduled whenever the view exists.
            if (this.spinAnimation != null && getActivity() != null && !getActivity().isFinishing()) {
                this.spinAnimation.cancel();
            }
            if (this.loadingView != null) {
                this.loadingView.removeCallbacks(this.dismissRunnable);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        try {
            super.onSaveInstanceState(bundle);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * A Throwable from showing is printed and swallowed, so the caller gets no sign that the
     * dialog did not appear.
     */
    @Override
    public final void show(FragmentManager fragmentManager, String str) {
        try {
            super.show(fragmentManager, str);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
