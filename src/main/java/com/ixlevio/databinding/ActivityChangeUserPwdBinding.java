/*
 * Binds the change-password screen's views to a ChangeUserPwdViewModel. Three EditTexts are
 * two-way bound to the model's currentPwd, newPwd and confirmNewPwd observable fields, and the
 * back image and submit button receive the model's click commands. setViewModel, invalidateAll and
 * observable callbacks each set bits in mDirtyFlags and request a rebind. executeBindings later
 * reads and clears those bits and refreshes only the views whose bits are set. Text typed by the
 * user flows back through the InverseBindingListener fields into the same observables.
 */
package com.ixlevio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixlevio.R;
import com.ixlevio.ui.vm.ChangeUserPwdViewModel;

public class ActivityChangeUserPwdBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views with no binding expression are found by resource id rather than by tag; the
        // toolbar is placed at slot 6 of the bindings array, after the six tagged views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.my_toolbar, 6);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final EditText mboundView2;
    @NonNull
    private final EditText mboundView3;
    @NonNull
    private final EditText mboundView4;
    @NonNull
    private final Button mboundView5;
    @NonNull
    public final Toolbar myToolbar;
    // variables.
    @Nullable
    private ChangeUserPwdViewModel mViewModel;
    // Inverse Binding Event Handlers
    private InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.currentPwd.get()
            //         is viewModel.currentPwd.set((java.lang.String) newValue)
            String newValue = TextViewBindingAdapter.getTextString(mboundView2);
            // Reads mViewModel at call time, so the listener follows a replaced model; with a null
            // model or a null currentPwd field the typed text is dropped.
            ChangeUserPwdViewModel viewModel = mViewModel;
            if (viewModel != null) {
                // viewModel.currentPwd != null
                android.databinding.ObservableField<java.lang.String> viewModelCurrentPwd = viewModel.currentPwd;
                if (viewModelCurrentPwd != null) {
                    // viewModel.currentPwd.set
                    viewModelCurrentPwd.set(newValue);
                }
            }
        }
    };
    /**
     * Same pattern as above for the new-password box, writing into newPwd.
     */
    private InverseBindingListener mboundView3androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.newPwd.get()
            //         is viewModel.newPwd.set((java.lang.String) newValue)
            String newValue = TextViewBindingAdapter.getTextString(mboundView3);
            ChangeUserPwdViewModel viewModel = mViewModel;
            if (viewModel != null) {
                // viewModel.newPwd != null
                android.databinding.ObservableField<java.lang.String> viewModelNewPwd = viewModel.newPwd;
                if (viewModelNewPwd != null) {
                    // viewModel.newPwd.set
                    viewModelNewPwd.set(newValue);
                }
            }
        }
    };
    /**
     * Same pattern for the confirm box, writing into confirmNewPwd.
     */
    private InverseBindingListener mboundView4androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.confirmNewPwd.get()
            //         is viewModel.confirmNewPwd.set((java.lang.String) newValue)
            String newValue = TextViewBindingAdapter.getTextString(mboundView4);
            ChangeUserPwdViewModel viewModel = mViewModel;
            if (viewModel != null) {
                // viewModel.confirmNewPwd != null
                android.databinding.ObservableField<java.lang.String> viewModelConfirmNewPwd = viewModel.confirmNewPwd;
                if (viewModelConfirmNewPwd != null) {
                    // viewModel.confirmNewPwd.set
                    viewModelConfirmNewPwd.set(newValue);
                }
            }
        }
    };

    /**
     * Dirty bits: 0x1 currentPwd changed, 0x2 confirmNewPwd changed, 0x4 newPwd changed, 0x8 view
     * model replaced, 0x10 full rebind. Starting at -1 sets every bit, so hasPendingBindings
     * reports true even before the constructor's invalidateAll narrows it to 0x10.
     */
    private long mDirtyFlags = -1L;

    public ActivityChangeUserPwdBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the number of observable slots this binding can listen to; slot ids 0, 1 and 2 are
        // the ones passed to updateRegistration and switched on in onFieldChange.
        super(bindingComponent, root, 3);
        // Collects 7 views into an array by index: 0 to 5 are the tagged views with expressions, 6
        // is the toolbar found through sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Each tagged view has its tag cleared once it has been looked up; setRootTag below then
        // links the root view to this binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (EditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (EditText) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (Button) bindings[5];
        this.mboundView5.setTag(null);
        // The toolbar was found by id, not by a binding tag, so its tag is left as is.
        this.myToolbar = (Toolbar) bindings[6];
        setRootTag(root);
        // Schedules the first full pass, which fills the texts, attaches the click commands and
        // installs the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing loses nothing, because 0x10 alone satisfies every mask
            // in executeBindings and so refreshes all views.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit means a pass has been requested but executeBindings has not yet
            // cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is handled, and it goes to setViewModel; any other id returns false.
        // A value of the wrong type fails at the cast with a ClassCastException.
        if (1 == variableId) {
            setViewModel((ChangeUserPwdViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ChangeUserPwdViewModel ViewModel) {
        // The field is written outside the lock. Bit 0x8 makes the next pass re-read the click
        // commands and re-register all three password fields of the new model, or drop them if it
        // is null.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public ChangeUserPwdViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 currentPwd, 1 confirmNewPwd, 2
        // newPwd. Returning true tells the base class a rebind is needed; an unknown slot returns
        // false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelCurrentPwd((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onChangeViewModelConfirmNewPwd((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2:
                return onChangeViewModelNewPwd((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelCurrentPwd(android.databinding.ObservableField<java.lang.String> ViewModelCurrentPwd, int fieldId) {
        // ObservableField.set reports fieldId 0, and only that id marks bit 0x1; any other id is
        // ignored and returns false.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelConfirmNewPwd(android.databinding.ObservableField<java.lang.String> ViewModelConfirmNewPwd, int fieldId) {
        // Same rule, marking bit 0x2.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelNewPwd(android.databinding.ObservableField<java.lang.String> ViewModelNewPwd, int fieldId) {
        // Same rule, marking bit 0x4.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing under the lock means changes arriving during this pass set fresh
            // bits and cause another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCurrentPwd = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelBackOnClick = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelSubmitOnClick = null;
        java.lang.String viewModelConfirmNewPwd = null;
        android.databinding.ObservableField<java.lang.String> viewModelCurrentPwd1 = null;
        android.databinding.ObservableField<java.lang.String> viewModelConfirmNewPwd1 = null;
        java.lang.String viewModelNewPwd = null;
        android.databinding.ObservableField<java.lang.String> viewModelNewPwd1 = null;
        com.ixlevio.ui.vm.ChangeUserPwdViewModel viewModel = mViewModel;

        // 0x1f covers every bit. Example: typing in the current-password box sets currentPwd,
        // giving dirtyFlags 0x1; 0x1 & 0x19 is nonzero, while 0x1 & 0x18, 0x1a and 0x1c are zero,
        // so only that EditText's text is reapplied.
        if ((dirtyFlags & 0x1fL) != 0) {
            // Click commands depend only on the model reference, so they are re-read on a new
            // model (0x8) or a full pass (0x10), never after a text change.
            if ((dirtyFlags & 0x18L) != 0) {
                if (viewModel != null) {
                    // read viewModel.backOnClick
                    viewModelBackOnClick = viewModel.backOnClick;
                    // read viewModel.submitOnClick
                    viewModelSubmitOnClick = viewModel.submitOnClick;
                }
            }
            if ((dirtyFlags & 0x19L) != 0) {


                if (viewModel != null) {
                    // read viewModel.currentPwd
                    viewModelCurrentPwd1 = viewModel.currentPwd;
                }
                // Listens to the field under slot 0, replacing any earlier registration; with a
                // null view model the field is null and the registration is dropped.
                updateRegistration(0, viewModelCurrentPwd1);


                if (viewModelCurrentPwd1 != null) {
                    // read viewModel.currentPwd.get()
                    viewModelCurrentPwd = viewModelCurrentPwd1.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {


                if (viewModel != null) {
                    // read viewModel.confirmNewPwd
                    viewModelConfirmNewPwd1 = viewModel.confirmNewPwd;
                }
                updateRegistration(1, viewModelConfirmNewPwd1);


                if (viewModelConfirmNewPwd1 != null) {
                    // read viewModel.confirmNewPwd.get()
                    viewModelConfirmNewPwd = viewModelConfirmNewPwd1.get();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {


                if (viewModel != null) {
                    // read viewModel.newPwd
                    viewModelNewPwd1 = viewModel.newPwd;
                }
                updateRegistration(2, viewModelNewPwd1);


                if (viewModelNewPwd1 != null) {
                    // read viewModel.newPwd.get()
                    viewModelNewPwd = viewModelNewPwd1.get();
                }
            }
        }
        // With a null view model both commands passed here are null.
        if ((dirtyFlags & 0x18L) != 0) {
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelBackOnClick, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView5, viewModelSubmitOnClick, false);
        }
        // TextViewBindingAdapter.setText leaves the view alone when its text already equals the
        // value, so the watcher writing currentPwd and coming back as bit 0x1 does not rewrite the
        // text.
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, viewModelCurrentPwd);
        }
        // Watchers are installed only on a full pass, which the constructor requests once; a new
        // view model does not re-add them.
        if ((dirtyFlags & 0x10L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.mboundView2, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, mboundView2androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView3, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, mboundView3androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView4, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, mboundView4androidTextAttrChanged);
        }
        // Mask 0x1c is bit 0x4 from slot 2 plus the model and full bits; 0x1a below does the same
        // for confirmNewPwd with bit 0x2.
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, viewModelNewPwd);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, viewModelConfirmNewPwd);
        }
    }

    @NonNull
    public static ActivityChangeUserPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component set through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChangeUserPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under the given parent, adding it when attachToRoot
        // is true, and returns a binding of this class.
        return (ActivityChangeUserPwdBinding) DataBindingUtil.<ActivityChangeUserPwdBinding>inflate(inflater, R.layout.activity_change_user_pwd, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityChangeUserPwdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChangeUserPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root element's layout parameters are not resolved
        // against any parent, then checks the tag through bind.
        return bind(inflater.inflate(R.layout.activity_change_user_pwd, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityChangeUserPwdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChangeUserPwdBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout's root view carries this tag; a view from any other layout makes bind throw
        // instead of casting the wrong views.
        if (!"layout/activity_change_user_pwd_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityChangeUserPwdBinding(bindingComponent, view);
    }
}
