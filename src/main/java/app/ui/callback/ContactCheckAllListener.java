/*
 * Applies a select-all checkbox to every contact currently held in the ContactManagerActivity
 * adapter, then refreshes the checkbox label with the selected count.
 */
package app.ui.callback;

import android.widget.CompoundButton;

import com.brilavio.lubantuoke.ui.ContactManagerActivity;
import com.brilavio.lubantuoke.util.ContactManager;

import app.api.StringHelper;

import java.util.ArrayList;

public class ContactCheckAllListener implements CompoundButton.OnCheckedChangeListener {
    public final ContactManagerActivity activity;

    public ContactCheckAllListener(ContactManagerActivity contactManagerActivity) {
        this.activity = contactManagerActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        ContactManagerActivity.ListAdapter listAdapter = this.activity.adapter;
        // Only the contacts in the adapter's dataList are changed. While a search filter is
        // applied, that is the filtered list, not the full contacts list.
        for (ContactManager.Contact select : listAdapter.dataList) {
            select.setSelect(z);
        }
        listAdapter.notifyDataSetChanged();
        // The label is 全选( followed by the size of getSelectedContacts and a closing parenthesis.
        this.activity.selectAllCheckBox.setText(StringHelper.newBuilder("全选(").append(((ArrayList) this.activity.adapter.getSelectedContacts()).size()).append(")").toString());
    }
}
