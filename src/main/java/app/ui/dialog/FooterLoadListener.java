/*
 * Holds the list that a footer click should load into; FooterClickListener casts the footer's
 * listener to this type to reach it.
 */
package app.ui.dialog;

import com.privevia.assemble.widget.RefreshFooterView;
import com.privevia.assemble.widget.RefreshRecyclerView;

public class FooterLoadListener implements RefreshFooterView.OnFooterClickListener {
    public final RefreshRecyclerView recyclerView;
    public FooterLoadListener(RefreshRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
