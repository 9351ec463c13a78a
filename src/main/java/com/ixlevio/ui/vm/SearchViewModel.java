/*
 * Holds only the back command of the search screen, which closes the hosting SearchActivity.
 */
package com.ixlevio.ui.vm;

import android.content.Context;

import com.ixlevio.ui.activity.SearchActivity;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

import rx.functions.Action0;

public class SearchViewModel extends BaseViewModel {

    public SearchViewModel(Context context) {
        super(context);
    }

    /**
     * The cast requires the view model to be hosted by SearchActivity.
     */
    public BindingCommand backOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            ((SearchActivity) context).finish();
        }
    });
}
