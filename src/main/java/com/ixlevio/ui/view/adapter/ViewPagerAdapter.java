/*
 * Serves a fixed fragment list to a ViewPager, with page titles taken from a parallel varargs
 * array.
 */
package com.ixlevio.ui.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class ViewPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragments;
    private String [] mTitles;

    public ViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }


    public ViewPagerAdapter(FragmentManager fm,List<Fragment> list, String... mTitles) {
        super(fm);
        this.mFragments = list;
        this.mTitles = mTitles;
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are indexed by position, so the array needs at least as many entries as the
        // fragment list or this throws ArrayIndexOutOfBoundsException.
        return mTitles[position];
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

}
