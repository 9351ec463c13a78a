/*
 * Shows the courses of one column in a pull-to-refresh list and hands the user's choice back to
 * the screen that opened it. initData reads the column id and the check-box flag from the intent,
 * sets up the adapter and the refresh layout, then starts the first refresh. Each refresh or
 * load-more records its kind in isMore before asking the view model to load. The loadFinish
 * callback then reads isMore to append or replace rows, and swaps in an empty-data adapter when a
 * refresh returns nothing. With check boxes hidden, a tap on a row returns that course at once.
 */
package com.ixlevio.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.Observable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ixlevio.BR;
import com.ixlevio.R;
import com.ixlevio.databinding.ActivityCourseSelectBinding;
import com.ixlevio.entity.Courses;
import com.ixlevio.ui.view.adapter.common.EmptyDataAdapter;
import com.ixlevio.ui.view.adapter.courses.CommonCoursesAdapter;
import com.ixlevio.ui.vm.CourseSelectViewModel;
import com.ixlevio.ui.widget.CommonRefreshBottom;
import com.ixlevio.ui.widget.CommonRefreshHead;
import com.ixlevio.ui.widget.ItemOnClickListener;

import java.util.ArrayList;

import me.goldze.mvvmhabit.base.BaseActivity;

public class CourseSelectActivity extends BaseActivity<ActivityCourseSelectBinding, CourseSelectViewModel> {

    private CommonCoursesAdapter adapter;
    /**
     * True while the pending load is a load-more; the loadFinish callback reads it to append
     * rather than replace.
     */
    private boolean isMore = false;
    /**
     * 1 while the recycler shows emptyDataAdapter, 0 while it shows the course adapter, so the
     * callback swaps adapters only on a change.
     */
    private int chooseType = 0;

    /**
     * CreateColumnActivity compares its request code against this value to recognise results from
     * this screen.
     */
    public static final int RESULT_CODE = 80;

    private EmptyDataAdapter emptyDataAdapter = new EmptyDataAdapter();

    @Override
    public int initContentView() {
        return R.layout.activity_course_select;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public CourseSelectViewModel initViewModel() {
        return new CourseSelectViewModel(this);
    }

    @Override
    public void initData() {

        // 传入专栏id，用于显示初始数据与加载更多
        int columnId = getIntent().getIntExtra("columnId", -1);
        viewModel.setColumnId(columnId);

        adapter = new CommonCoursesAdapter();

        //默认都是需要选中的
        boolean isShowChecked = getIntent().getBooleanExtra("showChecked", true);
        adapter.setShowCheckedbox(isShowChecked);

        //选课界面，不显示选中状态时，不显示保存按钮，选中返回即可
        if (!isShowChecked) {
            binding.toolbarSaveBtn.setVisibility(View.GONE);
            // Single-pick mode: a tap returns a one-element list under "entity" with RESULT_OK,
            // the same key CreateColumnActivity reads as a parcelable array list.
            adapter.setItemClickCallback(new ItemOnClickListener<Courses>() {
                @Override
                public void call(@NonNull Courses entity, int pos) {
                    Intent intent = new Intent();
                    //返回单选条目
                    intent.putParcelableArrayListExtra("entity", new ArrayList<Courses>(1) {
                        {
                            add(entity);
                        }
                    });
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            });
        }

        binding.courseSelectRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.courseSelectRecyclerView.setAdapter(adapter);

        // Only a positive column id gets a refresh header and a load-more footer; otherwise both
        // gestures are disabled.
        if (columnId > 0) {
            //构建刷新头
            binding.refreshLayout.setHeaderView(new CommonRefreshHead(this));
            //构建loadmore底部
            binding.refreshLayout.setBottomView(new CommonRefreshBottom(this));
        } else {
            binding.refreshLayout.setEnableLoadmore(false);
            binding.refreshLayout.setEnableRefresh(false);
        }

        binding.refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                isMore = false;
                viewModel.loadData(false);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                isMore = true;
                viewModel.loadData(true);
            }
        });

        // Starts the first refresh; when it reaches onRefresh, isMore is false and the first page
        // is requested.
        binding.refreshLayout.startRefresh();
    }

    @Override
    public void initViewObservable() {
        viewModel.loadFinish.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {

                // The callback also fires when loadFinish is reset to false, so only the true
                // transition is handled.
                if (viewModel.loadFinish.get()) {
                    if (isMore) {
                        adapter.append(viewModel.datas.get());
                        binding.refreshLayout.finishLoadmore();
                    } else {
                        adapter.replace(viewModel.datas.get());
                        binding.refreshLayout.finishRefreshing();
                    }

                    //空数据，切换空数据布局
                    if (!isMore && (viewModel.datas.get() == null || viewModel.datas.get().isEmpty())) {
                        chooseType = 1;
                        binding.courseSelectRecyclerView.setAdapter(emptyDataAdapter);
                    } else if (viewModel.datas.get() != null &&
                            !viewModel.datas.get().isEmpty() &&
                            chooseType == 1) {
                        chooseType = 0;
                        binding.courseSelectRecyclerView.setAdapter(adapter);
                    }

                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stops any refresh or load-more indicator still running when the screen comes back into
        // view.
        binding.refreshLayout.finishRefreshing();
        binding.refreshLayout.finishLoadmore();
    }

    /**
     * Delegates to the adapter, which tracks the rows ticked in check-box mode.
     */
    public ArrayList<Courses> getCheckedList() {
        return adapter.getCheckedList();
    }
}
