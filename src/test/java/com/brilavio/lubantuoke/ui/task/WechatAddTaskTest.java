/*
 * Covers the WeChat-add task screen. Rows are stored with a status, and the test shows three
 * values: 0 for not added, 1 for waiting for the friend's verification, and 2 after the wait is
 * confirmed. "Select all" followed by copy puts only the status-0 numbers on the clipboard, one
 * per line. Without the toolbox plugin, the screen shows an alert. The row helper scans the
 * laid-out rows so the test can click the buttons of a single number's row and check their
 * visibility.
 */
package com.brilavio.lubantuoke.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brilavio.lubantuoke.R;
import com.brilavio.lubantuoke.greendao.WechatAddEntity;
import com.brilavio.lubantuoke.greendao.WechatAddEntityDao;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.company.dialog.QuickMessageDialog;
import app.data.LocalDataManager;
import testutil.AppTestBase;
import testutil.Outcome;
import testutil.Users;

/** The WeChat-add task: copy the selected numbers for the plugin, record each add's status. */
public class WechatAddTaskTest extends AppTestBase {

    /** The shown row of the phone, once laid out. */
    private static View row(WechatAddTaskActivity activity, String phone) throws InterruptedException {
        // The row is held in a one-element array because the lambda can only capture effectively
        // final locals, so it cannot assign a local variable directly.
        View[] found = {null};
        await("row " + phone, () -> {
            // Only the children the RecyclerView currently has are scanned, so the row must be
            // among them to be found.
            for (int i = 0; i < activity.recyclerView.getChildCount(); i++) {
                View child = activity.recyclerView.getChildAt(i);
                // A child that still has a layout pending is skipped, so a row is returned only
                // after it has been laid out with its phone text.
                if (!child.isLayoutRequested() && phone.equals(((TextView) child.findViewById(R.id.tv_phone)).getText().toString())) {
                    found[0] = child;
                    return true;
                }
            }
            return false;
        });
        // This holds the row that the successful await pass stored.
        return found[0];
    }

    @Test
    public void copiesTheSelectedNumbersAndRecordsTheVerification() throws Exception {
        Users.becomeVip(Users.logIn("13900000031"));
        // The WeChat-add task also comes from addDialTask, with the type "add_wechat".
        long taskId = LocalDataManager.getInstance().addDialTask("武汉 装修", "add_wechat");
        List<WechatAddEntity> adds = new ArrayList<>();
        // The first number was added before and waits for the friend's verification.
        for (Object[] a : new Object[][]{{"13800000091", 1}, {"13800000092", 0}}) {
            WechatAddEntity e = new WechatAddEntity();
            e.setTask_id(taskId);
            e.setName("老板");
            e.setPhone((String) a[0]);
            e.setStatus((Integer) a[1]);
            adds.add(e);
        }
        Outcome<Object> saved = new Outcome<>();
        // The adds are saved in one batch, like the dial records, and the test goes on only after
        // saved.get().
        LocalDataManager.getInstance().saveWechatAdds(adds, saved);
        saved.get();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WechatAddTaskActivity.class).putExtra("extra_task_id", taskId);
        WechatAddTaskActivity activity = Robolectric.buildActivity(WechatAddTaskActivity.class, intent).setup().get();
        // The wait also needs child views, because row() can only search the views that have been
        // laid out.
        await("rows", () -> activity.listAdapter.getItemCount() == 2 && activity.recyclerView.getChildCount() > 0);

        // The first "select all" takes the numbers not added yet.
        ((CheckBox) activity.findViewById(R.id.checkbox_select_all)).setChecked(true);
        activity.findViewById(R.id.btn_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the status-0 number is copied, followed by a newline.
        assertEquals("13800000092\n", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // No WeChat toolbox plugin is installed: the screen says so.
        assertEquals("你还没有安装微信工具箱插件，请安装后使用！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        View waiting = row(activity, "13800000091").findViewById(R.id.btn_add_wait);
        // A status-1 row shows the waiting button.
        assertEquals(View.VISIBLE, waiting.getVisibility());
        waiting.performClick();
        // Confirming the dialog moves the add from waiting to added.
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        WechatAddEntity first = LocalDataManager.getInstance().daoSession.wechatAddEntityDao.queryBuilder()
                .where(WechatAddEntityDao.Properties.Phone.eq("13800000091")).unique();
        // In storage the status goes from 1 to 2.
        assertEquals(Integer.valueOf(2), first.getStatus());
        // The row is looked up again after the status change instead of reusing the earlier view,
        // and it now shows the added button.
        assertEquals(View.VISIBLE, row(activity, "13800000091").findViewById(R.id.btn_added).getVisibility());

        // 打招呼语: the picked greeting goes onto the screen.
        activity.findViewById(R.id.ll_select_message).performClick();
        QuickMessageDialog greetings = (QuickMessageDialog) ShadowDialog.getLatestDialog();
        // Picking a greeting writes its text to the screen and closes the dialog.
        greetings.messageSix.performClick();
        assertEquals("您好，请通过一下好友申请，谢谢！", activity.messageTextView.getText().toString());
        assertFalse(greetings.isShowing());
    }
}
