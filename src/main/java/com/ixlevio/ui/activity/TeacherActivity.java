package com.ixlevio.ui.activity;

import android.content.Intent;
import android.databinding.Observable;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.flyco.tablayout.SlidingTabLayout;
import com.ixlevio.R;
import com.ixlevio.databinding.ActivityTeacherBinding;
import com.ixlevio.entity.Courses;
import com.ixlevio.ui.view.adapter.courses.CommonColumnsAdapter;
import com.ixlevio.ui.view.adapter.courses.CommonCoursesAdapter;
import com.ixlevio.ui.vm.TeacherViewModel;
import com.ixlevio.ui.widget.ItemOnClickListener;
import com.ixlevio.utils.BlurUtil;
import com.ixlevio.utils.GlideUtil;
import com.ixlevio.utils.Tool;

import java.util.ArrayList;

import me.goldze.mvvmhabit.base.BaseActivity;

/**
 * 老师个人中心界面
 */

public class TeacherActivity extends BaseActivity<ActivityTeacherBinding, TeacherViewModel> {
    private CommonColumnsAdapter columnsAdapter;//我的专栏适配器
    private CommonCoursesAdapter foreshowCoursesAdapter;//即将直播课程适配器
    private CommonCoursesAdapter formerlyCoursesAdapter;//以往直播课程适配器
    private int showSize = 5;//展示专栏、该老师最新课程最大数量，用于判断是否隐藏查看全部按钮
    @Override
    public int initContentView() {
        return R.layout.activity_teacher;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public TeacherViewModel initViewModel() {
        return new TeacherViewModel(this);
    }

    @Override
    public void initData() {
        int teacherId = getIntent().getIntExtra("teacherId",-1);
        d.setTeacherId(teacherId);
        SlidingTabLayout teacherTabLayout = c.teacherTabLayout;
        if (Tool.isCurrentUser(teacherId)) {//当前登录用户与展示个人信息的用户是同一个用户
            columnsAdapter = new CommonColumnsAdapter(ColumnDetailActivity.class);
        } else {//当前登录用户与展示个人信息的用户不是同一个用户
            columnsAdapter = new CommonColumnsAdapter(ColumnActivity.class);
        }
        c.teacherColumnRecyclerView.setNestedScrollingEnabled(false);
        c.teacherColumnRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        c.teacherColumnRecyclerView.setAdapter(columnsAdapter);
        c.teacherColumnRecyclerView.setFocusable(false);

        foreshowCoursesAdapter = new CommonCoursesAdapter();
        foreshowCoursesAdapter.setItemClickCallback(new ItemOnClickListener<Courses>() {
            @Override
            public void call(Courses data, int position) {
                Intent intent = new Intent();
                if (Tool.isCurrentUser(data.getLecturerId())) {//当前登录用户创建的课程
                    intent.setClass(TeacherActivity.this,CourseDetailActivity.class);
                } else {//当前登录用户没有创建课程
                    intent.setClass(TeacherActivity.this,CourseActivity.class);
                }
                intent.putExtra("entity", new ArrayList<Courses>(1){
                    {
                        add(data);
                    }
                });
                startActivity(intent);
            }
        });
        c.teacherForeshowCourseRecyclerView.setNestedScrollingEnabled(false);
        c.teacherForeshowCourseRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        c.teacherForeshowCourseRecyclerView.setAdapter(foreshowCoursesAdapter);
        c.teacherForeshowCourseRecyclerView.setFocusable(false);
        formerlyCoursesAdapter = new CommonCoursesAdapter();
        formerlyCoursesAdapter.setItemClickCallback(new ItemOnClickListener<Courses>() {
            @Override
            public void call(Courses data, int position) {
                Intent intent = new Intent();
                if (Tool.isCurrentUser(data.getLecturerId())) {//当前登录用户创建的课程
                    intent.setClass(TeacherActivity.this,CourseDetailActivity.class);
                } else {//当前登录用户没有创建课程
                    intent.setClass(TeacherActivity.this,CourseActivity.class);
                }
                intent.putExtra("entity", new ArrayList<Courses>(1){
                    {
                        add(data);
                    }
                });
                startActivity(intent);
            }
        });
        c.teacherFormerlyCourseRecyclerView.setNestedScrollingEnabled(false);
        c.teacherFormerlyCourseRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        c.teacherFormerlyCourseRecyclerView.setAdapter(formerlyCoursesAdapter);
        c.teacherFormerlyCourseRecyclerView.setFocusable(false);
        d.loadData();
        int width = getResources().getDisplayMetrics().widthPixels;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) c.teacherPostImg.getLayoutParams();
        layoutParams.height = Double.valueOf(width*0.56).intValue();
        c.teacherPostImg.setLayoutParams(layoutParams);
    }

