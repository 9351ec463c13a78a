/*
 * Binds the my-forenotice screen layout, holding a SlidingTabLayout and a NoScrollViewPager, to a
 * MyForenoticeViewModel, and its only live binding is the view model's backOnClick command on the
 * header ImageView. Factory methods inflate the layout or wrap an already inflated view, after
 * checking its tag, and the constructor captures the views and starts fully dirty. setViewModel
 * and invalidateAll record dirty bits under the instance lock and request a rebind, and
 * executeBindings clears those bits and applies the command.
 */
package com.ixlevio.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import com.ixlevio.R;
import com.ixlevio.ui.vm.MyForenoticeViewModel;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class ActivityMyForenoticeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Indices 0 and 1 belong to the id-less root and ImageView, so ids map only to 2, 3 and 4
        // in the five-slot array that mapBindings fills.
        sViewsWithIds.put(R.id.my_toolbar, 2);
        sViewsWithIds.put(R.id.my_forenotice, 3);
        sViewsWithIds.put(R.id.my_forenotice_ViewPager, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    public final com.flyco.tablayout.SlidingTabLayout myForenotice;
    @NonNull
    public final com.ixlevio.ui.widget.NoScrollViewPager myForenoticeViewPager;
    @NonNull
    public final android.support.v7.widget.Toolbar myToolbar;
    // variables
    @Nullable
    private MyForenoticeViewModel mViewModel;
    /**
     * 0x1 tracks a view model change and 0x2 a full invalidation; all bits set at construction
     * make hasPendingBindings true until the first binding pass.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityMyForenoticeBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        // The two bound views, unlike the id-mapped tab layout, pager and toolbar, get their
        // marker tags cleared.
        this.mboundView1.setTag(null);
        this.myForenotice = (com.flyco.tablayout.SlidingTabLayout) bindings[3];
        this.myForenoticeViewPager = (com.ixlevio.ui.widget.NoScrollViewPager) bindings[4];
        this.myToolbar = (android.support.v7.widget.Toolbar) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with 0x2, which still falls inside the 0x3 mask that
                // executeBindings checks, so the click command is reapplied.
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
        // Id 1 is the only variable this layout declares; anything else returns false and leaves
        // the binding unchanged.
        if (1 == variableId) {
            setViewModel((MyForenoticeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable MyForenoticeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // For example flags 0x0 become 0x1, and since 0x1 & 0x3 is nonzero the next pass reads
            // backOnClick from the new model.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public MyForenoticeViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this always returns false and never marks
        // anything dirty.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying then zeroing the flags inside the lock lets a concurrent setViewModel set a
            // fresh bit for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // variables
        MyForenoticeViewModel ViewModel = mViewModel;
        BindingCommand backOnClickandViewModel = null;
        // read

        if ((dirtyFlags & 0x3L) != 0) {
            // A null view model leaves the command null, which is still passed on, so clearing the
            // model also clears the back click.
            if (ViewModel != null) {
                // read ViewModel.backOnClick
                backOnClickandViewModel = ViewModel.backOnClick;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ViewAdapter.onClickCommand(this.mboundView1, backOnClickandViewModel, false);
        }
    }


    /**
     * Inflates the view.
     */
    @NonNull
    public static ActivityMyForenoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the view.
     */
    @NonNull
    public static ActivityMyForenoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast relies on DataBindingUtil creating this binding class for
        // activity_my_forenotice.
        return (ActivityMyForenoticeBinding) DataBindingUtil.inflate(inflater, R.layout.activity_my_forenotice, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates the view.
     */
    @NonNull
    public static ActivityMyForenoticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the view.
     */
    @NonNull
    public static ActivityMyForenoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view is inflated detached, so the caller must add the returned root to a hierarchy
        // itself.
        return bind(inflater.inflate(R.layout.activity_my_forenotice, null, false), bindingComponent);
    }
    /**
     * bind the view.
     */
    @NonNull
    public static ActivityMyForenoticeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * bind the view.
     */
    @NonNull
    public static ActivityMyForenoticeBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view whose tag does not match was not inflated from this layout and is rejected before
        // its children are cast.
        if (!"layout/activity_my_forenotice_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMyForenoticeBinding(bindingComponent, view);
    }
}
