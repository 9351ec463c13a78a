/*
 * Fills a RecyclerView with a single placeholder row for when a list has no data. The constructors
 * optionally take a background colour resource or a title and description; onCreateViewHolder
 * applies the colour while inflating, and onBindViewHolder replaces the layout's texts only with
 * non-blank strings.
 */
package com.ixlevio.ui.view.adapter.common;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixlevio.R;

/**
 * 数据为空时的时候adapter
 */
public class EmptyDataAdapter extends RecyclerView.Adapter<EmptyDataAdapter.ViewHolder> {

    /**
     * 背景色
     */
    private int bgId = -1;
    /**
     * 空数据描述
     */
    private String desc;

    /**
     * 空数据标题
     */
    private String title;

    public EmptyDataAdapter() {
    }

    /**
     * bgId is a colour resource id resolved through ContextCompat.getColor; the default -1, like
     * any value of 0 or less, keeps the layout's own background.
     */
    public EmptyDataAdapter(int bgId) {
        this.bgId = bgId;
    }

    public EmptyDataAdapter(String title,String desc) {
        this.desc = desc;
        this.title = title;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_empty_data, parent, false);
        if (bgId>0){
            view.setBackgroundColor(ContextCompat.getColor(parent.getContext(),bgId));
        }
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Null or blank texts leave the layout's defaults; a title of "  " trims to empty and is
        // skipped.
        if (desc!=null&&!desc.trim().isEmpty()) {
            holder.getEmptyDesc().setText(desc);
        }
        if (title!=null&&!title.trim().isEmpty()) {
            holder.getEmptyTitle().setText(title);
        }
    }

    @Override
    public int getItemCount() {
        // Always exactly one row, so attaching this adapter always shows the placeholder.
        return 1;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView emptyDesc;
        private TextView emptyTitle;

        public ViewHolder(View view) {
            super(view);
            emptyDesc = (TextView)view.findViewById(R.id.empty_desc);
            emptyTitle = (TextView)view.findViewById(R.id.empty_title);
        }

        public TextView getEmptyDesc() {
            return emptyDesc;
        }

        public void setEmptyDesc(TextView emptyDesc) {
            this.emptyDesc = emptyDesc;
        }

        public TextView getEmptyTitle() {
            return emptyTitle;
        }

        public void setEmptyTitle(TextView emptyTitle) {
            this.emptyTitle = emptyTitle;
        }
    }
}
