/*
 * Builds a pull-to-refresh list entirely in code: the SwipeRefreshLayout holds a NestedScrollView,
 * which holds a vertical LinearLayout with the RecyclerView above a RefreshFooterView. The
 * constructor gives the footer's click and load listeners, the scroll listener and the swipe
 * listener this view, so a refresh, a scroll to the bottom and a footer tap all reach the
 * RefreshListener kept in onRefreshListener. Callers set that listener and fill the RecyclerView
 * from getRecyclerView. After each load they call finishRefresh, then setLoadSuccess or
 * setFooterStatus, to move the footer between its states.
 */
package com.privevia.assemble.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.dialog.FooterClickListener;
import app.ui.dialog.FooterLoadListener;
import app.ui.dialog.RecyclerScrollChangeListener;
import app.ui.dialog.RefreshRecyclerRefreshListener;

/**
 * Pull-to-refresh list with a footer: a SwipeRefreshLayout around a scroll view that holds the
 * RecyclerView and a RefreshFooterView. Scrolling down to the bottom or tapping a failed footer
 * asks the listener for the next page.
 */
public class RefreshRecyclerView extends SwipeRefreshLayout {

    public interface RefreshListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * The same two callbacks as RefreshListener; either kind can be set.
     */
    public interface OnRefreshListener extends RefreshListener {
    }

    public RefreshListener onRefreshListener;
    public NestedScrollView scrollView;
    public RecyclerView recyclerView;
    public RefreshFooterView footerView;

    public RefreshRecyclerView(Context context) {
        this(context, null);
    }

    /**
     * Every child view is created here, so attrs only configure the SwipeRefreshLayout itself,
     * whose single child is the scroll view.
     */
    public RefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scrollView = new NestedScrollView(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        recyclerView = new RecyclerView(context);
        // The scroll view does the scrolling, so the list lays out all its rows.
        recyclerView.setNestedScrollingEnabled(false);
        // WRAP_CONTENT height lets the list grow to its full row count inside the scroll view, so
        // the footer sits after the last row.
        content.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        footerView = new RefreshFooterView(context);
        content.addView(footerView);
        scrollView.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(scrollView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        footerView.onFooterClickListener = new FooterLoadListener(this);
        footerView.setOnClickListener(new FooterClickListener(footerView));
        // setOnClickListener made the footer clickable; the status decides that again.
        footerView.setStatus(footerView.status);
        scrollView.setOnScrollChangeListener(new RecyclerScrollChangeListener(this));
        // Calling super registers the swipe callback with SwipeRefreshLayout itself; the method
        // named setOnRefreshListener below is an overload taking a RefreshListener and only stores
        // it in a field.
        super.setOnRefreshListener(new RefreshRecyclerRefreshListener(this));
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setOnRefreshListener(RefreshListener listener) {
        onRefreshListener = listener;
    }

    /**
     * The value is one of RefreshFooterView's status constants, such as STATUS_ERROR, and goes to
     * the footer unchanged.
     */
    public void setFooterStatus(int status) {
        footerView.setStatus(status);
    }

    /**
     * Records how the last load ended; a failed load leaves the footer offering a retry.
     */
    public void setLoadSuccess(boolean success) {
        // A success changes nothing here, so after a good load the caller sets the next footer
        // status itself through setFooterStatus.
        if (!success) {
            footerView.setStatus(RefreshFooterView.STATUS_ERROR);
        }
    }

    /**
     * Stops the pull-to-refresh spinner.
     */
    public void finishRefresh() {
        // Only the spinner is stopped; the footer keeps whatever status it had.
        setRefreshing(false);
    }
}
