/*
 * Feeds a pager from a fragment list and a title array, both kept by reference. The page count
 * comes only from the list, so titles needs at least as many entries, or getPageTitle throws
 * ArrayIndexOutOfBoundsException.
 */
package com.ixlevio.ui.view.adapter.common;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class CommonTabBarPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private String[] titles;

    public CommonTabBarPagerAdapter(FragmentManager fm, String[] titles, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the list's own instance, so the same fragment object is shown for a position
        // whenever the pager asks for it.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
