/*
 * Applies the select-all checkbox on QuanguoActivity. Every item in the adapter's list gets the
 * new checked state, then the list is redrawn and the select-all label refreshed. Checking it also
 * opens a MenuDialog whose choices go to QuanguoActions.
 */
package app.ui.callback;

import android.widget.CompoundButton;

import com.brilavio.lubantuoke.api.MapInfoPageDO;
import com.brilavio.lubantuoke.ui.QuanguoActivity;

import app.company.dialog.MenuDialog;

public class QuanguoSelectAllListener implements CompoundButton.OnCheckedChangeListener {
    public final QuanguoActivity activity;

    public QuanguoSelectAllListener(QuanguoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isSelect) {
        QuanguoActivity.ListAdapter adapter = activity.adapter;
        for (MapInfoPageDO.MapInfoDO each : adapter.dataList) {
            each.isSelect = isSelect;
        }
        // The flags were changed on the items directly, so the adapter must be told to redraw.
        adapter.notifyDataSetChanged();

        adapter.refreshSelectAllText();

        // Unchecking only clears the flags; the menu opens only when selecting.
        if (isSelect) {
            MenuDialog dialog = new MenuDialog(activity.activity);
            dialog.listener = new QuanguoActions(activity);
            dialog.show();
        }
    }
}
