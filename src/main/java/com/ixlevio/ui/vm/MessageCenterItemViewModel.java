/*
 * Holds the sender name and message text for one message-center row, both set once in the
 * constructor, together with a chatOnClick command for that row.
 */
package com.ixlevio.ui.vm;

import android.content.Context;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

import rx.functions.Action0;

public class MessageCenterItemViewModel extends BaseViewModel {
    public String userName;
    public String message;

    public MessageCenterItemViewModel(Context context, String name, String message) {
        super(context);
        this.userName = name;
        this.message = message;
    }

    public BindingCommand chatOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {

        }
    });

}
