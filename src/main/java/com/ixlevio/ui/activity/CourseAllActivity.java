/*
 * Lists one teacher's courses in a pull-to-refresh list, taking the teacher id from the launching
 * intent and choosing which screen a tapped item opens by whether that id passes the current-user
 * check. Both pull-down refresh and pull-up load-more call viewModel.loadData with a flag, and
 * isMore records which of the two was started so the loadFinish callback knows whether to replace
 * the list or append to it. A refresh that returns nothing swaps the RecyclerView over to an
 * empty-data adapter, tracked by chooseType, and the next non-empty result swaps the course
 * adapter back.
 */
package com.ixlevio.ui.activity;

import android.databinding.Observable;
import android.support.v7.widget.LinearLayoutManager;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ixlevio.BR;
import com.ixlevio.R;
import com.ixlevio.databinding.ActivityCourseAllBinding;
import com.ixlevio.ui.view.adapter.common.EmptyDataAdapter;
import com.ixlevio.ui.view.adapter.courses.CommonCoursesAdapter;
import com.ixlevio.ui.vm.CourseAllViewModel;
import com.ixlevio.ui.widget.CommonRefreshBottom;
import com.ixlevio.ui.widget.CommonRefreshHead;
import com.ixlevio.utils.Tool;

import me.goldze.mvvmhabit.base.BaseActivity;

//全部课程
public class CourseAllActivity extends BaseActivity<ActivityCourseAllBinding, CourseAllViewModel> {

    private CommonCoursesAdapter adapter;//主界面适配器
    private EmptyDataAdapter emptyDataAdapter = new EmptyDataAdapter();//无数据适配器
    /**
     * Only the value 1 is checked; it is set when the empty adapter is attached and makes the next
     * non-empty result reattach the course adapter and reset this to 0.
     */
    private int chooseType = 0;//1 表示当前显示无数据适配器
    /**
     * Written just before each loadData request and read when loadFinish changes, so it must be
     * set before the request is made.
     */
    private boolean isMore = false;//当前是否为加载更多

    @Override
    public int initContentView() {
        return R.layout.activity_course_all;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public CourseAllViewModel initViewModel() {
        return new CourseAllViewModel(this);
    }

    @Override
    public void initData() {
        //从上个界面传来的教师编号
        int teacherId = getIntent().getIntExtra("teacherId", -1);//老师id
        // The adapter is given the activity class its items open: CourseDetailActivity for the
        // current user's own courses, CourseActivity for another teacher's.
        if (Tool.isCurrentUser(teacherId)) {//当前用户
            //当前是我
            adapter = new CommonCoursesAdapter(CourseDetailActivity.class);
        } else {
            //当前是其他老师
            adapter = new CommonCoursesAdapter(CourseActivity.class);//通用课程适配器初始化
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);//垂直分布、线性

        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setFocusable(false);

        //下拉刷新初始化
        binding.refreshLayout.setHeaderView(new CommonRefreshHead(this));
        //上拉刷新初始化
        binding.refreshLayout.setBottomView(new CommonRefreshBottom(this));
        binding.refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // -1 is the default when the intent carries no teacherId, so no request is made
                // and the spinner is just stopped so it does not keep spinning.
                if (teacherId == -1) {
                    refreshLayout.finishRefreshing();
                } else {
                    isMore = false;//非加载更多
                    viewModel.loadData(teacherId, false);//此方法用于控制加载更多(true)还是重新刷新
                }
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                if (teacherId == -1) {
                    // Same missing-id guard as onRefresh, ending the load-more animation instead.
                    refreshLayout.finishLoadmore();
                } else {
                    isMore = true;//加载更多
                    viewModel.loadData(teacherId, true);//此方法用于控制加载更多还是重新刷新
                }
            }
        });
        // Triggers onRefresh once, so the first load runs through the same listener path as a
        // manual pull-down.
        binding.refreshLayout.startRefresh();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Ends any refresh or load-more animation still showing when the activity comes back to
        // the foreground.
        binding.refreshLayout.finishRefreshing();
        binding.refreshLayout.finishLoadmore();
    }

    @Override
    public void initViewObservable() {
        viewModel.loadFinish.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {//当某个属性发送变化
                // The callback fires on every change of loadFinish, including resets to false, so
                // work happens only when it has become true.
                if (viewModel.loadFinish.get()) {//加载完成操作
                    if (isMore) {
                        adapter.append(viewModel.datas.get());//数据绑定
                        binding.refreshLayout.finishLoadmore();//结束加载更多刷新
                    } else {
                        adapter.replace(viewModel.datas.get());
                        binding.refreshLayout.finishRefreshing();//结束刷新
                    }
                    // Only a refresh can switch to the empty view; an empty load-more page leaves
                    // the current list on screen. Example: a refresh returning no courses sets
                    // chooseType to 1 and shows the empty adapter; a later refresh returning 3
                    // courses replaces them into the course adapter, then, because chooseType is
                    // 1, reattaches it and resets chooseType to 0.
                    if (!isMore && (viewModel.datas.get() == null || viewModel.datas.get().isEmpty())) {
                        chooseType = 1;
                        //切换recyclerView的adapter
                        binding.recyclerView.setAdapter(emptyDataAdapter);
                    } else if (viewModel.datas.get() != null && !viewModel.datas.get().isEmpty() && chooseType == 1) {
                        chooseType = 0;
                        binding.recyclerView.setAdapter(adapter);//切换recyclerView的adapter
                    }
                }
            }
        });
    }
}
