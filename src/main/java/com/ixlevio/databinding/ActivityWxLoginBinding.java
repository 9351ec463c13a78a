/*
 * Binds the activity_wx_login layout to a WXLoginViewModel by wiring clicks only: the button runs
 * wxLoginOnClick and the text view runs loginForPhone. Nothing is observed, so the views are
 * reapplied only when setViewModel sets dirty bit 0x1 or invalidateAll sets 0x2. executeBindings
 * takes and clears those bits under the object lock before calling the click adapter for both
 * views. The overloads without a component fall back to DataBindingUtil's default component.
 */
package com.ixlevio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlevio.R;
import com.ixlevio.ui.vm.WXLoginViewModel;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class ActivityWxLoginBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // No view is located by id, so mapBindings finds all three bound views by their tags.
        sViewsWithIds = new SparseIntArray();
    }

    private final LinearLayout mboundView0;
    private final Button mboundView1;
    private final TextView mboundView2;
    private WXLoginViewModel mViewModel;
    // 0x1: viewModel, 0x2: full rebind
    private long mDirtyFlags = -1;

    public ActivityWxLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observation slots, which matches onFieldChange never reporting a change.
        super(bindingComponent, root, 0);
        // Three slots: the root at 0, the button at 1 and the text view at 2; these indexes must
        // match the casts below.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (Button) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Swaps the initial -1 for the full-rebind bit and schedules a first pass. If no view
        // model has been set by then, both views get null commands.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 1 is the only variable; other ids return false and leave the binding untouched.
        if (1 == variableId) {
            setViewModel((WXLoginViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable WXLoginViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces the change of variable 1 to listeners, then schedules executeBindings to pick
        // up bit 0x1.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public WXLoginViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Resetting inside the lock keeps any flag set during the pass for the next one.
            mDirtyFlags = 0;
        }
        WXLoginViewModel viewModel = mViewModel;
        BindingCommand viewModelWxLoginOnClick = null;
        BindingCommand viewModelLoginForPhone = null;
        // Both commands are read together, so a new view model replaces both handlers at once.
        // With a null view model, both views are given null commands.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            viewModelWxLoginOnClick = viewModel.wxLoginOnClick;
            viewModelLoginForPhone = viewModel.loginForPhone;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewAdapter.onClickCommand(this.mboundView1, viewModelWxLoginOnClick, false);
            ViewAdapter.onClickCommand(this.mboundView2, viewModelLoginForPhone, false);
        }
    }

    @NonNull
    public static ActivityWxLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWxLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityWxLoginBinding>inflate(inflater, R.layout.activity_wx_login, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityWxLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWxLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent or attaching, then goes through bind and its tag check.
        return bind(inflater.inflate(R.layout.activity_wx_login, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityWxLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWxLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without the tag "layout/activity_wx_login_0" is refused with a RuntimeException
        // that shows the tag it carried.
        if (!"layout/activity_wx_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityWxLoginBinding(bindingComponent, view);
    }
}
