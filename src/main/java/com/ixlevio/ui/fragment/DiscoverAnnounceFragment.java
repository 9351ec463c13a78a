/*
 * Shows a list of announcement items that the user can refresh by pulling down and extend by
 * loading more, fed by DiscoverAnnounceViewModel. initEvent sets up the RecyclerView and the
 * TwinklingRefreshLayout and starts a refresh. Each pull-down or load-more sets isMore and calls
 * viewModel.loadData. When the view model's loadFinish turns true, the callback in
 * initViewObservable reads viewModel.datas and either appends it to the adapter or replaces the
 * adapter's contents. It then stops the matching refresh animation and switches to
 * EmptyDataAdapter when a refresh comes back empty.
 */
package com.ixlevio.ui.fragment;

import android.databinding.Observable;
import android.support.v7.widget.LinearLayoutManager;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ixlevio.BR;
import com.ixlevio.R;
import com.ixlevio.databinding.FragmentDiscoverAnnounceBinding;
import com.ixlevio.ui.view.adapter.category.DiscoverAnnounceAdapter;
import com.ixlevio.ui.view.adapter.common.EmptyDataAdapter;
import com.ixlevio.ui.vm.DiscoverAnnounceViewModel;
import com.ixlevio.ui.widget.CommonRefreshBottom;
import com.ixlevio.ui.widget.CommonRefreshHead;

import me.goldze.mvvmhabit.base.BaseFragment;

public class DiscoverAnnounceFragment extends BaseFragment<FragmentDiscoverAnnounceBinding,DiscoverAnnounceViewModel> {

    private DiscoverAnnounceAdapter adapter;
    /**
     * Written by the refresh listener before each load and read later by the loadFinish callback;
     * true only for load-more, so it decides between append and replace.
     */
    private boolean isMore;
    /**
     * 0 while the announcement adapter is attached, 1 while emptyDataAdapter is attached, so the
     * callback reattaches the list adapter only when it was swapped out.
     */
    private int chooseType = 0;
    private EmptyDataAdapter emptyDataAdapter= new EmptyDataAdapter();

    @Override
    public int initContentView() {
        return R.layout.fragment_discover_announce;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public DiscoverAnnounceViewModel initViewModel() {
        return new DiscoverAnnounceViewModel(getContext());
    }

    @Override
    public void initData() {
        initEvent();
    }

    private void initEvent() {
        adapter = new DiscoverAnnounceAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        binding.announceRe.setNestedScrollingEnabled(false);
        binding.announceRe.setAdapter(adapter);
        binding.announceRe.setLayoutManager(linearLayoutManager);
        binding.announceRe.setFocusable(false);

        binding.refreshLayoutAnnounce.setHeaderView(new CommonRefreshHead(getContext()));
        binding.refreshLayoutAnnounce.setBottomView(new CommonRefreshBottom(getContext()));
        binding.refreshLayoutAnnounce.startRefresh();
        binding.refreshLayoutAnnounce.setOnRefreshListener(new RefreshListenerAdapter() {
            /**
             * 下拉刷新
             */
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                isMore = false;
                viewModel.loadData(isMore);
            }

            /**
             * 加载更多
             */
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                isMore = true;
                viewModel.loadData(isMore);
            }
        });
    }

    @Override
    public void initViewObservable() {
        viewModel.loadFinish.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // The callback runs on every change of loadFinish, including a reset to false, so
                // only a true value counts as a finished load.
                if (viewModel.loadFinish.get()) {
                    //结束刷新
                    if (isMore){
                        adapter.append(viewModel.datas.get());
                        binding.refreshLayoutAnnounce.finishLoadmore();
                    }else{
                        adapter.replace(viewModel.datas.get());
                        binding.refreshLayoutAnnounce.finishRefreshing();
                    }

                    // Only a refresh with null or empty data shows the empty view; an empty
                    // load-more keeps the list. For example, a refresh returning no items sets
                    // chooseType to 1, and a later refresh returning 3 items finds chooseType 1
                    // and reattaches adapter, which already holds those 3 items from replace.
                    if (!isMore && (viewModel.datas.get() == null || viewModel.datas.get().isEmpty())){
                        chooseType = 1;
                        binding.announceRe.setAdapter(emptyDataAdapter);
                    }else if (viewModel.datas.get() != null && !viewModel.datas.get().isEmpty() && chooseType == 1){
                        chooseType = 0;
                        binding.announceRe.setAdapter(adapter);
                    }

                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stops any refresh or load-more animation still running when the fragment comes back to
        // the foreground.
        binding.refreshLayoutAnnounce.finishRefreshing();
        binding.refreshLayoutAnnounce.finishLoadmore();
    }
}
