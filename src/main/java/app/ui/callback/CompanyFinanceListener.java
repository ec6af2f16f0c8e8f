/*
 * Listener for SelectFinanceFragment bound to a CompanySearchActivity. It keeps the activity in a
 * public final field and declares no methods of its own.
 */
package app.ui.callback;

import com.brilavio.lubantuoke.ui.CompanySearchActivity;
import com.brilavio.lubantuoke.ui.fragment.SelectFinanceFragment;

public class CompanyFinanceListener implements SelectFinanceFragment.Listener {
    public final CompanySearchActivity activity;

    public CompanyFinanceListener(CompanySearchActivity activity) {
        this.activity = activity;
    }
}
