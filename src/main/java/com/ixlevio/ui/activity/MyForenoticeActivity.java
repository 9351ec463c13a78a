/*
 * Shows the logged-in user's upcoming notices in two tabs, courses and columns. Each tab's
 * fragment is given the user's lecturer id before being placed in the ViewPager behind a sliding
 * tab strip.
 */
package com.ixlevio.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixlevio.BR;
import com.ixlevio.R;
import com.ixlevio.databinding.ActivityMyForenoticeBinding;
import com.ixlevio.ui.fragment.MyForenoticeOfColumnFragment;
import com.ixlevio.ui.fragment.MyForenoticeOfCourseFragment;
import com.ixlevio.ui.view.adapter.common.ForenoticeAdapter;
import com.ixlevio.ui.vm.MyForenoticeViewModel;
import com.ixlevio.utils.MemoryCache;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseActivity;

public class MyForenoticeActivity extends BaseActivity<ActivityMyForenoticeBinding,MyForenoticeViewModel> {
    /**
     * Stays at -1 when there is no logged-in user or no lecturer id, and that -1 is then passed to
     * both fragments unchanged.
     */
    private Integer teacherId = -1;
    @Override
    public int initContentView() {
        return R.layout.activity_my_forenotice;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public MyForenoticeViewModel initViewModel() {
        return new MyForenoticeViewModel(this);
    }

    @Override
    public void initData() {
        List<String> titleList = new ArrayList<>();
        // "课程" (courses) and "专栏" (columns) match the fragment order below by index.
        titleList.add(0,"课程");
        titleList.add(1,"专栏");
        SlidingTabLayout  slidingTabLayout= binding.myForenotice;
        if(MemoryCache.getLoginUser()!=null && MemoryCache.getLoginUser().getLecturerId()!=null){
            teacherId = MemoryCache.getLoginUser().getLecturerId();
        }
        List<Fragment> fragments = new ArrayList<>(2);
        MyForenoticeOfCourseFragment courseFragment = new MyForenoticeOfCourseFragment();
        // The id is set right after construction, before the pager attaches the fragment.
        courseFragment.setTeacherId(teacherId);
        fragments.add(courseFragment);
        MyForenoticeOfColumnFragment columnFragment = new MyForenoticeOfColumnFragment();
        columnFragment.setTeacherId(teacherId);
        fragments.add(columnFragment);
        ViewPager viewPager = binding.myForenoticeViewPager;
        viewPager.setAdapter(new ForenoticeAdapter(getSupportFragmentManager(),titleList,fragments));
        slidingTabLayout.setViewPager(viewPager);
    }
}
