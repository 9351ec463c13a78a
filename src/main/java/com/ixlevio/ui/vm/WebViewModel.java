/*
 * Backs the web page screen. title is an observable string, empty at start, for the layout to bind
 * to, and backOnClick finishes the hosting WebActivity.
 */
package com.ixlevio.ui.vm;

import android.content.Context;
import android.databinding.ObservableField;

import com.ixlevio.ui.activity.WebActivity;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

import rx.functions.Action0;

/**
 * 页面操作类
 */

public class WebViewModel extends BaseViewModel {

    public WebViewModel(Context context) {
        super(context);
    }

    /*标题*/
    public ObservableField<String> title = new ObservableField<>("");

    /*返回键*/
    public BindingCommand backOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            ((WebActivity) context).finish();
        }
    });
}
