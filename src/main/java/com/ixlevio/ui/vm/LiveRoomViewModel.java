/*
 * Has no fields or commands of its own; it only hands its context to BaseViewModel.
 */
package com.ixlevio.ui.vm;

import android.content.Context;

import me.goldze.mvvmhabit.base.BaseViewModel;

public class LiveRoomViewModel extends BaseViewModel {
    public LiveRoomViewModel(Context context) {
        super(context);
    }
}
