/*
 * Selects or clears every contact in the selection screen's adapter to match the select-all
 * checkbox.
 */
package app.contact;

import android.widget.CompoundButton;

import com.privevia.assemble.contact.ContactSelectActivity;

public class ContactSelectCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final ContactSelectActivity activity;

    public ContactSelectCheckListener(ContactSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Also runs when code calls setChecked and changes the state, not only on taps.
        activity.adapter.selectAll(isChecked);
    }
}
