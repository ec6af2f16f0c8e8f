/*
 * Wraps one RecyclerView in a SwipeRefreshLayout. Pull gestures go to
 * RefreshNewRecyclerRefreshListener and scroll events to RefreshNewRecyclerScrollListener, and
 * both are given this view. refresh and loadMore are the entry points that call the owner's
 * RefreshListener. The loading flag allows one page request at a time: loadMore sets it, and only
 * finishRefresh or a footer status other than loading clears it. bindAdapter must receive a
 * RefreshListAdapter so the footer row exists and setFooterStatus can reach it.
 */
package com.privevia.assemble.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.privevia.assemble.recyclerview.ListBaseAdapter;
import com.privevia.assemble.recyclerview.SuperViewHolder;

import app.ui.dialog.RefreshNewRecyclerRefreshListener;
import app.ui.dialog.RefreshNewRecyclerScrollListener;

/**
 * Pull-to-refresh list whose adapter ends with a footer row. When scrolling stops at the last row
 * the list asks its listener for the next page (see RefreshNewRecyclerScrollListener), unless the
 * footer says there is no more data or a page is still loading.
 */
public class RefreshNewRecyclerView extends SwipeRefreshLayout {

    public interface RefreshListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * The same two callbacks as RefreshListener; any of the three kinds can be set.
     */
    public interface OnRefreshListener extends RefreshListener {
    }

    public interface OnRefreshLoadListener extends RefreshListener {
    }

    public RecyclerView recyclerView;
    public RefreshListAdapter<?> adapter;
    public RefreshListener onRefreshListener;
    public int scrollState;
    public int lastVisibleItemPosition;
    public int[] lastPositions;
    public boolean loadMoreEnabled = true;
    /**
     * True from a loadMore call until finishRefresh, or until a footer status other than loading
     * is set.
     */
    public boolean loading;

    public RefreshNewRecyclerView(Context context) {
        this(context, null);
    }

    public RefreshNewRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        recyclerView.addOnScrollListener(new RefreshNewRecyclerScrollListener(this));
        // Calls SwipeRefreshLayout's own setter to wire the pull gesture. The public
        // setOnRefreshListener below takes a RefreshListener and only stores it.
        super.setOnRefreshListener(new RefreshNewRecyclerRefreshListener(this));
    }

    public void bindAdapter(RefreshListAdapter<?> adapter, RecyclerView.LayoutManager layoutManager) {
        this.adapter = adapter;
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    public void setOnRefreshListener(RefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    /**
     * Asks the listener for the next page, once: nothing happens while a page is loading or when
     * loading more is switched off.
     */
    public void loadMore() {
        // With no listener, nothing is requested and loading stays false, so a listener set later
        // can still load.
        if (loading || !loadMoreEnabled || onRefreshListener == null) {
            return;
        }
        // Set before the callback, so a loadMore call made during onLoadMore returns early.
        loading = true;
        onRefreshListener.onLoadMore();
    }

    /**
     * Shows the spinner and reloads from the first page.
     */
    public void refresh() {
        // Leaves loading untouched, so a page load already running still blocks loadMore until it
        // ends.
        setRefreshing(true);
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh();
        }
    }

    /**
     * Ends a refresh or a page load: the spinner stops and the next page may be asked for.
     */
    public void finishRefresh() {
        setRefreshing(false);
        loading = false;
    }

    /**
     * A footer other than "loading" means the last page load is over.
     */
    public void setFooterStatus(int status) {
        // Of loading, hidden, no-more and error, only loading keeps the flag set. The other three
        // allow the next page.
        if (status != RefreshFooterView.STATUS_LOADING) {
            loading = false;
        }
        // Before bindAdapter, only the loading flag changes and no footer is shown.
        if (adapter != null) {
            adapter.setFooterStatus(status);
        }
    }

    /**
     * List adapter with one extra row at the end, the footer, of view type 1. footerType holds the
     * footer's status.
     */
    public abstract static class RefreshListAdapter<T> extends ListBaseAdapter<T> {
        public static final int TYPE_FOOTER = 1;
        /**
         * Starts hidden, so an empty list shows no footer text.
         */
        public int footerType = RefreshFooterView.STATUS_HIDDEN;

        public RefreshListAdapter(Context context) {
            super(context);
        }

        /**
         * Number of data rows, without the footer.
         */
        public int getCount() {
            return dataList.size();
        }

        public void setFooterStatus(int status) {
            footerType = status;
            // The footer is always the last row. With 10 data rows the count is 11, and row 10 is
            // rebound.
            notifyItemChanged(getItemCount() - 1);
        }

        @Override
        public int getItemCount() {
            // The footer is counted even with no data: 0 rows gives a count of 1, with the footer
            // at position 0.
            return dataList.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // The last position is the footer. Data rows all use type 0, which must differ from
            // TYPE_FOOTER.
            if (position + 1 == getItemCount()) {
                return TYPE_FOOTER;
            }
            return 0;
        }

        @NonNull
        @Override
        public SuperViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOTER) {
                RefreshFooterView footerView = new RefreshFooterView(parent.getContext());
                // RecyclerView params replace the LinearLayout ones the footer sets on itself.
                footerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new SuperViewHolder(footerView, TYPE_FOOTER);
            }
            return super.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull SuperViewHolder holder, int position) {
            // Uses the type fixed when the holder was created, so a footer holder never reaches
            // onBindItemHolder.
            if (holder.viewType == TYPE_FOOTER) {
                ((RefreshFooterView) holder.itemView).setStatus(footerType);
                return;
            }
            onBindItemHolder(holder, position);
        }
    }
}
