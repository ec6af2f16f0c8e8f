/*
 * Timer work unit: the Timer thread calls run, which sets the volatile running flag before tick
 * does the work. The flag stays true even if tick throws; nothing here resets it.
 */
package lib.common.core.schedule;

import java.util.TimerTask;

/**
 * A timer task whose work is tick(); running is set once it has started.
 */
public abstract class ScheduledTask extends TimerTask {

    public volatile boolean running;

    public ScheduledTask() {
    }

    public abstract void tick();

    @Override
    public void run() {
        running = true;
        tick();
    }
}
