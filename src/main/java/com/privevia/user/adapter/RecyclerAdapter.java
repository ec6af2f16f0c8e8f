/*
 * Base adapter in which each row's layout resource id is also its view type. getItemViewType asks
 * the subclass for a layout id, and RecyclerView passes that id back to onCreateViewHolder.
 * onCreateViewHolder inflates the layout and asks the subclass for a holder, and onBindViewHolder
 * gives that holder its item from dataList. Callers change dataList and notify the adapter
 * themselves.
 */
package com.privevia.user.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over dataList whose subclasses choose a layout per row and make the holder that binds
 * it. The layout id doubles as the view type.
 */
public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerAdapter.ViewHolder<T>> {
    public List<T> dataList = new ArrayList<>();

    public abstract int getLayoutId(int currentPosition, T item);

    public abstract ViewHolder<T> newViewHolder(View view, int viewType);

    @Override
    public int getItemViewType(int position) {
        return getLayoutId(position, dataList.get(position));
    }

    @NonNull
    @Override
    public ViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is inflated as a layout resource here, so getLayoutId must return a real layout
        // id; attachToRoot false leaves adding the row to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return newViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder<T> holder, int position) {
        holder.bind(dataList.get(position));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Holds one row's views and fills them from one item.
     */
    public abstract static class ViewHolder<T> extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(T data);
    }
}
