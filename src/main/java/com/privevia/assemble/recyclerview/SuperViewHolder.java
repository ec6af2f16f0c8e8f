/*
 * A ViewHolder that carries its view type and a per-row cache from id to child view, filled lazily
 * by getView.
 */
package com.privevia.assemble.recyclerview;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder that finds child views by id once and keeps them, so a rebind does not search the
 * row again. viewType tells rows built for a special type (for example a header) apart.
 */
public class SuperViewHolder extends RecyclerView.ViewHolder {
    public final SparseArray<View> views = new SparseArray<>();
    public int viewType;

    /**
     * viewType stays 0 with this constructor.
     */
    public SuperViewHolder(View itemView) {
        super(itemView);
    }

    public SuperViewHolder(View itemView, int viewType) {
        super(itemView);
        this.viewType = viewType;
    }

    /**
     * The view with this id inside the row, looked up on first use and cached after that.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            // A missing id stores null, which reads back as null, so that id is searched again on
            // each call.
            views.put(id, view);
        }
        // The cast is not checked here. Asking for the wrong view type fails with
        // ClassCastException where the caller assigns the result.
        return (T) view;
    }
}
