/*
 * Shows withdrawal history, one row per Withdraw, with a channel icon, a status label, the date
 * and the amount after a yuan sign. replace resets the rows and append adds more to the end, and
 * each redraws the whole list.
 */
package com.ixlevio.ui.view.adapter.income;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlevio.R;
import com.ixlevio.entity.Withdraw;

import java.util.ArrayList;
import java.util.List;

public class ExtractMoneyHistoryAdapter extends RecyclerView.Adapter<ExtractMoneyHistoryAdapter.ViewHolder> {

    /**
     * Caches the icon and three text views of one history row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private View view;
        private ImageView payImg;
        private TextView status;
        private TextView time;
        private TextView price;

        public ViewHolder(View view) {
            super(view);
            this.view = view;
            this.payImg = (ImageView) view.findViewById(R.id.extract_money_history_item_img);
            this.status = (TextView) view.findViewById(R.id.extract_money_history_item_status);
            this.time = (TextView) view.findViewById(R.id.extract_money_history_item_time);
            this.price = (TextView) view.findViewById(R.id.extract_money_history_item_price);
        }

        public ImageView getPayImg() {
            return payImg;
        }

        public TextView getStatus() {
            return status;
        }

        public TextView getPrice() {
            return price;
        }

        public TextView getTime() {
            return time;
        }

        public View getView() {
            return view;
        }
    }

    /**
     * Starts empty. replace may adopt the caller's list, and append then adds to that same list.
     */
    private List<Withdraw> datas = new ArrayList<>();

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_extract_money_history_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Withdraw withdraw = datas.get(position);

        // Only channel 1 gets the wechat drawable; every other value, including unknown ones,
        // falls to alipay.
        switch (withdraw.getChannel()) {
            case 1:
                holder.getPayImg().setImageResource(R.drawable.wechat);
                break;
            default:
                holder.getPayImg().setImageResource(R.drawable.alipay);
                break;
        }

        // Codes 0 and 1 have their own labels. Every other status shows the third label, so a new
        // status code from the server would display the same way.
        switch (withdraw.getStatus()) {
            case 0:
                holder.getStatus().setText("待处理");
                break;
            case 1:
                holder.getStatus().setText("已同意");
                break;
            default:
                holder.getStatus().setText("已拒绝");
                break;
        }

        holder.getTime().setText(withdraw.getDate());
        // The amount is concatenated in its own string form after the sign, with no rounding or
        // padding applied.
        holder.getPrice().setText(("¥" + withdraw.getAmount()));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Non-empty input becomes the list. Null or empty clears the rows, unlike append, which
     * ignores it.
     */
    public void replace(List<Withdraw> data) {
        if (data != null && !data.isEmpty()) {
            datas = data;
            notifyDataSetChanged();
        } else {
            datas.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Adds a further page to the end. Null or empty input changes nothing.
     */
    public void append(List<Withdraw> data) {
        if (data != null && !data.isEmpty()) {
            datas.addAll(data);
            notifyDataSetChanged();
        }
    }
}
