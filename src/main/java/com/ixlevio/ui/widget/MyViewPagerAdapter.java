/*
 * Fragment pager adapter backed by a caller-supplied list. getItem returns the fragment at index i
 * and getCount returns the list size, so the list must be non-null and hold one fragment per page.
 */
package com.ixlevio.ui.widget;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class MyViewPagerAdapter extends FragmentPagerAdapter {
    List<Fragment> fragments =null;
    public MyViewPagerAdapter(List<Fragment> fragments,FragmentManager fm){
        super(fm);
        this.fragments=fragments;
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
