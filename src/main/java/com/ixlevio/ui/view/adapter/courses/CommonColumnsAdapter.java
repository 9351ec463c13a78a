/*
 * Lists Columns entries in swipeable rows showing a cover image, a price, the name, the subscriber
 * count and the number of updates. A row tap goes to the click callback if one is set; otherwise
 * it opens the target activity with the entry. The delete button appears only when a delete
 * listener is set. replace, append and removeDate change the data and each one triggers a full
 * notifyDataSetChanged. The flags and listeners are read during binding, so set them before rows
 * are bound, or refresh afterwards.
 */
package com.ixlevio.ui.view.adapter.courses;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlevio.R;
import com.ixlevio.entity.Columns;
import com.ixlevio.ui.widget.ItemOnClickListener;
import com.ixlevio.utils.GlideUtil;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.ArrayList;
import java.util.List;

public class CommonColumnsAdapter extends RecyclerView.Adapter<CommonColumnsAdapter.ViewHolder>{
    private List<Columns> datas = new ArrayList<>(0);
    /**
     * Read on every bind, so changing it affects only rows bound later.
     */
    private boolean swipeEnable = false;
    private ItemOnClickListener<Columns> itemClickCallback = null;
    private ItemOnClickListener<Columns> itemOnDeleteListener;
    /**
     * Activity opened on a row tap when no click callback is set; with neither one set, a tap does
     * nothing.
     */
    private Class<?> target;
    private int source;
    public CommonColumnsAdapter(){}
    public CommonColumnsAdapter(Class<?> target){
        this.target = target;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.common_column_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        final Columns columns = datas.get(position);
        GlideUtil.loadImage(columns.getUrl(), viewHolder.getUrl());
        // An isCharge of 0 shows the free label in red; any other value shows the price in blue,
        // for example a price of 9.9 shows "¥9.9".
        if(columns.getIsCharge() == 0){
            viewHolder.getPrice().setText("免费");
            viewHolder.getPrice().setTextColor(viewHolder.getView().getContext().getColor(R.color.app_color_red));
        }else{
            viewHolder.getPrice().setText("¥"+columns.getPrice());
            viewHolder.getPrice().setTextColor(viewHolder.getView().getContext().getColor(R.color.app_color_blue));
        }
        viewHolder.getColumnName().setText(columns.getColumnName());
        // For example, an enrollAmount of 120 shows "120人订阅".
        viewHolder.getEnrollAmount().setText(columns.getEnrollAmount()+"人订阅");
        // For example, a totalCourse of 5 shows "已更新 5 期".
        viewHolder.getTotalCourse().setText("已更新 " +columns.getTotalCourse()+" 期");
        viewHolder.getConstraintLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback takes precedence over target. The position passed is the one
                // captured at bind time.
                if (itemClickCallback != null) {
                    itemClickCallback.call(columns, position);
                }else if(target!=null){
                    Intent intent = new Intent();
                    intent.setClass(viewHolder.getView().getContext(), target);
                    // The entry is sent under "entity" as a one-element list.
                    intent.putExtra("entity", new ArrayList<Columns>(1){{add(columns);}});
                    viewHolder.getView().getContext().startActivity(intent);
                }
            }
        });

        //滑动
        viewHolder.getSwipeMenuLayout().setSwipeEnable(swipeEnable);
        // The else branch must hide the button explicitly, because holders are recycled and may
        // still show it from an earlier bind.
        if (itemOnDeleteListener!=null){
            viewHolder.getDelBtn().setVisibility(View.VISIBLE);
            viewHolder.getDelBtn().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemOnDeleteListener.call(columns, position);
                }
            });
        }else {
            viewHolder.getDelBtn().setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void setItemClickCallback(ItemOnClickListener<Columns> itemClickCallback) {
        this.itemClickCallback = itemClickCallback;
    }

    /**
     * A null or empty list clears the current rows. Otherwise the caller's list object is adopted,
     * so later appends also change that list.
     */
    public void replace(List<Columns> datas) {
        if(datas == null || datas.isEmpty()) {
            this.datas.clear();
            notifyDataSetChanged();
            return;
        }
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * A null entry is ignored, and the whole list is redrawn rather than just the new row.
     */
    public void append(Columns columns) {
        if(columns == null) return;
        datas.add(columns);
        notifyDataSetChanged();
    }

    /**
     * Copies the elements into the current list; null or empty input is ignored.
     */
    public void append(List<Columns> datas) {
        if (datas == null || datas.isEmpty()) return;
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    public void setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
    }

    public void setItemOnDeleteListener(ItemOnClickListener<Columns> itemOnDeleteListener) {
        this.itemOnDeleteListener = itemOnDeleteListener;
    }

    /**
     * Removes the row at pos, which must be in range or List.remove throws, then redraws
     * everything.
     */
    public void removeDate(int pos){
        datas.remove(pos);
        notifyDataSetChanged();
    }
    public boolean isEmpty(){
        return datas==null ||datas.isEmpty();
    }
    public void setSource(int source) {
        this.source = source;
    }

    /**
     * Looks up each child view once when the row is inflated and keeps the reference for every
     * later bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{
        private ImageView url;
        private TextView columnName;
        private TextView enrollAmount;
        private TextView totalCourse;
        private TextView price;
        private View view;
        private SwipeMenuLayout swipeMenuLayout;
        private TextView delBtn;
        private ConstraintLayout constraintLayout;
        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            url = itemView.findViewById(R.id.common_column_url);
            columnName = itemView.findViewById(R.id.common_column_name);
            enrollAmount = itemView.findViewById(R.id.common_column_enroll_amount);
            totalCourse = itemView.findViewById(R.id.common_column_total_course);
            price = itemView.findViewById(R.id.common_column_price);
            swipeMenuLayout = itemView.findViewById(R.id.swipe_menu_layout);
            delBtn = itemView.findViewById(R.id.common_column_item_del);
            constraintLayout = itemView.findViewById(R.id.common_chat_list_item_layout);
        }

        public ImageView getUrl() {
            return url;
        }

        public TextView getColumnName() {
            return columnName;
        }

        public TextView getEnrollAmount() {
            return enrollAmount;
        }

        public TextView getTotalCourse() {
            return totalCourse;
        }

        public TextView getPrice() {
            return price;
        }

        public View getView() {
            return view;
        }

        public SwipeMenuLayout getSwipeMenuLayout() {
            return swipeMenuLayout;
        }

        public TextView getDelBtn() {
            return delBtn;
        }

        public ConstraintLayout getConstraintLayout() {
            return constraintLayout;
        }
    }
}
