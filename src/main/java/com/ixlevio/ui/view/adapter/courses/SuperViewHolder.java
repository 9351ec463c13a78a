/*
 * View holder that finds child views by id on first request and caches them in a SparseArray, so
 * later requests skip findViewById.
 */
package com.ixlevio.ui.view.adapter.courses;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

public class SuperViewHolder extends RecyclerView.ViewHolder {
    private SparseArray<View> views;

    public SuperViewHolder(View itemView) {
        super(itemView);
        this.views = new SparseArray<>();
    }


    /**
     * T is cast unchecked, so asking for the wrong view type fails at the caller's assignment. An
     * id that is not found caches null, and the lookup is repeated on the next call.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(final int resId) {
        View view = views.get(resId);
        if (view == null) {
            view = this.itemView.findViewById(resId);
            views.put(resId, view);
        }
        return (T) view;
    }
}
