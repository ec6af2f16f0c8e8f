/*
 * Centered progress dialog shown during a search, with an icon rotating about its centre for as
 * long as the dialog is open. onCreate loads the layout, starts the endless rotation, applies the
 * optional title, turns off cancelling and wires the stop view. That stop view is the only control
 * here that closes the dialog.
 */
package app.company.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brilavio.lubantuoke.R;
import com.brilavio.lubantuoke.ui.TradeSearchActivity;

import app.common.log.Logger;
import app.ui.callback.TradeSearchPickerListener;
import app.util.AppUtils;

import java.util.Objects;

public class SearchingDialog extends Dialog {
    public SearchingDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
    }

    public TextView titleView;
    public TextView messageView;

    public View stopSearchView;

    /**
     * Read once in onCreate, so it must be set before the first show(). A null or empty title
     * leaves the layout's own text in place.
     */
    public String title;

    public interface SearchCancelListener {
    }

    /**
     * A non-null value is cast to TradeSearchPickerListener when the stop view is tapped, so it
     * must implement that type as well.
     */
    public SearchCancelListener listener;


    public ImageView searchingIcon;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_trade_search_quanguo);

        messageView = findViewById(R.id.tv_message);
        titleView = findViewById(R.id.tv_title);


        searchingIcon = findViewById(R.id.iv_searching);

        Logger.log("rotation");

        // Pivots of 0.5 relative to the view itself put the rotation centre in the middle of the
        // icon, so it spins in place rather than swinging around a corner.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);    //创建旋转动画

        rotateAnimation.setInterpolator(new LinearInterpolator());  //匀速转

        rotateAnimation.setDuration(1000);  //每秒转一圈

        rotateAnimation.setRepeatCount(Animation.INFINITE);    //重复旋转

        rotateAnimation.setFillAfter(true); // 设置动画结束后保留结束的状态

        searchingIcon.startAnimation(rotateAnimation);

        stopSearchView = findViewById(R.id.ll_stop_search);

        if (!TextUtils.isEmpty(null)) messageView.setText(null);


        if (!TextUtils.isEmpty(title)) titleView.setText(title);


        // With cancelling disabled, neither the back key nor a tap outside closes the dialog. Only
        // the stop view or a caller's dismiss() can end it.
        setCancelable(false);


        stopSearchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tap closes the dialog, but TradeSearchActivity.isVipUser is raised
                // only when a listener is assigned.
                dismiss();
                if (listener != null) {
                    TradeSearchPickerListener pickerListener = (TradeSearchPickerListener) listener;
                    TradeSearchActivity.isVipUser = true;
                }
            }
        });

    }

    @Override
    public void show() {
        super.show();

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = Objects.requireNonNull(dialogWindow).getAttributes();
        lp.gravity = Gravity.CENTER;

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        getWindow().getDecorView().setPadding(AppUtils.dp2px(24), 0, AppUtils.dp2px(24), 0);
        getWindow().setAttributes(lp);
    }

}
