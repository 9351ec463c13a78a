/*
 * Shows income records, one row per Income, with the buyer's avatar loaded through GlideUtil, the
 * name, the detail, the amount after a yuan sign and the date part of the pay time. It inflates
 * the same row layout as the spending list, but it does not set the price color. replace resets
 * the rows and append adds more, each followed by a full redraw.
 */
package com.ixlevio.ui.view.adapter.income;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixlevio.R;
import com.ixlevio.entity.Income;
import com.ixlevio.ui.widget.RoundImageView;
import com.ixlevio.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class RecordOfIncomeAdapter extends RecyclerView.Adapter<RecordOfIncomeAdapter.ViewHolder> {

    /**
     * Caches the avatar and four text views of one record row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private View view;
        private RoundImageView headImg;
        private TextView name;
        private TextView desc;
        private TextView price;
        private TextView time;

        public ViewHolder(View view) {
            super(view);
            this.view = view;
            this.headImg = (RoundImageView) view.findViewById(R.id.common_income_expend_item_img);
            this.name = (TextView) view.findViewById(R.id.common_income_expend_item_name);
            this.desc = (TextView) view.findViewById(R.id.common_income_expend_item_desc);
            this.price = (TextView) view.findViewById(R.id.common_income_expend_item_price);
            this.time = (TextView) view.findViewById(R.id.common_income_expend_item_time);
        }

        public TextView getName() {
            return name;
        }

        public TextView getDesc() {
            return desc;
        }

        public TextView getPrice() {
            return price;
        }

        public TextView getTime() {
            return time;
        }

        public RoundImageView getHeadImg() {
            return headImg;
        }

        public View getView() {
            return view;
        }
    }

    /**
     * Starts empty. replace may adopt the caller's list, which append then extends.
     */
    private List<Income> datas = new ArrayList<>();

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_income_expend_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Income income = datas.get(position);
        GlideUtil.loadImage(income.getBuyerHeadImg(), holder.getHeadImg());
        holder.getName().setText(income.getBuyerName());
        holder.getDesc().setText(income.getDetail());
        holder.getPrice().setText(("¥" + income.getPayAmount()));

        // Shows only the text before the first space, or the whole value if it has no space. A
        // null time blanks the field, so a reused row does not show a stale date.
        if (income.getPayTime() != null) {
            holder.getTime().setText(income.getPayTime().split(" ")[0]);
        } else {
            holder.getTime().setText("");
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Non-empty input becomes the list. Null or empty clears the current rows.
     */
    public void replace(List<Income> data) {
        if (data != null && !data.isEmpty()) {
            datas = data;
            notifyDataSetChanged();
        } else {
            datas.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Adds a further page to the end. Null or empty input is ignored.
     */
    public void append(List<Income> data) {
        if (data != null && !data.isEmpty()) {
            datas.addAll(data);
            notifyDataSetChanged();
        }
    }
}
