/*
 * Builds a tabbed category browser. The view model loads the category list, and each time its
 * datas value changes, the activity makes one CommonCategoryFragment per category, labels the tabs
 * with category names, and links a SlidingTabLayout to the ViewPager. Each fragment receives its
 * category id under the categoryId argument key. The intent's item extra picks the starting page.
 */
package com.ixlevio.ui.activity;

import android.databinding.Observable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixlevio.BR;
import com.ixlevio.R;
import com.ixlevio.databinding.ActivityCategoryBinding;
import com.ixlevio.entity.Category;
import com.ixlevio.ui.fragment.CommonCategoryFragment;
import com.ixlevio.ui.view.adapter.common.ForenoticeAdapter;
import com.ixlevio.ui.vm.CategoryViewModel;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseActivity;

public class CategoryActivity extends BaseActivity<ActivityCategoryBinding, CategoryViewModel> {
    @Override
    public int initContentView() {
        return R.layout.activity_category;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public CategoryViewModel initViewModel() {
        return new CategoryViewModel(this);
    }

    @Override
    public void initData() {
        viewModel.loadData();
    }

    @Override
    public void initViewObservable() {

        viewModel.datas.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {

            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // The whole pager is rebuilt on every datas change, and a new adapter replaces the
                // previous one.
                initView(viewModel.datas.get());
            }
        });
    }

    private void initView(List<Category> categories) {
        // The item extra defaults to 1, so with no extra the second page opens.
        int currentItem = getIntent().getIntExtra("item", 1);

        List<String> titles = new ArrayList<>();
        SlidingTabLayout slidingTabLayout = binding.categoryLayout;
        ViewPager viewPager = binding.categoryViewPager;

        List<Fragment> fragments = new ArrayList<>();

        for (int i = 0; i < categories.size(); i++) {

            if (categories.get(i).getId() == currentItem) {
                currentItem = categories.get(i).getId();
            }

            // Titles and fragments are filled at the same index i, so tab i and page i belong to
            // the same category.
            titles.add(i, categories.get(i).getName());
            // 添加对应 Fragment
            Bundle bundle = new Bundle();
            bundle.putInt("categoryId", categories.get(i).getId());
            CommonCategoryFragment commonCategoryFragment = new CommonCategoryFragment();
            commonCategoryFragment.setArguments(bundle);

            fragments.add(commonCategoryFragment);
        }

        ForenoticeAdapter adapter
                = new ForenoticeAdapter(getSupportFragmentManager(), titles, fragments);
        viewPager.setAdapter(adapter);
        slidingTabLayout.setViewPager(viewPager);
        // currentItem is used as a pager position, not looked up by id; for example, item 2 opens
        // the third tab.
        viewPager.setCurrentItem(currentItem);
    }
}
