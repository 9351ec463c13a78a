/*
 * View model with no state or behavior beyond what BaseViewModel provides.
 */
package com.ixlevio.ui.vm;

import android.content.Context;

import me.goldze.mvvmhabit.base.BaseViewModel;

/**
 * 课程ViewModel
 */
public class CommonCourseViewModel extends BaseViewModel {

    public CommonCourseViewModel(Context context) {
        super(context);
    }
}
