/*
 * Binds the column-detail layout to a ColumnDetailViewModel. bind checks the root's tag, the
 * constructor casts the views into fields and marks everything dirty, and b() later reads the view
 * model and pushes its values into the views. mDirtyFlags is the shared state: setViewModel and
 * the columnName change callback raise bits in it under a lock, and b() snapshots and clears it.
 * The view model's six click commands go to the ImageViews in slots 1 and 3 and to the
 * RelativeLayouts in slots 4 to 7. Its observable columnName drives the TextView in slot 2.
 */
package com.ixlevio.databinding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import com.ixlevio.R;
import com.ixlevio.ui.vm.ColumnDetailViewModel;

import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class ActivityColumnDetailBinding extends ViewDataBinding  {

    /**
     * Null, so no included layouts are passed along with the view lookup in the constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view ID the constructor reads to its slot in the bindings array, 8 to 13. These
     * follow the unlabeled slots 0 to 7 used by the mboundView fields, so a slot count of 14
     * covers them all.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    
    static {
        sViewsWithIds.put(R.id.refresh_layout, 8);
        sViewsWithIds.put(R.id.recycler_view, 9);
        sViewsWithIds.put(R.id.tv_course_add_course, 10);
        sViewsWithIds.put(R.id.tv_course_edit, 11);
        sViewsWithIds.put(R.id.tv_course_push, 12);
        sViewsWithIds.put(R.id.tv_course_operation, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.RelativeLayout mboundView4;
    @NonNull
    private final android.widget.RelativeLayout mboundView5;
    @NonNull
    private final android.widget.RelativeLayout mboundView6;
    @NonNull
    private final android.widget.RelativeLayout mboundView7;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    public final com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout refreshLayout;
    @NonNull
    public final android.widget.TextView tvCourseAddCourse;
    @NonNull
    public final android.widget.TextView tvCourseEdit;
    @NonNull
    public final android.widget.TextView tvCourseOperation;
    @NonNull
    public final android.widget.TextView tvCoursePush;
    // variables
    @Nullable
    private ColumnDetailViewModel mViewModel;
    // 0x1: viewModel.columnName, 0x2: viewModel, 0x4: full rebind
    private long mDirtyFlags = -1L;

    /**
     * Takes the root of an already inflated activity_column_detail layout. The static bind methods
     * check the root's tag before calling it.
     */
    public ActivityColumnDetailBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument is 1 because one observable field, columnName, is watched under local
        // id 0 in a(int, Object, int).
        super(bindingComponent, root, 1);
        // The call is given 14 as the slot count, and the casts below read indices 0 to 13 of its
        // result. Adding a view to the layout means growing this count and sViewsWithIds together.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Tags are cleared only on the slot 0 to 7 views; the ID-mapped views from slot 8 on keep
        // theirs.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.RelativeLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.RelativeLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.RelativeLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.RelativeLayout) bindings[7];
        this.mboundView7.setTag(null);
        // Slot 9 is the RecyclerView and slot 8 the refresh layout, as mapped in sViewsWithIds, so
        // field order here differs from slot order.
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[9];
        this.refreshLayout = (com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout) bindings[8];
        this.tvCourseAddCourse = (android.widget.TextView) bindings[10];
        this.tvCourseEdit = (android.widget.TextView) bindings[11];
        this.tvCourseOperation = (android.widget.TextView) bindings[13];
        this.tvCoursePush = (android.widget.TextView) bindings[12];
        setRootTag(root);
        // Replaces the initial all-ones flag value with the full-rebind bit 0x4, so the first pass
        // through b() writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x4 alone already makes b() refresh every view;
                // any pending 0x1 or 0x2 is subsumed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending. b() resets the flags to zero, so this is false only
            // between a binding pass and the next change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the viewModel variable, the same id sent through notifyPropertyChanged in
        // setViewModel; any other id is reported with false. A non-null object of another type
        // throws ClassCastException, while null is accepted.
        if (1 == variableId) {
            setViewModel((ColumnDetailViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    public void setViewModel(@Nullable ColumnDetailViewModel viewModel) {
        // The field is written outside the lock; only the flag update is synchronized. Bit 0x2
        // makes the next b() pass reattach all six commands and re-read columnName. A null view
        // model leaves every command and the text null.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public ColumnDetailViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the columnName object handed to a(0, ...) in b(); any other id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelColumnName((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelColumnName(ObservableField<String> ViewModelColumnName, int fieldId) {
        // Only the whole-value change id 0 sets 0x1 and returns true to ask for a rebind; other
        // ids leave the flags alone and return false.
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
        // Copies and clears the flags in one locked step, so a change that lands while views are
        // being updated sets a fresh bit and is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelShareOnClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelAddCourseOnClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelBackOnClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOperationOnClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelEditColumnOnClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelPushOnClickCommand = null;
        java.lang.String viewModelColumnNameGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelColumnName = null;
        // Reads the view model once into a local, so the whole pass works against one instance.
        com.ixlevio.ui.vm.ColumnDetailViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {


            // Click commands depend only on the view model itself, so they are read for 0x2 or 0x4
            // but not for a bare 0x1. For example, a columnName change alone gives 0x1 & 0x6 = 0
            // and skips them.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.shareOnClick
                        viewModelShareOnClickCommand = viewModel.shareOnClick;
                        // read viewModel.addCourseOnClick
                        viewModelAddCourseOnClickCommand = viewModel.addCourseOnClick;
                        // read viewModel.backOnClick
                        viewModelBackOnClickCommand = viewModel.backOnClick;
                        // read viewModel.operationOnClick
                        viewModelOperationOnClickCommand = viewModel.operationOnClick;
                        // read viewModel.editColumnOnClick
                        viewModelEditColumnOnClickCommand = viewModel.editColumnOnClick;
                        // read viewModel.pushOnClick
                        viewModelPushOnClickCommand = viewModel.pushOnClick;
                    }
            }
            if ((dirtyFlags & 0x7L) != 0) {


                    // Read for any of the three bits, since a new view model or a full rebind can
                    // bring a different columnName object, not just a new value.
                    if (viewModel != null) {
                        // read viewModel.columnName
                        viewModelColumnName = viewModel.columnName;
                    }
                    // Passes the current columnName object, possibly null, under local id 0, which
                    // pairs with case 0 in a(int, Object, int).
                    updateRegistration(0, viewModelColumnName);


                    // With no view model or no field, the string stays null and is still written
                    // below.
                    if (viewModelColumnName != null) {
                        // read viewModel.columnName.get()
                        viewModelColumnNameGet = viewModelColumnName.get();
                    }
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Each command goes to one view, with false as the last argument; with a null view
            // model all six receive null.
            ViewAdapter.onClickCommand(this.mboundView1, viewModelBackOnClickCommand, false);
            ViewAdapter.onClickCommand(this.mboundView3, viewModelShareOnClickCommand, false);
            ViewAdapter.onClickCommand(this.mboundView4, viewModelAddCourseOnClickCommand, false);
            ViewAdapter.onClickCommand(this.mboundView5, viewModelEditColumnOnClickCommand, false);
            ViewAdapter.onClickCommand(this.mboundView6, viewModelPushOnClickCommand, false);
            ViewAdapter.onClickCommand(this.mboundView7, viewModelOperationOnClickCommand, false);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // TextViewBindingAdapter.setText writes the string to the TextView in slot 2. With 0x1
            // alone, this is the only view update in the pass.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelColumnNameGet);
        }
    }

// Inflate
    @NonNull
    public static ActivityColumnDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default DataBindingComponent and defers to the two-argument form.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityColumnDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the layout's root must carry the
        // tag bind checks.
        return bind(inflater.inflate(R.layout.activity_column_detail, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityColumnDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityColumnDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into root, attaching only when attachToRoot is true.
        return android.databinding.DataBindingUtil.<ActivityColumnDetailBinding>inflate(inflater, R.layout.activity_column_detail, root, attachToRoot, bindingComponent);
    }

// Bind
    @NonNull
    public static ActivityColumnDetailBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityColumnDetailBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must be tagged with the layout name and variant 0. A missing tag also fails
        // equals, so any other view throws RuntimeException instead of being cast into the wrong
        // fields.
        if (!"layout/activity_column_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityColumnDetailBinding(bindingComponent, view);
    }
}
