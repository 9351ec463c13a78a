/*
 * Backs a crop screen whose only bound action is the back command, which finishes the hosting
 * CropActivity, so the context must be that activity for the cast to work.
 */
package com.ixlevio.ui.vm;

import android.content.Context;

import com.ixlevio.ui.widget.crop.CropActivity;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

import rx.functions.Action0;

/**
 * Title:CropViewModel
 */

public class CropViewModel extends BaseViewModel{
    //返回事件
    public BindingCommand backOnClick = new BindingCommand<>(new Action0() {
        @Override
        public void call() {
            ((CropActivity) context).finish();
        }
    });

    public CropViewModel(Context context) {
        super(context);
    }



}
