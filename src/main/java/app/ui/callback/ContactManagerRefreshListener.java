/*
 * Refresh listener bound to a ContactManagerActivity; it only stores the activity passed to its
 * constructor.
 */
package app.ui.callback;

import com.privevia.assemble.widget.RefreshNewSwipeRecyclerView;
import com.brilavio.lubantuoke.ui.ContactManagerActivity;

public class ContactManagerRefreshListener implements RefreshNewSwipeRecyclerView.RefreshListener {

    public final ContactManagerActivity activity;

    public ContactManagerRefreshListener(ContactManagerActivity activity) {
        this.activity = activity;
    }

}
