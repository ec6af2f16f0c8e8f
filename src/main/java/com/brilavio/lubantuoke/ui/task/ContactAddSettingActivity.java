/*
 * Builds the settings screen for contact import. It shows the current name prefix from the
 * ContactManager singleton. The back arrow, the prefix row and the manager row each get their own
 * listener class, and each listener is given this activity.
 */
package com.brilavio.lubantuoke.ui.task;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brilavio.lubantuoke.R;
import com.brilavio.lubantuoke.util.ContactManager;

import app.common.core.util.StatusBarHelper;
import app.task.listener.ContactAddSettingBackListener;
import app.task.listener.ContactPrefixListener;
import app.task.listener.AddSettingClickListener;

public class ContactAddSettingActivity extends AppCompatActivity {

    public View contactPrefixView;
    public TextView prefixText;

    public View contactManagerView;

    public Activity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_add_setting);
        StatusBarHelper.setup(this);
        // Holds the same instance as this, so code that only has the public field can still reach
        // the activity.
        this.activity = this;
        findViewById(R.id.iv_back).setOnClickListener(new ContactAddSettingBackListener(this));
        prefixText = findViewById(R.id.tv_prefix);
        // The prefix is read only here in onCreate, so the label shows the value current when the
        // screen was created.
        prefixText.setText(ContactManager.getInstance().getPrefix());
        contactPrefixView = findViewById(R.id.tv_contact_prefix);
        contactPrefixView.setOnClickListener(new ContactPrefixListener(this));
        contactManagerView = findViewById(R.id.tv_contact_manager);
        contactManagerView.setOnClickListener(new AddSettingClickListener(this));
    }
}
