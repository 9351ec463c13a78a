/*
 * Shows lecture income history as two swipeable tabs, one for income records and one for
 * expenditure records. The tab strip follows a ViewPager whose pager adapter holds both fragments,
 * with titles taken in the same order.
 */
package com.ixlevio.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixlevio.BR;
import com.ixlevio.R;
import com.ixlevio.databinding.ActivityIncomeHistoryBinding;
import com.ixlevio.ui.fragment.RecordOfExpenditureFragment;
import com.ixlevio.ui.fragment.RecordOfIncomeFragment;
import com.ixlevio.ui.view.adapter.common.CommonTabBarPagerAdapter;
import com.ixlevio.ui.vm.IncomeHistoryViewModel;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseActivity;

/**
 * 讲座收入
 */

public class IncomeHistoryActivity extends BaseActivity<ActivityIncomeHistoryBinding, IncomeHistoryViewModel> {

    /**
     * Titles are matched to fragments by index, so this order must stay the same as the fragments
     * added in initData.
     */
    private String[] tabTitles = new String[]{"收入记录", "支出记录"};

    @Override
    public int initContentView() {
        return R.layout.activity_income_history;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public IncomeHistoryViewModel initViewModel() {
        return new IncomeHistoryViewModel(this);
    }

    @Override
    public void initData() {
        SlidingTabLayout slidingTabLayout = binding.incomeHistoryTabLayout;
        List<Fragment> fragments = new ArrayList<>(2);
        fragments.add(new RecordOfIncomeFragment());
        fragments.add(new RecordOfExpenditureFragment());
        ViewPager viewPager = binding.incomeHistoryViewPager;
        // The child fragment manager is not used; the pages belong to the activity's own fragment
        // manager.
        viewPager.setAdapter(new CommonTabBarPagerAdapter(getSupportFragmentManager(), tabTitles, fragments));
        // The tab layout is linked only after the pager has its adapter, so it can read the page
        // count and the titles.
        slidingTabLayout.setViewPager(viewPager);
    }
}
