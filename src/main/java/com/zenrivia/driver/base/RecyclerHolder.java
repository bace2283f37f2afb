/*
 * ViewHolder that finds each child view by id once and serves later lookups from its own cache.
 */
package com.zenrivia.driver.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/**
 * ViewHolder that remembers each child view after its first lookup.
 */
public class RecyclerHolder extends RecyclerView.ViewHolder {

    /**
     * Keys are view ids. Each row holder has its own map.
     */
    private final SparseArray<View> mViews = new SparseArray<>();

    public RecyclerHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = mViews.get(id);
        if (view == null) {
            // An id that is not found is stored as null, so it is looked up again on every call.
            view = itemView.findViewById(id);
            mViews.put(id, view);
        }
        // Unchecked cast: asking for the wrong view type throws ClassCastException where the
        // result is assigned.
        return (T) view;
    }
}
