/*
 * Empty view model for the chat screen, adding nothing to BaseViewModel.
 */
package com.ixlevio.ui.vm;

import android.content.Context;

import me.goldze.mvvmhabit.base.BaseViewModel;

//聊天界面
public class ChatViewModel extends BaseViewModel {

    public ChatViewModel(Context context) {
        super(context);
    }
}
