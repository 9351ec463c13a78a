/*
 * Supplies the message-center screen's back command, which finishes the hosting activity; context
 * must be a MessageCenterActivity for the cast to succeed.
 */
package com.ixlevio.ui.vm;

import android.content.Context;

import com.ixlevio.ui.activity.MessageCenterActivity;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

import rx.functions.Action0;

public class MessageCenterViewModel extends BaseViewModel {
    public MessageCenterViewModel(Context context) {
        super(context);
    }

    public BindingCommand backOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            ((MessageCenterActivity) context).finish();
        }
    });


}
