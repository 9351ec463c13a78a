/*
 * Drives a column detail screen. loadData fetches the column and stores it in column, then
 * refreshData derives the display fields, the needPay flag and the lecturer id. The purchase
 * command branches on whether the column is charged: paid columns open the purchase screen, and
 * free ones are subscribed directly through an order request and then reloaded. Share and purchase
 * do nothing until a load has succeeded, and the all-courses command passes a teacher id of -1
 * until then. Sharing first loads a thumbnail from the column's image URL, then opens the share
 * panel.
 */
package com.ixlevio.ui.vm;

import android.content.Context;
import android.content.Intent;
import android.databinding.BindingAdapter;
import android.databinding.ObservableField;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.ixlevio.app.AppApplication;
import com.ixlevio.entity.Column;
import com.ixlevio.entity.PayEntity;
import com.ixlevio.service.ColumnService;
import com.ixlevio.service.OrderService;
import com.ixlevio.ui.activity.ColumnActivity;
import com.ixlevio.ui.activity.CourseAllActivity;
import com.ixlevio.ui.activity.PurchaseActivity;
import com.ixlevio.ui.widget.ShareContentCustomizeIxlevio;
import com.ixlevio.ui.widget.HtmlImageGetter;
import com.ixlevio.utils.GlideUtil;
import com.ixlevio.utils.SweetAlertDialogUtil;
import com.ixlevio.utils.http.RetrofitUtil;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.ArrayList;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.RxUtils;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * 专栏ViewModel
 */
public class ColumnViewModel extends BaseViewModel {

    public ObservableField<String> title = new ObservableField<>("");
    public ObservableField<String> desc = new ObservableField<>("");
    public ObservableField<String> price = new ObservableField<>("");
    public ObservableField<String> intro = new ObservableField<>();
    public ObservableField<String> suitablePeople = new ObservableField<>();
    public ObservableField<String> purchaseNotes = new ObservableField<>();

    public ObservableField<Column> column = new ObservableField<>();

    public ObservableField<Boolean> needPay = new ObservableField<>(false);

    private ColumnService service = RetrofitUtil.createService(ColumnService.class);
    private OrderService payService = RetrofitUtil.createService(OrderService.class);

    /**
     * Stays -1 until refreshData copies in the column's lecturer id.
     */
    private int teacherId = -1;

    public ColumnViewModel(Context context) {
        super(context);
    }

    //关闭页面
    public BindingCommand backOnClick = new BindingCommand<>(new Action0() {
        @Override
        public void call() {
            ((ColumnActivity)context).finish();
        }
    });

    //分享
    public BindingCommand shareOnClick = new BindingCommand<>(new Action0() {
        @Override
        public void call() {
            if(column.get() != null) {
                // The thumbnail loads asynchronously, and share runs only once its callback
                // delivers the bitmap.
                GlideUtil.loadWechatShareThumbnail(column.get().getUrl(), new GlideUtil.IGlideLoadCallback() {
                    @Override
                    public void call(Bitmap bitmap) {
                        share(bitmap);
                    }
                });
            }
        }
    });

    //购买
    public BindingCommand purchaseOnClick = new BindingCommand<>(new Action0() {
        @Override
        public void call() {
            // needPay is true only while the column reports no enrollment, so after subscribing
            // this command does nothing.
            if(column.get() != null && needPay.get()) {
                if(column.get().getIsCharge() == 1) { //是否是付费专栏
                    Intent intent = new Intent(context, PurchaseActivity.class);
                    // The purchase screen receives the column as a one-element list under the
                    // "column" extra.
                    intent.putExtra("column", new ArrayList<Column>(){{
                        add(column.get());
                    }});
                    startActivityForResult(86, intent);
                }else {
                    // The same progress dialog is later switched to a success or error state
                    // instead of a new dialog being opened.
                    SweetAlertDialog progressDialog = SweetAlertDialogUtil.showProgressDialog(context, "请稍候");
                    payService.orderCreate(0, 2, column.get().getId(), 1, "","", "", "")
                            .compose(RxUtils.bindToLifecycle(context))
                            .compose(RxUtils.schedulersTransformer())
                            .subscribe(new Action1<BaseResponse<PayEntity>>() {
                                @Override
                                public void call(BaseResponse<PayEntity> t) {
                                    if(t.getCode() == 0) {
                                        // A target status of 1 means the order went through but
                                        // reports that the item was taken offline, which is shown
                                        // as an error.
                                        if(t.getResult().getTargetStatus() == 1) {
                                            SweetAlertDialogUtil.changeErrorAlertType(progressDialog ,context, "该课程或专栏已下架");
                                        }else{
                                            SweetAlertDialogUtil.changeSuccessAlertType(progressDialog ,context, "订阅成功");
                                            // The reload refreshes needPay from the server, so the
                                            // purchase command turns inert after a successful
                                            // subscription.
                                            loadData(column.get().getId());
                                        }
                                    }else{
                                        SweetAlertDialogUtil.changeErrorAlertType(progressDialog ,context, "订阅失败");
                                    }
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    SweetAlertDialogUtil.changeErrorAlertType(progressDialog ,context, "订阅失败");
                                }
                            });
                }
            }
        }
    });

