/*
 * Backs the lecturer's own live-room screen. loadData fetches the lecturer record for the
 * logged-in user's lecturer id, and refreshData copies it into the observable fields the layout
 * binds to, keeping the record in teacher. The click commands open the column, course and
 * room-edit screens or start sharing, and the column-list, edit and share commands do nothing
 * until that record has arrived. Sharing first loads a thumbnail of the poster image, then opens a
 * share panel with an extra button that copies the share link to the clipboard obtained in the
 * constructor.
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

import com.ixlevio.R;
import com.ixlevio.entity.Columns;
import com.ixlevio.entity.Courses;
import com.ixlevio.entity.Teacher;
import com.ixlevio.service.TeacherService;
import com.ixlevio.ui.activity.ColumnAllActivity;
import com.ixlevio.ui.activity.CourseAllActivity;
import com.ixlevio.ui.activity.CreateColumnActivity;
import com.ixlevio.ui.activity.CreateCourseActivity;
import com.ixlevio.ui.activity.LiveRoomInfoUpdateActivity;
import com.ixlevio.ui.activity.MyLiveRoomActivity;
import com.ixlevio.ui.widget.ShareContentCustomizeIxlevio;
import com.ixlevio.utils.GlideUtil;
import com.ixlevio.utils.MemoryCache;
import com.ixlevio.utils.http.RetrofitUtil;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * 我的直播间
 */
public class MyLiveRoomViewModel extends BaseViewModel {
    // field 头像字段
    public ObservableField<String> userImg = new ObservableField<>("");
    /**
     * Poster image URL from the lecturer record; shareOnClick reads the same URL from the stored
     * Teacher, not from this field.
     */
    public ObservableField<String> postImg = new ObservableField<>("");
    // 用户名称
    public ObservableField<String> username = new ObservableField<>("");
    public ObservableField<String> intro = new ObservableField<>("");
    /**
     * Holds display text, not the raw code: refreshData prefixes the user code with "ID：".
     */
    public ObservableField<String> usercode = new ObservableField<>("");
    /**
     * Display text built from the like amount, e.g. an amount of 12 becomes "12人关注".
     */
    public ObservableField<String> likeNums = new ObservableField<>("");
    public ObservableField<List<Columns>> columns = new ObservableField<>();
    /**
     * Filled from getNewCourses, while formerlyCourses is filled from getCourses; courseEmpty
     * below depends on both lists.
     */
    public ObservableField<List<Courses>> foreshowCourses = new ObservableField<>();
    public ObservableField<List<Courses>> formerlyCourses = new ObservableField<>();

    /**
     * Fixed section titles that nothing in this class changes.
     */
    public ObservableField<String> columnLabel = new ObservableField<>("会员专栏");
    public ObservableField<String> courseLabel = new ObservableField<>("课程");
    // 课程是否为空
    public ObservableField<Boolean> courseEmpty = new ObservableField<>(false);
    private TeacherService service;
    /**
     * Last non-null record given to refreshData; stays null until the first successful load, which
     * is why several commands check it.
     */
    private Teacher teacher;
    /**
     * Taken from the context in the constructor and used only by the copy-link button of the share
     * panel.
     */
    private ClipboardManager clipboardManager;


