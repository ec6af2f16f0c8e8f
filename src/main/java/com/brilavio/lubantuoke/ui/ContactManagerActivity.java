/*
 * Lists the phone's contacts with swipe-to-delete rows, a checkbox per row, a search field and a
 * select-all box. onCreate wires the swipe recycler view and its listeners, then calls
 * loadContacts, which shows a permission dialog. Only when that dialog reports the permissions
 * granted is a ContactLoadTask run; its success callback stores the list in contacts, binds it to
 * the adapter and refreshes the select-all label. Each contact's own select flag holds the
 * selection, so the row checkboxes, getSelectedContacts and the label all read the same state.
 */
package com.brilavio.lubantuoke.ui;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.privevia.assemble.widget.RefreshNewSwipeRecyclerView;
import com.brilavio.lubantuoke.R;
import com.brilavio.lubantuoke.util.ContactManager;

import app.ui.callback.ContactCheckAllListener;
import app.ui.callback.ContactManagerRefreshListener;
import app.ui.callback.ContactPickerClickListener;
import app.ui.callback.ContactSearchWatcher;
import app.helper.ContactLoadTask;
import app.api.StringHelper;
import app.common.ToastUtil;
import app.assemble.common.dialog.PermissionDialog;
import app.common.core.util.StatusBarHelper;
import app.ui.dialog.SwipeRecyclerLoadListener;
import app.ui.dialog.TextLoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class ContactManagerActivity extends AppCompatActivity {

    /**
     * This activity, kept for listeners and dialogs that need it as a Context, including
     * DeleteClickListener and ConfirmClickListener.
     */
    public ContactManagerActivity self;

    public static final int DEFAULT_INT = 0;

    public ListAdapter adapter;
    public RefreshNewSwipeRecyclerView recyclerView;
    public TextLoadingDialog loadingDialog;

    public CheckBox selectAllCheckBox;
    public EditText searchEdit;

    /**
     * The last successfully loaded contact list; null until the first load succeeds.
     */
    public List<ContactManager.Contact> contacts;

    public View menuButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_manager);
        StatusBarHelper.setup(this);
        self = this;

        loadingDialog = new TextLoadingDialog(this);

        recyclerView = (RefreshNewSwipeRecyclerView) findViewById(R.id.refreshNewSwipeRecyclerView);
        adapter = new ListAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // The adapter is set both on the wrapper field and on its inner RecyclerView, which also
        // gets the layout manager directly, instead of through a single bind call.
        recyclerView.adapter = adapter;
        adapter.d_4 = new SwipeRecyclerLoadListener(recyclerView);
        recyclerView.recyclerView.setAdapter(adapter);
        recyclerView.recyclerView.setLayoutManager(layoutManager);
        recyclerView.setOnRefreshListener(new ContactManagerRefreshListener(this));
        selectAllCheckBox = (CheckBox) findViewById(R.id.checkbox_select_all);
        selectAllCheckBox.setOnCheckedChangeListener(new ContactCheckAllListener(this));

        searchEdit = (EditText) findViewById(R.id.et_search);
        searchEdit.addTextChangedListener(new ContactSearchWatcher(this));

        menuButton = findViewById(R.id.iv_menu);
        menuButton.setOnClickListener(new ContactPickerClickListener(this));

        /**
         *
         * 获取数据并展示
         */
        loadContacts();

    }

    /**
     * Opens this screen from any Context.
     */
    public static void start(Context context){
        StringHelper.startActivityOf(context, ContactManagerActivity.class);
    }

    /**
     * Nothing is loaded until the dialog's listener reports the permissions granted. On denial a
     * toast is shown and the activity finishes.
     */
    public final void loadContacts(){
        PermissionDialog dialog = new PermissionDialog(self);
        dialog.permissions = new String[]{Manifest.permission.READ_CONTACTS,Manifest.permission.WRITE_CONTACTS};
        dialog.message = "从功能需要读取通讯录权限，用于展示联系人，请确定是否赋权";
        dialog.listener = new PermissionDialog.ContentChangeListener(){
            @Override
            public void onGranted() {
                loadingDialog.show();
                ContactManager manager = ContactManager.getInstance();
                ToastUtil.managePermission(self, new ContactLoadTask(manager, self, new ContactManager.ContactListCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        List<ContactManager.Contact> contacts = (List<ContactManager.Contact>)o;
                        ContactManagerActivity.this.contacts = contacts;
                        loadingDialog.dismiss();
                        // On success the footer is set to status 3, and both the swipe spinner and
                        // the wrapper's refresh state are stopped before the new data is bound.
                        recyclerView.setFooterStatus(3);
                        recyclerView.swipeRefreshLayout.setRefreshing(false);
                        recyclerView.finishRefresh();
                        adapter.setDataList(contacts);
                        // The label is recomputed from the newly bound list.
                        updateSelectAllText();
                    }

                    @Override
                    public void onFail(String msg) {
                        // A failed load keeps the previous rows and the contacts field, and only
                        // reports the message.
                        loadingDialog.dismiss();
                        recyclerView.finishRefresh();
                        ToastUtil.showToast(msg);
                    }
                }), Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
            }

            @Override
            public void onDenied() {
                ToastUtil.showToast("权限被拒绝，无法使用此功能");
                finish();
            }
        };
        dialog.show();    }

    /**
     * Counts the selected contacts on every call, giving for example "全选(3)" with three rows
     * checked. It scans the full list, so its cost grows with the number of contacts.
     */
    public void updateSelectAllText(){
        selectAllCheckBox.setText(StringHelper.newBuilder("全选")
                .append("(").append(adapter.getSelectedContacts().size()).append(")").toString());
    }

    public class ListAdapter extends RefreshNewSwipeRecyclerView.RefreshListAdapter<ContactManager.Contact> {

        final ContactManagerActivity activity = ContactManagerActivity.this;

        public ListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_contact_manager;
        }

        @Override
        public void onBindItemHolder(RefreshNewSwipeRecyclerView.SwipeSuperViewHolder holder, int position) {
            final ContactManager.Contact contact = dataList.get(position);
            // The delete listener captures the row's position at bind time, and DeleteCallback
            // later removes that index. Rows after it must therefore be rebound to pick up their
            // current positions.
            holder.getView(R.id.tv_delete).setOnClickListener(new DeleteClickListener(this,contact,position));

            TextView phoneView = (TextView) holder.getView(R.id.tv_phone);
            phoneView.setText(contact.getPhoneStr());

            TextView nameView = (TextView) holder.getView(R.id.tv_name);
            nameView.setText(contact.getName());

            CheckBox checkbox = (CheckBox) holder.getView(R.id.checkbox_select);
            // Clearing the listener before setChecked keeps a recycled row's previous listener
            // from writing to another contact and recounting the label.
            checkbox.setOnCheckedChangeListener(null);
            checkbox.setChecked(contact.isSelect());
            checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    contact.setSelect(isChecked);
                    /**
                     * 更新选中数量
                     */
                    updateSelectAllText();
                }
            });
        }

        /**
         * Returns a new list of every contact in dataList whose select flag is set, in list order;
         * the list is empty when none are.
         */
        public List<ContactManager.Contact> getSelectedContacts(){
            List<ContactManager.Contact> selectedItems = new ArrayList<>();
            for(ContactManager.Contact item : dataList){
                if(item.isSelect())
                    selectedItems.add(item);
            }
            return selectedItems;
        }
    }

}