    @Override
    public void initViewObservable() {
        //该老师专栏集合
        d.columns.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                if (null != d.columns.get() && d.columns.get().size() > 0) {//有专栏
                    c.teacherNoneColumnTip.setVisibility(View.GONE);
                    c.teacherColumnRecyclerView.setVisibility(View.VISIBLE);
                    if (d.columns.get().size() > showSize || d.columns.get().size() == showSize) {//如果专栏数量大于等于展示规定专栏数量，则显示查看全部按钮
                        c.teacherAllColumn.setVisibility(View.VISIBLE);
                    }else {//否则就隐藏查看全部按钮
                        c.teacherAllColumn.setVisibility(View.GONE);
                    }
                } else {//无专栏，隐藏专栏list，显示无专栏提示框
                    c.teacherNoneColumnTip.setVisibility(View.VISIBLE);
                    c.teacherColumnRecyclerView.setVisibility(View.GONE);
                }

                columnsAdapter.replace(d.columns.get());
            }
        });
        //即将直播课程
        d.newCourses.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                if (null != d.newCourses.get() && d.newCourses.get().size() > 0) {//有即将直播课程
                    //显示即将直播课程list、即将直播课程标题栏
                    c.teacherForeshowCourseRecyclerView.setVisibility(View.VISIBLE);
                    c.teacherForeshowTitle.setVisibility(View.VISIBLE);
                } else {//无即将直播课程，隐藏即将直播课程list、即将直播课程标题栏
                    c.teacherForeshowCourseRecyclerView.setVisibility(View.GONE);
                    c.teacherForeshowTitle.setVisibility(View.GONE);
                }

                foreshowCoursesAdapter.replace(d.newCourses.get());
            }
        });
        //以往直播课程
        d.courses.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                if (null != d.courses.get() && d.courses.get().size() > 0) {//有以往直播课程
                    //显示以往直播课程list、以往直播课程标题栏
                    c.teacherFormerlyTitle.setVisibility(View.VISIBLE);
                    c.teacherFormerlyCourseRecyclerView.setVisibility(View.VISIBLE);
                    if (d.courses.get().size() > showSize || d.courses.get().size() == showSize) {//如果课程数量大于等于展示规定课程数量，则显示查看全部按钮
                        c.teacherAllCourse.setVisibility(View.VISIBLE);
                    }else {//否则就隐藏查看全部按钮
                        c.teacherAllCourse.setVisibility(View.GONE);
                    }
                } else {//无以往直播课程，隐藏以往直播课程list、以往直播课程标题栏
                    c.teacherFormerlyTitle.setVisibility(View.GONE);
                    c.teacherFormerlyCourseRecyclerView.setVisibility(View.GONE);
                }

                formerlyCoursesAdapter.replace(d.courses.get());
            }
        });
        //无直播课程提示栏
        d.courseEmpty.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                if (d.courseEmpty.get()) {
                    c.teacherNoneCourseTip.setVisibility(View.VISIBLE);
                } else {
                    c.teacherNoneCourseTip.setVisibility(View.GONE);
                }
            }
        });
        /**
         * 老师的个人展示信息
         */
        //海报
        d.postImg.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                GlideUtil.loadBitmapImage(d.postImg.get()).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        c.teacherPostImg.setBackground(new BitmapDrawable(BlurUtil.fastblur(TeacherActivity.this, resource, 25)));
                    }
                });
            }
        });
        //头像
        d.userImg.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                GlideUtil.loadImage(d.userImg.get(), c.teacherImg);
            }
        });
        //是否已关注该老师
        d.isLike.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                if (d.isLike.get()) {//已关注
                    c.teacherIsLike.setBackground(ContextCompat.getDrawable(TeacherActivity.this, R.drawable.bg_favor_hollow_out_btn));
                    c.teacherIsLike.setTextColor(getResources().getColor(R.color.app_color_blue));
                    c.teacherIsLike.setText("已关注");
                }else {//否则显示未关注
                    c.teacherIsLike.setText("+ 关注");
                    c.teacherIsLike.setBackground(ContextCompat.getDrawable(TeacherActivity.this, R.drawable.bg_favor_btn));
                    c.teacherIsLike.setTextColor(getResources().getColor(R.color.app_color_white));
                }
            }
        });
    }
}
