/*
 * Holds typed references to the discover-announce layout: a RelativeLayout root with a
 * TwinklingRefreshLayout that contains a RecyclerView. It also stores a DiscoverAnnounceViewModel,
 * but none of the view model's values are bound to views. The dirty mask is taken and cleared as
 * in other bindings, yet executeBindings writes nothing, so a rebind only resets the mask.
 * Instances come from the static inflate and bind methods, and bind checks the root tag first.
 */
package com.ixlevio.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ixlevio.R;
import com.ixlevio.ui.vm.DiscoverAnnounceViewModel;

public class FragmentDiscoverAnnounceBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.refresh_layout_announce, 1);
        sViewsWithIds.put(R.id.announce_re, 2);
    }
    // views
    @NonNull
    public final RecyclerView announceRe;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final TwinklingRefreshLayout refreshLayoutAnnounce;
    // variables
    @Nullable
    private DiscoverAnnounceViewModel mViewModel;

    private long mDirtyFlags = -1;
    public FragmentDiscoverAnnounceBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable slots, because no ObservableField is registered by this binding.
        super(bindingComponent, root, 0);
        // Three slots: the root in slot 0, and the refresh layout and list in slots 1 and 2, which
        // sViewsWithIds resolves by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.announceRe = (RecyclerView) bindings[2];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.refreshLayoutAnnounce = (TwinklingRefreshLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 (0x2) is the only invalidate bit. Nothing reads it except
                // hasPendingBindings, which sees a nonzero mask until the next pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((DiscoverAnnounceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference. It sets no dirty bit and requests no rebind, so replacing the
     * view model changes no view; callers must wire the list and refresh layout themselves.
     */
    public void setViewModel(@Nullable DiscoverAnnounceViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }
    @Nullable
    public DiscoverAnnounceViewModel getViewModel() {
        return mViewModel;
    }

    // No observable fields are bound in this layout
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slots were registered, so no field change can be mapped to a bit.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the mask is the whole effect of a pass, and afterwards hasPendingBindings
        // returns false.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static FragmentDiscoverAnnounceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentDiscoverAnnounceBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentDiscoverAnnounceBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_discover_announce, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentDiscoverAnnounceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentDiscoverAnnounceBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_discover_announce, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentDiscoverAnnounceBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentDiscoverAnnounceBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only the root of this layout carries the tag. Any other view makes bind throw a
        // RuntimeException that reports the tag it found.
        if (!"layout/fragment_discover_announce_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentDiscoverAnnounceBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
