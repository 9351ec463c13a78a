/*
 * Shows a user's purchased items in two swipeable tabs, a course list and a column list, each a
 * fragment held by one pager and labelled by a sliding tab strip. initData builds both fragments
 * and the pager, then initEvent adds a page listener that records the current page in pageItem,
 * and four filter labels that share one toggle handler. That handler, chooseFragment, keeps at
 * most one filter label selected and highlighted, then asks the fragment on the current page to
 * refresh. Only the course fragment is given the chosen filter.
 */
package com.ixlevio.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixlevio.BR;
import com.ixlevio.R;
import com.ixlevio.databinding.ActivityPurchasedCoursesBinding;
import com.ixlevio.ui.fragment.PurchasedCoursesOfColumnFragment;
import com.ixlevio.ui.fragment.PurchasedCoursesOfCourseFragment;
import com.ixlevio.ui.view.adapter.common.ForenoticeAdapter;
import com.ixlevio.ui.vm.PurchasedCoursesViewModel;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseActivity;

public class PurchasedCoursesActivity extends BaseActivity<ActivityPurchasedCoursesBinding,PurchasedCoursesViewModel>
{
    private ViewPager tabViewPager;
    private List<Fragment> fragments;
    private ForenoticeAdapter forenoticeAdapter;
    /**
     * Index of the page now on screen. It starts at 0 to match the pager's first page and is
     * changed only by the page listener, so chooseFragment can use it to index into fragments.
     */
    private int pageItem = 0;
    /**
     * PAGECOURSE and PAGECOLUMN are positions in fragments and must follow the order in which
     * initData adds the two fragments.
     */
    private final int PAGECOURSE = 0;
    private final int PAGECOLUMN = 1;

    @Override
    public int initContentView () {
        return R.layout.activity_purchased_courses;
    }

    @Override
    public int initVariableId () {
        return BR.viewModel;
    }

    @Override
    public PurchasedCoursesViewModel initViewModel () {
        return new PurchasedCoursesViewModel(this );
    }

    @Override
    public void initData () {
        // Tab titles are paired with fragments by index, so the first title goes with the course
        // fragment and the second with the column fragment.
        List<String> tab_list = new ArrayList<>();
        tab_list.add(0,"课程");
        tab_list.add(1,"专栏");

        SlidingTabLayout slidingTabLayout = binding.purchasedCourses;
        // The list order fixes the page order: index 0 is the course fragment and index 1 the
        // column fragment, and the casts in chooseFragment rely on this.
        fragments=new ArrayList<>(2);
        PurchasedCoursesOfCourseFragment purchasedCoursesOfCourseFragment=new PurchasedCoursesOfCourseFragment();
        Bundle bundle=new Bundle();
        // Only the course fragment gets a "pageItem" argument, and its value is the string "0",
        // not an int.
        bundle.putString("pageItem","0");
        purchasedCoursesOfCourseFragment.setArguments(bundle);
        fragments.add(purchasedCoursesOfCourseFragment);
        fragments.add(new PurchasedCoursesOfColumnFragment());

        tabViewPager=binding.purchasedCoursesViewPager;
        forenoticeAdapter=new ForenoticeAdapter(getSupportFragmentManager(),tab_list,fragments);
        tabViewPager.setAdapter(forenoticeAdapter);
        // The tab strip takes its titles and page count from the pager's adapter, so the adapter
        // has to be set before the pager is attached here.
        slidingTabLayout.setViewPager(tabViewPager);

        // Listeners are attached last because initEvent dereferences tabViewPager, which is
        // assigned just above.
        initEvent();
    }

    private void initEvent() {

        tabViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled (int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected (int position) {

                // The status view is hidden on the column page and shown on any other page, so
                // swiping back to the course page shows it again.
                if(position==1){
                    binding.status.setVisibility(View.GONE);
                }else {
                    binding.status.setVisibility(View.VISIBLE);
                }
                // Recording the position lets later filter clicks refresh whichever fragment is on
                // screen.
                pageItem = position;


            }

            @Override
            public void onPageScrollStateChanged (int state) {

            }
        });

