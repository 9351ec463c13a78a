/*
 * Binds the begin-lecturing layout to a BeginLecturingViewModel, whose four click commands go to
 * three buttons and an image. No observable field is watched, so only setViewModel and
 * invalidateAll mark work in mDirtyFlags; executeBindings takes and clears the flags under the
 * lock and reapplies all four commands whenever any bit is set. The inflate and bind methods all
 * end in the constructor.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixlevio.R;
import com.ixlevio.ui.vm.BeginLecturingViewModel;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class ActivityBeginLecturingBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Empty: every view kept here is found by its binding tag.
        sViewsWithIds = new SparseIntArray();
    }

    private final LinearLayout mboundView0;
    private final Button mboundView1;
    private final Button mboundView2;
    private final Button mboundView3;
    private final ImageView mboundView4;
    private BeginLecturingViewModel mViewModel;
    // 0x1: viewModel, 0x2: full rebind
    private long mDirtyFlags = -1;

    public ActivityBeginLecturingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 watched observable fields, matching onFieldChange always returning false.
        super(bindingComponent, root, 0);
        // Five tagged views fill slots 0 to 4; their tags are cleared once found.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (Button) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (Button) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (Button) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Sets up the first full binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with the full-rebind bit 0x2; with the model bit 0x1 it forms the
            // mask 0x3 used in executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means executeBindings still has work to do.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 1 is the viewModel variable; other ids return false to say nothing was set, and a
        // value of another type throws ClassCastException.
        if (1 == variableId) {
            setViewModel((BeginLecturingViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable BeginLecturingViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x1 marks a new model; a null model is allowed and rebinds each view with a null
            // command.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners of this binding that variable 1 changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public BeginLecturingViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, as no field is ever registered for this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Flags are taken and cleared together under the lock, so a bit set during the rebind
            // waits for the next pass.
            mDirtyFlags = 0;
        }
        BeginLecturingViewModel viewModel = mViewModel;
        BindingCommand viewModelStartVideoOnClick = null;
        BindingCommand viewModelLecturerCenterOnClick = null;
        BindingCommand viewModelCreateCourseOnClick = null;
        BindingCommand viewModelCloseOnClick = null;
        // Both checks use 0x3, so any dirty bit reloads all four commands together, and with a
        // null model each view gets null.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            viewModelStartVideoOnClick = viewModel.startVideoOnClick;
            viewModelLecturerCenterOnClick = viewModel.lecturerCenterOnClick;
            viewModelCreateCourseOnClick = viewModel.createCourseOnClick;
            viewModelCloseOnClick = viewModel.closeOnClick;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewAdapter.onClickCommand(this.mboundView1, viewModelStartVideoOnClick, false);
            ViewAdapter.onClickCommand(this.mboundView2, viewModelLecturerCenterOnClick, false);
            ViewAdapter.onClickCommand(this.mboundView3, viewModelCreateCourseOnClick, false);
            ViewAdapter.onClickCommand(this.mboundView4, viewModelCloseOnClick, false);
        }
    }

    @NonNull
    public static ActivityBeginLecturingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; root and attachToRoot work as in LayoutInflater.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBeginLecturingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityBeginLecturingBinding>inflate(inflater, R.layout.activity_begin_lecturing, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityBeginLecturingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBeginLecturingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then checks and binds the new root.
        return bind(inflater.inflate(R.layout.activity_begin_lecturing, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityBeginLecturingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBeginLecturingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root of this layout carries this tag; any other view throws.
        if (!"layout/activity_begin_lecturing_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBeginLecturingBinding(bindingComponent, view);
    }
}
