/*
 * View model with no state or behavior beyond what BaseViewModel provides.
 */
package com.ixlevio.ui.vm;

import android.content.Context;

import me.goldze.mvvmhabit.base.BaseViewModel;

/**
 * 专栏ViewModel
 */
public class CommonColumnViewModel extends BaseViewModel {

    public CommonColumnViewModel(Context context) {
        super(context);
    }
}
