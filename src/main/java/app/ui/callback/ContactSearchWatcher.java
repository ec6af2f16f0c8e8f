/*
 * Filters the ContactManagerActivity contact list as the search text changes, doing all work in
 * afterTextChanged. An empty query puts the full contacts list back into the adapter. Otherwise
 * the adapter gets a new list of only the contacts whose names contain the query. Either way the
 * select-all label is refreshed so its count matches what is shown.
 */
package app.ui.callback;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.brilavio.lubantuoke.ui.ContactManagerActivity;
import com.brilavio.lubantuoke.util.ContactManager;

import app.api.StringHelper;

import java.util.ArrayList;
import java.util.Objects;

public class ContactSearchWatcher implements TextWatcher {
    public final ContactManagerActivity activity;

    public ContactSearchWatcher(ContactManagerActivity contactManagerActivity) {
        this.activity = contactManagerActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The text is read from searchEdit rather than from the editable argument.
        String obj = this.activity.searchEdit.getText().toString();
        ContactManagerActivity contactManagerActivity = this.activity;
        Objects.requireNonNull(contactManagerActivity);
        // For empty text the 全选(n) label is rebuilt inline instead of through updateSelectAllText.
        if (TextUtils.isEmpty(obj)) {
            contactManagerActivity.adapter.setDataList(contactManagerActivity.contacts);
            contactManagerActivity.selectAllCheckBox.setText(StringHelper.newBuilder("全选(").append(((ArrayList) contactManagerActivity.adapter.getSelectedContacts()).size()).append(")").toString());
            return;
        }
        // Keep only the contacts whose name contains the search text
        ArrayList arrayList = new ArrayList();
        for (ContactManager.Contact contact : contactManagerActivity.contacts) {
            // Case-sensitive substring match. For example, searching 明 keeps a contact named 张明
            // but drops one named 张三.
            if (contact.getName().contains(obj)) {
                arrayList.add(contact);
            }
        }
        contactManagerActivity.adapter.setDataList(arrayList);
        contactManagerActivity.updateSelectAllText();
    }
}
