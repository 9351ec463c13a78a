/*
 * Binds the column-discount-detail layout to a ColumnDiscountDetailViewModel, attaching its two
 * click commands to the ImageView in slot 1 and the Button in slot 2. No observable field is read,
 * so only setViewModel (bit 0x1) and invalidateAll (bit 0x2) trigger a pass, and b() treats both
 * bits the same. The RecyclerView is exposed by ID and left unbound. bind checks the root's tag
 * before the constructor casts views from a 4-slot array.
 */
package com.ixlevio.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import com.ixlevio.R;
import com.ixlevio.ui.vm.ColumnDiscountDetailViewModel;

import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class ActivityColumnDiscountDetailBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    
    static {
        // Slot 3 follows the unlabeled slots 0 to 2, giving 4 slots in total.
        sViewsWithIds.put(R.id.discount_recycler_view, 3);
    }
    // views
    @NonNull
    public final android.support.v7.widget.RecyclerView discountRecyclerView;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.Button mboundView2;
    // variables
    @Nullable
    private ColumnDiscountDetailViewModel mViewModel;
    // 0x1: viewModel, 0x2: full rebind
    private long mDirtyFlags = -1L;

    public ActivityColumnDiscountDetailBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero watched fields, since no observable field of the view model is read; a(int, Object,
        // int) accordingly returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.discountRecyclerView = (android.support.v7.widget.RecyclerView) bindings[3];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Tags on slots 0 to 2 are cleared; the RecyclerView keeps its own.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 0x2, so the first pass sets both commands.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-rebind bit is 0x2 here rather than 0x4, because this binding has only
                // two flag bits.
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
        // Id 1 is viewModel; other ids return false, and a wrong non-null type throws
        // ClassCastException.
        if (1 == variableId) {
            setViewModel((ColumnDiscountDetailViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    public void setViewModel(@Nullable ColumnDiscountDetailViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x1 is the view-model bit in this binding. With a null view model, the next pass
            // hands null to both views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public ColumnDiscountDetailViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is watched, so no field change can mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copy and reset happen in one locked step, so a setViewModel call during the pass
            // keeps its bit.
            mDirtyFlags = 0;
        }
        // field declarations
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelShareAllOnClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelBackOnClickCommand = null;
        com.ixlevio.ui.vm.ColumnDiscountDetailViewModel viewModel = mViewModel;

        // The mask 0x3 covers setViewModel (0x1) and a full rebind (0x2); both lead to the same
        // reads, since the commands depend only on the view model.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.shareAllOnClick
                    viewModelShareAllOnClickCommand = viewModel.shareAllOnClick;
                    // read viewModel.backOnClick
                    viewModelBackOnClickCommand = viewModel.backOnClick;
                }
        }
        // Same mask as above, so the views are updated exactly when the commands were read, with
        // false as the last argument for both.
        if ((dirtyFlags & 0x3L) != 0) {

            ViewAdapter.onClickCommand(this.mboundView1, viewModelBackOnClickCommand, false);
            ViewAdapter.onClickCommand(this.mboundView2, viewModelShareAllOnClickCommand, false);
        }
    }

// Inflate
    @NonNull
    public static ActivityColumnDiscountDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityColumnDiscountDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflated without a parent and then checked by bind, so the root must carry the expected
        // tag.
        return bind(inflater.inflate(R.layout.activity_column_discount_detail, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityColumnDiscountDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityColumnDiscountDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityColumnDiscountDetailBinding>inflate(inflater, R.layout.activity_column_discount_detail, root, attachToRoot, bindingComponent);
    }

// Bind
    @NonNull
    public static ActivityColumnDiscountDetailBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityColumnDiscountDetailBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Any other tag, or no tag, throws RuntimeException before the constructor runs.
        if (!"layout/activity_column_discount_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityColumnDiscountDetailBinding(bindingComponent, view);
    }
}
