/*
 * Bottom-anchored dialog offering six fixed search radii. Tapping one reports its kilometre value
 * to the listener and closes the dialog. onCreate points every option view at this same onClick,
 * which tells the options apart by view id. show() then pins the window full-width to the bottom
 * edge. The listener is only read at tap time, so it can be assigned before or after show().
 */
package app.company.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.brilavio.lubantuoke.R;
import com.brilavio.lubantuoke.ui.fragment.MapNearbyFragmentDistanceListener;

import java.util.Objects;

public class DistanceSelectDialog extends Dialog implements View.OnClickListener {
    public DistanceSelectDialog(@NonNull Context context) {
        super(context, R.style.MyMenuDialog);
    }

    /**
     * Read on every tap. When it is null, a tap still closes the dialog but reports nothing. A
     * non-null value is cast to MapNearbyFragmentDistanceListener, so it must implement that type
     * as well, or the cast throws ClassCastException.
     */
    public DistanceListener listener;

    @Override
    public void onClick(View v) {

        // Each branch maps one option id to its radius; for example, the 15 km view sends 15. An
        // id matching no branch falls through without reporting or dismissing.
        if (v.getId() == R.id.tv_distance_3_kilometer) {

            if (listener != null) ((MapNearbyFragmentDistanceListener) listener).onDistanceSelected(3);

            dismiss();

        } else if (v.getId() == R.id.tv_distance_5_kilometer) {

            if (listener != null) ((MapNearbyFragmentDistanceListener) listener).onDistanceSelected(5);

            dismiss();

        } else if (v.getId() == R.id.tv_distance_10_kilometer) {

            if (listener != null) ((MapNearbyFragmentDistanceListener) listener).onDistanceSelected(10);

            dismiss();

        } else if (v.getId() == R.id.tv_distance_15_kilometer) {

            if (listener != null) ((MapNearbyFragmentDistanceListener) listener).onDistanceSelected(15);

            dismiss();

        } else if (v.getId() == R.id.tv_distance_30_kilometer) {

            if (listener != null) ((MapNearbyFragmentDistanceListener) listener).onDistanceSelected(30);

            dismiss();

        } else if (v.getId() == R.id.tv_distance_50_kilometer) {

            if (listener != null) ((MapNearbyFragmentDistanceListener) listener).onDistanceSelected(50);

            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_distance_select_layout);

        findViewById(R.id.tv_distance_3_kilometer).setOnClickListener(this);
        findViewById(R.id.tv_distance_5_kilometer).setOnClickListener(this);
        findViewById(R.id.tv_distance_10_kilometer).setOnClickListener(this);
        findViewById(R.id.tv_distance_15_kilometer).setOnClickListener(this);
        findViewById(R.id.tv_distance_30_kilometer).setOnClickListener(this);
        findViewById(R.id.tv_distance_50_kilometer).setOnClickListener(this);
    }

    @Override
    public void show() {
        // The window attributes are changed only after super.show(), once the dialog has built its
        // window and content. BOTTOM gravity with MATCH_PARENT width makes the dialog span the
        // screen's lower edge.
        super.show();

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = Objects.requireNonNull(dialogWindow).getAttributes();
        lp.gravity = Gravity.BOTTOM;

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        getWindow().setAttributes(lp);
    }

    public interface DistanceListener {
    }


}
