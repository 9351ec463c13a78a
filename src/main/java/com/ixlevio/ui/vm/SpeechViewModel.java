/*
 * Passes the context to BaseViewModel and adds no state or commands of its own.
 */
package com.ixlevio.ui.vm;

import android.content.Context;

import me.goldze.mvvmhabit.base.BaseViewModel;

public class SpeechViewModel extends BaseViewModel {
    public SpeechViewModel(Context context) {
        super(context);
    }
}
