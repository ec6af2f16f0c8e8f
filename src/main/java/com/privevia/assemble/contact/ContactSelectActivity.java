/*
 * Lets the user pick contacts from a letter-indexed list and confirm the choice. Optional "title"
 * and "confirmTitle" intent extras replace the header text and the confirm button label. onCreate
 * wires the views and listeners, each handed this activity, then shows a permission dialog asking
 * only for READ_CONTACTS, with a callback built on this activity. The adapter reports selection
 * changes through onSelectionChanged, which shows or hides the confirm button and the bottom
 * spacing. selectedContacts is public so the listeners built on this activity can reach it.
 */
package com.privevia.assemble.contact;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privevia.assemble.base.BaseActivity;
import com.brilavio.lubantuoke.R;

import app.api.StringHelper;
import app.contact.ContactSelectFinishListener;
import app.contact.ContactSelectCheckListener;
import app.contact.ContactSelectSlideBarListener;
import app.contact.ContactSortClickListener;
import app.contact.ContactSelectDataCallback;
import app.assemble.common.dialog.PermissionDialog;
import app.common.core.util.StatusBarHelper;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Set;

/**
 * 选择通讯录中的联系人
 */
public class ContactSelectActivity extends BaseActivity implements ContactAdapter.SelectionListener {
    public static final int requestCode = 0;

    public String title;
    public String confirmTitle;
    public TextView titleText;
    public CheckBox selectAllCheckBox;

    public RecyclerView recyclerView;
    public ContactAdapter adapter;
    public ContactFastScrollerHint fastScroller;
    public SlideBarIconFontView slideBar;
    public TextView confirmButton;
    public ContactBottomSpaceDivider bottomSpaceDivider;
    public ArrayList<ContactModel> selectedContacts = new ArrayList<>();

    /**
     * 选中 联系人数量时回调
     */
    @Override
    public void onSelectionChanged(Set<ContactModel> selectedItems) {
        // A null set counts as no selection and hides the confirm button.
        if (selectedItems != null && selectedItems.size() > 0) {
            // 有选中的联系人时，显示确认按钮
            confirmButton.setVisibility(View.VISIBLE);
            confirmButton.setText(String.format(Locale.CHINA, "确认选择(%d)", selectedItems.size()));
            // When a confirmTitle extra was given, it replaces the default label. The string
            // StringHelper builds from it and "(%d)" is used as the format pattern for the
            // selected count.
            if (!TextUtils.isEmpty(confirmTitle)) {
                String tempTitle = StringHelper.appendPairBuilder(new StringBuilder(), confirmTitle, "(%d)");
                confirmButton.setText(String.format(Locale.CHINA, tempTitle, selectedItems.size()));
            }
            // 已选择Item时，添加底部留空装饰。
            recyclerView.removeItemDecoration(bottomSpaceDivider);
            recyclerView.addItemDecoration(bottomSpaceDivider);
        } else {
            confirmButton.setVisibility(View.GONE);
            recyclerView.removeItemDecoration(bottomSpaceDivider);
        }

    }

    /**
     * 按下的位置不在快速滚动提示内时，隐藏该提示
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On press-down outside the hint's screen rectangle (edges inclusive), the fast-scroll
        // hint is hidden. The event is still passed on through super.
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
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bm_activity_contact_select);
        StatusBarHelper.setup(this);

        // Either extra may be absent. Both are checked with isEmpty before use, so a missing extra
        // keeps the layout's text.
        title = getIntent().getStringExtra("title");
        confirmTitle = getIntent().getStringExtra("confirmTitle");

        findViewById(R.id.iv_back).setOnClickListener(new ContactSelectFinishListener(this));

        selectAllCheckBox = findViewById(R.id.checkbox_select_all);
        selectAllCheckBox.setOnCheckedChangeListener(new ContactSelectCheckListener(this));

        titleText = findViewById(R.id.tv_title);
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }

        recyclerView = findViewById(R.id.cs_contact_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ContactAdapter();
        adapter.selectionListener = this;
        recyclerView.setAdapter(adapter);
        ContactDivider divider = new ContactDivider(this);
        recyclerView.addItemDecoration(divider);
        // 确认按钮出现时添加的底部留空装饰
        bottomSpaceDivider = new ContactBottomSpaceDivider();

        fastScroller = findViewById(R.id.cs_contact_fast_scroller);
        slideBar = findViewById(R.id.slide_bar);
        // Hidden until the slide bar listener shows it.
        fastScroller.setVisibility(View.GONE);
        slideBar.setFlipListener(new ContactSelectSlideBarListener(this));

        confirmButton = findViewById(R.id.cs_contact_confirm_tv);
        confirmButton.setOnClickListener(new ContactSortClickListener(this));

        // Set up after all views are assigned. Unlike the manager screen, only read permission is
        // requested, although the message text mentions read and write.
        PermissionDialog permissionDialog = new PermissionDialog(this);
        permissionDialog.permissions = new String[]{Manifest.permission.READ_CONTACTS};
        permissionDialog.message = "请授权读写通讯录权限, 用于选择通讯录的数据";
        permissionDialog.listener = new ContactSelectDataCallback(this);
        permissionDialog.show();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
