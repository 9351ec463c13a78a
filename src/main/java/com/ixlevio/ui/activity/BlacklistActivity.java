/*
 * Lists blacklisted members in a pull-to-refresh list backed by BlacklistViewModel. Pulling down
 * and pulling up both call the view model's loadData, with false for a fresh load and true for the
 * next page, and the activity notes which of the two it asked for. When the view model sets
 * loadFinish to true, the received items go to the adapter and the matching refresh or load-more
 * spinner is closed.
 */
package com.ixlevio.ui.activity;

import android.databinding.Observable;
import android.support.v7.widget.LinearLayoutManager;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ixlevio.BR;
import com.ixlevio.R;
import com.ixlevio.databinding.ActivityBlacklistBinding;
import com.ixlevio.ui.view.adapter.common.CommonChatListAdapter;
import com.ixlevio.ui.vm.BlacklistViewModel;
import com.ixlevio.ui.widget.CommonRefreshBottom;
import com.ixlevio.ui.widget.CommonRefreshHead;

import me.goldze.mvvmhabit.base.BaseActivity;

// 黑名单
public class BlacklistActivity extends BaseActivity<ActivityBlacklistBinding, BlacklistViewModel> {
    private CommonChatListAdapter adapter;
    /**
     * Records whether the pending request is a load-more, so the finish callback closes the right
     * spinner. Each gesture overwrites it, so only the latest request decides.
     */
    private boolean isMore = false;

    @Override
    public int initContentView() {
        return R.layout.activity_blacklist;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public BlacklistViewModel initViewModel() {
        return new BlacklistViewModel(this);
    }

    @Override
    public void initData() {
        adapter = new CommonChatListAdapter();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.blacklistRecyclerView.setLayoutManager(layoutManager);
        binding.blacklistRecyclerView.setAdapter(adapter);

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

        // Starts the header refresh in code, which leads to onRefresh and so performs the first
        // load with isMore false.
        binding.refreshLayout.startRefresh();
    }

    @Override
    public void initViewObservable() {
        viewModel.loadFinish.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Only a change to true delivers data, and a change back to false is ignored. The
                // view model must therefore set the flag to true after each load for the list and
                // the spinners to update.
                if (viewModel.loadFinish.get()) {
                    // The same call handles both refresh and load-more, passing the view model's
                    // latest datas value.
                    adapter.addMemberItem(viewModel.datas.get());
                    if (isMore) {
                        binding.refreshLayout.finishLoadmore();
                    } else {
                        binding.refreshLayout.finishRefreshing();
                    }
                }
            }
        });
    }
}
