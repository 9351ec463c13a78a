/*
 * Supplies a ViewPager with fragments and their tab titles matched by index. The page count comes
 * from the fragment list, so the title list needs at least as many entries or getPageTitle throws
 * IndexOutOfBoundsException.
 */
package com.ixlevio.ui.view.adapter.common;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class ForenoticeAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments = null;
    private List<String> titles;

    public ForenoticeAdapter(FragmentManager fm, List<String> list, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
        this.titles = list;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * Replaces only the fragment list before notifying; the titles stay as given to the
     * constructor, so they must still line up with the new fragments.
     */
    public void addFragment(List<Fragment> fragments){
        this.fragments = fragments;
        notifyDataSetChanged();
    }

}
