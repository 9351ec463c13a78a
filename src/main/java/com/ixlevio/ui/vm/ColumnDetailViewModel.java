/*
 * Backs a column detail screen. init stores the passed column, shows its name and fetches fuller
 * column detail into col in the background. loadData pages past courses into the bound courses
 * list. Binding commands act on that shared state: sharing, a more-operations panel with coupon
 * and invitation-card entries, a limited push to followers, editing the column and adding courses.
 * init must run before loadData or any command that reads column, and the share, operations and
 * push commands do nothing until the detail request has filled col.
 */
package com.ixlevio.ui.vm;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableField;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.ixlevio.R;
import com.ixlevio.entity.Column;
import com.ixlevio.entity.Columns;
import com.ixlevio.entity.Courses;
import com.ixlevio.entity.My;
import com.ixlevio.service.ColumnService;
import com.ixlevio.service.CommonService;
import com.ixlevio.service.LecturerCenterService;
import com.ixlevio.ui.activity.ColumnDetailActivity;
import com.ixlevio.ui.activity.ColumnDiscountActivity;
import com.ixlevio.ui.activity.CourseSelectActivity;
import com.ixlevio.ui.activity.CreateColumnActivity;
import com.ixlevio.ui.activity.InvitationCardActivity;
import com.ixlevio.ui.widget.ShareContentCustomizeIxlevio;
import com.ixlevio.utils.GlideUtil;
import com.ixlevio.utils.SweetAlertDialogUtil;
import com.ixlevio.utils.http.RetrofitUtil;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.List;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

import rx.functions.Action0;
import rx.functions.Action1;

public class ColumnDetailViewModel extends BaseViewModel {
    /**
     * Bound course list; each successful page load replaces its whole value.
     */
    public ObservableField<List<Courses>> courses = new ObservableField<>();
    public ObservableField<String> columnName = new ObservableField<>("");
    /**
     * Summary passed to init; it supplies the id, name and image used by requests and intent
     * extras.
     */
    private Columns column;
    /**
     * Server detail for the column; null until the request in init returns code 0, and checked by
     * the commands that need it.
     */
    private Column col;//专栏信息
    private LecturerCenterService service = RetrofitUtil.createService(LecturerCenterService.class);
    private ColumnService columnService = RetrofitUtil.createService(ColumnService.class);
    private CommonService commonService = RetrofitUtil.createService(CommonService.class);
    /**
     * One-based page counter that loadData advances or resets.
     */
    private int pageno = 1;
    /**
     * False while a course request is in flight and true after either outcome, so the view can
     * stop its loading indicator.
     */
    public ObservableField<Boolean> loadFinish = new ObservableField<>(false);

    /**
     * Obtained once in the constructor and used only by the copy-link entry in share.
     */
    private ClipboardManager clipboardManager;

    public ColumnDetailViewModel(Context context) {
        super(context);
        clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    public void init(Columns bean) {
        column = bean;
        columnName.set(bean.getColumnName());

        // On a non-zero code col keeps its previous value, which is null on the first call; errors
        // are only logged.
        columnService.column(bean.getId(), 1, "A")
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new Action1<BaseResponse<Column>>() {
                    @Override
                    public void call(BaseResponse<Column> response) {
                        if (response.getCode() == 0) {
                            col = response.getResult();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        KLog.e(throwable);
                    }
                });
    }

    /**
     * Example trace: with pageno at 1, a load-more call moves it to 2; if that request errors it
     * drops back to 1, so the next load-more asks for page 2 again. A fresh load always restarts
     * at page 1.
     */
    public void loadData(final boolean loadMore) {
        loadFinish.set(false);
        if(loadMore)pageno++;
        else pageno = 1;
        // Reads column, so init must have run first.
        service.columnPastCourses(column.getId(), 300, pageno, 0)
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new Action1<BaseResponse<List<Courses>>>() {
                    @Override
                    public void call(BaseResponse<List<Courses>> response) {
                        if (response.getCode() == 0) {
                            List<Courses> result = response.getResult();
                            // Sets the list to this page's result instead of adding it to earlier
                            // pages.
                            courses.set(result);
                        }
                        loadFinish.set(true);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Undoes the earlier increment so a failed page is not skipped; a fresh
                        // load needs no undo because it already reset to 1.
                        if (loadMore) {
                            pageno--;
                        }
                        loadFinish.set(true);
                    }
                });
    }

