/*
 * Binds the fragment_my_forenotice_column layout to a MyForenoticeColumnViewModel. Its only bound
 * value is the click command on the text view in slot 1. No observable fields are watched, so
 * rebinding happens only through setViewModel (dirty bit 1) and invalidateAll (bit 2).
 * executeBindings clears the bits and reapplies the command when either bit is set. The refresh
 * layout and the recycler view have no bindings and are exposed for the owning code to configure.
 */
package com.ixlevio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ixlevio.R;
import com.ixlevio.ui.vm.MyForenoticeColumnViewModel;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class FragmentMyForenoticeColumnBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TwinklingRefreshLayout refreshLayout;

    @Nullable
    private MyForenoticeColumnViewModel mViewModel;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views without binding expressions, found by id and placed in slots 2 and 3.
        sViewsWithIds.put(R.id.refresh_layout, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
    }

    public FragmentMyForenoticeColumnBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means no observable fields are registered, which is why onFieldChange below always
        // returns false.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Fills 4 slots: 0 and 1 from tagged views, 2 and 3 from the id table.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.recyclerView = (RecyclerView) bindings[3];
        this.refreshLayout = (TwinklingRefreshLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 2 marks a full invalidation; the mask 3 in executeBindings matches it, so the first
            // pass sets the click command.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 1 is accepted; any other id returns false and leaves the view model unchanged.
        if (1 != variableId) {
            variableSet = false;
        } else {
            setViewModel((MyForenoticeColumnViewModel) variable);
        }
        return variableSet;
    }

    public void setViewModel(@Nullable MyForenoticeColumnViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 1 makes the next pass reapply the command from the new view model, or clear it
            // when the view model is null.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public MyForenoticeColumnViewModel getViewModel() {
        return this.mViewModel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registered fields, no field change can request a rebind.
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        BindingCommand viewModelCreateVipColumnOnClick;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MyForenoticeColumnViewModel viewModel = this.mViewModel;
        // 3 covers both bits; with a null view model the command becomes null and the click is
        // cleared on the view.
        if ((3 & dirtyFlags) != 0 && viewModel != null) {
            viewModelCreateVipColumnOnClick = viewModel.createVipColumnOnClick;
        } else {
            viewModelCreateVipColumnOnClick = null;
        }
        if ((3 & dirtyFlags) != 0) {
            ViewAdapter.onClickCommand(this.mboundView1, viewModelCreateVipColumnOnClick, false);
        }
    }

    @NonNull
    public static FragmentMyForenoticeColumnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMyForenoticeColumnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentMyForenoticeColumnBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_my_forenotice_column, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentMyForenoticeColumnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMyForenoticeColumnBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_my_forenotice_column, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentMyForenoticeColumnBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMyForenoticeColumnBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/fragment_my_forenotice_column_0".equals(view.getTag())) {
            return new FragmentMyForenoticeColumnBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
