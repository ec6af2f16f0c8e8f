/*
 * A gender picker dialog with two radio buttons, where 1 means male and 2 female. The preset sex
 * value checks a button in onCreate. When a pick is made with a listener set, it writes the choice
 * into the settings activity's profile and both gender views. It then calls updateInfo and sends
 * the value to the server, with SexUpdateCallback reporting the result. The dialog closes itself
 * half a second after each pick.
 */
package app.friend.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.privevia.user.friend.FriendSettingActivity;
import com.brilavio.lubantuoke.R;

import java.util.Objects;

import app.common.ToastUtil;
import app.common.util.ThreadUtil2;
import app.util.AppUtils;
import app.user.api.UserApi;
import app.friend.ui.SexUpdateCallback;

public class SexSelectDialog extends Dialog {

    /**
     * 1 for male, 2 for female; any other value when onCreate runs leaves both buttons unchecked.
     * Rewritten on every pick.
     */
    public int sex;
    public SexSelectListener listener;

    public RadioButton maleButton, femaleButton;
    public RadioGroup sexGroup;

    public SexSelectDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sex_select_layout);
        TextView titleView = findViewById(R.id.tv_title);
        maleButton = findViewById(R.id.radiobutton_nan);
        femaleButton = findViewById(R.id.radiobutton_nv);
        sexGroup = findViewById(R.id.radiogroup_sex);
        if (sex == 1) {
            maleButton.setChecked(true);
            femaleButton.setChecked(false);
        } else if (sex == 2) {
            femaleButton.setChecked(true);
            maleButton.setChecked(false);
        }
        sexGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An id matching neither button leaves sex at its previous value, which is then
                // still applied below when a listener is set.
                if (checkedId == R.id.radiobutton_nan) {
                    sex = 1;
                } else if (checkedId == R.id.radiobutton_nv) {
                    sex = 2;
                }
                if (null != listener) {
                    //更新设置页的性别显示并提交到服务端
                    FriendSettingActivity.SexSelectListener selectListener = (FriendSettingActivity.SexSelectListener) listener;
                    FriendSettingActivity settingActivity = selectListener.settingActivity;
                    settingActivity.profile.gender = sex;
                    if (sex == 1) {
                        settingActivity.sexView.setText("男");
                        settingActivity.sexView2.setText("男");
                    } else if (sex == 2) {
                        settingActivity.sexView.setText("女");
                        settingActivity.sexView2.setText("女");
                    }
                    // Only the gender argument is filled, as a string such as "1"; the other five
                    // are empty strings.
                    settingActivity.updateInfo("", "", "", String.valueOf(sex), "", "");
                    // The server update is keyed by the logged-in user's id and the field name
                    // "sex"; picking 女 sends "2".
                    new UserApi().modifyUserInfo(AppUtils.getLoginUser().getId(), "sex", String.valueOf(sex), new SexUpdateCallback(selectListener));
                }
                //延迟关闭
                ThreadUtil2.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                }, 500L);
            }
        });
    }

    @Override
    public void show() {
        // Same window setup as InputDialog: centered, full width, height wrapping content, 24 dp
        // side padding, reapplied on each show().
        super.show();
        Window window = getWindow();
        Objects.requireNonNull(window);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(ToastUtil.dp2px(24), 0, ToastUtil.dp2px(24), 0);
        getWindow().setAttributes(params);
    }

    /**
     * Declares no methods; a listener's only use is to be cast to
     * FriendSettingActivity.SexSelectListener in the change handler.
     */
    public interface SexSelectListener {
    }


}
