/*
 * Nests a FrameLayout, a SwipeRefreshLayout and a RecyclerView, all filling the parent. The list's
 * scroll events and the layout's pull gesture go to two listener objects given this view. Unlike
 * RefreshNewRecyclerView, it has no loading flag and no bindAdapter: adapter is a public field,
 * and setFooterStatus does nothing while that field is null. finishRefresh only stops the spinner.
 */
package com.privevia.assemble.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.privevia.assemble.recyclerview.SuperViewHolder;

import app.ui.dialog.SwipeRecyclerRefreshListener;
import app.ui.dialog.SwipeRecyclerScrollListener;

/**
 * Pull-to-refresh list for rows with a swipe-out action. Its owner sets the RecyclerView up
 * directly through field recyclerView; swipeRefreshLayout is the refresh layout. Pull-to-refresh
 * and load-more both go to the listener set with setOnRefreshListener (see
 * SwipeRecyclerRefreshListener and SwipeRecyclerScrollListener).
 */
public class RefreshNewSwipeRecyclerView extends FrameLayout {

    /**
     * Marker for the owner that handles refresh and load-more.
     */
    public interface RefreshListener {
    }

    /** The list. */
    public RecyclerView recyclerView;
    /** The pull-to-refresh layout around the list. */
    public SwipeRefreshLayout swipeRefreshLayout;
    public RefreshListAdapter<?> adapter;
    public RefreshListener onRefreshListener;
    public int scrollState;
    public int lastVisibleItemPosition;
    public int[] lastPositions;

    public RefreshNewSwipeRecyclerView(Context context) {
        this(context, null);
    }

    public RefreshNewSwipeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        // The list goes into the refresh layout first, and that layout then fills this frame.
        swipeRefreshLayout.addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        recyclerView.addOnScrollListener(new SwipeRecyclerScrollListener(this));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRecyclerRefreshListener(this));
    }

    public void setOnRefreshListener(RefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setFooterStatus(int status) {
        // Does nothing until the adapter field is assigned.
        if (adapter != null) {
            adapter.setFooterStatus(status);
        }
    }

    public void finishRefresh() {
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Row holder of the swipe list.
     */
    public static class SwipeSuperViewHolder extends SuperViewHolder {
        /**
         * Adds no state. The distinct type lets subclass bind methods take a swipe-row holder.
         */
        public SwipeSuperViewHolder(View itemView, int viewType) {
            super(itemView, viewType);
        }
    }

    /**
     * Footer-ended adapter whose data rows are SwipeSuperViewHolders.
     */
    public abstract static class RefreshListAdapter<T> extends RefreshNewRecyclerView.RefreshListAdapter<T> {

        /**
         * Marker for the owner of the list's load-more.
         */
        public interface OnLoadListener {
        }

        public OnLoadListener d_4;

        public RefreshListAdapter(Context context) {
            super(context);
        }

        /**
         * Subclasses bind data rows here, receiving the swipe holder type.
         */
        public abstract void onBindItemHolder(SwipeSuperViewHolder holder, int position);

        @Override
        public final void onBindItemHolder(SuperViewHolder holder, int position) {
            onBindItemHolder((SwipeSuperViewHolder) holder, position);
        }

        @NonNull
        @Override
        public SuperViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOTER) {
                // The inherited code builds the RefreshFooterView row.
                return super.onCreateViewHolder(parent, viewType);
            }
            // Inflates with the parent's context rather than mLayoutInflater. attachToRoot is
            // false because the RecyclerView adds the row itself.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
            return new SwipeSuperViewHolder(itemView, viewType);
        }
    }
}
