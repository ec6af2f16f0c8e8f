package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.brilavio.lubantuoke.greendao.ContactEntity;
import com.brilavio.lubantuoke.greendao.DialRecordEntity;
import com.brilavio.lubantuoke.greendao.MessageSendEntity;
import com.brilavio.lubantuoke.greendao.TaskEntity;
import com.brilavio.lubantuoke.greendao.WechatAddEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import app.common.util.ThreadUtil2;
import app.support.EntityHelper;

@RunWith(RobolectricTestRunner.class)
public class LocalDataManagerTest {

    @Before
    public void logIn() {
        RuntimeEnvironment.getApplication().getSharedPreferences("sp_name_user_login_info", Context.MODE_PRIVATE)
                .edit().putString("user_login_info", "{\"id\":7}").commit();
        LocalDataManager.instance = null;
    }

    /** Starts a job with a callback and idles the main looper until the callback has answered. */
    @SuppressWarnings("unchecked")
    static <T> T await(Consumer<LocalDataManager.Callback<T>> job) throws InterruptedException {
        Object[] result = new Object[2];
        job.accept(new LocalDataManager.Callback<T>() {
            @Override
            public void onSuccess(T t) {
                result[0] = t;
                result[1] = "ok";
            }

            @Override
            public void onFailure(String errMsg) {
                result[1] = "failed: " + errMsg;
            }
        });
        for (int i = 0; i < 1000 && result[1] == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(5);
        }
        assertEquals("ok", result[1]);
        return (T) result[0];
    }

    static DialRecordEntity record(long taskId, String phone, String datetime) {
        DialRecordEntity entity = new DialRecordEntity();
        entity.setTask_id(taskId);
        entity.setName("张三");
        entity.setPhone(phone);
        entity.setDatetime(datetime);
        return entity;
    }

    static List<String> phones(List<DialRecordEntity> records) {
        List<String> phones = new ArrayList<>();
        for (DialRecordEntity record : records) {
            phones.add(record.getPhone());
        }
        return phones;
    }

    @Test
    public void dialTaskRecordsLoadDeleteNonMobileAndClear() throws Exception {
        LocalDataManager manager = LocalDataManager.getInstance();
        long taskId = manager.addDialTask("餐饮 杭州", "auto_dial");
        List<TaskEntity> tasks = await(cb -> ThreadUtil2.executor.execute(new LoadTasksRunnable(manager, cb)));
        assertEquals(taskId, (long) tasks.get(0).getId());
        assertEquals(7L, (long) tasks.get(0).getUser_id());

        await(cb -> manager.saveDialRecords(Arrays.asList(record(taskId, "13800000001", null),
                record(taskId, "0571-88888888", null),
                record(taskId, "13800000002", "2024-05-01 10:00:00"),
                record(taskId, "13800000003", "2024-05-01 11:00:00")), cb));

        // waiting list: no call time yet; dialed list: newest call first
        List<DialRecordEntity> waiting = await(cb -> ThreadUtil2.executor.execute(new LoadTaskRecordsAscRunnable(manager, taskId, cb)));
        List<String> waitingPhones = phones(waiting);
        Collections.sort(waitingPhones);
        assertEquals(Arrays.asList("0571-88888888", "13800000001"), waitingPhones);
        List<DialRecordEntity> dialed = await(cb -> ThreadUtil2.executor.execute(new LoadTaskRecordsDescRunnable(manager, taskId, cb)));
        assertEquals(Arrays.asList("13800000003", "13800000002"), phones(dialed));

        await(cb -> ThreadUtil2.executor.execute(new DeleteNonMobileRecordsRunnable(manager, taskId, cb)));
        assertEquals(Collections.singletonList("13800000001"), phones(manager.loadTaskRecordsAsc(taskId)));

        await(cb -> ThreadUtil2.executor.execute(new ClearTaskRecordsRunnable(manager, taskId, cb)));
        assertTrue(manager.loadTaskRecordsAsc(taskId).isEmpty());
        assertEquals(2, manager.loadTaskRecordsDesc(taskId).size());
        assertEquals(1, manager.loadRecordsByPhone("13800000003").size());
    }

    @Test
    public void contactWechatAndSmsRecordsOfATask() throws Exception {
        LocalDataManager manager = LocalDataManager.getInstance();
        long taskId = manager.addDialTask("名单", "add_contact");

        ArrayList<ContactEntity> contacts = new ArrayList<>();
        ContactEntity contact = EntityHelper.createContact("李四");
        EntityHelper.addContact(new StringBuilder("13800000001;0571-88888888;"), contact, false, taskId, contacts, contact);
        await(cb -> manager.saveContacts(contacts, cb));
        List<ContactEntity> loaded = await(cb -> ThreadUtil2.executor.execute(new ContactQueryTask(manager, taskId, cb)));
        assertEquals("13800000001;0571-88888888;", loaded.get(0).getContact_phone());

        WechatAddEntity wechatAdd = new WechatAddEntity();
        wechatAdd.setTask_id(taskId);
        wechatAdd.setPhone("13800000004");
        wechatAdd.setStatus(0);
        await(cb -> manager.saveWechatAdds(Collections.singletonList(wechatAdd), cb));
        manager.markWechatAddFailed("13800000004");
        manager.daoSession.wechatAddEntityDao.detachAll();
        List<WechatAddEntity> adds = await(cb -> ThreadUtil2.executor.execute(new WechatAddQueryTask(manager, taskId, cb)));
        assertEquals(2, (int) adds.get(0).getStatus());

        MessageSendEntity send = new MessageSendEntity();
        send.setTask_id(taskId);
        send.setPhone("13800000005");
        manager.daoSession.messageSendEntityDao.insert(send);
        List<MessageSendEntity> sends = await(cb -> ThreadUtil2.executor.execute(new MessageSendQueryTask(manager, taskId, cb)));
        assertEquals("13800000005", sends.get(0).getPhone());

        // another user's task is not listed
        RuntimeEnvironment.getApplication().getSharedPreferences("sp_name_user_login_info", Context.MODE_PRIVATE)
                .edit().putString("user_login_info", "{\"id\":8}").commit();
        List<TaskEntity> tasks = await(cb -> ThreadUtil2.executor.execute(new LoadTasksRunnable(manager, cb)));
        assertTrue(tasks.isEmpty());
    }
}
