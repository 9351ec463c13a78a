/*
 * Shows a teacher's upcoming courses in a list with pull-to-refresh, load-more and
 * swipe-to-delete. A refresh or load-more sets isMore and calls viewModel.loadData with teacherId.
 * When the view model sets loadFinish to true, the callback in initViewObservable reads
 * viewModel.datas and either appends the rows or replaces them. Deletes go straight to
 * CourseService and remove the row locally when the server reports success. The fragment swaps the
 * RecyclerView between the course adapter and an empty-data placeholder, and records which one is
 * attached in chooseType. setTeacherId must supply an id, because while teacherId is -1 every
 * refresh ends without loading.
 */
package com.ixlevio.ui.fragment;

import android.databinding.Observable;
import android.support.v7.widget.LinearLayoutManager;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ixlevio.BR;
import com.ixlevio.R;
import com.ixlevio.databinding.FragmentMyForenoticeCourseBinding;
import com.ixlevio.entity.Courses;
import com.ixlevio.service.CourseService;
import com.ixlevio.ui.activity.CourseDetailActivity;
import com.ixlevio.ui.view.adapter.common.EmptyDataAdapter;
import com.ixlevio.ui.view.adapter.courses.CommonCoursesAdapter;
import com.ixlevio.ui.vm.MyForenoticeCourseViewModel;
import com.ixlevio.ui.widget.CommonRefreshBottom;
import com.ixlevio.ui.widget.CommonRefreshHead;
import com.ixlevio.ui.widget.ItemOnClickListener;
import com.ixlevio.utils.http.RetrofitUtil;

import me.goldze.mvvmhabit.base.BaseFragment;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

import rx.functions.Action1;

/**
 * 我的预告课程
 */
public class MyForenoticeOfCourseFragment extends BaseFragment<FragmentMyForenoticeCourseBinding, MyForenoticeCourseViewModel> {
    /**
     * Built in initData, so the delete and loadFinish callbacks depend on initData having run
     * first.
     */
    private CommonCoursesAdapter adapter;
    private EmptyDataAdapter emptyDataAdapter = new EmptyDataAdapter();
    /**
     * -1 means no teacher is set yet, and refresh and load-more then stop their indicators without
     * making a request.
     */
    private int teacherId = -1;
    /**
     * Written just before each load and read by the loadFinish callback, which appends the page
     * when it is true and replaces the list when it is false.
     */
    private boolean isMore = false;
    /**
     * Records which adapter the RecyclerView holds: 0 for the course adapter and 1 for the empty
     * placeholder. The callbacks use it to reattach the course adapter only when the placeholder
     * is showing.
     */
    private int chooseType = 0;
    private CourseService service;

