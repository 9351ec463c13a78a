/*
 * Base for screens with a top bar: onCreate fills the bound title from the subclass's getTitle,
 * and the back command hands off to onGoBack.
 */
package com.ixlevio.ui.vm;

import android.content.Context;
import android.databinding.ObservableField;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

import rx.functions.Action0;

public abstract class TopBarViewModel extends BaseViewModel {
    public ObservableField<String> title = new ObservableField<>();

    public TopBarViewModel(Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        title.set(getTitle());
    }

    public BindingCommand goBackOnClickCommand = new BindingCommand(new Action0() {
        @Override
        public void call() {
            onGoBack();
        }
    });

    /**
     * Both abstract methods are package-private, so only subclasses in this package can implement
     * them.
     */
    abstract void onGoBack();

    abstract String getTitle();
}
