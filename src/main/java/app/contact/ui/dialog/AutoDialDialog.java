/*
 * Shows a countdown before the next automatic call and offers actions that interrupt it. onStart
 * schedules a CountDownTask on the shared TaskScheduler timer. Each second the task updates the
 * two text views; at zero it dismisses the dialog and calls the listener's onContinue. Action
 * buttons either cancel the countdown and keep the dialog open, or dismiss it, and onStop cancels
 * the task in every case. The continue controls work only after ClickCooldownReset sets
 * canContinue.
 */
package app.contact.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brilavio.lubantuoke.R;

import app.util.AppUtils;
import app.common.ToastUtil;
import lib.common.core.schedule.ScheduledTask;
import lib.common.core.schedule.TaskScheduler;
import app.common.log.Logger;
import app.common.util.ThreadUtil2;

public class AutoDialDialog extends Dialog {
    public static final int ZERO_VALUE = 0;
    /**
     * Seconds left. onCreate reloads it from preferences, CountDownTask lowers it on each tick,
     * and posted UI runnables read it.
     */
    public int countDown = 6;
    public ScheduledTask schedule;
    public AutoDialDialogListener listener;
    public TextView countDownText;
    public TextView tipsText;
    public View addWechatButton;
    public View addContactButton;
    public View sendMessageButton;
    public TextView stopText;
    public TextView pauseText;
    public View continueButton;
    public TextView continueText;

    /**
     * Gate for both continue controls. It starts false, so an early tap only shows a toast asking
     * the user to wait.
     */
    public boolean canContinue = false;

    public AutoDialDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
        new Handler();
    }

    /**
     * Stops the countdown without dismissing the dialog. The task is removed from the scheduler's
     * list, cancelled and marked not running, and the timer is purged so the cancelled entry
     * leaves its queue. Before the first onStart, schedule is null and this does nothing.
     */
    public final void cancelSchedule() {
        TaskScheduler ts = TaskScheduler.getInstance();
        if (schedule == null) {
            return;
        }
        ts.tasks.remove(schedule);
        schedule.cancel();
        schedule.running = false;
        ts.timer.purge();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_auto_dial);
        // The back key cannot close the dialog, so it ends only through a button or the countdown.
        setCancelable(false);
        // Replaces the field default with the stored count, falling back to 6 seconds when nothing
        // is stored.
        countDown = ToastUtil.getInt("user_infos", "count_down_time", 6);
        countDownText = findViewById(R.id.tv_count_down);
        tipsText = findViewById(R.id.tv_count_down_tips);
        addWechatButton = findViewById(R.id.tv_add_wechat);
        // The add-wechat, add-contact, send-message and pause buttons all cancel the countdown but
        // keep the dialog open, leaving the next step to the listener.
        addWechatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ThreadUtil2.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cancelSchedule();
                        if (listener != null) {
                            listener.onAddWechat();
                        }
                    }
                });
            }
        });
        addContactButton = findViewById(R.id.tv_add_contact);
        addContactButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ThreadUtil2.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cancelSchedule();
                        if (listener != null) {
                            listener.onAddContact();
                        }
                    }
                });
            }
        });
        sendMessageButton = findViewById(R.id.tv_send_message);
        sendMessageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ThreadUtil2.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cancelSchedule();
                        if (listener != null) {
                            listener.onSendMessage();
                        }
                    }
                });
            }
        });
        stopText = findViewById(R.id.tv_stop);
        // Stop dismisses instead of only cancelling; the dismissal reaches onStop, which cancels
        // the countdown.
        stopText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ThreadUtil2.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                        if (listener != null) {
                            listener.onStop();
                        }
                    }
                });
            }
        });
        pauseText = findViewById(R.id.tv_pause);
        pauseText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ThreadUtil2.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cancelSchedule();
                        if (listener != null) {
                            listener.onPause();
                        }
                    }
                });
            }
        });
        continueButton = findViewById(R.id.btn_continue);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ThreadUtil2.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Before the cooldown ends, the countdown keeps running and only a toast
                        // appears.
                        if (canContinue) {
                            dismiss();
                            if (listener != null) {
                                listener.onContinue();
                            }
                        } else {
                            ToastUtil.showToast("点击频率过快，请稍后点击！");
                        }
                    }
                });
            }
        });
        continueText = findViewById(R.id.tv_continue);
        continueText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ThreadUtil2.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (canContinue) {
                            dismiss();
                            if (listener != null) {
                                listener.onContinue();
                            }
                        } else {
                            ToastUtil.showToast("点击频率过快，请稍后点击！");
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();

        // 启动倒计时
        TaskScheduler ts = TaskScheduler.getInstance();
        // A new task is created on every start and counts from whatever countDown holds, since
        // onCreate, which loads the stored value, runs once per dialog.
        schedule = new CountDownTask(this);
        ts.timer.purge();
        // If the task reports itself running, only a warning is logged and nothing is scheduled or
        // recorded.
        if (schedule.running) {
            Logger.warn("此任务正在执行，如果要重新开始请先调用stopSchedule()");
            return;
        }
        // The first tick comes after 1 ms, then one every 1000 ms at a fixed rate. Recording the
        // task in the list lets cancelSchedule remove it.
        ts.timer.scheduleAtFixedRate(schedule, 1, 1000);
        ts.tasks.add(schedule);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Covers every exit, including dismissals from the stop and continue controls and from
        // CountDownTask.
        cancelSchedule();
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
        getWindow().getDecorView().setPadding(AppUtils.dp2px(24), 0, AppUtils.dp2px(24), 0);
        getWindow().setAttributes(params);
    }

    /**
     * One callback per control; CountDownTask also fires onContinue on the UI thread when the
     * count reaches zero.
     */
    public interface AutoDialDialogListener {
        void onContinue();

        void onAddContact();

        void onSendMessage();

        void onAddWechat();

        void onPause();

        void onStop();
    }
}
