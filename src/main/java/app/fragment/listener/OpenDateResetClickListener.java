/*
 * Clears the selection in both the end and start date lists of SelectOpenDateFragment and redraws
 * each list. It leaves the activity's label and filterParamJsonDO unchanged.
 */
package app.fragment.listener;

import android.view.View;

import com.brilavio.lubantuoke.api.OpenDateDO;
import com.brilavio.lubantuoke.ui.fragment.SelectOpenDateFragment;

import app.ui.callback.CompanyOpenDateListener;

import java.util.Iterator;

public class OpenDateResetClickListener implements View.OnClickListener {

    public final SelectOpenDateFragment fragment;

    public OpenDateResetClickListener(SelectOpenDateFragment selectOpenDateFragment) {
        fragment = selectOpenDateFragment;
    }

    @Override
    public void onClick(View view) {
        Iterator it = fragment.endDateAdapter.items.iterator();
        while (it.hasNext()) {
            ((OpenDateDO) it.next()).isSelect = false;
        }
        // Each notifyDataSetChanged follows its own loop so the rows redraw unchecked.
        fragment.endDateAdapter.notifyDataSetChanged();
        Iterator it2 = fragment.startDateAdapter.items.iterator();
        while (it2.hasNext()) {
            ((OpenDateDO) it2.next()).isSelect = false;
        }
        fragment.startDateAdapter.notifyDataSetChanged();
        SelectOpenDateFragment.OnDateSelectListener listener = fragment.listener;
        if (listener != null) {
            CompanyOpenDateListener openDateListener = (CompanyOpenDateListener) listener;
        }
    }
}
