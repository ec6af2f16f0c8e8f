/*
 * Listener for SelectRealMoneyFragment bound to a CompanySearchActivity. It keeps the activity in
 * a public final field and declares no methods of its own.
 */
package app.ui.callback;

import com.brilavio.lubantuoke.ui.CompanySearchActivity;
import com.brilavio.lubantuoke.ui.fragment.SelectRealMoneyFragment;

public class CompanyRealMoneyListener implements SelectRealMoneyFragment.Listener {
    public final CompanySearchActivity activity;

    public CompanyRealMoneyListener(CompanySearchActivity activity) {
        this.activity = activity;
    }
}
