/*
 * Lets the user pick how outgoing calls choose a SIM and stores the choice under call_sim_switch
 * in the user_infos preferences. onCreate labels the two SIM options with carrier names when it
 * can, checks the radio button that matches the stored value, and tracks later changes in
 * selectedSim. Only the confirm button writes selectedSim back; cancel discards it.
 */
package app.contact.ui.dialog;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.brilavio.lubantuoke.R;

import app.common.ToastUtil;

import java.util.List;

public class SimSelectDialog extends Dialog {
    public RadioGroup radioGroup;
    public RadioButton sim1Button;
    public RadioButton sim2Button;
    public RadioButton autoToggleButton;
    public RadioButton unselectButton;
    public Button confirmButton;
    public Button cancelButton;

    // 记录用户选择的 sim 卡
    // -2=自动切换，-1=系统默认，0=卡1，1=卡2
    public int selectedSim;

    public SimSelectDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_dial_sim_select_layout);
        radioGroup = findViewById(R.id.radio_group);
        sim1Button = findViewById(R.id.radio_button_sim1);
        sim2Button = findViewById(R.id.radio_button_sim2);
        autoToggleButton = findViewById(R.id.radio_button_auto_toggle);
        unselectButton = findViewById(R.id.radio_button_unselect);
        // 尝试更新 sim1 和 sim2 的运营商名称
        try {
            int permission = ContextCompat.checkSelfPermission(
                    getContext(),
                    Manifest.permission.READ_PHONE_STATE
            );
            // A missing READ_PHONE_STATE grant goes to ToastUtil.managePermission, but the code
            // carries on. If the subscription query then throws, the catch below keeps the
            // layout's default labels.
            if (permission != PackageManager.PERMISSION_GRANTED) {
                ToastUtil.managePermission(getContext(), null, Manifest.permission.READ_PHONE_STATE);
            }
            // SubscriptionManager and the active subscription list exist only from API 22; older
            // devices keep the default labels.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                SubscriptionManager subscriptionManager = SubscriptionManager.from(getContext());
                List<SubscriptionInfo> subs = subscriptionManager.getActiveSubscriptionInfoList();
                if (subs != null) {
                    // Labels follow list order: the first active subscription names SIM 1 and the
                    // second names SIM 2. With one card only the first label changes, and with a
                    // null or empty list neither does.
                    if (subs.size() >= 1) {
                        sim1Button.setText("SIM卡 1 (" + subs.get(0).getCarrierName() + ")");
                    }
                    if (subs.size() >= 2) {
                        sim2Button.setText("SIM卡 2 (" + subs.get(1).getCarrierName() + ")");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // sim_id=1，表示选择的卡槽是卡槽2
        // sim_id=0，表示选择的卡槽是卡槽1
        // sim_id=-1，表示不选择卡槽，默认是系统弹框
        int sim = ToastUtil.getInt("user_infos", "call_sim_switch", -1);
        selectedSim = sim;
        // A stored value outside the four codes checks no button, but selectedSim still holds it,
        // so confirming without a change writes it back unchanged.
        if (sim == 0) {
            sim1Button.setChecked(true);
        } else if (sim == 1) {
            sim2Button.setChecked(true);
        } else if (sim == -1) {
            unselectButton.setChecked(true);
        } else if (sim == -2) {
            autoToggleButton.setChecked(true);
        }
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radio_button_sim1) {
                    selectedSim = 0;
                } else if (checkedId == R.id.radio_button_sim2) {
                    selectedSim = 1;
                } else if (checkedId == R.id.radio_button_unselect) {
                    selectedSim = -1;
                } else if (checkedId == R.id.radio_button_auto_toggle) {
                    selectedSim = -2;
                }
            }
        });
        cancelButton = findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirmButton = findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Only confirm saves; cancel and any other dismissal leave the stored value as it
                // was.
                ToastUtil.putInt("user_infos", "call_sim_switch", selectedSim);
            }
        });
    }

    @Override
    public void show() {
        // Once the window exists it is centered, full width with 24 dp side padding, and as tall
        // as its content.
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(ToastUtil.dp2px(24), 0, ToastUtil.dp2px(24), 0);
        getWindow().setAttributes(params);
    }
}