        // All four filter labels go to chooseFragment, which tells them apart by view id.
        binding.forenotice.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick (View v) {
                chooseFragment(v);
            }
        });

        binding.end.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick (View v) {
                chooseFragment(v);
            }
        });

        binding.withinSevenDays.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick (View v) {

                chooseFragment(v);
            }
        });

        binding.earlier.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {

                chooseFragment(v);
            }
        });
    }

    /**
     * Toggles the clicked filter. Clicking a label that is already selected clears it and leaves
     * the code at 0. Clicking any other label selects it and turns it blue, then clears and grays
     * the other three, so at most one is ever selected. For example, with "end" selected, tapping
     * "earlier" deselects "end" and yields 4, and tapping "earlier" again yields 0.
     */
    private void chooseFragment(View v) {
        // 0为默认状态  1为预告 2为已结束 3为7天内 4为更早
        int isWhich = 0;

        if (v.getId() == binding.forenotice.getId()) {

            // The active filter is held in the views' own selected state, not in a field, which is
            // how it is remembered between clicks.
            if (binding.forenotice.isSelected()) {
                binding.forenotice.setSelected(false);
                binding.forenotice.setTextColor(getColor(R.color.app_color_gray));
            } else {
                binding.withinSevenDays.setTextColor(getColor(R.color.app_color_gray));
                binding.end.setTextColor(getColor(R.color.app_color_gray));
                binding.forenotice.setTextColor(getColor(R.color.app_color_blue));
                binding.earlier.setTextColor(getColor(R.color.app_color_gray));

                binding.forenotice.setSelected(true);
                binding.end.setSelected(false);
                binding.withinSevenDays.setSelected(false);
                binding.earlier.setSelected(false);

                isWhich = 1;
            }
        } else if (v.getId() == binding.end.getId()) {
            if (binding.end.isSelected()) {
                binding.end.setSelected(false);
                binding.end.setTextColor(getColor(R.color.app_color_gray));
            } else {
                binding.withinSevenDays.setTextColor(getColor(R.color.app_color_gray));
                binding.end.setTextColor(getColor(R.color.app_color_blue));
                binding.forenotice.setTextColor(getColor(R.color.app_color_gray));
                binding.earlier.setTextColor(getColor(R.color.app_color_gray));

                binding.end.setSelected(true);
                binding.forenotice.setSelected(false);
                binding.withinSevenDays.setSelected(false);
                binding.earlier.setSelected(false);

                isWhich = 2;
            }
        } else if (v.getId() == binding.withinSevenDays.getId()) {
            if (binding.withinSevenDays.isSelected()) {
                binding.withinSevenDays.setSelected(false);
                binding.withinSevenDays.setTextColor(getColor(R.color.app_color_gray));
            } else {
                binding.withinSevenDays.setTextColor(getColor(R.color.app_color_blue));
                binding.end.setTextColor(getColor(R.color.app_color_gray));
                binding.forenotice.setTextColor(getColor(R.color.app_color_gray));
                binding.earlier.setTextColor(getColor(R.color.app_color_gray));

                binding.withinSevenDays.setSelected(true);
                binding.end.setSelected(false);
                binding.forenotice.setSelected(false);
                binding.earlier.setSelected(false);

                isWhich = 3;
            }
        } else if (v.getId() == binding.earlier.getId()) {
            if (binding.earlier.isSelected()) {
                binding.earlier.setSelected(false);
                binding.earlier.setTextColor(getColor(R.color.app_color_gray));
            } else {
                binding.withinSevenDays.setTextColor(getColor(R.color.app_color_gray));
                binding.end.setTextColor(getColor(R.color.app_color_gray));
                binding.forenotice.setTextColor(getColor(R.color.app_color_gray));
                binding.earlier.setTextColor(getColor(R.color.app_color_blue));

                binding.earlier.setSelected(true);
                binding.end.setSelected(false);
                binding.forenotice.setSelected(false);
                binding.withinSevenDays.setSelected(false);

                isWhich = 4;
            }
        }

        // Only the course fragment receives the filter code; the column fragment is refreshed with
        // no argument.
        if (pageItem == PAGECOURSE) {
            // This cast holds only because index 0 of fragments is the course fragment.
            PurchasedCoursesOfCourseFragment fragment = (PurchasedCoursesOfCourseFragment) fragments.get(pageItem);
            fragment.refreshEvent(isWhich);
        } else if (PAGECOLUMN == pageItem) {
            PurchasedCoursesOfColumnFragment fragment = (PurchasedCoursesOfColumnFragment) fragments.get(pageItem);
            fragment.refreshEvent();
        }


    }
}
