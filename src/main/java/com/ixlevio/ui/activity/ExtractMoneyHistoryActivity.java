/*
 * Lists past withdrawals with pull-to-refresh and load-more, and swaps in a placeholder adapter
 * when a refresh returns nothing. The listener sets isMore just before calling loadData, and the
 * loadFinish callback reads it to decide between append and replace. chooseType records which
 * adapter is attached, so the list adapter is put back once data arrives again. startRefresh at
 * the end of initData performs the first load.
 */
package com.ixlevio.ui.activity;

import android.databinding.Observable;
import android.support.v7.widget.LinearLayoutManager;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ixlevio.BR;
import com.ixlevio.R;
import com.ixlevio.databinding.ActivityExtractMoneyHistoryBinding;
import com.ixlevio.ui.view.adapter.common.EmptyDataAdapter;
import com.ixlevio.ui.view.adapter.income.ExtractMoneyHistoryAdapter;
import com.ixlevio.ui.vm.ExtractMoneyHistoryViewModel;
import com.ixlevio.ui.widget.CommonRefreshBottom;
import com.ixlevio.ui.widget.CommonRefreshHead;

import me.goldze.mvvmhabit.base.BaseActivity;

public class ExtractMoneyHistoryActivity extends BaseActivity<ActivityExtractMoneyHistoryBinding, ExtractMoneyHistoryViewModel> {
    private boolean isMore = false;
    private ExtractMoneyHistoryAdapter adapter;
    /**
     * Placeholder shown instead of the list when a refresh returns no rows. It is created once and
     * reused.
     */
    private EmptyDataAdapter emptyDataAdapter=new EmptyDataAdapter();
    /**
     * 0 while the list adapter is attached, 1 while the placeholder is.
     */
    private int chooseType=0;
    @Override
    public int initContentView() {
        return R.layout.activity_extract_money_history;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public ExtractMoneyHistoryViewModel initViewModel() {
        return new ExtractMoneyHistoryViewModel(this);
    }

    @Override
    public void initData() {
        adapter = new ExtractMoneyHistoryAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setFocusable(false);

        binding.refreshLayout.setHeaderView(new CommonRefreshHead(this));
        binding.refreshLayout.setBottomView(new CommonRefreshBottom(this));
        binding.refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                isMore = false;
                viewModel.loadData(isMore);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                isMore = true;
                viewModel.loadData(isMore);
            }
        });
        binding.refreshLayout.startRefresh();
    }

    @Override
    public void initViewObservable() {
        viewModel.loadFinish.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {

            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (viewModel.loadFinish.get()) {
                    if (isMore) {
                        // The list adapter is updated even when the placeholder is about to be
                        // attached, so it already holds the current rows when it is put back.
                        adapter.append(viewModel.datas.get());
                        binding.refreshLayout.finishLoadmore();
                    } else {
                        adapter.replace(viewModel.datas.get());
                        binding.refreshLayout.finishRefreshing();
                    }
                    // Example: a refresh returns an empty list, so the placeholder is attached and
                    // chooseType becomes 1. The next refresh returns three rows, the adapter is
                    // replaced with them, chooseType goes back to 0 and the list adapter is
                    // attached again. An empty load-more result matches neither branch, so the
                    // rows already shown stay visible.
                    if(!isMore&&(viewModel.datas.get()==null||viewModel.datas.get().isEmpty())){
                        chooseType=1;
                        binding.recyclerView.setAdapter(emptyDataAdapter);
                    }else if((viewModel.datas.get()!=null&&!viewModel.datas.get().isEmpty())&&chooseType==1){
                        chooseType=0;
                        binding.recyclerView.setAdapter(adapter);
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Closes any refresh or load-more indicator still running when the screen comes back to
        // the front.
        binding.refreshLayout.finishRefreshing();
        binding.refreshLayout.finishLoadmore();
    }

}
