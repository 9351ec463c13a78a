/*
 * Binds the about layout to an AboutViewModel. The constructor finds the views once; setViewModel,
 * invalidateAll and changes to the watched version field set bits in mDirtyFlags and ask for a
 * rebind. executeBindings then takes and clears those bits under the lock and updates only what
 * they cover: the version text in one TextView and six click commands. The static inflate and bind
 * methods all end in the constructor.
 */
package com.ixlevio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlevio.R;
import com.ixlevio.ui.vm.AboutViewModel;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class ActivityAboutBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The logo has no binding tag, so it is found by id and put in slot 8 of the bindings
        // array.
        sViewsWithIds.put(R.id.about_logo, 8);
    }

    public final ImageView aboutLogo;
    private final LinearLayout mboundView0;
    private final ImageView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private final TextView mboundView4;
    private final TextView mboundView5;
    private final TextView mboundView6;
    private final TextView mboundView7;
    private AboutViewModel mViewModel;
    // 0x1: viewModel.version, 0x2: viewModel, 0x4: full rebind
    private long mDirtyFlags = -1;

    /**
     * Slots 0 to 7 hold the tagged views, whose tags are cleared once found, and slot 8 the logo;
     * the 1 passed to super is the count of watched observable fields, here only the version
     * field.
     */
    public ActivityAboutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.aboutLogo = (ImageView) bindings[8];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with the full-rebind bit 0x4, which both masks in executeBindings
            // include.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 1 is the viewModel variable, the only one this layout has; other ids return false to
        // say nothing was set, and a value of another type throws ClassCastException.
        if (1 == variableId) {
            setViewModel((AboutViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable AboutViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x2 rebinds both the commands and the version text; a null model is allowed and
            // clears every bound value.
            mDirtyFlags |= 0x2L;
        }
        // Tells listeners of this binding that variable 1 changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public AboutViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Handles only local field 0, the version field registered in executeBindings, with
        // fieldId 0; it sets bit 0x1, which rebinds the text alone.
        if (localFieldId >= 0 && localFieldId < 1 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AboutViewModel viewModel = mViewModel;
        BindingCommand viewModelBackOnClick = null;
        BindingCommand viewModelVersionCheckOnClick = null;
        BindingCommand viewModelSendFeedbackOnClick = null;
        BindingCommand viewModelServiceTermOnClick = null;
        BindingCommand viewModelClearCacheOnClick = null;
        BindingCommand viewModelMarkOnClick = null;
        ObservableField<String> viewModelVersion = null;
        String viewModelVersionGet = null;
        // Mask 0x6 (model or full rebind) reloads the commands, and 0x7 also covers a version
        // change: if only the version changed, flags are 0x1, 0x1 & 0x6 is 0, and just the text is
        // updated.
        if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
            viewModelBackOnClick = viewModel.backOnClick;
            viewModelVersionCheckOnClick = viewModel.versionCheckOnClick;
            viewModelSendFeedbackOnClick = viewModel.sendFeedbackOnClick;
            viewModelServiceTermOnClick = viewModel.serviceTermOnClick;
            viewModelClearCacheOnClick = viewModel.clearCacheOnClick;
            viewModelMarkOnClick = viewModel.markOnClick;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                viewModelVersion = viewModel.version;
            }
            // Moves the watch for local field 0 to the current version field, or drops it when
            // there is none, so later changes to that field come back through onFieldChange.
            updateRegistration(0, viewModelVersion);
            if (viewModelVersion != null) {
                viewModelVersionGet = viewModelVersion.get();
            }
            TextViewBindingAdapter.setText(this.mboundView2, viewModelVersionGet);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ViewAdapter.onClickCommand(this.mboundView1, viewModelBackOnClick, false);
            ViewAdapter.onClickCommand(this.mboundView3, viewModelVersionCheckOnClick, false);
            ViewAdapter.onClickCommand(this.mboundView4, viewModelSendFeedbackOnClick, false);
            ViewAdapter.onClickCommand(this.mboundView5, viewModelServiceTermOnClick, false);
            ViewAdapter.onClickCommand(this.mboundView6, viewModelClearCacheOnClick, false);
            ViewAdapter.onClickCommand(this.mboundView7, viewModelMarkOnClick, false);
        }
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; root and attachToRoot work as in LayoutInflater.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityAboutBinding>inflate(inflater, R.layout.activity_about, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then checks and binds the new root.
        return bind(inflater.inflate(R.layout.activity_about, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityAboutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAboutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root of this layout carries this tag; any other view throws.
        if (!"layout/activity_about_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAboutBinding(bindingComponent, view);
    }
}
