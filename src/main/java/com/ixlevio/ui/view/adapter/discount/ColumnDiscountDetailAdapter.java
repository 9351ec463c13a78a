/*
 * Lists the individual codes of one coupon batch and lets the lecturer share any code that is not
 * yet bound or used. Each row shows the code, a status label from convert, and a button that is
 * enabled only for status 0 or 3. Tapping the button records the code in currentShare, loads the
 * column image as a thumbnail through GlideUtil and opens a one-key share sheet. The host later
 * calls updateStatus to report that code to the server as sent, or changeStatus to mark every row
 * sent on the device.
 */
package com.ixlevio.ui.view.adapter.discount;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.ixlevio.R;
import com.ixlevio.entity.Coupons;
import com.ixlevio.service.LecturerCenterService;
import com.ixlevio.ui.widget.ShareContentCustomizeIxlevio;
import com.ixlevio.utils.GlideUtil;
import com.ixlevio.utils.MemoryCache;
import com.ixlevio.utils.http.RetrofitUtil;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.RxUtils;

import rx.functions.Action1;

public class ColumnDiscountDetailAdapter extends RecyclerView.Adapter<ColumnDiscountDetailAdapter.ViewHolder> {

    /**
     * Caches the code, status and button views of one item so reused rows are rebound without new
     * lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private View view;
        private TextView num;
        private TextView state;
        private Button btn;

        public ViewHolder(View view) {
            super(view);
            this.view = view;
            num = (TextView) view.findViewById(R.id.column_discount_detail_item_num);
            state = (TextView) view.findViewById(R.id.column_discount_detail_item_state);
            btn = (Button) view.findViewById(R.id.column_discount_detail_item_btn);
        }

        public TextView getNum() {
            return num;
        }

        public TextView getState() {
            return state;
        }

        public Button getBtn() {
            return btn;
        }

        public View getView() {
            return view;
        }
    }

    private String columnName;
    private String columnImg;
    /**
     * The discount fraction set by init; share turns it into the percentage shown in the message.
     */
    private double discount;
    private Context context;
    private List<Coupons> datas = new ArrayList<>(0);
    /**
     * The code most recently passed to openShare. updateStatus reports this one, and it stays set
     * after the call.
     */
    private Coupons currentShare;
    private LecturerCenterService service = RetrofitUtil.createService(LecturerCenterService.class);

    public ColumnDiscountDetailAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_column_discount_detail_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Coupons coupons = datas.get(position);
        holder.getNum().setText(coupons.getCodeNo());
        holder.getState().setText(convert(coupons.getStatus()));

        // Status 0 and 3 keep the button live, so a code can be sent again. Any other status,
        // including codes that convert has no label for, gets a gray disabled button. The disabled
        // branch leaves any earlier listener in place, but a disabled button does not fire it.
        if (coupons.getStatus() == 0
                || coupons.getStatus() == 3) {
            holder.getBtn().setText("发送优惠码");
            holder.getBtn().setBackgroundColor(context.getResources().getColor(R.color.app_color_blue));
            holder.getBtn().setEnabled(true);

            holder.getBtn().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openShare(coupons);
                }
            });
        } else {
            holder.getBtn().setText("已发送");
            holder.getBtn().setBackgroundColor(context.getResources().getColor(R.color.app_bg_gray));
            holder.getBtn().setEnabled(false);
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void init(String columnName, String columnImg, double discount) {
        this.columnName = columnName;
        this.columnImg = columnImg;
        this.discount = discount;
    }

    /**
     * Maps the four known status codes to labels; any other code yields an empty label.
     */
    private String convert(int state) {
        String result = "";
        switch (state) {
            case 0:
                result = "未使用";
                break;
            case 1:
                result = "已绑定";
                break;
            case 2:
                result = "已使用";
                break;
            case 3:
                result = "已发送";
                break;
        }
        return result;
    }

    /**
     * Sets the shared MemoryCache.shareType to 0, then waits for the thumbnail. The share sheet
     * opens only from the Glide callback, so nothing appears until the image load calls back.
     */
    private void openShare(final Coupons coupons) {
        currentShare = coupons;
        MemoryCache.shareType = 0;
        GlideUtil.loadWechatShareThumbnail(columnImg, new GlideUtil.IGlideLoadCallback() {
            @Override
            public void call(Bitmap bitmap) {
                share(bitmap, coupons);
            }
        });
    }

    /**
     * The title is built from columnName, and the message uses the same percent formula as the
     * batch list, so a discount of 0.85 appears as 85.0. ShareContentCustomizeIxlevio receives the
     * thumbnail, title, message and this code's own share URL.
     */
    private void share(Bitmap bitmap, Coupons coupons) {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        String title = "青禾学堂优惠券-" + columnName;
        String content = "您有一张优惠" + BigDecimal.valueOf(discount).multiply(new BigDecimal(100, new MathContext(2)))
                .setScale(2, BigDecimal.ROUND_DOWN).doubleValue() + "%的课程优惠券尚未领取，请点击领取。";
        String customUrl = coupons.getShareUrl();
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeIxlevio(bitmap, title, content, customUrl));
        //启动分享GUI
        oks.show(context);
    }

    /**
     * Null or empty input is ignored. Otherwise the caller's list becomes the rows.
     */
    public void addItem(List<Coupons> data) {
        if (data != null && data.size() != 0) {
            datas = data;
            notifyDataSetChanged();
        }
    }

    /**
     * Does nothing until a code has been shared. On response code 0 it marks that code as status 3
     * and redraws. A non-zero code changes nothing and shows nothing, and a thrown error shows a
     * toast asking to send again.
     */
    public void updateStatus() {
        if (currentShare != null) {
            service.teacherCouponsSend(currentShare.getCouponId(), currentShare.getCodeNo())
                    .compose(RxUtils.<BaseResponse>bindToLifecycle(context))
                    .compose(RxUtils.<BaseResponse>schedulersTransformer())
                    .subscribe(new Action1<BaseResponse>() {
                        @Override
                        public void call(BaseResponse baseResponse) {
                            if (baseResponse.getCode() == 0) {
                                currentShare.setStatus(3);
                                notifyDataSetChanged();
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            Toast.makeText(context, "优惠码状态更新失败，请重新发送", Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }

    /**
     * Sets every loaded code to status 3 on the device only, with no server call, then redraws.
     * The buttons stay enabled, because 3 is a sendable status.
     */
    public void changeStatus() {
        for (Coupons coupons : datas) {
            coupons.setStatus(3);
        }
        notifyDataSetChanged();
    }
}
