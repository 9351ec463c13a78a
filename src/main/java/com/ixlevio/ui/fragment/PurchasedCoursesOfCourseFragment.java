/*
 * Shows a pull-to-refresh list of courses and opens a course screen when an item is tapped.
 * initData wires up the list and the refresh callbacks. Each callback records in isMore whether
 * its result should be appended or should replace the list, then asks the view model to load using
 * the current quicksearch filter. initViewObservable waits for loadFinish to become true, then
 * applies datas to the adapter, stops the matching animation and switches between the course
 * adapter and an empty-data adapter. refreshEvent changes the filter and restarts a refresh.
 */
package com.ixlevio.ui.fragment;

import android.content.Intent;
import android.databinding.Observable;
import android.support.v7.widget.LinearLayoutManager;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ixlevio.BR;
import com.ixlevio.R;
import com.ixlevio.databinding.FragmentPurchasedCoursesCourseBinding;
import com.ixlevio.entity.Courses;
import com.ixlevio.ui.activity.CourseActivity;
import com.ixlevio.ui.activity.CourseDetailActivity;
import com.ixlevio.ui.view.adapter.common.EmptyDataAdapter;
import com.ixlevio.ui.view.adapter.courses.CommonCoursesAdapter;
import com.ixlevio.ui.vm.PurchasedCoursesOfCourseViewModel;
import com.ixlevio.ui.widget.CommonRefreshBottom;
import com.ixlevio.ui.widget.CommonRefreshHead;
import com.ixlevio.ui.widget.ItemOnClickListener;
import com.ixlevio.utils.Tool;

import java.util.ArrayList;

import me.goldze.mvvmhabit.base.BaseFragment;

public class PurchasedCoursesOfCourseFragment extends BaseFragment<FragmentPurchasedCoursesCourseBinding, PurchasedCoursesOfCourseViewModel> {
    private CommonCoursesAdapter adapter;
    /**
     * Attached in place of the course adapter after a refresh returns no data.
     */
    private EmptyDataAdapter emptyDataAdapter=new EmptyDataAdapter();
    /**
     * Filter value passed to every loadData call; only refreshEvent changes it.
     */
    private int quicksearch=0;
    /**
     * True while the pending load is a load-more, so its results are appended instead of replacing
     * the list.
     */
    private boolean isMore = true;
    /**
     * 1 while emptyDataAdapter is attached to the list, 0 while the course adapter is.
     */
    private int chooseType = 0;

    @Override
    public int initContentView() {
        return R.layout.fragment_purchased_courses_course;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public PurchasedCoursesOfCourseViewModel initViewModel() {
        return new PurchasedCoursesOfCourseViewModel(getContext());
    }

    @Override
    public void initData() {
        adapter = new CommonCoursesAdapter();
        adapter.setItemClickCallback(new ItemOnClickListener<Courses>() {

            @Override
            public void call(final Courses data, int position) {
                Intent intent=new Intent();
                // A user who is the course's lecturer gets the detail screen; everyone else gets
                // the course screen.
                if(Tool.isCurrentUser(data.getLecturerId())){
                    intent.setClass(getContext(), CourseDetailActivity.class);
                }else{
                    intent.setClass(getContext(), CourseActivity.class);
                }
                // The course is passed under "entity" as a one-element ArrayList, built with an
                // anonymous subclass initializer.
                intent.putExtra("entity",new ArrayList<Courses>(1){{add(data);}});
                getContext().startActivity(intent);
            }
        });

        adapter.setSource(1);
        binding.purchasedCoursesCourse.setNestedScrollingEnabled(false);
        binding.purchasedCoursesCourse.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.purchasedCoursesCourse.setAdapter(adapter);
        binding.purchasedCoursesCourse.setFocusable(false);

        binding.refreshLayout.setHeaderView(new CommonRefreshHead(getContext()));
        binding.refreshLayout.setBottomView(new CommonRefreshBottom(getContext()));
        binding.refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                isMore = false;
                viewModel.loadData(false,quicksearch);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                isMore = true;
                viewModel.loadData(true,quicksearch);
            }
        });
        // Triggers onRefresh, so the first load starts as soon as the view is set up.
        binding.refreshLayout.startRefresh();
    }

    @Override
    public void initViewObservable() {
        viewModel.loadFinish.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // The callback runs on every change, so a reset to false is ignored and only a
                // finished load is applied.
                if (viewModel.loadFinish.get()) {
                    if (isMore) {
                        adapter.append(viewModel.datas.get());
                        binding.refreshLayout.finishLoadmore();
                    } else {
                        adapter.replace(viewModel.datas.get());
                        binding.refreshLayout.finishRefreshing();
                    }

                    //无数据时设置空布局
                    if (!isMore && (viewModel.datas.get() == null || viewModel.datas.get().isEmpty())) {
                        chooseType = 1;
                        binding.purchasedCoursesCourse.setAdapter(emptyDataAdapter);
                    } else if (viewModel.datas.get() != null && !viewModel.datas.get().isEmpty() && chooseType == 1) {
                        chooseType = 0;
                        binding.purchasedCoursesCourse.setAdapter(adapter);
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears any refresh or load-more indicator still showing when the fragment resumes.
        binding.refreshLayout.finishRefreshing();
        binding.refreshLayout.finishLoadmore();
    }

    /**
     * Sets the filter and starts a refresh, so isMore becomes false and the new results replace
     * the list.
     */
    public void refreshEvent(int type){
        this.quicksearch=type;
        binding.refreshLayout.startRefresh();
    }



}
