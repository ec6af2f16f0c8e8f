/*
 * Listener for SelectOpenDateFragment bound to a CompanySearchActivity. It keeps the activity in a
 * public final field and declares no methods of its own.
 */
package app.ui.callback;

import com.brilavio.lubantuoke.ui.CompanySearchActivity;
import com.brilavio.lubantuoke.ui.fragment.SelectOpenDateFragment;

public class CompanyOpenDateListener implements SelectOpenDateFragment.Listener {
    public final CompanySearchActivity activity;

    public CompanyOpenDateListener(CompanySearchActivity activity) {
        this.activity = activity;
    }
}
