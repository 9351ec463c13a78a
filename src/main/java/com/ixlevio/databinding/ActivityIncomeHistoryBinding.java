/*
 * Binds the income history layout to an IncomeHistoryViewModel, and its only bound value is the
 * view model's backOnClick command on the image view in slot 1. The sliding tab layout and the
 * view pager are found by id and exposed as public fields with no bound values. Construction maps
 * the views, marks a full rebind and schedules it. setViewModel sets bit 0x1 and schedules another
 * rebind, and executeBindings consumes the bits and rebinds the click.
 */
package com.ixlevio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixlevio.R;
import com.ixlevio.ui.vm.IncomeHistoryViewModel;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class ActivityIncomeHistoryBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lets mapBindings place the tab layout in slot 2 and the view pager in slot 3 by id, since
     * neither has a layout tag.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.income_history_tab_layout, 2);
        sViewsWithIds.put(R.id.income_history_view_pager, 3);
    }

    public final SlidingTabLayout incomeHistoryTabLayout;
    public final ViewPager incomeHistoryViewPager;
    private final LinearLayout mboundView0;
    private final ImageView mboundView1;
    private IncomeHistoryViewModel mViewModel;
    // 0x1: viewModel, 0x2: full rebind
    private long mDirtyFlags = -1;

    public ActivityIncomeHistoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means no observer slots, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.incomeHistoryTabLayout = (SlidingTabLayout) bindings[2];
        this.incomeHistoryViewPager = (ViewPager) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        // The tags are cleared once mapping has used them, and the binding itself is then attached
        // to the root by setRootTag.
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags instead of OR-ing them, because 0x2 alone already forces every
            // binding to be applied.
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
        // Only variable id 1 is recognized, and a value that is not an IncomeHistoryViewModel
        // throws a ClassCastException at the cast.
        if (1 == variableId) {
            setViewModel((IncomeHistoryViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable IncomeHistoryViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x1 is enough for executeBindings, whose single mask 0x3 covers this bit and the
            // full rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public IncomeHistoryViewModel getViewModel() {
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
            // Reads and resets the flags in one locked step, so a change flagged while binding
            // runs triggers a later pass.
            mDirtyFlags = 0;
        }
        IncomeHistoryViewModel viewModel = mViewModel;
        BindingCommand viewModelBackOnClick = null;
        // With a null view model the command stays null, and that null is still handed to the
        // image view on the next line.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            viewModelBackOnClick = viewModel.backOnClick;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewAdapter.onClickCommand(this.mboundView1, viewModelBackOnClick, false);
        }
    }

    @NonNull
    public static ActivityIncomeHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityIncomeHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityIncomeHistoryBinding>inflate(inflater, R.layout.activity_income_history, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityIncomeHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityIncomeHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_income_history, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityIncomeHistoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityIncomeHistoryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Guards against binding a view tree that was not inflated from activity_income_history,
        // and a missing tag also fails here without a NullPointerException.
        if (!"layout/activity_income_history_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityIncomeHistoryBinding(bindingComponent, view);
    }
}
