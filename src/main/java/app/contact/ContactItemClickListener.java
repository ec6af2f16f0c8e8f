/*
 * Toggles one contact in its adapter's selection when its row is clicked: a model that is already
 * selected is removed, and any other model is added. The whole list is then redrawn, and the
 * adapter's selection listener, if one is set, receives the updated collection.
 */
package app.contact;

import android.view.View;

import com.privevia.assemble.contact.ContactAdapter;
import com.privevia.assemble.contact.ContactModel;

/**
 * 联系人项目点击事件监听器类
 */
public class ContactItemClickListener implements View.OnClickListener {
    public final ContactAdapter.ContactHolder holder;
    public final ContactModel model;

    public ContactItemClickListener(ContactAdapter.ContactHolder holder, ContactModel model) {
        this.holder = holder;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        ContactAdapter adapter = holder.adapter;
        ContactModel model = this.model;

        // Membership follows the collection's contains, so it depends on how ContactModel
        // instances compare equal.
        if (adapter.selectedContacts.contains(model)) {
            adapter.selectedContacts.remove(model);
        } else {
            adapter.selectedContacts.add(model);
        }
        adapter.notifyDataSetChanged();
        if (adapter.selectionListener != null) {
            adapter.selectionListener.onSelectionChanged(adapter.selectedContacts);
        }
    }
}
