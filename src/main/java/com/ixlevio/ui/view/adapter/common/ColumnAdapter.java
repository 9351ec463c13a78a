/*
 * Shows a list of forenotice entities in a RecyclerView, one inflated row per entry with only the
 * title filled in. The constructor stores the list, getItemCount reports its size and
 * onBindViewHolder reads the entry at each position, so the list must not be null once the view
 * starts asking for rows.
 */
package com.ixlevio.ui.view.adapter.common;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixlevio.R;
import com.ixlevio.ui.entity.MyForenoticeEntity;

import java.util.List;

@Deprecated
public class ColumnAdapter extends RecyclerView.Adapter<ColumnAdapter.ViewHolder> {

    private List<MyForenoticeEntity> forenoticeList = null;

    /**
     * Keeps the caller's list itself rather than a copy, so changes the caller makes to it appear
     * the next time rows are counted or bound.
     */
    public ColumnAdapter(List<MyForenoticeEntity> forenoticeList) {
        this.forenoticeList = forenoticeList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_my_forenotice_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MyForenoticeEntity entity = forenoticeList.get(position);
        holder.getTitle().setText(entity.getTitle());

    }

    @Override
    public int getItemCount() {
        return forenoticeList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private TextView price;

        public ViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.my_forenotice_title);
        }

        public TextView getTitle() {
            return title;
        }

        public TextView getPrice() {
            return price;
        }
    }

}
