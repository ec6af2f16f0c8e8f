/*
 * Lists the contacts stored for one task, lets the user tick rows, and writes the selection into
 * or out of the phone book. start puts the task id in the launching intent; onCreate reads it
 * back, builds the adapter and calls loadContacts, which queries on ThreadUtil2.executor and
 * reports through LoadCallback. Each row is a ContactEntityWraper with its own isSelect flag.
 * Ticking a box sets that flag, then updateSelectionUi recounts and shows or hides the action
 * buttons. Import, delete and the phone-book recheck all act on these wrappers and share the
 * single progressDialog.
 */
package com.brilavio.lubantuoke.ui.task;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.privevia.assemble.recyclerview.ListBaseAdapter;
import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.brilavio.lubantuoke.R;
import com.brilavio.lubantuoke.greendao.ContactEntity;
import com.brilavio.lubantuoke.util.ContactManager;

import app.common.ToastUtil;
import app.common.log.Logger;
import app.common.core.util.StatusBarHelper;
import app.common.util.ThreadUtil2;
import lib.common.base.widget.dialog.MessageDialog;
import app.ui.dialog.TextLoadingDialog;
import app.util.AppUtils;
import app.data.LocalDataManager;
import app.data.ContactQueryTask;
import app.company.dialog.VipDialog;
import app.task.listener.ContactImportCallback;
import app.task.listener.AddTaskCheckedListener;
import app.task.listener.ContactLoadCallback;
import app.task.listener.ContactCopyTask;
import app.helper.ContactAddTask;
import app.helper.ContactDeleteByPhoneTask;
import app.helper.UserUtils;

import java.util.ArrayList;
import java.util.List;

