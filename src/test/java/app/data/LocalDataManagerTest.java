/*
 * Runs one scenario against the LocalDataManager singleton. A logged-in user adds a task and saves
 * three records, which are read back as waiting and dialed lists. The test then clears the task
 * and lists tasks for two users. Each async load posts a runnable to ThreadUtil2.executor and
 * reads its result through an Outcome.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brilavio.lubantuoke.greendao.DialRecordEntity;
import com.brilavio.lubantuoke.greendao.TaskEntity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.common.util.ThreadUtil2;
import testutil.AppTestBase;
import testutil.Outcome;
import testutil.Users;

/** The rules of a user's tasks and dial records that the task screens rest on. */
public class LocalDataManagerTest extends AppTestBase {

    /**
     * Only the task id, phone and call time vary; a null datetime marks a record not yet dialed.
     */
    static DialRecordEntity record(long taskId, String phone, String datetime) {
        DialRecordEntity entity = new DialRecordEntity();
        entity.setTask_id(taskId);
        entity.setName("张三");
        entity.setPhone(phone);
        entity.setDatetime(datetime);
        return entity;
    }

    /**
     * Keeps list order, so the asserts check ordering as well as content.
     */
    static List<String> phones(List<DialRecordEntity> records) {
        List<String> phones = new ArrayList<>();
        for (DialRecordEntity record : records) {
            phones.add(record.getPhone());
        }
        return phones;
    }

    @Test
    public void recordsSplitIntoWaitingAndDialedAndTasksBelongToTheirUser() throws Exception {
        // The logged-in user decides which tasks the manager lists, as the end of the test shows.
        Users.logIn("13800000007");
        LocalDataManager manager = LocalDataManager.getInstance();
        long taskId = manager.addDialTask("餐饮 杭州", "auto_dial");
        Outcome<Object> saved = new Outcome<>();
        manager.saveDialRecords(Arrays.asList(record(taskId, "13800000001", null),
                record(taskId, "13800000002", "2024-05-01 10:00:00"),
                record(taskId, "13800000003", "2024-05-01 11:00:00")), saved);
        // Read before any load is posted, so the loads start only after saving has reported back.
        saved.get();

        // waiting list: no call time yet; dialed list: newest call first
        Outcome<List<DialRecordEntity>> waiting = new Outcome<>();
        ThreadUtil2.executor.execute(new LoadTaskRecordsAscRunnable(manager, taskId, waiting));
        assertEquals(Collections.singletonList("13800000001"), phones(waiting.get()));
        Outcome<List<DialRecordEntity>> dialed = new Outcome<>();
        ThreadUtil2.executor.execute(new LoadTaskRecordsDescRunnable(manager, taskId, dialed));
        // The two dialed records come back with the later call time first, so the third record
        // comes before the second.
        assertEquals(Arrays.asList("13800000003", "13800000002"), phones(dialed.get()));

        // clearing the task empties the waiting list only
        Outcome<Object> cleared = new Outcome<>();
        ThreadUtil2.executor.execute(new ClearTaskRecordsRunnable(manager, taskId, cleared));
        cleared.get();
        // After clearing, the direct loads show the waiting list empty while both dialed records
        // remain.
        assertTrue(manager.loadTaskRecordsAsc(taskId).isEmpty());
        assertEquals(2, manager.loadTaskRecordsDesc(taskId).size());

        Outcome<List<TaskEntity>> tasks = new Outcome<>();
        ThreadUtil2.executor.execute(new LoadTasksRunnable(manager, tasks));
        // The task just added is the first one listed for this user.
        assertEquals(taskId, (long) tasks.get().get(0).getId());
        // another user's task is not listed
        Users.logIn("13800000008");
        Outcome<List<TaskEntity>> others = new Outcome<>();
        ThreadUtil2.executor.execute(new LoadTasksRunnable(manager, others));
        assertTrue(others.get().isEmpty());
    }
}