    /**
     * Casts context to ColumnDetailActivity, so this command works only when that activity hosts
     * the model.
     */
    public BindingCommand backOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            ((ColumnDetailActivity) context).finish();
        }
    });

    /**
     * 分享
     */
    public BindingCommand shareOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            if (col != null) {
                // Share must wait for the cover thumbnail, so it runs inside the load callback
                // with the bitmap.
                GlideUtil.loadWechatShareThumbnail(col.getUrl(), new GlideUtil.IGlideLoadCallback() {
                    @Override
                    public void call(Bitmap bitmap) {
                        share(bitmap);
                    }
                });
            }

        }
    });

    /**
     * 更多操作
     */
    public BindingCommand operationOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            if (col != null) {
                // Builds a panel used only for the custom coupon and invitation-card entries
                // below.
                OnekeyShare oks = new OnekeyShare();
                // Hides these four share platforms from this panel.
                oks.addHiddenPlatform(SinaWeibo.NAME);
                oks.addHiddenPlatform(WechatMoments.NAME);
                oks.addHiddenPlatform(QQ.NAME);
                oks.addHiddenPlatform(Wechat.NAME);
                oks.setCustomerLogo(BitmapFactory.decodeResource(context.getResources(), R.drawable.operator_discount),"优惠券",new View.OnClickListener() {
                    public void onClick(View v) {
                        // A column whose detail reports getIsCharge() as 0 only gets a toast
                        // instead of the coupon screen.
                        if(col.getIsCharge() == 0){
                            ToastUtils.showShort("免费专栏不能创建优惠券");
                        }else{
                            Intent intent = new Intent(context, ColumnDiscountActivity.class);
                            // Extras come from the column summary, not from the fetched detail.
                            intent.putExtra("columnId", column.getId());
                            intent.putExtra("columnName", column.getColumnName());
                            intent.putExtra("columnImg", column.getUrl());
                            intent.putExtra("targetType", 2);//专栏
                            startActivity(intent);
                        }
                    }
                });

                // Same invitation-card entry as the one added in share.
                oks.setCustomerLogo(BitmapFactory.decodeResource(context.getResources(), R.drawable.operator_inviting_card),"邀请卡",new View.OnClickListener() {
                    public void onClick(View v) {
                        Intent intent = new Intent(context, InvitationCardActivity.class);
                        intent.putExtra("targetType", 2);//专栏
                        intent.putExtra("id", column.getId());
                        startActivity(intent);
                    }
                });

                oks.show(context);
            }
        }
    });


    /**
     * 推送
     */
    public BindingCommand pushOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            if (col != null) {
                // pushTotal counts today's pushes; at 2 only a toast is shown and no dialog opens.
                if (col.getPushTotal() == 2) {
                    ToastUtils.showShort("您今日的推送次数已用完");
                } else {
                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(context, SweetAlertDialog.NORMAL_TYPE);
                    sweetAlertDialog.setTitleText("给您的粉丝推送该专栏");
                    // Remaining pushes are 2 minus pushTotal; for example a pushTotal of 1 makes
                    // the dialog say one push is left.
                    sweetAlertDialog.setContentText("每日共2次推送机会\n" + "今日还可以推送" + (2 - col.getPushTotal()) + "次");
                    sweetAlertDialog.setCancelText("取消");
                    sweetAlertDialog.setConfirmText("确认推送");
                    sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(final SweetAlertDialog sweetAlertDialog) {
                            // Closes the confirm dialog before showing the progress dialog so the
                            // two never overlap.
                            sweetAlertDialog.dismiss();
                            final SweetAlertDialog progressDialog = SweetAlertDialogUtil.showProgressDialog(context, "推送中");
                            // The progress dialog is passed to showConfirmDialog, which turns it
                            // into the result dialog.
                            commonService.mobilePushDetail(2, column.getId())
                                    .compose(RxUtils.bindToLifecycle(context))
                                    .compose(RxUtils.schedulersTransformer())
                                    .subscribe(new Action1<BaseResponse<My>>() {
                                        @Override
                                        public void call(BaseResponse<My> response) {
                                            if (response.getCode() == 0) {
                                                SweetAlertDialogUtil.showConfirmDialog(progressDialog, SweetAlertDialog.SUCCESS_TYPE, "推送成功", new SweetAlertDialogUtil.IConfirmClickListener() {
                                                    @Override
                                                    public void call() {
                                                        // Raises the local count in the success callback, so
                                                        // the next tap sees the new total without fetching
                                                        // the detail again.
                                                        col.setPushTotal(col.getPushTotal() + 1);
                                                    }
                                                });
                                            } else {
                                                SweetAlertDialogUtil.showConfirmDialog(progressDialog, SweetAlertDialog.ERROR_TYPE, "推送失败");
                                            }
                                        }
                                    }, new Action1<Throwable>() {
                                        @Override
                                        public void call(Throwable throwable) {
                                            SweetAlertDialogUtil.showConfirmDialog(progressDialog, SweetAlertDialog.ERROR_TYPE, "推送失败");
                                        }
                                    });
                        }
                    });
                    sweetAlertDialog.show();
                }
            }
        }
    });

    /**
     * 编辑专栏
     */
    public BindingCommand editColumnOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            // Opens the edit screen with the column id only after init has set column.
            if (column != null) {
                Intent intent = new Intent(context, CreateColumnActivity.class);
                intent.putExtra("columnId", column.getId());
                startActivity(intent);
            }
        }
    });

    /**
     * 添加课程
     */
    public BindingCommand addCourseOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            Intent intent = new Intent(context, CourseSelectActivity.class);
            intent.putExtra("columnId", column.getId());
            // Starts course selection with request code 80.
            startActivityForResult(80, intent);
        }
    });

    /**
     * Combines the summary's column name with the speaker name and share URL from col. col must be
     * non-null, which shareOnClick ensures before it calls this.
     */
    private void share(final Bitmap bitmap) {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        String columnName = column.getColumnName();
        String speaker = col.getBoardcastName();
        // The speaker name is wrapped in literal double quotes at the start of the title.
        String title = "\"" + speaker + "\"向您推荐了一套很棒的精品课程，一次学习，终身受益!";
        String cardUrl = col.getShareUrl();

        oks.setShareContentCustomizeCallback(new ShareContentCustomizeIxlevio(bitmap,columnName,title,cardUrl));

        oks.setCustomerLogo(BitmapFactory.decodeResource(context.getResources(), R.drawable.operator_copy_link),"复制链接",new View.OnClickListener() {
            public void onClick(View v) {
                // Copies the same share URL that the share card uses, as plain text.
                ClipData clipData = ClipData.newPlainText("text", col.getShareUrl());
                clipboardManager.setPrimaryClip(clipData);
                ToastUtils.showShort("复制成功");
            }
        });

        oks.setCustomerLogo(BitmapFactory.decodeResource(context.getResources(), R.drawable.operator_inviting_card),"邀请卡",new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(context, InvitationCardActivity.class);
                intent.putExtra("targetType", 2);//专栏
                intent.putExtra("id", column.getId());
                startActivity(intent);
            }
        });

        oks.show(context);
    }
}
