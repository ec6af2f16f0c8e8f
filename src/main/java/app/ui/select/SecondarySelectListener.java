/*
 * Mirror of PrimarySelectListener: a true flag unchecks the view's first option, and the view's
 * selection listener, when set, is notified either way.
 */
package app.ui.select;

import com.brilavio.lubantuoke.ui.widget.SelectTextView;
import com.brilavio.lubantuoke.ui.widget.SingleSelectView;

public class SecondarySelectListener implements SelectTextView.OnSelectChangeListener {
    public final SingleSelectView view;

    public SecondarySelectListener(SingleSelectView view) {
        this.view = view;
    }

    @Override
    public void onSelectChange(boolean isCompareVisible) {
        if (isCompareVisible) {
            view.firstOption.setChecked(false);
        }
        if (view.onSelectionChangeListener != null) {
            view.onSelectionChangeListener.onSelectChanged();
        }
    }
}
