/*
 * Binds the fragment_discover layout to a DiscoverViewModel. The constructor maps the top bar, the
 * search text, the tab strip and the view pager into fields, and executeBindings hands the view
 * model's onTabSelect and onPageSelected commands to the tab and pager view adapters. setViewModel
 * sets flag 0x1 and requests a rebind, invalidateAll sets 0x2, and executeBindings rebinds
 * whenever either bit is set. The static inflate and bind methods are the entry points, and bind
 * refuses any view not tagged as this layout.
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

import com.ixlevio.R;
import com.ixlevio.ui.vm.DiscoverViewModel;

public class FragmentDiscoverBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_top, 3);
        sViewsWithIds.put(R.id.search_lecturer, 4);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout llTop;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final android.widget.TextView searchLecturer;
    @NonNull
    public final com.ixlevio.ui.view.SegmentTabLayoutNoBar tl2;
    @NonNull
    public final android.support.v4.view.ViewPager vp;
    // variables
    @Nullable
    private DiscoverViewModel mViewModel;
    /**
     * All bits are set at first so the binding counts as pending before the first invalidateAll;
     * the bit meanings are given by the flag mapping at the end of the class.
     */
    private long mDirtyFlags = -1L;

    public FragmentDiscoverBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: 0 root, 1 tl2, 2 vp, 3 llTop, 4 searchLecturer.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.llTop = (android.widget.LinearLayout) bindings[3];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.searchLecturer = (android.widget.TextView) bindings[4];
        this.tl2 = (com.ixlevio.ui.view.SegmentTabLayoutNoBar) bindings[1];
        // Tags on the bound views are cleared once mapping is done, while llTop and
        // searchLecturer, which are mapped by id, keep theirs.
        this.tl2.setTag(null);
        this.vp = (android.support.v4.view.ViewPager) bindings[2];
        this.vp.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 1 and drops any pending flag 0. That is enough, because
                // executeBindings tests both bits with one mask and re-reads mViewModel each time.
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
        // Id 1 is the only variable. A null passes the cast, but a different type throws
        // ClassCastException, and any other id returns false.
        if (1 == variableId) {
            setViewModel((DiscoverViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable DiscoverViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORs in flag 0 so that a pending flag 1 survives. notifyPropertyChanged(1) then
            // reports the same variable id that setVariable dispatches on, and requestRebind
            // schedules executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public DiscoverViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once into a local, so both commands come from the same view model even
        // if setViewModel runs meanwhile.
        com.ixlevio.ui.vm.DiscoverViewModel viewModel = mViewModel;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnTabSelect = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnPageSelected = null;

        // Mask 0x3 covers both flags. For example, the word is 0x2 after the constructor and
        // becomes 0x3 if setViewModel follows before a rebind; either way the commands are read
        // again.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null view model leaves both commands null, and those nulls are still passed to
                // the adapters below.
                if (viewModel != null) {
                    // read viewModel.onTabSelect
                    viewModelOnTabSelect = viewModel.onTabSelect;
                    // read viewModel.onPageSelected
                    viewModelOnPageSelected = viewModel.onPageSelected;
                }
        }
        // Tests the same mask again, so the adapters are called exactly when the commands were
        // re-read.
        if ((dirtyFlags & 0x3L) != 0) {

            com.ixlevio.ui.view.adapter.segmenttab.ViewAdapter.setOnTabSelect(this.tl2, viewModelOnTabSelect);
            com.ixlevio.ui.view.adapter.viewpager.ViewAdapter.setOnPageSelected(this.vp, viewModelOnPageSelected);
        }
    }
    @NonNull
    public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentDiscoverBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_discover, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and goes through bind, so the tag check applies here too.
        return bind(inflater.inflate(R.layout.fragment_discover, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentDiscoverBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentDiscoverBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view not inflated from fragment_discover, or one with no tag, fails here, and the
        // message shows the tag found.
        if (!"layout/fragment_discover_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentDiscoverBinding(bindingComponent, view);
    }
  /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
