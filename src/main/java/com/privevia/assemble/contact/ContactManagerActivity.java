/*
 * Shows the phone's contacts as a list with letter headers and a side index bar, and lets the user
 * filter them by name and pick some for deletion. onCreate finds the views, attaches listeners
 * that receive this activity, and then shows a permission dialog for reading and writing contacts,
 * with a callback built on this activity. searchContacts either queries the contacts provider
 * directly or falls back to loadAllContacts. Both paths hand the items and selectedContacts to the
 * adapter, rebuild the index bar and update the count label. The adapter reports selection changes
 * back through onSelectionChanged, which shows or hides the confirm button.
 */
package com.privevia.assemble.contact;

import android.Manifest;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privevia.assemble.base.BaseActivity;
import com.brilavio.lubantuoke.R;

import app.api.StringHelper;
import app.contact.LetterItem;
import app.contact.ContactManagerFinishListener;
import app.contact.ContactManagerSelectAllListener;
import app.contact.ContactManagerCheckListener;
import app.contact.SearchTextWatcher;
import app.contact.ContactManagerSlideBarListener;
import app.contact.DeleteContactsClickListener;
import app.contact.ContactManagerDataCallback;
import app.contact.TypedItem;
import app.common.ToastUtil;
import app.assemble.common.dialog.PermissionDialog;
import app.common.core.util.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * 通讯录联系人的搜索和删除
 */
public class ContactManagerActivity extends BaseActivity implements ContactAdapter.SelectionListener {
    public static final int id = 0;
    public TextView countText;
    public EditText searchEditText;
    public TextView selectAllText;
    public CheckBox selectAllCheckBox;

    /**
     * The list on screen: letter headers (type 1, LetterItem) and contacts (type 2, ContactModel)
     * in display order. It is replaced on every reload.
     */
    public List<TypedItem> contactList;
    /**
     * Handed to the adapter through setSelectedItems after every reload, both on the search path
     * and on the full load.
     */
    public ArrayList<ContactModel> selectedContacts = new ArrayList<>();

    public RecyclerView contactRecyclerView;
    public ContactAdapter adapter;
    public ContactFastScrollerHint fastScroller;
    public SlideBarIconFontView slideBar;
    public TextView confirmButton;
    public ContactBottomSpaceDivider bottomSpaceDivider;
    public ContactManagerActivity instance;

    /**
     * 按名称搜索联系人，搜索内容为空时加载全部联系人
     */
    public static void searchContacts(ContactManagerActivity instance) {
        String condition = instance.searchEditText.getText().toString();
        if (TextUtils.isEmpty(condition)) {
            instance.loadAllContacts();
        } else {
            ArrayList<TypedItem> systemContacts = new ArrayList<>();
            SystemClock.uptimeMillis();
            // 添加通讯录信息
            Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
            String[] projections = {
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID, //联系人Id
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, //联系人名字
                    ContactsContract.CommonDataKinds.Phone.NUMBER, //获取电话号码的KEY
                    ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY
            };

            String selectionCondition = ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " like ?";
            // The name is wrapped in wildcards, so "Li" becomes "%Li%" and matches any display
            // name containing "Li". It is passed as a bound argument rather than written into the
            // selection string.
            String[] selectionArgs = {"%" + condition + "%"};
            // 获取名字匹配的联系人电话的cursor
            String sortOrder = ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY + " COLLATE LOCALIZED asc";
            Cursor cursor = instance.getContentResolver().query(uri, projections, selectionCondition, selectionArgs, sortOrder);
            int contactsNum = 0;
            if (cursor != null && cursor.getCount() > 0) {
                int lastContactId = -1;
                cursor.moveToFirst();
                String lastSortLetter = "";
                // Each phone row becomes a ContactModel. A LetterItem header goes in front
                // whenever the first letter differs from the previous row's, so "A, A, B" yields
                // header A, two contacts, then header B.
                for (int i = 0; i < cursor.getCount(); i++) {
                    cursor.moveToPosition(i);
                    int contactId = cursor.getInt(0);
                    String name = cursor.getString(1);
                    String phoneNumber = cursor.getString(2).trim();
                    // '#' is passed to getFirstLetter as the fallback character.
                    String firstLetter = String.valueOf(ToastUtil.getFirstLetter(name, '#'));

                    ContactModel contact = new ContactModel(contactId, name, firstLetter, phoneNumber);
                    if (!TextUtils.isEmpty(firstLetter) && !TextUtils.equals(lastSortLetter, firstLetter)) {
                        LetterItem letterItem = new LetterItem();
                        letterItem.letter = firstLetter;
                        systemContacts.add(letterItem);
                        lastSortLetter = firstLetter;
                    }
                    // 相同contactId过滤
                    if (contactId != lastContactId) {
                        systemContacts.add(contact);
                        lastContactId = contactId;
                    }
                }
                cursor.close();
            }
            SystemClock.uptimeMillis();
            // The new list must be stored before updateIndexBar and the count loop read
            // contactList.
            instance.contactList = systemContacts;
            instance.adapter.setItems(systemContacts);
            instance.adapter.setSelectedItems(instance.selectedContacts);

            instance.updateIndexBar(instance.contactList);
            // Only type 2 items are counted, so headers do not inflate the total. For example,
            // header A, two contacts and header B with one contact gives 3.
            for (TypedItem item : instance.contactList) {
                if (item.getType() == 2) {
                    contactsNum++;
                }
            }
            instance.countText.setText("共 " + contactsNum + " 个联系人");
        }
    }

