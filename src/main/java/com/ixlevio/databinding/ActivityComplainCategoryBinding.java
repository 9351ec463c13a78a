/*
 * Connects the complaint-category screen's back button to a ComplainCategoryViewModel. No
 * observable fields are tracked: super receives 0 and a(int, Object, int) always returns false.
 * mDirtyFlags therefore has only two bits, 0x1 for a new view model and 0x2 for a full refresh.
 * The recycler view is taken from an id slot and is neither bound nor untagged here.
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

import com.ixlevio.R;
import com.ixlevio.ui.vm.ComplainCategoryViewModel;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class ActivityComplainCategoryBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 2 is found by view id. The constructor keeps it as complainCategoryRecyclerView
        // without clearing its tag.
        sViewsWithIds.put(R.id.complain_category_recycler_view, 2);
    }
    // views
    @NonNull
    public final RecyclerView complainCategoryRecyclerView;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    // variables
    @Nullable
    private ComplainCategoryViewModel mViewModel;
    // dirty flag bits
    private long mDirtyFlags = -1L;

    /**
     * Uses three binding slots, 0 through 2, and observes zero fields. The root and the back image
     * have their tags cleared, and invalidateAll queues the first pass.
     */
    public ActivityComplainCategoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.complainCategoryRecyclerView = (RecyclerView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit. b() tests 0x3, so this bit and the view-model bit
                // both trigger the rebind.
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
        // Only variable id 1 is accepted. Other ids return false without touching the view model.
        if (1 == variableId) {
            setViewModel((ComplainCategoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ComplainCategoryViewModel ViewModel) {
        // Sets 0x1 so the next pass rereads backOnClick. A null view model binds a null command.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public ComplainCategoryViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change notification ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and reset happen together under the lock, so a concurrent setViewModel
            // stays pending for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field viewModel
        ComplainCategoryViewModel viewModel = mViewModel;
        // field viewModel.backOnClick
        BindingCommand viewModelBackOnClick = null;

        // Example: after setViewModel the snapshot is 0x1, and 0x1 & 0x3 is nonzero. backOnClick
        // is reread here and rebound to mboundView1 below.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.backOnClick
                    viewModelBackOnClick = viewModel.backOnClick;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ViewAdapter.onClickCommand(this.mboundView1, viewModelBackOnClick, false);
        }
    }
    @NonNull
    public static ActivityComplainCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityComplainCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityComplainCategoryBinding)DataBindingUtil.inflate(inflater, R.layout.activity_complain_category, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityComplainCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityComplainCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_complain_category, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityComplainCategoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityComplainCategoryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must be tagged "layout/activity_complain_category_0". Otherwise a
        // RuntimeException reports the tag actually found.
        if (!"layout/activity_complain_category_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityComplainCategoryBinding(bindingComponent, view);
    }
}
