/*
 * Builds a teacher's profile page from the teacherId passed in the launching intent. initData
 * gives the id to the view model and sets up three lists: columns, upcoming courses and past
 * courses. It then asks the view model to load and sizes the poster. The view model publishes its
 * results through observable fields. The callbacks registered in initViewObservable react by
 * switching the lists, titles, empty tips and "view all" buttons on or off, and by pushing the
 * data into the adapters. Those callbacks use the adapter fields built in initData, so the
 * adapters must exist before the view model publishes anything.
 */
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
import com.ixlevio.BR;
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
    /**
     * Built in initData with a different activity class depending on whether the viewer is the
     * teacher being shown.
     */
    private CommonColumnsAdapter columnsAdapter;//我的专栏适配器
    private CommonCoursesAdapter foreshowCoursesAdapter;//即将直播课程适配器
    private CommonCoursesAdapter formerlyCoursesAdapter;//以往直播课程适配器
    /**
     * Threshold for the "view all" buttons: a list with at least this many items shows its button.
     * For example, 5 columns show it and 4 hide it. The lists themselves are not trimmed here.
     */
    private int showSize = 5;//展示专栏、该老师最新课程最大数量，用于判断是否隐藏查看全部按钮
    @Override
    public int initContentView() {
        return R.layout.activity_teacher;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public TeacherViewModel initViewModel() {
        return new TeacherViewModel(this);
    }

    @Override
    public void initData() {
        // Falls back to -1 when the extra is missing, and that value is passed to the view model
        // unchanged.
        int teacherId = getIntent().getIntExtra("teacherId",-1);
        viewModel.setTeacherId(teacherId);
        SlidingTabLayout teacherTabLayout = binding.teacherTabLayout;
        // Only the column adapter's target class depends on whether the profile belongs to the
        // logged-in user. The course adapters decide per course when an item is clicked.
        if (Tool.isCurrentUser(teacherId)) {//当前登录用户与展示个人信息的用户是同一个用户
            columnsAdapter = new CommonColumnsAdapter(ColumnDetailActivity.class);
        } else {//当前登录用户与展示个人信息的用户不是同一个用户
            columnsAdapter = new CommonColumnsAdapter(ColumnActivity.class);
        }
        // Each list has nested scrolling and focus turned off, so it does not scroll on its own or
        // take focus when the page opens.
        binding.teacherColumnRecyclerView.setNestedScrollingEnabled(false);
        binding.teacherColumnRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.teacherColumnRecyclerView.setAdapter(columnsAdapter);
        binding.teacherColumnRecyclerView.setFocusable(false);

        foreshowCoursesAdapter = new CommonCoursesAdapter();
        // The target screen depends on the clicked course's lecturer, not on the teacher being
        // shown. The course is sent as a one-element list under the key "entity".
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
        binding.teacherForeshowCourseRecyclerView.setNestedScrollingEnabled(false);
        binding.teacherForeshowCourseRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.teacherForeshowCourseRecyclerView.setAdapter(foreshowCoursesAdapter);
        binding.teacherForeshowCourseRecyclerView.setFocusable(false);
        // Past courses use the same click handling as upcoming courses: CourseDetailActivity for
        // the user's own courses and CourseActivity otherwise.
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
        binding.teacherFormerlyCourseRecyclerView.setNestedScrollingEnabled(false);
        binding.teacherFormerlyCourseRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.teacherFormerlyCourseRecyclerView.setAdapter(formerlyCoursesAdapter);
        binding.teacherFormerlyCourseRecyclerView.setFocusable(false);
        // Loading starts only after all three adapters are attached, because the result callbacks
        // write into them.
        viewModel.loadData();
        int width = getResources().getDisplayMetrics().widthPixels;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.teacherPostImg.getLayoutParams();
        // The poster height is 56% of the screen width, truncated. For example, a 1080 px screen
        // gives 1080 × 0.56 = 604.8, so the height is 604 px.
        layoutParams.height = Double.valueOf(width*0.56).intValue();
        binding.teacherPostImg.setLayoutParams(layoutParams);
    }

    @Override
    public void initViewObservable() {
        //该老师专栏集合
        viewModel.columns.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // A null or empty list shows the "no columns" tip and hides the list. In that
                // branch the "view all" button is left as it was.
                if (null != viewModel.columns.get() && viewModel.columns.get().size() > 0) {//有专栏
                    binding.teacherNoneColumnTip.setVisibility(View.GONE);
                    binding.teacherColumnRecyclerView.setVisibility(View.VISIBLE);
                    // Equivalent to size >= showSize. For example, with 5 or more columns the
                    // "view all" button is shown.
                    if (viewModel.columns.get().size() > showSize || viewModel.columns.get().size() == showSize) {//如果专栏数量大于等于展示规定专栏数量，则显示查看全部按钮
                        binding.teacherAllColumn.setVisibility(View.VISIBLE);
                    }else {//否则就隐藏查看全部按钮
                        binding.teacherAllColumn.setVisibility(View.GONE);
                    }
                } else {//无专栏，隐藏专栏list，显示无专栏提示框
                    binding.teacherNoneColumnTip.setVisibility(View.VISIBLE);
                    binding.teacherColumnRecyclerView.setVisibility(View.GONE);
                }

                // The adapter receives the current value even when it is null or empty, so old
                // rows are replaced rather than kept.
                columnsAdapter.replace(viewModel.columns.get());
            }
        });
        //即将直播课程
        viewModel.newCourses.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // Upcoming courses have no "view all" button; only the list and its title are
                // toggled.
                if (null != viewModel.newCourses.get() && viewModel.newCourses.get().size() > 0) {//有即将直播课程
                    //显示即将直播课程list、即将直播课程标题栏
                    binding.teacherForeshowCourseRecyclerView.setVisibility(View.VISIBLE);
                    binding.teacherForeshowTitle.setVisibility(View.VISIBLE);
                } else {//无即将直播课程，隐藏即将直播课程list、即将直播课程标题栏
                    binding.teacherForeshowCourseRecyclerView.setVisibility(View.GONE);
                    binding.teacherForeshowTitle.setVisibility(View.GONE);
                }

                foreshowCoursesAdapter.replace(viewModel.newCourses.get());
            }
        });
        //以往直播课程
        viewModel.courses.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                if (null != viewModel.courses.get() && viewModel.courses.get().size() > 0) {//有以往直播课程
                    //显示以往直播课程list、以往直播课程标题栏
                    binding.teacherFormerlyTitle.setVisibility(View.VISIBLE);
                    binding.teacherFormerlyCourseRecyclerView.setVisibility(View.VISIBLE);
                    // Uses the same rule as the columns: 5 or more past courses show the "view
                    // all" button.
                    if (viewModel.courses.get().size() > showSize || viewModel.courses.get().size() == showSize) {//如果课程数量大于等于展示规定课程数量，则显示查看全部按钮
                        binding.teacherAllCourse.setVisibility(View.VISIBLE);
                    }else {//否则就隐藏查看全部按钮
                        binding.teacherAllCourse.setVisibility(View.GONE);
                    }
                } else {//无以往直播课程，隐藏以往直播课程list、以往直播课程标题栏
                    binding.teacherFormerlyTitle.setVisibility(View.GONE);
                    binding.teacherFormerlyCourseRecyclerView.setVisibility(View.GONE);
                }

                // Like the column case, the adapter gets the value even when it is null or empty.
                formerlyCoursesAdapter.replace(viewModel.courses.get());
            }
        });
        //无直播课程提示栏
        viewModel.courseEmpty.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // The shared "no courses" tip is driven only by this flag, separately from the two
                // course list callbacks.
                if (viewModel.courseEmpty.get()) {
                    binding.teacherNoneCourseTip.setVisibility(View.VISIBLE);
                } else {
                    binding.teacherNoneCourseTip.setVisibility(View.GONE);
                }
            }
        });
        /**
         * 老师的个人展示信息
         */
        //海报
        viewModel.postImg.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // The poster is loaded as a bitmap, blurred with radius 25 and set as the view's
                // background rather than its image content.
                GlideUtil.loadBitmapImage(viewModel.postImg.get()).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        binding.teacherPostImg.setBackground(new BitmapDrawable(BlurUtil.fastblur(TeacherActivity.this, resource, 25)));
                    }
                });
            }
        });
        //头像
        viewModel.userImg.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                GlideUtil.loadImage(viewModel.userImg.get(), binding.teacherImg);
            }
        });
        //是否已关注该老师
        viewModel.isLike.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // The follow state decides the text, background drawable and text color together,
                // so the button never mixes the followed and unfollowed looks.
                if (viewModel.isLike.get()) {//已关注
                    binding.teacherIsLike.setBackground(ContextCompat.getDrawable(TeacherActivity.this, R.drawable.bg_favor_hollow_out_btn));
                    binding.teacherIsLike.setTextColor(getResources().getColor(R.color.app_color_blue));
                    binding.teacherIsLike.setText("已关注");
                }else {//否则显示未关注
                    binding.teacherIsLike.setText("+ 关注");
                    binding.teacherIsLike.setBackground(ContextCompat.getDrawable(TeacherActivity.this, R.drawable.bg_favor_btn));
                    binding.teacherIsLike.setTextColor(getResources().getColor(R.color.app_color_white));
                }
            }
        });
    }
}
