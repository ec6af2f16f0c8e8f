/*
 * Centered dialog for choosing an interval. Three preset options send 5, 10 or 15, and a custom
 * option sends the whole number typed into the input field. onCreate looks the views up into the
 * public fields and attaches one click handler per option. Each handler reports through the
 * listener and then dismisses. The view fields stay null until the first show(), because onCreate
 * runs then.
 */
package app.company.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brilavio.lubantuoke.R;
import com.brilavio.lubantuoke.ui.task.WechatAddTaskActivityIntervalListener;

import app.common.ToastUtil;

import java.util.Objects;

public class IntervalDialog extends Dialog {

    public interface IntervalListener {
    }

    ;

    public IntervalDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
    }

    public TextView interval5View;
    public TextView interval10View;
    public TextView interval15View;
    public TextView customIntervalView;
    public EditText intervalInput;

    /**
     * Cast to WechatAddTaskActivityIntervalListener whenever a choice is made, so a non-null value
     * must implement that type too. While it is null, every option simply closes the dialog.
     */
    public IntervalListener listener;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_add_wechat_interval_layout);


        interval5View = (TextView) findViewById(R.id.tv_interval_5);
        interval10View = (TextView) findViewById(R.id.tv_interval_10);
        interval15View = (TextView) findViewById(R.id.tv_interval_15);
        customIntervalView = (TextView) findViewById(R.id.tv_interval_custom);
        intervalInput = (EditText) findViewById(R.id.et_interval);


        interval5View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {

                    ((WechatAddTaskActivityIntervalListener) listener).onIntervalSelected(5);
                }

                dismiss();
            }
        });

        interval10View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {

                    ((WechatAddTaskActivityIntervalListener) listener).onIntervalSelected(10);
                }

                dismiss();
            }
        });

        interval15View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {

                    ((WechatAddTaskActivityIntervalListener) listener).onIntervalSelected(15);
                }

                dismiss();
            }
        });

        customIntervalView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Parsing happens only when a listener is set. Without one, the dialog closes
                // whatever the input holds.
                if (listener != null) {

                    String interval = intervalInput.getText().toString();

                    // keep the dialog open while the input is not a number
                    int intervalValue;
                    try {
                        // Integer.parseInt accepts a leading sign, so "-3" is passed on as -3.
                        // Empty text, decimals such as "2.5" and values beyond the int range throw
                        // instead and reach the early return.
                        intervalValue = Integer.parseInt(interval);
                    } catch (NumberFormatException e) {
                        return;
                    }

                    ((WechatAddTaskActivityIntervalListener) listener).onIntervalSelected(intervalValue);
                }
                dismiss();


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

        // Side padding of 24 dp on the decor view keeps the MATCH_PARENT window from touching the
        // screen edges. The padding is set after super.show(), when the window exists.
        getWindow().getDecorView().setPadding(ToastUtil.dp2px(24), 0, ToastUtil.dp2px(24), 0);
        getWindow().setAttributes(lp);
    }


}
