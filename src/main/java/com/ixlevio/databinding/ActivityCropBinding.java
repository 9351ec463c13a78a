/*
 * Binds the crop layout to a CropViewModel in one direction only: the single bound value is the
 * view model's backOnClick command, attached to the back image. setViewModel and invalidateAll set
 * bits in mDirtyFlags, and b() takes and clears them, rebinding the command when either bit is
 * set. The toolbar, crop view and save button are exposed as fields but carry no bindings.
 * Instances come from the inflate and bind factories.
 */
package com.ixlevio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.kevin.crop.view.UCropView;
import com.ixlevio.R;
import com.ixlevio.ui.vm.CropViewModel;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class ActivityCropBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.my_toolbar, 2);
        sViewsWithIds.put(R.id.weixin_act_ucrop, 3);
        sViewsWithIds.put(R.id.crop_act_save_fab, 4);
    }

    @NonNull
    public final FloatingActionButton cropActSaveFab;
    @NonNull
    public final Toolbar myToolbar;
    @NonNull
    public final UCropView weixinActUcrop;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @Nullable
    private CropViewModel mViewModel;
    /**
     * 0x1 means the view model was replaced and 0x2 means a full refresh. The initial -1 is
     * overwritten with 0x2 by the constructor's call to invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ActivityCropBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed fields, which matches a(int, Object, int) always returning false.
        super(bindingComponent, root, 0);
        final Object[] bindings =
                mapBindings(bindingComponent,
                        root, 5, sIncludes,
                        sViewsWithIds);

        this.cropActSaveFab = (FloatingActionButton) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);

        this.myToolbar = (Toolbar) bindings[2];
        this.weixinActUcrop = (UCropView) bindings[3];

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Either bit alone satisfies the 0x3 mask in b(), so a full refresh rebinds the click
            // command.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is accepted; any other id returns false without changing the state.
        if (1 == variableId) {
            setViewModel((CropViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable CropViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Setting 0x1 makes the next pass re-read backOnClick. A null view model leaves the
            // command null when it is bound.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public CropViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing in this binding is observed, so a field change can never mark it dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock, so a setViewModel during the pass sets a new bit for a
        // later pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindingCommand viewModelBackOnClickBindingCommand = null;
        // read viewModel
        CropViewModel viewModel = mViewModel;

        // Example: after setViewModel(null), dirtyFlags is 0x1. The mask passes but the view model
        // is null, so the image is given a null command below.
        if (((dirtyFlags & 0x3L) != 0) && viewModel != null) {
            // read viewModel.backOnClick
            viewModelBackOnClickBindingCommand = viewModel.backOnClick;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewAdapter.onClickCommand(this.mboundView1, viewModelBackOnClickBindingCommand, false);
        }
    }

    @NonNull
    public static ActivityCropBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCropBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityCropBinding) DataBindingUtil.<ActivityCropBinding>inflate(inflater, com.ixlevio.R.layout.activity_crop, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityCropBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCropBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.ixlevio.R.layout.activity_crop, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityCropBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCropBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's marker is rejected with a RuntimeException naming
        // the tag found.
        if (!"layout/activity_crop_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCropBinding(bindingComponent, view);
    }

}
