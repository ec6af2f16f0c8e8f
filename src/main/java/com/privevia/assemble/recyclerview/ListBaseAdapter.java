/*
 * Keeps the rows in dataList, builds every holder by inflating the one layout the subclass names,
 * and hands binding to onBindItemHolder by position. The mutators below change dataList and then
 * send the matching RecyclerView notification. They run on the UI thread, as adapter notifications
 * must.
 */
package com.privevia.assemble.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Base of the simple list adapters: one row layout, rows bound from dataList by position.
 * Subclasses give the layout and bind one row; the list itself is kept here.
 */
public abstract class ListBaseAdapter<T> extends RecyclerView.Adapter<SuperViewHolder> {
    public Context mContext;
    public LayoutInflater mLayoutInflater;
    public List<T> dataList = new ArrayList<>();

    public ListBaseAdapter(Context context) {
        mContext = context;
        if (context != null) {
            mLayoutInflater = LayoutInflater.from(context);
        }
    }

    /**
     * Layout resource of one row.
     */
    public abstract int getLayoutId();

    /**
     * Fills the row at position from dataList.
     */
    public abstract void onBindItemHolder(SuperViewHolder holder, int position);

    @NonNull
    @Override
    public SuperViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // An adapter made without a Context inflates with its parent's.
        LayoutInflater inflater = mLayoutInflater != null ? mLayoutInflater : LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(getLayoutId(), parent, false);
        // The view type is stored on the holder so subclasses can branch on it when binding.
        return new SuperViewHolder(itemView, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull SuperViewHolder holder, int position) {
        onBindItemHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Replaces all rows. A null list leaves the adapter empty.
     */
    public void setDataList(Collection<T> list) {
        // Passing dataList itself would otherwise clear it before copying and leave it empty. The
        // identity check skips the copy and only repaints.
        if (list != dataList) {
            dataList.clear();
            if (list != null) {
                dataList.addAll(list);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Appends rows after the current ones. A null list adds nothing.
     */
    public void addAll(Collection<T> list) {
        if (list == null) {
            return;
        }
        int start = dataList.size();
        // addAll returns false for an empty collection, and then nothing is notified. For example,
        // with 3 rows and 2 added, the inserted range starts at 3 with a count of 2.
        if (dataList.addAll(list)) {
            notifyItemRangeInserted(start, list.size());
        }
    }

    public void remove(int position) {
        // An index out of range throws here, before any notification.
        dataList.remove(position);
        notifyItemRemoved(position);
        if (position != dataList.size()) {
            // Rows after the removed one move up a position, so they are rebound. With 5 rows,
            // removing row 1 leaves 4 and rebinds rows 1 to 3. Removing the last row skips this.
            notifyItemRangeChanged(position, dataList.size() - position);
        }
    }

    public void clear() {
        dataList.clear();
        notifyDataSetChanged();
    }
}