    /**
     * 选中 联系人数量时回调
     */
    @Override
    public void onSelectionChanged(Set<ContactModel> selectedItems) {
        // A null set is treated the same as an empty one: the button is hidden and the bottom
        // spacing is dropped.
        if (selectedItems != null && selectedItems.size() > 0) {
            // 有选中的联系人时，显示确认按钮
            confirmButton.setVisibility(View.VISIBLE);
            confirmButton.setText(String.format(Locale.CHINA, "确认删除(%d)", selectedItems.size()));
            // 已选择Item时，添加底部留空装饰。
            contactRecyclerView.removeItemDecoration(bottomSpaceDivider);
            contactRecyclerView.addItemDecoration(bottomSpaceDivider);

            // In both states the label shows the current selection count, for example "全选（3）" with
            // three selected.
            if (selectAllCheckBox.isChecked()) {
                selectAllText.setText(StringHelper.newBuilder("全选（").append(selectedItems.size()).append("）").toString());
            } else {
                selectAllText.setText(StringHelper.newBuilder("全选（").append(selectedItems.size()).append("）").toString());
            }
        } else {
            confirmButton.setVisibility(View.GONE);
            contactRecyclerView.removeItemDecoration(bottomSpaceDivider);
        }

    }

    /**
     * 更新索引栏内容
     */
    public final void updateIndexBar(List<TypedItem> contactList) {
        ArrayList<SlideBarIconFontView.IndexItem> indexItems = new ArrayList<>();
        for (TypedItem item : contactList) {
            if (item.getType() == 1) {
                LetterItem typedItem = (LetterItem) item;
                SlideBarIconFontView.IndexItem indexItem = new SlideBarIconFontView.IndexItem();
                indexItem.letter = typedItem.letter;
                // Each entry is sized at 14sp, converted to pixels by ToastUtil.sp2px.
                indexItem.textSize = ToastUtil.sp2px(14.0F);
                indexItems.add(indexItem);
            }
        }
        slideBar.setIndexs(indexItems);
    }

    /**
     * 读取联系人信息
     */
    public final void loadAllContacts() {
        contactList = ToastUtil.loadContacts(ContactManagerActivity.this);
        adapter.setItems(contactList);
        adapter.setSelectedItems(selectedContacts);

        updateIndexBar(contactList);
        int contactsNum = 0;
        for (TypedItem item : contactList) {
            if (item.getType() == 2) {
                contactsNum++;
            }
        }
        countText.setText("共 " + contactsNum + " 个联系人");
    }

    /**
     * 按下的位置不在快速滚动提示内时，隐藏该提示
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a press-down is checked. The hint is hidden when the raw screen point falls outside
        // the hint's on-screen rectangle, with edges counting as inside.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            int x = (int) ev.getRawX();
            int y = (int) ev.getRawY();
            int[] location = new int[2];
            fastScroller.getLocationOnScreen(location);
            int left = location[0];
            int top = location[1];
            int width = fastScroller.getWidth();
            int height = fastScroller.getHeight();
            boolean inView = x >= left && x <= left + width && y >= top && y <= top + height;
            if (!inView) {
                if (fastScroller != null) {
                    fastScroller.setVisibility(View.GONE);
                }
            }
        }
        // The event is always passed on, so hiding the hint does not consume the touch.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bm_activity_contact_manager);
        StatusBarHelper.setup(this);
        // Keeps a reference to this activity in the instance field.
        instance = this;
        findViewById(R.id.iv_back).setOnClickListener(new ContactManagerFinishListener(this));

        countText = findViewById(R.id.tv_count);
        selectAllText = findViewById(R.id.tv_select_all);

        selectAllText.setOnClickListener(new ContactManagerSelectAllListener(this));
        selectAllCheckBox = findViewById(R.id.checkbox_select_all);
        selectAllCheckBox.setOnCheckedChangeListener(new ContactManagerCheckListener(this));

        // 搜索
        searchEditText = findViewById(R.id.et_search);
        searchEditText.addTextChangedListener(new SearchTextWatcher(this));

        TextView titleText = findViewById(R.id.tv_title);

        contactRecyclerView = findViewById(R.id.cs_contact_rv);
        contactRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ContactAdapter();
        adapter.selectionListener = this;
        contactRecyclerView.setAdapter(adapter);
        ContactDivider divider = new ContactDivider(this);
        contactRecyclerView.addItemDecoration(divider);
        // 删除按钮出现时添加的底部留空装饰
        bottomSpaceDivider = new ContactBottomSpaceDivider();

        fastScroller = findViewById(R.id.cs_contact_fast_scroller);
        slideBar = findViewById(R.id.slide_bar);
        // The fast-scroll hint starts hidden. It is shown through the slide bar's listener and
        // hidden again by dispatchTouchEvent.
        fastScroller.setVisibility(View.GONE);
        slideBar.setFlipListener(new ContactManagerSlideBarListener(this));

        confirmButton = findViewById(R.id.cs_contact_confirm_tv);
        confirmButton.setOnClickListener(new DeleteContactsClickListener(this));

        // The dialog is set up last, after every view field above has been assigned. Both read and
        // write contact permissions are requested because this screen deletes contacts.
        PermissionDialog permissionDialog = new PermissionDialog(this);
        permissionDialog.permissions = new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS};
        permissionDialog.message = "请授权读写通讯录权限, 用于选择通讯录的数据";
        permissionDialog.listener = new ContactManagerDataCallback(this);
        permissionDialog.show();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
