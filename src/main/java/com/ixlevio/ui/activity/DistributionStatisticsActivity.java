/*
 * Shows distribution statistics as a pull-to-refresh list that the view model fills. Pulling down,
 * or the startRefresh call at the end of initData, runs loadData with isMore false. The view model
 * signals completion through loadFinish, and the callback then replaces the adapter's rows and
 * closes the refresh header. Load-more is disabled in initData, so the append path in the callback
 * is reached only if onLoadMore is called.
 */
package com.ixlevio.ui.activity;

import android.databinding.Observable;
import android.support.v7.widget.LinearLayoutManager;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ixlevio.BR;
import com.ixlevio.R;
import com.ixlevio.databinding.ActivityDistributionStatisticsBinding;
import com.ixlevio.ui.view.adapter.income.DistributionStatisticsAdapter;
import com.ixlevio.ui.vm.DistributionStatisticsViewModel;
import com.ixlevio.ui.widget.CommonRefreshBottom;
import com.ixlevio.ui.widget.CommonRefreshHead;

import me.goldze.mvvmhabit.base.BaseActivity;

public class DistributionStatisticsActivity extends BaseActivity<ActivityDistributionStatisticsBinding, DistributionStatisticsViewModel> {

    /**
     * Records which kind of load was requested last. The loadFinish callback reads it to choose
     * between append and replace, so it has to be set before loadData is called.
     */
    private boolean isMore = false;
    private DistributionStatisticsAdapter adapter;

    @Override
    public int initContentView() {
        return R.layout.activity_distribution_statistics;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public DistributionStatisticsViewModel initViewModel() {
        return new DistributionStatisticsViewModel(this);
    }

    @Override
    public void initData() {
        adapter=new DistributionStatisticsAdapter();
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        // With nested scrolling off, the list does not run its own nested scroll inside the
        // refresh layout. Because it is not focusable, it does not take focus when the screen
        // opens.
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setFocusable(false);

        binding.refreshLayout.setHeaderView(new CommonRefreshHead(this));
        binding.refreshLayout.setBottomView(new CommonRefreshBottom(this));
        binding.refreshLayout.setEnableLoadmore(false);
        binding.refreshLayout.setOnRefreshListener(new RefreshListenerAdapter(){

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
        // Shows the header and fires onRefresh, which performs the first load.
        binding.refreshLayout.startRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both indicators are closed on every resume, so a spinner still running from before the
        // screen was left does not stay visible.
        binding.refreshLayout.finishRefreshing();
        binding.refreshLayout.finishLoadmore();
    }

    @Override
    public void initViewObservable() {
        viewModel.loadFinish.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback(){

            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Only a true value is acted on. Setting loadFinish back to false also fires this
                // callback but changes nothing.
                if (viewModel.loadFinish.get()){
                    if(isMore){
                        adapter.append(viewModel.datas.get());
                        binding.refreshLayout.finishLoadmore();
                    }else{
                        adapter.replace(viewModel.datas.get());
                        binding.refreshLayout.finishRefreshing();
                    }
                }
            }
        });
    }
}
