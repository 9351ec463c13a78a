/*
 * Lists a teacher's columns with pull-to-refresh and load-more paging. The teacher id from the
 * intent picks the adapter's target screen and is passed to each ColumnAllViewModel.loadData
 * request. The isMore flag, set just before each request, tells the loadFinish callback whether to
 * append the new page or replace the list. When a fresh load returns nothing, the list switches to
 * an empty-data adapter, and it switches back once a later load has data.
 */
package com.ixlevio.ui.activity;

import android.databinding.Observable;
import android.support.v7.widget.LinearLayoutManager;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ixlevio.BR;
import com.ixlevio.R;
import com.ixlevio.databinding.ActivityColumnAllBinding;
import com.ixlevio.ui.view.adapter.common.EmptyDataAdapter;
import com.ixlevio.ui.view.adapter.courses.CommonColumnsAdapter;
import com.ixlevio.ui.vm.ColumnAllViewModel;
import com.ixlevio.ui.widget.CommonRefreshBottom;
import com.ixlevio.ui.widget.CommonRefreshHead;
import com.ixlevio.utils.Tool;

import me.goldze.mvvmhabit.base.BaseActivity;

/***
 * Describe：全部专栏
 ***/

public class ColumnAllActivity extends BaseActivity<ActivityColumnAllBinding, ColumnAllViewModel> {
    
    /**
     * chooseType records which adapter is attached: 0 for the column list, 1 for emptyDataAdapter.
     */
    private CommonColumnsAdapter adapter;
    private EmptyDataAdapter emptyDataAdapter = new EmptyDataAdapter();

    /**
     * Shared between the refresh listener, which sets it, and the loadFinish callback, which reads
     * it, so it must be set before loadData is called.
     */
    private boolean isMore = false;
    private int chooseType = 0;

    @Override
    public int initContentView() {
        return R.layout.activity_column_all;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public ColumnAllViewModel initViewModel() {
        return new ColumnAllViewModel(this);
    }

    @Override
    public void initData() {
        // -1 when no teacher id is passed; refresh and load-more then only stop their indicators
        // and request no data.
        final int teacherId = getIntent().getIntExtra("teacherId", -1);

        // The user's own columns open ColumnDetailActivity; anyone else's open ColumnActivity.
        if (Tool.isCurrentUser(teacherId)) {
            adapter = new CommonColumnsAdapter(ColumnDetailActivity.class);
        } else {
            adapter = new CommonColumnsAdapter(ColumnActivity.class);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setFocusable(false);

        binding.refreshLayout.setHeaderView(new CommonRefreshHead(this));
        binding.refreshLayout.setBottomView(new CommonRefreshBottom(this));
        binding.refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                if (teacherId == -1) {
                    refreshLayout.finishRefreshing();
                } else {
                    isMore = false;
                    viewModel.loadData(teacherId, isMore);
                }
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                if (teacherId == -1) {
                    refreshLayout.finishLoadmore();
                } else {
                    isMore = true;
                    viewModel.loadData(teacherId, isMore);
                }
            }
        });
        // Begins a refresh at launch, so the first page is requested through onRefresh with isMore
        // false.
        binding.refreshLayout.startRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stops any refresh or load-more indicator still running when the screen returns to the
        // foreground.
        binding.refreshLayout.finishRefreshing();
        binding.refreshLayout.finishLoadmore();
    }

    @Override
    public void initViewObservable() {
        viewModel.loadFinish.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Only a true loadFinish value updates the list; a change to false does nothing.
                if (viewModel.loadFinish.get()) {
                    if (isMore) {
                        adapter.append(viewModel.datas.get());
                        binding.refreshLayout.finishLoadmore();
                    } else {
                        adapter.replace(viewModel.datas.get());
                        binding.refreshLayout.finishRefreshing();
                    }

                    // Example: a refresh returning an empty list sets chooseType to 1 and attaches
                    // the empty adapter. A later load with three items fills the list adapter, and
                    // because chooseType is 1 it is reattached. An empty load-more page never
                    // switches to the empty view.
                    if (!isMore && (viewModel.datas.get() == null || viewModel.datas.get().isEmpty())) {
                        chooseType = 1;
                        binding.recyclerView.setAdapter(emptyDataAdapter);
                    } else if (viewModel.datas.get() != null && !viewModel.datas.get().isEmpty() && chooseType == 1) {
                        chooseType = 0;
                        binding.recyclerView.setAdapter(adapter);
                    }
                }
            }
        });
    }
}
