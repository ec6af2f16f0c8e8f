/*
 * Drives the SMS task screen end to end under Robolectric. A logged-in VIP user gets a task whose
 * pending rows are stored through the shared LocalDataManager DAO session. The task screen is
 * launched with the task id extra, and a template is created and selected on the template screen.
 * Sending must then produce one SENDTO intent addressed to the selected numbers, and confirming on
 * return marks the stored rows as sent. A second test checks that sending without a template only
 * shows a toast.
 */
package com.brilavio.lubantuoke.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.brilavio.lubantuoke.R;
import com.brilavio.lubantuoke.greendao.MessageSendEntity;
import com.brilavio.lubantuoke.greendao.MessageSendEntityDao;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.company.dialog.MessageTemplateDialog;
import app.data.LocalDataManager;
import testutil.AppTestBase;
import testutil.Users;

/** The SMS task: pick a template, send to the selected numbers through the SMS app, confirm. */
public class MessageSendTaskTest extends AppTestBase {

    /**
     * Reads the task's rows straight from the database, so assertions see what the screen
     * persisted rather than adapter state.
     */
    private static List<MessageSendEntity> records(long taskId) {
        return LocalDataManager.getInstance().daoSession.messageSendEntityDao.queryBuilder()
                .where(MessageSendEntityDao.Properties.Task_id.eq(taskId)).list();
    }

    @Test
    public void templateIsSentToTheSelectedNumbersAndMarkedSent() throws Exception {
        Users.becomeVip(Users.logIn("13900000011"));
        // The returned id links the inserted rows to the task and is passed to the screen as
        // "extra_task_id".
        long taskId = LocalDataManager.getInstance().addDialTask("短信 客户", "send_message");
        for (String phone : new String[]{"13800000061", "13800000062"}) {
            MessageSendEntity e = new MessageSendEntity();
            e.setTask_id(taskId);
            e.setName("客户");
            e.setPhone(phone);
            // Rows start unsent so that the later assertion proves the confirmation changed them.
            e.setIs_sended(false);
            LocalDataManager.getInstance().daoSession.messageSendEntityDao.insert(e);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageSendTaskActivity.class).putExtra("extra_task_id", taskId);
        ActivityController<MessageSendTaskActivity> controller = Robolectric.buildActivity(MessageSendTaskActivity.class, intent).setup();
        MessageSendTaskActivity activity = controller.get();
        // Waits until both rows are listed, so select-all is not applied to an empty list.
        await("numbers", () -> activity.adapter.getItemCount() == 2);

        // Choose a template: a new one, made the default, then "select".
        activity.findViewById(R.id.ll_select_message).performClick();
        // The template screen is built by hand from the intent the task screen tried to start, so
        // it receives exactly what the task screen passed.
        ActivityController<MessageTemplateActivity> templateScreen =
                Robolectric.buildActivity(MessageTemplateActivity.class, started(activity)).setup();
        MessageTemplateActivity first = templateScreen.get();
        first.findViewById(R.id.iv_add).performClick();
        MessageTemplateDialog dialog = (MessageTemplateDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_template_name)).setText("开业");
        ((EditText) dialog.findViewById(R.id.et_template_content)).setText("本店开业，欢迎光临");
        dialog.findViewById(R.id.btn_add).performClick();
        // A row with a radio button only appears once the list shows the newly added template.
        await("template row", () -> first.recyclerView.findViewById(R.id.radioButton) != null);
        first.recyclerView.findViewById(R.id.radioButton).performClick();
        // the screen is turned before select
        MessageTemplateActivity templates = templateScreen.recreate().get();
        await("templates", () -> !templates.listAdapter.dataList.isEmpty());
        templates.findViewById(R.id.btn_select).performClick();
        assertTrue(templates.isFinishing());
        // Finishing the template screen must put the chosen content into the task screen's field.
        assertEquals("本店开业，欢迎光临", activity.templateContent.getText().toString());

        ((CheckBox) activity.findViewById(R.id.checkbox_select_all)).setChecked(true);
        activity.findViewById(R.id.btn_send_message).performClick();
        Intent sms = started(activity);
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // Each number is followed by a semicolon, the last one included, in list order.
        assertEquals("smsto:13800000061;13800000062;", sms.getDataString());
        assertEquals("本店开业，欢迎光临", sms.getStringExtra("sms_body"));

        // Back from the SMS app the screen asks whether it was sent.
        controller.pause().stop().restart().start().resume();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        // Every row of the task must be flagged, because select-all covered both numbers.
        for (MessageSendEntity e : records(taskId)) {
            assertTrue(e.getPhone(), e.getIs_sended());
        }
        await("sent labels", () -> activity.recyclerView.findViewById(R.id.btn_sended) != null
                && activity.recyclerView.findViewById(R.id.btn_sended).isShown());
    }

    @Test
    public void sendingWithoutATemplateAsksForOne() throws Exception {
        Users.becomeVip(Users.logIn("13900000012"));
        long taskId = LocalDataManager.getInstance().addDialTask("短信 空", "send_message");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageSendTaskActivity.class).putExtra("extra_task_id", taskId);
        MessageSendTaskActivity activity = Robolectric.buildActivity(MessageSendTaskActivity.class, intent).setup().get();

        activity.findViewById(R.id.btn_send_message).performClick();
        assertEquals("请选择短信模板", toast());
        // No activity may be started, so the missing template stops the send before the SMS app.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
