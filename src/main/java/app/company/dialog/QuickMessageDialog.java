/*
 * Centered picker of six prepared messages. Tapping one hands the text currently shown in that
 * view to the listener and closes the dialog. onCreate binds the six text views from the layout
 * into public fields and gives each its own click handler. show() widens the window to the screen
 * with 24 dp side padding. Each handler reads getText() at tap time, so whatever text a caller
 * puts into these views after creation is what gets sent.
 */
package app.company.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brilavio.lubantuoke.R;
import com.brilavio.lubantuoke.ui.task.WechatAddTaskActivityMessageListener;

import app.common.ToastUtil;

import java.util.Objects;

public class QuickMessageDialog extends Dialog {

    public interface MessageSelectListener{};

    public QuickMessageDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
    }

    /**
     * While this is null, taps only close the dialog. A non-null listener is cast to
     * WechatAddTaskActivityMessageListener on every tap, so it must implement that type.
     */
    public MessageSelectListener listener;

    /**
     * These six fields are null until onCreate runs on the first show(), so any caller that sets
     * their text must do so afterwards.
     */
    public TextView messageOne;
    public TextView messageTwo;
    public TextView messageThree;
    public TextView messageFour;
    public TextView messageFive;
    public TextView messageSix;





    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_hello_messge_layout);

        messageOne = findViewById(R.id.tv_msg_1);
        messageTwo = findViewById(R.id.tv_msg_2);
        messageThree = findViewById(R.id.tv_msg_3);
        messageFour = findViewById(R.id.tv_msg_4);
        messageFive = findViewById(R.id.tv_msg_5);
        messageSix = findViewById(R.id.tv_msg_6);




        messageOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The message comes from the view's current text, not from a stored list, so an
                // empty view sends an empty string.
                if(listener != null)((WechatAddTaskActivityMessageListener) listener).onMessageSelected(messageOne.getText().toString());
                dismiss();;
            }
        });

        messageTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null)((WechatAddTaskActivityMessageListener) listener).onMessageSelected(messageTwo.getText().toString());
                dismiss();;
            }
        });

        messageThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null)((WechatAddTaskActivityMessageListener) listener).onMessageSelected(messageThree.getText().toString());
                dismiss();;
            }
        });

        messageFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null)((WechatAddTaskActivityMessageListener) listener).onMessageSelected(messageFour.getText().toString());
                dismiss();
            }
        });

        messageFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null)((WechatAddTaskActivityMessageListener) listener).onMessageSelected(messageFive.getText().toString());
                dismiss();
            }
        });

        messageSix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null)((WechatAddTaskActivityMessageListener) listener).onMessageSelected(messageSix.getText().toString());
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

        // Horizontal decor padding of 24 dp keeps the full-width window from reaching the screen
        // edges.
        getWindow().getDecorView().setPadding(ToastUtil.dp2px(24), 0, ToastUtil.dp2px(24), 0);
        getWindow().setAttributes(lp);
    }




}