    //滚动到课程列表
    public BindingCommand scrollCoursesClick = new BindingCommand<>(new Action0() {
        @Override
        public void call() {
            ((ColumnActivity)context).scrollCourseViewPosition();
        }
    });

    //点击所有课程
    public BindingCommand allCourseOnClick = new BindingCommand<>(new Action0() {
        @Override
        public void call() {
            Intent intent = new Intent(context, CourseAllActivity.class);
            intent.putExtra("teacherId", teacherId);
            startActivity(intent);
        }
    });

    /**
     * 加载专栏数据
     * @param columnId
     */
    public void loadData(int columnId) {
        // A non-zero code is ignored without any feedback, and transport errors are only logged,
        // so the fields keep their earlier values.
        service.column(columnId, 1, "A")
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new Action1<BaseResponse<Column>>() {
                    @Override
                    public void call(BaseResponse<Column> t) {
                        if(t.getCode() == 0) {
                            Column result = t.getResult();
                            column.set(result);
                            refreshData();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        KLog.e("查询出错");
                    }
                });
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        if(column.get() != null) {
            title.set(column.get().getColumnName());
            // For example, 120 enrollments and 8 courses give "订阅人数：120    已更新 8 期".
            desc.set("订阅人数：" + column.get().getEnrollAmount() + "    已更新 " + column.get().getTotalCourse() + " 期");
            // An isCharge of 0 shows "免费"; any other value shows "¥" plus the price, so a price of
            // 9.9 gives "¥9.9".
            if(column.get().getIsCharge() == 0) {
                price.set("免费");
            }else{
                price.set("¥" + column.get().getPrice());
            }

            // A null intro, audience or notes field leaves the earlier value in place rather than
            // clearing it.
            if(column.get().getIntro() != null) {
                intro.set(column.get().getIntro());
            }

            if(column.get().getSuitablePeople() != null) {
                suitablePeople.set(column.get().getSuitablePeople());
            }

            if(column.get().getPurchaseNotes() != null) {
                purchaseNotes.set(column.get().getPurchaseNotes());
            }

            if(column.get().getIsEnroll() == 0) {
                needPay.set(true);
            }else{
                needPay.set(false);
            }

            teacherId = column.get().getLecturerId();

            // ObservableField.set only notifies when the value changes, so this forces observers
            // to re-read needPay even when the value is unchanged.
            needPay.notifyChange();
        }
    }

    /**
     * 分享
     */
    private void share(Bitmap bitmap) {
        // Assumes column is non-null; the only caller checks that before loading the thumbnail.
        Column entity = column.get();
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        String title = entity.getColumnName();
        String text = "\"" + entity.getBoardcastName() +"\"向您推荐了一套很棒的精品课程，一次学习，终身受益!";
        String url = entity.getShareUrl();
        // 设置自定义的外部回调
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeIxlevio(bitmap, title, text, url));
        oks.show(context);
    }

    /**
     * Binding adapter for the "convertTextViewHtml" attribute: it renders the HTML into the
     * TextView and loads images through HtmlImageGetter. Null or empty strings leave the current
     * text untouched, and the view must be a TextView because it is cast.
     */
    @BindingAdapter(value = {"convertTextViewHtml"}, requireAll = false)
    public static void convertTextViewHtml(View view, String dataString) {
        if (!TextUtils.isEmpty(dataString)) {
            TextView textview = (TextView) view;
            textview.setText(Html.fromHtml(dataString,
                    new HtmlImageGetter(AppApplication.getContext(), textview), null));
        }
    }
}
