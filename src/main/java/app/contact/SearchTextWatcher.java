/*
 * Reruns the contact manager search on every change to the watched text, including each keystroke
 * and any setText call. The before and after callbacks do nothing.
 */
package app.contact;

import android.text.Editable;
import android.text.TextWatcher;

import com.privevia.assemble.contact.ContactManagerActivity;

public class SearchTextWatcher implements TextWatcher {
    public final ContactManagerActivity activity;

    public SearchTextWatcher(ContactManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        ContactManagerActivity.searchContacts(activity);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
