/*
 * Binds the column-discount layout to a ColumnDiscountViewModel. bind checks the root's tag, the
 * constructor casts views from a 6-slot array and marks a full rebind, and b() reads the view
 * model and updates the views. mDirtyFlags is shared by the setter, the toolbarTitle change
 * callback and b(), each touching it under a lock. Two click commands go to the ImageView in slot
 * 1 and the Button in slot 3, and the observable toolbarTitle drives the TextView in slot 2. The
 * RecyclerView and the LinearLayout columnDiscountNone are exposed by ID but receive no values
 * here.
 */
package com.ixlevio.databinding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import com.ixlevio.R;
import com.ixlevio.ui.vm.ColumnDiscountViewModel;

import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class ActivityColumnDiscountBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    
    static {
        // Slots 4 and 5 follow the unlabeled slots 0 to 3, which is why the constructor passes 6
        // as the slot count.
        sViewsWithIds.put(R.id.discount_recycler_view, 4);
        sViewsWithIds.put(R.id.column_discount_none, 5);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout columnDiscountNone;
    @NonNull
    public final android.support.v7.widget.RecyclerView discountRecyclerView;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.Button mboundView3;
    // variables
    @Nullable
    private ColumnDiscountViewModel mViewModel;
    // 0x1: viewModel.toolbarTitle, 0x2: viewModel, 0x4: full rebind
    private long mDirtyFlags = -1L;

    public ActivityColumnDiscountBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One watched field, toolbarTitle, under local id 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        // The ID-mapped views keep their tags; only slots 0 to 3 are cleared below.
        this.columnDiscountNone = (android.widget.LinearLayout) bindings[5];
        this.discountRecyclerView = (android.support.v7.widget.RecyclerView) bindings[4];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Overwrites the initial -1 flags with 0x4, so the first pass sets both commands and the
        // title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 alone already makes every branch in b()
                // run.
                mDirtyFlags = 0x4L;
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
        // Id 1 is the viewModel variable and other ids return false. A wrong non-null type throws
        // ClassCastException.
        if (1 == variableId) {
            setViewModel((ColumnDiscountViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    public void setViewModel(@Nullable ColumnDiscountViewModel viewModel) {
        // Marks 0x2, so the next pass re-reads both commands and toolbarTitle. A null view model
        // leaves both commands and the text null.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public ColumnDiscountViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case 0 pairs with the a(0, viewModelToolbarTitle) call in b().
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelToolbarTitle((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelToolbarTitle(ObservableField<String> ViewModelToolbarTitle, int fieldId) {
        // Only the whole-value change id 0 sets 0x1 and reports true; other ids change nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and reset happen together under the lock, so a title change during the pass
            // keeps its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelGenerateDiscountOnClickCommand = null;
        java.lang.String viewModelToolbarTitleGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelBackOnClickCommand = null;
        android.databinding.ObservableField<java.lang.String> viewModelToolbarTitle = null;
        com.ixlevio.ui.vm.ColumnDiscountViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {


            // A title-only change skips this block, since 0x1 & 0x6 is 0, and the views keep their
            // previous commands.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.generateDiscountOnClick
                        viewModelGenerateDiscountOnClickCommand = viewModel.generateDiscountOnClick;
                        // read viewModel.backOnClick
                        viewModelBackOnClickCommand = viewModel.backOnClick;
                    }
            }
            if ((dirtyFlags & 0x7L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.toolbarTitle
                        viewModelToolbarTitle = viewModel.toolbarTitle;
                    }
                    // Passes the current toolbarTitle object, or null when there is no view model,
                    // under local id 0.
                    updateRegistration(0, viewModelToolbarTitle);


                    if (viewModelToolbarTitle != null) {
                        // read viewModel.toolbarTitle.get()
                        viewModelToolbarTitleGet = viewModelToolbarTitle.get();
                    }
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            ViewAdapter.onClickCommand(this.mboundView1, viewModelBackOnClickCommand, false);
            // Both calls pass false as the last argument; the Button in slot 3 gets the
            // generateDiscountOnClick command.
            ViewAdapter.onClickCommand(this.mboundView3, viewModelGenerateDiscountOnClickCommand, false);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Writes the string, null included, to the TextView in slot 2 on any pass with a bit
            // set.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelToolbarTitleGet);
        }
    }

// Inflate
    @NonNull
    public static ActivityColumnDiscountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityColumnDiscountBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflated with no parent and then checked by bind, so the layout's root must carry the
        // expected tag.
        return bind(inflater.inflate(R.layout.activity_column_discount, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityColumnDiscountBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityColumnDiscountBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityColumnDiscountBinding>inflate(inflater, R.layout.activity_column_discount, root, attachToRoot, bindingComponent);
    }

// Bind
    @NonNull
    public static ActivityColumnDiscountBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityColumnDiscountBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A root not tagged as activity_column_discount variant 0, or with no tag, throws
        // RuntimeException before any cast.
        if (!"layout/activity_column_discount_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityColumnDiscountBinding(bindingComponent, view);
    }
}