public class ContactAddTaskActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The extra key must match the one onCreate reads; if the extra is missing, taskId falls back
     * to -1.
     */
    public static void start(Context context, long id) {
        Intent intent = new Intent(context, ContactAddTaskActivity.class);
        intent.putExtra("extra_task_id", id);
        context.startActivity(intent);
    }

    public Activity activity;
    /**
     * Stays at -1 until onCreate copies the intent extra, and is passed unchanged to
     * ContactQueryTask.
     */
    public long taskId = -1;
    public static final int defaultIndex = 0;

    public View addButton;
    public View deleteButton;

    public View asyncButton;
    public CheckBox selectAllBox;
    public TextLoadingDialog progressDialog;
    public RecyclerView recyclerView;
    public ListAdapter adapter;

    /**
     * Adds a per-row selection flag to a stored contact, so ticking rows never changes the entity
     * type that is written to the database.
     */
    public class ContactEntityWraper extends ContactEntity {
        public boolean isSelect;

        /**
         * Fills this instance field by field from a stored entity and returns it, so a new wrapper
         * can be built and filled in one expression.
         */
        public ContactEntityWraper copy(ContactEntity entity) {
            setId(entity.getId());
            setTask_id(entity.getTask_id());
            setContact_name(entity.getContact_name());
            setContact_phone(entity.getContact_phone());
            setIs_contacted(entity.getIs_contacted());
            setCreate_time(entity.getCreate_time());
            return this;
        }

        /**
         * Builds a fresh plain ContactEntity from the same six fields. The dao update and the
         * delete callback receive the base type without isSelect.
         */
        public ContactEntity getContactEntity() {
            ContactEntity ContactEntity = new ContactEntity();
            ContactEntity.setId(getId());
            ContactEntity.setTask_id(getTask_id());
            ContactEntity.setContact_name(getContact_name());
            ContactEntity.setContact_phone(getContact_phone());
            ContactEntity.setIs_contacted(getIs_contacted());
            ContactEntity.setCreate_time(getCreate_time());
            return ContactEntity;
        }

        /**
         * Returns null for a null or empty phone field, otherwise the parts split on ';'. For
         * example, "138;139" yields two numbers; a field holding only ";" yields an empty array,
         * because split drops trailing empty strings.
         */
        public String[] getPhoneArr() {
            if(TextUtils.isEmpty(getContact_phone())) return null;
            String telStr = getContact_phone();
            String[] phones = telStr.split(";");
            return phones;
        }
    }

    /**
     * Receives the result of ContactQueryTask. The success path does no dismissing itself: it
     * passes the raw list to ContactCopyTask on the shared executor.
     */
    public class LoadCallback implements LocalDataManager.Callback {

        public final ContactAddTaskActivity activity;
        public LoadCallback(ContactAddTaskActivity activity) {
            this.activity = activity;
        }


        @Override
        public void onSuccess(Object o) {
            List list = (List) o;
            ContactCopyTask task = new ContactCopyTask(this, list);
            ThreadUtil2.executor.execute(task);
        }

        /**
         * Ends the loading state that loadContacts started and shows the message, which also
         * covers the not-logged-in case.
         */
        @Override
        public void onFailure(String msg) {
            activity.progressDialog.dismiss();
            ToastUtil.showToast(msg);
        }
    }

    /**
     * Shows the progress dialog first, because both branches end in LoadCallback. When the user is
     * not logged in, the failure path runs synchronously and closes the dialog at once; otherwise
     * the query runs on ThreadUtil2.executor.
     */
    public final void loadContacts() {
        progressDialog.show();
        LocalDataManager manager = LocalDataManager.getInstance();
        long taskId = this.taskId;
        LoadCallback callback = new LoadCallback(this);
        // contacts can only be queried after login
        if (!AppUtils.isLogin()) {
            callback.onFailure("请先登录");
        } else {
            ContactQueryTask task = new ContactQueryTask(manager, taskId, callback);
            ThreadUtil2.executor.execute(task);
        }
    }

    /**
     * Binds ContactEntityWraper rows from dataList. The selection lives on the wrappers
     * themselves, so it survives view recycling and can be gathered with getSelectedItems.
     */
    public class ListAdapter extends ListBaseAdapter<ContactEntityWraper> {
        public final ContactAddTaskActivity activity = ContactAddTaskActivity.this;

        public int mode = 0;

        public ListAdapter(Context context) {
            super(context);
        }


        @Override
        public int getLayoutId() {
            return R.layout.item_add_contact;
        }



        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            // Captured as final so the click and check listeners below act on this row's wrapper
            // even after the holder is rebound.
            final ContactEntityWraper contact = dataList.get(position);
            TextView nameText = (TextView) holder.getView(R.id.tv_name);
            nameText.setText(contact.getContact_name());
            TextView phoneText = (TextView) holder.getView(R.id.tv_phone);
            phoneText.setText(contact.getContact_phone());
            TextView addButton = (TextView) holder.getView(R.id.btn_add);
            addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // opens the system contact editor prefilled with name and phone
                    Intent intent = new Intent("android.intent.action.INSERT",
                            Uri.withAppendedPath(Uri.parse("content://com.android.contacts"), "contacts"));
                    intent.setType("vnd.android.cursor.dir/person");
                    intent.setType("vnd.android.cursor.dir/contact");
                    intent.setType("vnd.android.cursor.dir/raw_contact");
                    intent.putExtra("name", contact.getContact_name());
                    intent.putExtra("phone", contact.getContact_phone());
                    activity.startActivity(intent);
                }
            });
            TextView addedButton = (TextView) holder.getView(R.id.btn_added);
            // The is_contacted flag picks which of the two buttons shows, so a row already in the
            // phone book offers no add action.
            if (contact.getIs_contacted()) {
                addButton.setVisibility(View.GONE);
                addedButton.setVisibility(View.VISIBLE);
            } else {
                addButton.setVisibility(View.VISIBLE);
                addedButton.setVisibility(View.GONE);
            }

            CheckBox checkBox = (CheckBox) holder.getView(R.id.checkbox);
            // Removing the old listener before setChecked matters on a recycled holder. Otherwise
            // the previous row's listener would fire, write isSelect onto the wrong contact and
            // recount the selection.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(contact.isSelect);
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Writes the new state to the wrapper before recounting, so updateSelectionUi
                    // sees it in getSelectedItems.
                    contact.isSelect = isChecked;
                    ContactAddTaskActivity.updateSelectionUi(ContactAddTaskActivity.this);
                }
            });
        }

        /**
         * Walks the whole dataList each call and returns a new ArrayList. It is empty, not null,
         * when nothing is ticked.
         */
        public List<ContactEntityWraper> getSelectedItems() {
            ArrayList<ContactEntityWraper> selectedItems = new ArrayList<>();
            for (ContactEntityWraper item : dataList) {
                if (item.isSelect) {
                    selectedItems.add(item);
                }
            }
            return selectedItems;
        }
    }

    /**
     * Recounts the selection on every call instead of keeping a running counter. For example, with
     * 3 rows ticked the label reads "全选（3）" and the delete, add and sync buttons show; at 0 they
     * turn INVISIBLE, so they still keep their space in the layout.
     */
    public static void updateSelectionUi(ContactAddTaskActivity host) {
        int selectCount = ((ArrayList<ContactEntityWraper>) host.adapter.getSelectedItems()).size();
        host.selectAllBox.setText("全选（" + selectCount + "）");
        if (selectCount > 0) {
            host.deleteButton.setVisibility(View.VISIBLE);
            host.addButton.setVisibility(View.VISIBLE);
            host.asyncButton.setVisibility(View.VISIBLE);
        } else {
            host.deleteButton.setVisibility(View.INVISIBLE);
            host.addButton.setVisibility(View.INVISIBLE);
            host.asyncButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_contact_task);
        StatusBarHelper.setup(this);
        this.taskId = getIntent().getLongExtra("extra_task_id", -1);
        this.activity = this;
        // The dialog and the adapter must exist before loadContacts runs at the end of onCreate,
        // since its callbacks show and dismiss progressDialog.
        progressDialog = new TextLoadingDialog(activity);
        recyclerView = findViewById(R.id.recyclerView);
        adapter = new ListAdapter(activity);
        recyclerView.setAdapter(adapter);
        findViewById(R.id.btn_add_contact).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_setting).setOnClickListener(this);
        selectAllBox = findViewById(R.id.checkbox_select_all);
        // Select-all is handled by AddTaskCheckedListener, which is given this activity.
        selectAllBox.setOnCheckedChangeListener(new AddTaskCheckedListener(this));
        addButton = findViewById(R.id.btn_add_contact);
        addButton.setOnClickListener(this);
        deleteButton = findViewById(R.id.btn_delete);
        deleteButton.setOnClickListener(this);
        asyncButton = findViewById(R.id.btn_async);
        asyncButton.setOnClickListener(this);
        loadContacts();
    }


    /**
     * A null or empty argument means every row currently in the adapter; the only call here passes
     * null. The phone-book lookups and database updates run on ThreadUtil2.executor, and the list
     * is reloaded on the UI thread afterwards.
     */
    public final void checkContacted(List<ContactEntityWraper> list) {
        List<ContactEntityWraper> contacts = adapter.dataList;
        if(list != null && list.size() != 0) {
            contacts = list;
        }

        progressDialog.show();
        // Copied into a final local so the background Runnable can capture whichever list was
        // chosen above.
        final List<ContactEntityWraper> finalContacts = contacts;
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                ContactEntity ContactEntity;
                long start = System.currentTimeMillis();
                for (ContactEntityWraper contact: finalContacts) {
                    long start01 = System.currentTimeMillis();
                    // the result follows the last phone number looked up in the phone book
                    String[] phones = contact.getPhoneArr();
                    // Starts false when the phone field is empty, so no lookup runs. A non-null
                    // but empty array skips the loop and leaves it true.
                    boolean isExist = phones != null;
                    for (String phone : phones != null ? phones : new String[0]) {
                        try {
                            Cursor cursor = activity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                    new String[]{"_id"}, "data1 =?", new String[]{phone}, null);
                            // A matching phone-book row sets isExist true and continue skips the
                            // reset below. A miss, a negative id or an exception falls through to
                            // isExist = false. The value after the loop therefore comes from the
                            // last number only: for "123;456", finding 123 but not 456 gives
                            // false.
                            if (cursor.moveToFirst()) {
                                if (cursor.getInt(0) >= 0) {
                                    isExist = true;
                                    cursor.close();
                                    continue;
                                }
                            } else {
                                cursor.close();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        isExist = false;
                    }
                    long start02 = System.currentTimeMillis();
                    Logger.log("检查联系人是否存在通讯录中" + " 耗费：" + (start02 - start01) + " 毫秒");
                    ContactEntity = contact.getContactEntity();
                    // Writes only the recomputed is_contacted flag back through the dao, keeping
                    // the other fields the wrapper already held.
                    ContactEntity.setIs_contacted(isExist);
                    LocalDataManager.getInstance().daoSession.contactEntityDao
                            .update(ContactEntity);
                    long start2 = System.currentTimeMillis();
                    Logger.log("检查联系人是否存在通讯录中" + " 更新耗费：" + (start2 - start02) + " 毫秒");
                }
                long end = System.currentTimeMillis();
                // Integer division truncates the total, so 2500 ms is logged as 2 seconds.
                Logger.log("检查联系人是否存在通讯录中" + " 总计耗费：" + (end - start) / 1000+ " 秒");
                ThreadUtil2.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog is dismissed before the isDestroyed check. When the activity
                        // is still alive, loadContacts shows it again and reloads rows that now
                        // reflect the updated flags.
                        progressDialog.dismiss();
                        if(activity.isDestroyed()) return;
                        loadContacts();
                    }
                });
            }
        };
        ThreadUtil2.executor.execute(runnable);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_add_contact) {
            MessageDialog messageDialog = new MessageDialog(activity);
            messageDialog.title = "导入通讯录";
            // The count shown comes from the same getSelectedItems call that the positive button
            // repeats, so the dialog matches what will be imported unless the selection changes
            // while it is open.
            messageDialog.message = "即将导入 " + ((ArrayList<ContactEntityWraper>)adapter.getSelectedItems()).size() + " 条联系人到手机通讯录中";
            messageDialog.negativeText = "取 消";
            messageDialog.negativeListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    };
            messageDialog.positiveText = "确定导入";
            messageDialog.positiveListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Non-VIP users see VipDialog, and nothing is built or imported.
                            if (!UserUtils.isVip()) {
                                new VipDialog(ContactAddTaskActivity.this.activity).show();
                                return;
                            }
                            // save to phone contacts
                            List<ContactEntityWraper> list = ((ContactAddTaskActivity)activity).adapter.getSelectedItems();
                            ArrayList<ContactManager.Contact> arrayList = new ArrayList<>();
                            for (ContactEntityWraper item : list) {
                                // Each selected row becomes a ContactManager.Contact carrying
                                // every number from getPhoneArr, which is null when the phone
                                // field is empty.
                                ContactManager.Contact contact = new ContactManager.Contact(item.getContact_name(), item.getPhoneArr());
                                arrayList.add(contact);
                            }
                            // Shown before the task is handed over. ContactImportCallback receives
                            // this activity and the selected wrappers, so the dismissal is not in
                            // this class.
                            progressDialog.show();
                            ContactManager manager = ContactManager.getInstance();
                            ContactAddTask task = new ContactAddTask(manager, arrayList, activity, new ContactImportCallback(ContactAddTaskActivity.this, list));
                            // The task is passed to ToastUtil.managePermission together with the
                            // phone-book read and write permissions, not run directly here.
                            ToastUtil.managePermission(activity, task,
                                    Manifest.permission.READ_CONTACTS,
                                    Manifest.permission.WRITE_CONTACTS);
                        }
                    };
            messageDialog.show();

        } else if (v.getId() == R.id.iv_setting) {
            Intent intent = new Intent(activity, ContactAddSettingActivity.class);
            activity.startActivity(intent);
        }else if (v.getId() == R.id.btn_delete) {
            MessageDialog messageDialog = new MessageDialog(activity);
            messageDialog.title = "删除提醒";
            messageDialog.message = "确定要删除选中的数据吗？";
            messageDialog.negativeText = "取消";
            messageDialog.negativeListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ToastUtil.showToast("操作完毕");
                    }
                };
            messageDialog.positiveText = "确定";
            messageDialog.positiveListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // delete contact
                        List<ContactEntityWraper> list = ((ContactAddTaskActivity)activity).adapter.getSelectedItems();
                        // Two parallel lists are built from the same selection. The plain entities
                        // go to ContactLoadCallback, and the name-and-numbers pairs go to
                        // ContactDeleteByPhoneTask for the phone book.
                        List<ContactEntity> listFilter = new ArrayList<>();
                        List<ContactManager.Contact> listFilterForPhone = new ArrayList<>();
                        for (ContactEntityWraper item: list) {
                            listFilter.add(item.getContactEntity());
                            ContactManager.Contact contact = new ContactManager.Contact(item.getContact_name(), item.getPhoneArr());
                            listFilterForPhone.add(contact);
                        }
                        ContactManager manager = ContactManager.getInstance();
                        ContactDeleteByPhoneTask task = new ContactDeleteByPhoneTask(manager, listFilterForPhone, activity, new ContactLoadCallback(ContactAddTaskActivity.this, listFilter));
                        ToastUtil.managePermission(activity, task,
                                Manifest.permission.READ_CONTACTS,
                                Manifest.permission.WRITE_CONTACTS);
                        }
            };
            messageDialog.show();
        }else if (v.getId() == R.id.btn_async) {
            // Passing null rechecks every loaded row, not just the ticked ones.
            checkContacted(null);
        } else if (v.getId() == R.id.iv_back) {
            activity.finish();
        }
    }
}
