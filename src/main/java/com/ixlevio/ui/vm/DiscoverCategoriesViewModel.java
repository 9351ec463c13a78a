/*
 * Item view model that holds either a Category or a Course for a discover category list; each
 * constructor fills one of the two public fields and leaves the other null.
 */
package com.ixlevio.ui.vm;

import android.content.Context;

import com.ixlevio.entity.Category;
import com.ixlevio.entity.Course;

import me.goldze.mvvmhabit.base.BaseViewModel;

/**
 * 发现分类
 */
public class DiscoverCategoriesViewModel extends BaseViewModel {

    public Category category;

    public Course courses;
    public DiscoverCategoriesViewModel(Context context , Category category) {
        super(context);
        this.category = category;
    }

    public DiscoverCategoriesViewModel(Context context , Course courses) {
        super(context);
        this.courses = courses;
    }
}