    /**
     * Creates the Retrofit service used by loadData and looks up the system clipboard from the
     * given context.
     */
    public MyLiveRoomViewModel(Context application) {
        super(application);
        service = RetrofitUtil.createService(TeacherService.class);
        clipboardManager = (ClipboardManager) application.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    public void loadData(){
        // Reads the lecturer id from the cached login user, so a login must be present before this
        // is called.
        Integer uid = MemoryCache.getLoginUser().getLecturerId();
        service.teacher(uid)
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .subscribe(new Action1<BaseResponse<Teacher>>() {
                    @Override
                    public void call(BaseResponse<Teacher> response) {
                        // Only code 0 is applied; any other code is ignored and the fields keep
                        // their previous values.
                        if(response.getCode()==0){
                            Teacher result = response.getResult();
                            refreshData(result);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On a failed request the error is logged and a short toast asks the user
                        // to check the network; nothing is reset.
                        KLog.e("查询出错");
                        ToastUtils.showShort("加载失败，请检查网络后重试");
                    }
                });
    }

    private void refreshData(Teacher t){
        // A null result is ignored, so teacher and the bound fields keep what they held.
        if(t!=null){
            teacher = t;
            userImg.set(t.getHeadUrl());
            postImg.set(t.getPostUrl());
            username.set(t.getLiveRoomName());
            intro.set(t.getIntro());
            usercode.set("ID："+t.getUserCode());
            likeNums.set(t.getLikeAmount()+"人关注");
            columns.set(t.getColumns());
            formerlyCourses.set(t.getCourses());
            foreshowCourses.set(t.getNewCourses());

            // Empty means both lists are null or size 0; e.g. courses empty and newCourses null
            // gives true, while one course in either list gives false.
            if((teacher.getCourses()==null||teacher.getCourses().size()<=0)&&
                    (teacher.getNewCourses()==null||teacher.getNewCourses().size()<=0)){
                courseEmpty.set(true);
            }else{
                courseEmpty.set(false);
            }
        }
    }

    /**
     * 返回
     */
    public BindingCommand backOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            ((MyLiveRoomActivity)context).finish();
        }
    });

    /**
     * 创建会员专栏
     */
    public BindingCommand createVipColumnOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            // Request code 85 tags the column-creation result for the hosting activity.
            startActivityForResult(CreateColumnActivity.class,85);
        }
    });

    /**
     * 所有会员专栏
     */
    public BindingCommand allColumnOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            if(teacher!=null){
                Intent intent = new Intent(context, ColumnAllActivity.class);
                // Passes the record's user id, whereas allCourseOnClick passes the login user's
                // lecturer id.
                intent.putExtra("teacherId",teacher.getUserId());
                startActivity(intent);
            }
        }
    });

    /**
     * 所有课程
     */
    public BindingCommand allCourseOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            Intent intent = new Intent(context, CourseAllActivity.class);
            intent.putExtra("teacherId",MemoryCache.getLoginUser().getLecturerId());
            // Sends readOnly as 0 to the course list.
            intent.putExtra("readOnly",0);
            startActivity(intent);
        }
    });

    /**
     * 创建课程
     */
    public BindingCommand createCourseOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            // Request code 88 tags the course-creation result.
            startActivityForResult(CreateCourseActivity.class,88);
        }
    });

    /**
     * 编辑直播间
     */
    public BindingCommand updateRoomInfoOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            if(teacher!=null){
                Intent intent = new Intent(context, LiveRoomInfoUpdateActivity.class);
                // The current record travels as a one-element list under the key "entity".
                intent.putExtra("entity",new ArrayList<Teacher>(){{add(teacher);}});
                // Request code 84 tags the room-edit result; this overload takes the code before
                // the intent.
                startActivityForResult(84, intent);
            }
        }
    });

    /**
     * 分享直播间
     */
    public BindingCommand shareOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            if(teacher!=null){
                String url = teacher.getPostUrl();
                // Sharing waits for the thumbnail, so the panel opens only once the callback
                // delivers the bitmap.
                GlideUtil.loadWechatShareThumbnail(url, new GlideUtil.IGlideLoadCallback() {
                    @Override
                    public void call(Bitmap bitmap) {
                        share(bitmap);
                    }
                });
            }
        }
    });

    /**
     * Reads teacher without a null check; its one caller, shareOnClick, calls it only after
     * checking teacher.
     */
    private void share(Bitmap bitmap){
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // Title is the room name followed by "的直播间"; the intro and share URL come straight from
        // the record.
        String title =""+this.teacher.getLiveRoomName()+"的直播间";
        String intro = this.teacher.getIntro();
        String shareUrl = this.teacher.getShareUrl();
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeIxlevio(bitmap,title, intro, shareUrl));
        //复制链接按钮
        Bitmap logoBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.operator_copy_link);
        // Adds a custom panel button; its click copies the share URL to the clipboard as plain
        // text and confirms with a toast.
        oks.setCustomerLogo(logoBitmap,"复制链接",new View.OnClickListener() {
            public void onClick(View v) {
                // The URL is read from teacher when the button is clicked, not when the panel is
                // built.
                ClipData mClipData = ClipData.newPlainText("text", teacher.getShareUrl());
                clipboardManager.setPrimaryClip(mClipData);
                ToastUtils.showShort("复制成功");
            }
        });
        oks.show(context);
    }
}
