/*
 * Timer task behind AutoDialDialog's countdown. Each tick lowers the count and refreshes the
 * dialog's text on the UI thread, and the tick after the count reaches zero finishes the dialog.
 */
package app.contact.ui.dialog;

import app.util.AppUtils;
import app.common.ToastUtil;
import lib.common.core.schedule.ScheduledTask;
import app.common.util.ThreadUtil2;

/**
 * 倒计时任务
 */
class CountDownTask extends ScheduledTask {
    private final AutoDialDialog dialog;

    public CountDownTask(AutoDialDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void tick() {
        // With the default 6, ticks one to six show 5 down to 0, and the seventh tick, about six
        // seconds after start, takes the else branch.
        if (dialog.countDown > 0) {
            dialog.countDown--;
            ThreadUtil2.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The call number shown is today's stored counter, keyed by the current date,
                    // and is 0 when nothing is stored.
                    int index = ToastUtil.getInt("user_infos", "call_type_local_count_" + AppUtils.getCurrentDate(), 0);
                    dialog.countDownText.setText(String.valueOf(dialog.countDown));
                    dialog.tipsText.setText(String.format("%d 秒后将拨打 第 %d 个电话", dialog.countDown, index));
                }
            });
        } else {
            // 倒数结束走自动拨号继续流程
            if (dialog.listener != null) {
                // Without a listener the task keeps ticking at zero. With one, the dialog closes,
                // onContinue is posted to the UI thread and the task is cancelled.
                dialog.dismiss();
                ThreadUtil2.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.listener.onContinue();
                    }
                });
                dialog.cancelSchedule();
            }
        }
    }
}
