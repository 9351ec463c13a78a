/*
 * Binds the column-profile layout to a ColumnProfileViewModel: seven click commands (back, submit
 * and editor actions) go to an image and six buttons, while the RichEditor is only exposed as a
 * public field with no binding. No observable field is watched, so only setViewModel and
 * invalidateAll set bits in mDirtyFlags, and executeBindings takes and clears them under the lock
 * and reapplies all seven commands when any is set. The inflate and bind methods all end in the
 * constructor.
 */
package com.ixlevio.databinding;

import jp.wasabeef.richeditor.RichEditor;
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
import com.ixlevio.ui.vm.ColumnProfileViewModel;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class ActivityColumnProfileBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The editor has no binding tag, so it is found by id and put in slot 8 of the bindings
        // array.
        sViewsWithIds.put(R.id.column_profile_editor, 8);
    }

    public final RichEditor columnProfileEditor;
    private final LinearLayout mboundView0;
    private final ImageView mboundView1;
    private final Button mboundView2;
    private final Button mboundView3;
    private final Button mboundView4;
    private final Button mboundView5;
    private final Button mboundView6;
    private final Button mboundView7;
    private ColumnProfileViewModel mViewModel;
    // 0x1: viewModel, 0x2: full rebind
    private long mDirtyFlags = -1;

    public ActivityColumnProfileBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 watched observable fields, matching onFieldChange always returning false.
        super(bindingComponent, root, 0);
        // Slots 0 to 7 hold the tagged views and slot 8 the editor; only the tagged views have
        // their tags cleared.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.columnProfileEditor = (RichEditor) bindings[8];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (Button) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (Button) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (Button) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (Button) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (Button) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (Button) bindings[7];
        this.mboundView7.setTag(null);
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
            setViewModel((ColumnProfileViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable ColumnProfileViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x1 marks a new model; a null model is allowed and rebinds each of the seven
            // views with a null command.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners of this binding that variable 1 changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public ColumnProfileViewModel getViewModel() {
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
        ColumnProfileViewModel viewModel = mViewModel;
        BindingCommand viewModelBackOnClick = null;
        BindingCommand viewModelSubmitOnClick = null;
        BindingCommand viewModelEditorUndoOnClick = null;
        BindingCommand viewModelEditorRedoOnClick = null;
        BindingCommand viewModelEditorBoldOnClick = null;
        BindingCommand viewModelEditorItalicOnClick = null;
        BindingCommand viewModelEditorSelectImgOnClick = null;
        // Both checks use 0x3, so whether the model changed (0x1) or everything was invalidated
        // (0x2), all seven commands are read again and reapplied; with a null model each view gets
        // null.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            viewModelBackOnClick = viewModel.backOnClick;
            viewModelSubmitOnClick = viewModel.submitOnClick;
            viewModelEditorUndoOnClick = viewModel.editorUndoOnClick;
            viewModelEditorRedoOnClick = viewModel.editorRedoOnClick;
            viewModelEditorBoldOnClick = viewModel.editorBoldOnClick;
            viewModelEditorItalicOnClick = viewModel.editorItalicOnClick;
            viewModelEditorSelectImgOnClick = viewModel.editorSelectImgOnClick;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewAdapter.onClickCommand(this.mboundView1, viewModelBackOnClick, false);
            ViewAdapter.onClickCommand(this.mboundView2, viewModelSubmitOnClick, false);
            ViewAdapter.onClickCommand(this.mboundView3, viewModelEditorUndoOnClick, false);
            ViewAdapter.onClickCommand(this.mboundView4, viewModelEditorRedoOnClick, false);
            ViewAdapter.onClickCommand(this.mboundView5, viewModelEditorBoldOnClick, false);
            ViewAdapter.onClickCommand(this.mboundView6, viewModelEditorItalicOnClick, false);
            ViewAdapter.onClickCommand(this.mboundView7, viewModelEditorSelectImgOnClick, false);
        }
    }

    @NonNull
    public static ActivityColumnProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; root and attachToRoot work as in LayoutInflater.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityColumnProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityColumnProfileBinding>inflate(inflater, R.layout.activity_column_profile, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityColumnProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityColumnProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then checks and binds the new root.
        return bind(inflater.inflate(R.layout.activity_column_profile, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityColumnProfileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityColumnProfileBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root of this layout carries this tag; any other view throws.
        if (!"layout/activity_column_profile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityColumnProfileBinding(bindingComponent, view);
    }
}
