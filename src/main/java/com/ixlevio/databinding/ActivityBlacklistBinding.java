/*
 * Binds the blacklist screen's layout to a BlacklistViewModel. The only data-bound behaviour
 * routes clicks on the ImageView at binding index 1 to the view model's backOnClick command; the
 * refresh layout and recycler view are only resolved and exposed as fields. State lives in
 * mDirtyFlags, a bit set guarded by the instance lock: setViewModel and invalidateAll raise bits,
 * and b() takes and clears them before reapplying the click handler. Every static inflate and bind
 * factory ends in the constructor, which resolves the views and marks everything dirty.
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
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ixlevio.R;
import com.ixlevio.ui.vm.BlacklistViewModel;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class ActivityBlacklistBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final RecyclerView blacklistRecyclerView;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    public final TwinklingRefreshLayout refreshLayout;
    @Nullable
    private BlacklistViewModel mViewModel;
    /**
     * Bit 1 means the view model changed and bit 2 means a full refresh. The initial -1 sets every
     * bit, and the constructor's invalidateAll then overwrites it with 2.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.refresh_layout, 2);
        sViewsWithIds.put(R.id.blacklist_recycler_view, 3);
    }

    public ActivityBlacklistBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: indexes 0 and 1 are read by position, and 2 and 3 come from sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.blacklistRecyclerView = (RecyclerView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.refreshLayout = (TwinklingRefreshLayout) bindings[2];
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, but bit 2 alone still passes b()'s mask of 3, so the
            // next pass rebinds everything.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            // An object of another type fails the cast with ClassCastException, while null passes
            // and clears the view model. Any id other than 1 is rejected by returning false.
            this.setViewModel((BlacklistViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(@Nullable BlacklistViewModel ViewModel) {
        // The field is written before the lock is taken; only the flag update is synchronized.
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public BlacklistViewModel getViewModel() {
        return this.mViewModel;
    }

    /**
     * Always false, because this layout watches no observable fields, so no field change can mark
     * it dirty.
     */
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and zeroed together under the lock, so a change that arrives
            // during the pass sets fresh bits for a later one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        BindingCommand backOnClickVM = null;
        BlacklistViewModel viewModel = this.mViewModel;
        // Example: after setViewModel only bit 1 is set, and 1 & 3 = 1, so the command is reread.
        // With a null view model, backOnClickVM stays null and that null is what reaches
        // onClickCommand.
        if ((dirtyFlags & 3L) != 0L && viewModel != null) {
            backOnClickVM = viewModel.backOnClick;
        }

        if ((dirtyFlags & 3L) != 0L) {
            ViewAdapter.onClickCommand(this.mboundView1, backOnClickVM, false);
        }

    }

    @NonNull
    public static ActivityBlacklistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBlacklistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityBlacklistBinding) DataBindingUtil.inflate(inflater, R.layout.activity_blacklist, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityBlacklistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBlacklistBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent and not attached, then passed through bind's tag check.
        return bind(inflater.inflate(R.layout.activity_blacklist, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityBlacklistBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBlacklistBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view with no tag also fails here, since equals(null) is false.
        if (!"layout/activity_blacklist_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityBlacklistBinding(bindingComponent, view);
        }
    }
}
