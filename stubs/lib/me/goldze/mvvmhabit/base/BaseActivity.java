// Stand-in for the mvvmhabit MVVM library (not served by any registry): only the members this app calls.
package me.goldze.mvvmhabit.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

/** Binds the layout, creates the view model and hands it to the binding, then runs the init hooks. */
public abstract class BaseActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends RxAppCompatActivity {
    protected V binding;
    protected VM viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, initContentView());
        viewModel = initViewModel();
        binding.setVariable(initVariableId(), viewModel);
        // Observers before initData: some initData hooks set observed fields at once (e.g. UserInfoActivity's avatar).
        initViewObservable();
        initData();
        viewModel.onCreate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewModel.onDestroy();
    }

    public abstract int initContentView();

    public abstract int initVariableId();

    public abstract VM initViewModel();

    public void initData() {
    }

    public void initViewObservable() {
    }

    /** This stand-in has no swipe-back gesture, so there is nothing to switch. */
    public void setSwipeBackEnable(boolean enable) {
    }
}
