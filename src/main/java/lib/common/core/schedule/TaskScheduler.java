/*
 * Lazily created process-wide singleton. It holds one daemon Timer, whose single thread runs every
 * task in turn and does not keep the process alive, plus a synchronized task list. Iterating that
 * list still needs a synchronized block on it, and an exception escaping a task ends the Timer
 * thread.
 */
package lib.common.core.schedule;

import java.util.Collections;
import java.util.List;
import java.util.ArrayList;
import java.util.Timer;

/**
 * The shared timer for scheduled tasks, and the tasks put on it.
 */
public class TaskScheduler {

    private static TaskScheduler instance;

    public static synchronized TaskScheduler getInstance() {
        if (instance == null) {
            instance = new TaskScheduler();
        }
        return instance;
    }

    public final Timer timer = new Timer("TaskScheduler", true);
    public final List<ScheduledTask> tasks = Collections.synchronizedList(new ArrayList<ScheduledTask>());
}
