/*
 * Shows a paged list of the user's videos with pull-to-refresh and load-more. The refresh
 * callbacks record in isMore which kind of load is running and ask the view model for data. When
 * loadFinish turns true, the observer appends or replaces the adapter rows based on that flag and
 * ends the matching animation. An empty first page swaps in an empty-state adapter, tracked by
 * chooseType, and the next non-empty result swaps the list back.
 */
package com.ixlevio.ui.activity;

import android.databinding.Observable;
import android.support.v7.widget.LinearLayoutManager;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ixlevio.BR;
import com.ixlevio.R;
import com.ixlevio.databinding.ActivityMyVideoBinding;
import com.ixlevio.ui.view.adapter.common.EmptyDataAdapter;
import com.ixlevio.ui.view.adapter.video.MyVideoAdapter;
import com.ixlevio.ui.vm.MyVideoViewModel;
import com.ixlevio.ui.widget.CommonRefreshBottom;
import com.ixlevio.ui.widget.CommonRefreshHead;

import me.goldze.mvvmhabit.base.BaseActivity;

public class MyVideoActivity extends BaseActivity<ActivityMyVideoBinding, MyVideoViewModel> {

    private MyVideoAdapter adapter;
    private EmptyDataAdapter emptyDataAdapter = new EmptyDataAdapter();
    /**
     * Set before each request and read when loadFinish fires, so the two must stay paired: true
     * means append, false means replace.
     */
    private boolean isMore = false;
    /**
     * Records which adapter is attached: 0 means the video list, 1 means the empty-state adapter.
     */
    private int chooseType = 0;
    @Override
    public int initContentView() {
        return R.layout.activity_my_video;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public MyVideoViewModel initViewModel() {
        return new MyVideoViewModel(this);
    }

    @Override
    public void initData() {
        adapter = new MyVideoAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        binding.myVideoRecyclerView.setLayoutManager(manager);
        binding.myVideoRecyclerView.setAdapter(adapter);
        binding.refreshLayout.setHeaderView(new CommonRefreshHead(this));
        binding.refreshLayout.setBottomView(new CommonRefreshBottom(this));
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
        // Starts the header refresh, which leads to onRefresh and the first page load.
        binding.refreshLayout.startRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Ends both indicators on every resume so neither is left spinning when the screen
        // returns.
        binding.refreshLayout.finishRefreshing();
        binding.refreshLayout.finishLoadmore();
    }

    @Override
    public void initViewObservable() {
        viewModel.loadFinish.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (viewModel.loadFinish.get()) {
                    if (isMore) {
                        adapter.append(viewModel.datas.get());
                        binding.refreshLayout.finishLoadmore();
                    } else {
                        adapter.replace(viewModel.datas.get());
                        binding.refreshLayout.finishRefreshing();
                    }
                    // Only a refresh (isMore false) with null or empty data switches to the
                    // empty-state adapter. An empty load-more keeps the rows already shown.
                    if (!isMore && (viewModel.datas.get() == null || viewModel.datas.get().isEmpty())) {
                        chooseType = 1;
                        binding.myVideoRecyclerView.setAdapter(emptyDataAdapter);
                    } else if ((viewModel.datas.get() != null && !viewModel.datas.get().isEmpty()) && chooseType == 1) {
                        chooseType = 0;
                        binding.myVideoRecyclerView.setAdapter(adapter);
                    }
                }
            }
        });
    }
}
