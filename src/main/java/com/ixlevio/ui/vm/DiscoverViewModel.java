/*
 * Keeps the discover page's tab selection and pager selection in step. Both commands parse the
 * value they receive as an integer and store it in uc.selectIndex. Tapping a tab and swiping the
 * pager therefore change the same index, which the view can observe. pageAdapter holds the adapter
 * bound to the pager.
 */
package com.ixlevio.ui.vm;

import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.support.v4.app.Fragment;

import com.ixlevio.ui.view.adapter.ViewPagerAdapter;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

import rx.functions.Action1;

/**
 * 发现页
 */
public class DiscoverViewModel extends BaseViewModel {

    public ObservableField<ViewPagerAdapter> pageAdapter = new ObservableField<>();

    public class UIChangeObservable {
        public ObservableInt selectIndex = new ObservableInt();
    }

    public UIChangeObservable uc = new UIChangeObservable();

    public BindingCommand onTabSelect = new BindingCommand(new Action1() {
        @Override
        public void call(Object o) {
            // The argument's text must be a decimal integer such as "2"; any other text makes
            // Integer.valueOf throw NumberFormatException.
            uc.selectIndex.set(Integer.valueOf(o.toString()));
        }
    });

    public BindingCommand onPageSelected = new BindingCommand(new Action1() {
        @Override
        public void call(Object o) {
            uc.selectIndex.set(Integer.valueOf(o.toString()));
        }
    });

    public DiscoverViewModel(Fragment fragment) {
        super(fragment);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
