/*
 * Reports the wheel's current index to its item-selected listener, reading the index when run
 * rather than when the task is built.
 */
package app.ui.wheel;

import lib.picker.view.WheelView;

/*
 * 通知滑轮当前选中项的任务
 * */
public class WheelSelectRunnable implements Runnable {
    public final WheelView view;

    public WheelSelectRunnable(WheelView wheelView) {
        this.view = wheelView;
    }

    @Override
    public void run() {
        this.view.onItemSelectedListener.onItemSelected(this.view.getCurrentItem());
    }
}
