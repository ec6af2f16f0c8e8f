/*
 * Relays a selection change on a two-option view: a true flag unchecks the view's second option,
 * and then the view's listener is notified if one is set.
 */
package app.ui.select;

import com.brilavio.lubantuoke.ui.widget.SelectTextView;
import com.brilavio.lubantuoke.ui.widget.SingleSelectView;

public class PrimarySelectListener implements SelectTextView.OnSelectChangeListener {
    public final SingleSelectView view;

    public PrimarySelectListener(SingleSelectView view) {
        this.view = view;
    }

    @Override
    public void onSelectChange(boolean isCompareVisible) {
        if (isCompareVisible) {
            view.secondOption.setChecked(false);
        }
        if (view.onSelectionChangeListener != null) {
            view.onSelectionChangeListener.onSelectChanged();
        }
    }
}
