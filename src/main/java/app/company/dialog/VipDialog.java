/*
 * Centered prompt whose buy image, when tapped, closes the dialog and then opens the VIP center
 * for a logged-in user or the login screen otherwise. show() widens the window to full width with
 * 24 dp side padding.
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
import com.brilavio.lubantuoke.ui.VipCenterActivity;

import app.helper.UserUtils;
import app.util.AppUtils;

import java.util.Objects;

public class VipDialog extends Dialog {
    public VipDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_vip_layout);


      // The login state is checked at tap time, not when the dialog is created. Dismissing first
      // means the next screen opens with the prompt already gone.
      findViewById(R.id.iv_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (AppUtils.isLogin()){
                    VipCenterActivity.start(getContext());
                }else {
                    UserUtils.startLogin(getContext(),null);
                }

            }
        });

    }

    @Override
    public void show() {
        // The window exists only after super.show(), so the gravity, width and padding are applied
        // afterwards.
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
