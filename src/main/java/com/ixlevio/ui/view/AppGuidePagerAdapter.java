/*
 * Feeds a fixed list of guide fragments to a ViewPager and triggers goActivity on the last one
 * when the pager asks for that page.
 */
package com.ixlevio.ui.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ixlevio.ui.fragment.AppGuideFragment;

import java.util.ArrayList;
import java.util.List;

public class AppGuidePagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> mlist = new ArrayList<>(0);


    public AppGuidePagerAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        mlist = list;
    }


    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when it first builds a page's fragment, so
        // goActivity runs then and not on every visit to the last page. The last element must be
        // an AppGuideFragment or the cast throws.
        if (position == mlist.size() - 1) {
            ((AppGuideFragment) mlist.get(position)).goActivity();
        }
        return mlist.get(position);
    }

    @Override
    public int getCount() {
        return mlist.size();
    }
}
