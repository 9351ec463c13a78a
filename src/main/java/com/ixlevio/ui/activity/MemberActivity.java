/*
 * Shows two swipeable pages, MemberFragment and LecturerFragment, under a sliding tab strip bound
 * to the ViewPager.
 */
package com.ixlevio.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixlevio.BR;
import com.ixlevio.R;
import com.ixlevio.databinding.ActivityMemberBinding;
import com.ixlevio.ui.fragment.LecturerFragment;
import com.ixlevio.ui.fragment.MemberFragment;
import com.ixlevio.ui.view.adapter.common.CommonTabBarPagerAdapter;
import com.ixlevio.ui.vm.MemberViewModel;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseActivity;

public class MemberActivity extends BaseActivity<ActivityMemberBinding,MemberViewModel> {
    @Override
    public int initContentView() {
        return R.layout.activity_member;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public MemberViewModel initViewModel() {
        return new MemberViewModel(this);
    }

    @Override
    public void initData() {
        SlidingTabLayout  slidingTabLayout= binding.memberTabLayout;
        ViewPager viewPager = binding.memberViewPager;
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new MemberFragment());
        fragments.add(new LecturerFragment());
        viewPager.setAdapter(new CommonTabBarPagerAdapter(getSupportFragmentManager(),new String[]{"我的会员","我加入的"},fragments));
        // Bound after setAdapter so the strip has pages and titles to build its tabs from.
        slidingTabLayout.setViewPager(viewPager);
    }
}
