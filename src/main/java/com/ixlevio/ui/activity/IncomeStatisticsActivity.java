/*
 * Shows lecture income statistics on a pull-to-refresh screen. The screen starts a refresh on
 * open, and each refresh asks the view model to load data. The spinner stops once the view model's
 * loadFinish flag becomes true. Load-more is disabled, so only a full reload is possible.
 */
package com.ixlevio.ui.activity;

import android.databinding.Observable;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ixlevio.BR;
import com.ixlevio.R;
import com.ixlevio.databinding.ActivityIncomeStatisticsBinding;
import com.ixlevio.ui.vm.IncomeStatisticsViewModel;
import com.ixlevio.ui.widget.CommonRefreshHead;

import me.goldze.mvvmhabit.base.BaseActivity;

/**
 * 讲座收入统计
 */

public class IncomeStatisticsActivity extends BaseActivity<ActivityIncomeStatisticsBinding, IncomeStatisticsViewModel> {

    @Override
    public int initContentView() {
        return R.layout.activity_income_statistics;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public IncomeStatisticsViewModel initViewModel() {
        return new IncomeStatisticsViewModel(this);
    }

    @Override
    public void initData() {
        binding.refreshLayout.setHeaderView(new CommonRefreshHead(this));
        // Only pull-down refresh is offered, because the statistics are loaded as a single whole.
        binding.refreshLayout.setEnableLoadmore(false);
        binding.refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                viewModel.loadData();
            }
        });
        // Calling this in code fires onRefresh, which triggers the first loadData without a user
        // gesture.
        binding.refreshLayout.startRefresh();//执行自动刷新
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears any refresh animation left running when the screen returns to the foreground.
        binding.refreshLayout.finishRefreshing();
        binding.refreshLayout.finishLoadmore();
    }

    @Override
    public void initViewObservable() {
        viewModel.loadFinish.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // The callback also runs when the flag is set back to false; the spinner is ended
                // only on true.
                if (viewModel.loadFinish.get()) {
                    binding.refreshLayout.finishRefreshing();
                }
            }
        });
    }
}
