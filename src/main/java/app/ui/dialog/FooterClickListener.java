/*
 * Handles a click on a refresh list footer by setting the owning list's footer to status 1 and
 * then asking the list's refresh listener, if one is set, to load more.
 */
package app.ui.dialog;

import android.view.View;

import com.privevia.assemble.widget.RefreshFooterView;

public class FooterClickListener implements View.OnClickListener {
    public final RefreshFooterView footerView;
    public FooterClickListener(RefreshFooterView footerView) {
        this.footerView = footerView;
    }
    @Override
    public void onClick(View v) {
        // The footer's listener must be a FooterLoadListener, since casting it is the only route
        // from this click to the list.
        if (footerView.onFooterClickListener != null) {
            ((FooterLoadListener) footerView.onFooterClickListener).recyclerView.footerView.setStatus(1);
            if (((FooterLoadListener) footerView.onFooterClickListener).recyclerView.onRefreshListener != null) {
                ((FooterLoadListener) footerView.onFooterClickListener).recyclerView.onRefreshListener.onLoadMore();
            }
        }
    }
}
