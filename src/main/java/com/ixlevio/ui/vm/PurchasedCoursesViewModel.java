/*
 * Holds only the back command of the purchased-courses container screen, which closes its
 * activity.
 */
package com.ixlevio.ui.vm;

import android.content.Context;

import com.ixlevio.ui.activity.PurchasedCoursesActivity;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

import rx.functions.Action0;

public class PurchasedCoursesViewModel extends BaseViewModel {


    public PurchasedCoursesViewModel(Context context) {
        super(context);
    }


    /**
     * The cast requires the view model to be hosted by PurchasedCoursesActivity.
     */
    public BindingCommand backOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
        ((PurchasedCoursesActivity)context).finish();
        }
    });

}
