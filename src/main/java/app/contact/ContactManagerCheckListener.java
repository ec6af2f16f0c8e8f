/*
 * Selects or clears every contact in the manager screen's adapter to match the select-all
 * checkbox.
 */
package app.contact;

import android.widget.CompoundButton;

import com.privevia.assemble.contact.ContactManagerActivity;

public class ContactManagerCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final ContactManagerActivity activity;

    public ContactManagerCheckListener(ContactManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(final CompoundButton buttonView, boolean isChecked) {
        // Also runs when code calls setChecked and changes the state, not only on taps.
        activity.adapter.selectAll(isChecked);
    }
}
