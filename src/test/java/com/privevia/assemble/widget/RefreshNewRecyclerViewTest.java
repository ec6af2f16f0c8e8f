/*
 * Checks the load-more rule of RefreshNewRecyclerView. A list holding three rows is laid out, and
 * a RefreshNewRecyclerScrollListener is fed scroll events by hand. The test counts onLoadMore
 * calls while the footer status moves between loading, no more and hidden. A load-more request is
 * expected only when the footer is neither loading nor showing that there is no more data.
 */
package com.privevia.assemble.widget;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privevia.assemble.recyclerview.SuperViewHolder;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import app.ui.dialog.RefreshNewRecyclerScrollListener;
import testutil.AppTestBase;

/**
 * Load-more of the refresh list: stopping at the last row asks for the next page once, not again
 * while that page loads, and not at all once the footer says there is no more data.
 */
public class RefreshNewRecyclerViewTest extends AppTestBase {

    /**
     * This adapter only needs a row count. It uses the stock one-line layout and binds nothing.
     */
    static class Rows extends RefreshNewRecyclerView.RefreshListAdapter<String> {
        Rows(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
        }
    }

    /**
     * JUnit builds a new test instance for each test method, so the counter starts at zero.
     */
    int loadMoreCalls;

    @Test
    public void scrolledToEndLoadsNextPageOnce() {
        Context context = RuntimeEnvironment.getApplication();
        RefreshNewRecyclerView list = new RefreshNewRecyclerView(context);
        Rows rows = new Rows(context);
        list.bindAdapter(rows, new LinearLayoutManager(context));
        list.setOnRefreshListener(new RefreshNewRecyclerView.RefreshListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                loadMoreCalls++;
            }
        });
        rows.setDataList(Arrays.asList("a", "b", "c"));
        // The list is laid out so that its rows and its last row have positions.
        layOut(list);

        // The scroll listener is built on the list but called directly, so no real scrolling
        // happens.
        RefreshNewRecyclerScrollListener scroll = new RefreshNewRecyclerScrollListener(list);
        RecyclerView recyclerView = list.recyclerView;
        // A downward scroll of 10 pixels comes before the stop, and the stop is what triggers
        // loading.
        scroll.onScrolled(recyclerView, 0, 10);
        scroll.onScrollStateChanged(recyclerView, RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(1, loadMoreCalls);
        // Asking for a page switches the footer to loading, and that status blocks the next stop.
        assertEquals(RefreshFooterView.STATUS_LOADING, rows.footerType);

        // Still loading: stopping at the end again asks for nothing.
        scroll.onScrollStateChanged(recyclerView, RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(1, loadMoreCalls);

        // The page came back and was the last one.
        list.finishRefresh();
        // Even after finishRefresh, the no-more footer keeps load-more off.
        list.setFooterStatus(RefreshFooterView.STATUS_NO_MORE);
        scroll.onScrollStateChanged(recyclerView, RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(1, loadMoreCalls);

        // A page with more after it lets the next stop at the end load again.
        list.setFooterStatus(RefreshFooterView.STATUS_HIDDEN);
        // Once the footer is hidden, the next stop at the end asks for a page again.
        scroll.onScrollStateChanged(recyclerView, RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(2, loadMoreCalls);
    }
}
