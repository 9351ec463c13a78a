/*
 * Hosts the Discover screen: a tab strip tl2 and a ViewPager vp with a recommend page and an
 * announce page, plus a search field that opens SearchActivity. The view model's uc.selectIndex
 * moves the pager and the tab strip together. mFragments and mTitles are built in the same order,
 * so index 0 is recommend and index 1 is announce throughout.
 */
package com.ixlevio.ui.fragment;

import android.content.Intent;
import android.databinding.Observable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.ixlevio.BR;
import com.ixlevio.R;
import com.ixlevio.databinding.FragmentDiscoverBinding;
import com.ixlevio.ui.activity.SearchActivity;
import com.ixlevio.ui.view.adapter.ViewPagerAdapter;
import com.ixlevio.ui.vm.DiscoverViewModel;

import java.util.ArrayList;

import me.goldze.mvvmhabit.base.BaseFragment;

public class DiscoverFragment extends BaseFragment<FragmentDiscoverBinding, DiscoverViewModel> {

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private String[] mTitles = null;
    /**
     * Passed under the "SEARCHTYPE" extra every time the search field is tapped.
     */
    private final String SEARCHTYPE = "COURSE";
    private ViewPagerAdapter pagerAdapter;


    @Override
    public void initData() {
        mFragments.add(new DiscoverRecommendFragment());
        mFragments.add(new DiscoverAnnounceFragment());

        // Title order must match mFragments: the first title labels the recommend page and the
        // second the announce page.
        mTitles = new String[]{getString(R.string.recommend),getString(R.string.announce)};
        binding.tl2.setTabData(mTitles);
        pagerAdapter = new ViewPagerAdapter(getChildFragmentManager(),mFragments,mTitles);
        binding.vp.setAdapter(pagerAdapter);

        initEvent();

    }

    @Override
    public int initContentView() {
        return R.layout.fragment_discover;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }


    @Override
    public DiscoverViewModel initViewModel() {
        return new DiscoverViewModel(this);
    }


    @Override
    public void initViewObservable() {
        viewModel.uc.selectIndex.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Sets the same index on the pager and the tab strip so both show the same
                // selection.
                binding.vp.setCurrentItem(viewModel.uc.selectIndex.get());
                binding.tl2.setCurrentTab(viewModel.uc.selectIndex.get());
            }
        });
    }

    public void initEvent() {
        TextView searchLecturer = binding.searchLecturer;
        // Not focusable, so a tap goes straight to the click listener and the field behaves like a
        // button that opens the search screen.
        searchLecturer.setFocusable(false);
        searchLecturer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SearchActivity.class);
                intent.putExtra("SEARCHTYPE", SEARCHTYPE);
                startActivity(intent);
            }
        });
    }

}
