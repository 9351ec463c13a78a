/*
 * Shows distribution order records, one row per DistributionDetails. Each row copies the order
 * number, time, boardcastName, product, buyer, price and prize straight into text views. Rows
 * arrive through replace, which resets the list, and through the two append methods, which add to
 * the end. Every change redraws the whole list.
 */
package com.ixlevio.ui.view.adapter.income;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixlevio.R;
import com.ixlevio.entity.DistributionDetails;

import java.util.ArrayList;
import java.util.List;

public class DistributionStatisticsAdapter extends RecyclerView.Adapter<DistributionStatisticsAdapter.ViewHolder> {

    /**
     * Caches the seven text views of one record row so reused rows skip the lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private View view;
        private TextView orderNo;
        private TextView orderTime;
        private TextView boardcastName;
        private TextView product;
        private TextView buyer;
        private TextView price;
        private TextView prize;

        public ViewHolder(View view) {
            super(view);
            this.view = view;
            this.orderNo = (TextView) view.findViewById(R.id.order_no);
            this.orderTime = (TextView) view.findViewById(R.id.order_time);
            this.boardcastName = (TextView) view.findViewById(R.id.boardcast_name);
            this.product = (TextView) view.findViewById(R.id.product);
            this.buyer = (TextView) view.findViewById(R.id.buyer);
            this.price = (TextView) view.findViewById(R.id.price);
            this.prize = (TextView) view.findViewById(R.id.prize);
        }

        public View getView() {
            return view;
        }

        public TextView getOrderNo() {
            return orderNo;
        }

        public TextView getOrderTime() {
            return orderTime;
        }

        public TextView getBoardcastName() {
            return boardcastName;
        }

        public TextView getProduct() {
            return product;
        }

        public TextView getBuyer() {
            return buyer;
        }

        public TextView getPrize() {
            return prize;
        }

        public TextView getPrice() {
            return price;
        }
    }

    /**
     * Starts empty. replace can swap in the caller's list, after which append adds to that same
     * list.
     */
    private List<DistributionDetails> datas = new ArrayList<>();

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_distribution_statistics_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DistributionDetails details = datas.get(position);

        holder.getOrderNo().setText(details.getOrderNo());
        holder.getOrderTime().setText(details.getOrderTime());
        holder.getBoardcastName().setText(details.getBoardcastName());
        holder.getProduct().setText(details.getProduct());
        holder.getBuyer().setText(details.getBuyer());
        // getPrice and getPrize must return non-null objects, since toString is called on both.
        // Their own toString decides the printed format.
        holder.getPrice().setText(details.getPrice().toString());
        holder.getPrize().setText(details.getPrize().toString());
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * A null record is ignored; otherwise it goes to the end and the whole list redraws.
     */
    public void append(DistributionDetails data) {
        if (data != null) {
            datas.add(data);
            notifyDataSetChanged();
        }
    }

    /**
     * A null or empty list is ignored, leaving the rows unchanged.
     */
    public void append(List<DistributionDetails> data) {
        if (data != null && !data.isEmpty()) {
            datas.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * A non-empty list becomes the adapter's list itself. Null or empty clears the current list,
     * so the screen shows no rows.
     */
    public void replace(List<DistributionDetails> data) {
        if (data != null && data.size() != 0) {
            datas = data;
            notifyDataSetChanged();
        } else {
            datas.clear();
            notifyDataSetChanged();
        }
    }
}
