/*
 * Lists coupon batches for a column and lets the lecturer open or delete each one. The host calls
 * init with the column name and image, which are only forwarded to the detail screen, then calls
 * addItem to supply the rows. Binding turns each batch's discount fraction into a percentage
 * label. It also makes a tap on the row start ColumnDiscountDetailActivity, and makes the delete
 * button ask for confirmation before delete sends the request through LecturerCenterService. The
 * row is dropped once the server answers with code 0.
 */
package com.ixlevio.ui.view.adapter.discount;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ixlevio.R;
import com.ixlevio.entity.Coupon;
import com.ixlevio.entity.My;
import com.ixlevio.service.LecturerCenterService;
import com.ixlevio.ui.activity.ColumnDiscountDetailActivity;
import com.ixlevio.utils.SweetAlertDialogUtil;
import com.ixlevio.utils.http.RetrofitUtil;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.RxUtils;

import rx.functions.Action1;

public class ColumnDiscountAdapter extends RecyclerView.Adapter<ColumnDiscountAdapter.ViewHolder> {

    /**
     * Caches the four views of one inflated item layout, so rebinding a reused row does not search
     * the view tree again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private View view;
        private TextView distributionRate;
        private TextView discountNum;
        private TextView name;
        private Button delBtn;

        public ViewHolder(View view) {
            super(view);
            this.view = view;
            distributionRate = (TextView) view.findViewById(R.id.column_discount_item_distribution_rate);
            discountNum = (TextView) view.findViewById(R.id.column_discount_item_num);
            name = (TextView) view.findViewById(R.id.column_discount_item_name);
            delBtn = (Button) view.findViewById(R.id.column_discount_item_del_btn);
        }

        public TextView getDistributionRate() {
            return distributionRate;
        }

        public TextView getDiscountNum() {
            return discountNum;
        }

        public TextView getName() {
            return name;
        }

        public Button getDelBtn() {
            return delBtn;
        }

        public View getView() {
            return view;
        }
    }

    private String columnName;
    private String columnImg;
    private Context context;
    /**
     * Holds the rows in display order. addItem swaps in the caller's list itself rather than a
     * copy, and delete removes from it by position.
     */
    private List<Coupon> datas = new ArrayList<>();
    /**
     * Created once per adapter and used only by delete.
     */
    private LecturerCenterService service = RetrofitUtil.createService(LecturerCenterService.class);

    /**
     * This context builds the confirm and progress dialogs and ties the delete request to its
     * lifecycle.
     */
    public ColumnDiscountAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_column_discount_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Coupon coupon = datas.get(position);

        // The fraction is multiplied by 100 and cut, not rounded, to two decimals. For example,
        // 0.12345 gives 12.3450, then 12.34, shown as 12.34%. A value of 0.85 gives 85.00, which
        // doubleValue prints as 85.0%. MathContext(2) keeps 100 exact, since it has two
        // significant digits.
        BigDecimal bigDecimal = BigDecimal.valueOf(coupon.getDiscount()).multiply(new BigDecimal(100, new MathContext(2)))
                .setScale(2, BigDecimal.ROUND_DOWN);
        holder.getDistributionRate().setText(bigDecimal.doubleValue() + "%");
        holder.getDiscountNum().setText("生成数量 ：" + coupon.getTotalNo() + "张");
        holder.getName().setText(coupon.getCouponName());

        holder.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the batch id, share URL and discount along with the column name and image
                // from init. The name and image extras are null if init was never called.
                Intent detailIntent = new Intent(holder.getView().getContext(), ColumnDiscountDetailActivity.class);
                detailIntent.putExtra("couponId", coupon.getId());
                detailIntent.putExtra("columnName", columnName);
                detailIntent.putExtra("columnImg", columnImg);
                detailIntent.putExtra("shareAllUrl", coupon.getShareUrl());
                detailIntent.putExtra("discount", coupon.getDiscount());
                holder.getView().getContext().startActivity(detailIntent);
            }
        });

        holder.getDelBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                sweetAlertDialog.setTitleText("删除该批次下的优惠券吗？");
                sweetAlertDialog.setCancelText("取消");
                sweetAlertDialog.setConfirmText("删除");

                // Only the confirm button leads to delete.
                sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        // This is the position captured when the row was bound. After a successful
                        // delete, notifyDataSetChanged rebinds every row, so the listeners pick up
                        // the shifted positions.
                        delete(position);
                    }
                });
                sweetAlertDialog.show();
            }
        });
    }

    /**
     * Shows a progress dialog and reuses it for the result. Code 0 switches it to success and
     * removes the row. Any other code shows the server's message, and a thrown error shows a
     * generic failure. The request is bound to the context's lifecycle and passed through RxUtils'
     * scheduler transformer.
     */
    private void delete(final int postion) {
        final SweetAlertDialog progressSweetAlertDialog = SweetAlertDialogUtil.showProgressDialog(context, "正在删除");
        service.teacherCouponDelete(datas.get(postion).getId()).compose(RxUtils.<BaseResponse<My>>bindToLifecycle(context))
                .compose(RxUtils.<BaseResponse<My>>schedulersTransformer())
                .subscribe(new Action1<BaseResponse<My>>() {
                    @Override
                    public void call(BaseResponse<My> myBaseResponse) {
                        if (myBaseResponse.getCode() == 0) {
                            SweetAlertDialogUtil.showConfirmDialog(progressSweetAlertDialog, SweetAlertDialog.SUCCESS_TYPE, "删除成功");
                            // Removed only after the server confirms, so a rejected or failed
                            // request leaves the rows unchanged.
                            datas.remove(postion);
                            notifyDataSetChanged();
                        } else {
                            SweetAlertDialogUtil.showConfirmDialog(progressSweetAlertDialog, SweetAlertDialog.ERROR_TYPE, myBaseResponse.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        SweetAlertDialogUtil.showConfirmDialog(progressSweetAlertDialog, SweetAlertDialog.ERROR_TYPE, "删除失败");
                    }
                });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Call this before rows are tapped; the values are used only as extras for the detail screen.
     */
    public void init(String columnName, String columnImg) {
        this.columnName = columnName;
        this.columnImg = columnImg;
    }

    /**
     * A null or empty list is ignored and the current rows stay. Otherwise the given list replaces
     * them as is.
     */
    public void addItem(List<Coupon> data) {
        if (data != null && !data.isEmpty()) {
            datas = data;
            notifyDataSetChanged();
        }
    }
}