    public MyForenoticeOfCourseFragment() {
        // The service is created in the constructor, so it exists before initData installs the
        // delete listener that uses it.
        service = RetrofitUtil.createService(CourseService.class);
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_my_forenotice_course;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public MyForenoticeCourseViewModel initViewModel() {
        return new MyForenoticeCourseViewModel(getContext());
    }

    @Override
    public void initData() {
        adapter = new CommonCoursesAdapter(CourseDetailActivity.class);
        // Swipe must be enabled for rows to expose the delete action that the listener below
        // handles.
        adapter.setSwipeEnable(true);
        adapter.setItemOnDeleteListener(new ItemOnClickListener<Courses>() {
            @Override
            public void call(Courses courses, final int position) {
                // Deletes the course on the server by id, then composes the RxUtils lifecycle
                // binding and scheduler transformer before subscribing.
                service.delete(courses.getId())
                        .compose(RxUtils.bindToLifecycle(getContext()))
                        .compose(RxUtils.schedulersTransformer())
                        .subscribe(new Action1<BaseResponse>() {
                            @Override
                            public void call(BaseResponse baseResponse) {
                                // A code of 0 counts as success, and only then is the row removed
                                // locally, at the position captured when the delete was triggered.
                                if (baseResponse.getCode() == 0) {
                                    ToastUtils.showShort("删除成功");
                                    adapter.removeDate(position);
                                    // If removing the last row empties the list, the empty
                                    // placeholder is attached and chooseType becomes 1.
                                    if (adapter.isEmpty()) {
                                        chooseType = 1;
                                        ((FragmentMyForenoticeCourseBinding) binding).recyclerView.setAdapter(emptyDataAdapter);
                                    }
                                } else {
                                    // On a non-zero code the list is left unchanged but the view
                                    // is resynced: the placeholder is shown for an empty adapter,
                                    // and the course adapter is restored if the view model still
                                    // has rows while the placeholder is attached.
                                    if (adapter.isEmpty()) {
                                        chooseType = 1;
                                        ((FragmentMyForenoticeCourseBinding) binding).recyclerView.setAdapter(emptyDataAdapter);
                                    } else {
                                        if (viewModel.datas.get() != null && !viewModel.datas.get().isEmpty() && chooseType == 1) {
                                            chooseType = 0;
                                            ((FragmentMyForenoticeCourseBinding) binding).recyclerView.setAdapter(adapter);
                                        }
                                    }
                                    ToastUtils.showShort(baseResponse.getMessage());
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // A thrown error only shows a toast, and both the list and the
                                // attached adapter stay as they were.
                                ToastUtils.showShort("删除失败");
                            }
                        });
            }
        });
        //使用布局管理,适配器
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setFocusable(false);
        binding.refreshLayout.setHeaderView(new CommonRefreshHead(getContext()));
        binding.refreshLayout.setBottomView(new CommonRefreshBottom(getContext()));
        binding.refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // With no teacher id there is nothing to load, so the spinner is closed at once.
                if (teacherId == -1) {
                    refreshLayout.finishRefreshing();
                } else {
                    // isMore is set before loadData so that the loadFinish callback replaces the
                    // list instead of appending to it.
                    isMore = false;
                    viewModel.loadData(teacherId, false);
                }
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                if (teacherId == -1) {
                    refreshLayout.finishLoadmore();
                } else {
                    isMore = true;
                    viewModel.loadData(teacherId, true);
                }
            }
        });
        // Starts the first load by way of onRefresh, which does nothing but stop if teacherId is
        // still -1 at that point.
        binding.refreshLayout.startRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears any refresh or load-more indicator still showing when the fragment resumes.
        binding.refreshLayout.finishRefreshing();
        binding.refreshLayout.finishLoadmore();
    }

    @Override
    public void initViewObservable() {
        viewModel.loadFinish.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // Only the change to true is acted on, and a reset to false is ignored.
                if (viewModel.loadFinish.get()) {
                    if (isMore) {
                        adapter.append(viewModel.datas.get());
                        binding.refreshLayout.finishLoadmore();
                    } else {
                        adapter.replace(viewModel.datas.get());
                        binding.refreshLayout.finishRefreshing();
                    }
                    // Only a refresh that returns nothing shows the placeholder, while an empty
                    // load-more page keeps the current rows. For example, a refresh with 0 rows
                    // attaches the placeholder and sets chooseType to 1, and a later refresh with
                    // 5 rows sees chooseType 1 and reattaches the course adapter.
                    if (!isMore && (viewModel.datas.get() == null || viewModel.datas.get().isEmpty())) {
                        chooseType = 1;
                        ((FragmentMyForenoticeCourseBinding) binding).recyclerView.setAdapter(emptyDataAdapter);
                    } else {
                        if (viewModel.datas.get() != null && !viewModel.datas.get().isEmpty() && chooseType == 1) {
                            chooseType = 0;
                            ((FragmentMyForenoticeCourseBinding) binding).recyclerView.setAdapter(adapter);
                        }
                    }
                }
            }
        });
    }

    /**
     * If this is called after initData's first refresh, nothing loads until another refresh or
     * load-more runs.
     */
    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }
}
