/*
 * Two-way binds the change-phone-number screen to a ChangeUsePhoneNumberViewModel. Three
 * observable string fields flow into views: phoneNumber into the first EditText, validCode into
 * the second, and sendText into the send-code button's label. Text typed into either EditText is
 * written back through the two InverseBindingListener fields, and the back, submit and send-code
 * views route clicks to the view model's commands. mDirtyFlags uses bit 1 for validCode, 2 for
 * phoneNumber, 4 for sendText, 8 for a new view model and 16 for a full refresh. Callbacks and
 * setters raise bits under the lock, and b() consumes them, updating only the views whose masks
 * overlap.
 */
package com.ixlevio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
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
import com.ixlevio.ui.vm.ChangeUsePhoneNumberViewModel;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class ActivityChangeUserPhoneNumberBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final EditText mboundView2;
    @NonNull
    private final EditText mboundView3;
    @NonNull
    private final Button mboundView5;
    @NonNull
    public final Toolbar myToolbar;
    @NonNull
    public final Button sendValidCodeBtn;
    /**
     * Runs when the first EditText's text changes: it reads the current text and stores it in
     * viewModel.phoneNumber. If there is no view model, or its phoneNumber field is null, the
     * typed text is dropped.
     */
    private InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
        public void onChange() {
            String phoneNumberVMPhoneNumberGet = TextViewBindingAdapter.getTextString(ActivityChangeUserPhoneNumberBinding.this.mboundView2);
            ChangeUsePhoneNumberViewModel viewModel = ActivityChangeUserPhoneNumberBinding.this.mViewModel;
            if ((viewModel != null ? true : false) && (viewModel.phoneNumber != null ? true : false)) {
                viewModel.phoneNumber.set(phoneNumberVMPhoneNumberGet);
            }

        }
    };
    /**
     * Mirrors the phone-number listener for the second EditText, writing into viewModel.validCode
     * under the same null checks.
     */
    private InverseBindingListener mboundView3androidTextAttrChanged = new InverseBindingListener() {
        public void onChange() {
            String validCodeVMValidCodeGet = TextViewBindingAdapter.getTextString(ActivityChangeUserPhoneNumberBinding.this.mboundView3);
            ChangeUsePhoneNumberViewModel viewModel = ActivityChangeUserPhoneNumberBinding.this.mViewModel;
            if ((viewModel != null ? true : false) && (viewModel.validCode != null ? true : false)) {
                viewModel.validCode.set(validCodeVMValidCodeGet);
            }

        }
    };
    @Nullable
    private ChangeUsePhoneNumberViewModel mViewModel;
    /**
     * The initial -1 has all five bits set, and the constructor's invalidateAll then replaces it
     * with 16.
     */
    private long mDirtyFlags = -1L;

    static {
        // Only the toolbar needs an id lookup; slots 0 to 5 are all bound by position.
        sViewsWithIds.put(R.id.my_toolbar, 6);
    }

    public ActivityChangeUserPhoneNumberBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 matches the three local field ids, 0 to 2, that a(int, Object, int) dispatches.
        super(bindingComponent, root, 3);
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (EditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (Button) bindings[5];
        this.mboundView5.setTag(null);
        this.myToolbar = (Toolbar) bindings[6];
        this.sendValidCodeBtn = (Button) bindings[4];
        this.sendValidCodeBtn.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 overlaps every mask tested in b() (16, 24, 25, 26 and 28), so a full refresh
            // rebinds the texts, the commands and the text watchers.
            this.mDirtyFlags = 16L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            this.setViewModel((ChangeUsePhoneNumberViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(@Nullable ChangeUsePhoneNumberViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 8 is part of masks 24, 25, 26 and 28, so a new view model refreshes the commands
            // and all three texts. It does not reinstall the text watchers, which only bit 16
            // does.
            this.mDirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public ChangeUsePhoneNumberViewModel getViewModel() {
        return this.mViewModel;
    }

    /**
     * localFieldId tells which observed field changed: 0 is validCode, 1 is phoneNumber and 2 is
     * sendText. Unknown ids return false and set no bit.
     */
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModelValidCode((ObservableField) obj, fieldId);
            case 1:
                return this.onChangeViewModelPhoneNumber((ObservableField) obj, fieldId);
            case 2:
                return this.onChangeViewModelSendText((ObservableField) obj, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelValidCode(ObservableField<String> ViewModelValidCode, int fieldId) {
        // Only fieldId 0 counts as a change of the field's value; any other id is declined without
        // touching the flags.
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
    }

    private boolean onChangeViewModelPhoneNumber(ObservableField<String> ViewModelPhoneNumber, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                // Bit 2 is what mask 26 in b() looks for before rewriting the first EditText.
                this.mDirtyFlags |= 2L;
                return true;
            }
        }
    }

    private boolean onChangeViewModelSendText(ObservableField<String> ViewModelSendText, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                // Bit 4 falls under mask 28, so a new sendText value only relabels the send-code
                // button.
                this.mDirtyFlags |= 4L;
                return true;
            }
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        BindingCommand backOnClickVM = null;
        ObservableField validCodeVM = null;
        BindingCommand sendValidCodeMsgOnClickVM = null;
        BindingCommand submitOnClickVM = null;
        String validCodeVMGet = null;
        String sendTextVM = null;
        String phoneNumberVMGet = null;
        ObservableField sendTextVM1 = null;
        ChangeUsePhoneNumberViewModel viewModel = this.mViewModel;
        // Mask 31 covers all five bits. If none is set, the field reads are skipped, and every
        // later check fails too.
        if ((dirtyFlags & 31L) != 0L) {
            // Commands are reread only when the view model itself changed or everything is
            // invalidated (8 | 16 = 24). A change to one observable field never touches the click
            // handlers.
            if ((dirtyFlags & 24L) != 0L && viewModel != null) {
                backOnClickVM = viewModel.backOnClick;
                sendValidCodeMsgOnClickVM = viewModel.sendValidCodeMsgOnClick;
                submitOnClickVM = viewModel.submitOnClick;
            }

            // Mask 25 is 1 | 8 | 16: the validCode field's own change, a new view model, or a full
            // refresh.
            if ((dirtyFlags & 25L) != 0L) {
                if (viewModel != null) {
                    validCodeVM = viewModel.validCode;
                }

                // This call is made with id 0 even when validCodeVM is null. Id 0 is the one
                // a(int, Object, int) routes to onChangeViewModelValidCode, and ids 1 and 2 below
                // line up the same way.
                this.updateRegistration(0, validCodeVM);
                if (validCodeVM != null) {
                    validCodeVMGet = (String) validCodeVM.get();
                }
            }

            ObservableField phoneNumberVM;
            // Example: if phoneNumber reports a change through local id 1, bit 2 is raised. Then 2
            // & 26 = 2, so this block runs, while 2 & 25 and 2 & 28 are 0 and the other two fields
            // are skipped.
            if ((dirtyFlags & 26L) != 0L) {
                if (viewModel != null) {
                    phoneNumberVM = viewModel.phoneNumber;
                } else {
                    phoneNumberVM = null;
                }

                this.updateRegistration(1, phoneNumberVM);
                if (phoneNumberVM != null) {
                    phoneNumberVMGet = (String) phoneNumberVM.get();
                }
            }

            if ((dirtyFlags & 28L) != 0L) {
                if (viewModel != null) {
                    sendTextVM1 = viewModel.sendText;
                }

                this.updateRegistration(2, sendTextVM1);
                if (sendTextVM1 != null) {
                    sendTextVM = (String) sendTextVM1.get();
                }
            }
        }

        // All three click handlers share mask 24, so they are always reassigned together.
        if ((dirtyFlags & 24L) != 0L) {
            ViewAdapter.onClickCommand(this.mboundView1, backOnClickVM, false);
            ViewAdapter.onClickCommand(this.mboundView5, submitOnClickVM, false);
            ViewAdapter.onClickCommand(this.sendValidCodeBtn, sendValidCodeMsgOnClickVM, false);
        }

        if ((dirtyFlags & 26L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView2, phoneNumberVMGet);
        }

        // Watchers are attached only when bit 16 is set. The constructor's invalidateAll sets it,
        // so the first pass installs them, and later passes without a full refresh leave them in
        // place.
        if ((dirtyFlags & 16L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.mboundView2, null, null, null, this.mboundView2androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView3, null, null, null, this.mboundView3androidTextAttrChanged);
        }

        if ((dirtyFlags & 25L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView3, validCodeVMGet);
        }

        // sendText only flows into the button; no inverse listener writes the button's text back.
        if ((dirtyFlags & 28L) != 0L) {
            TextViewBindingAdapter.setText(this.sendValidCodeBtn, sendTextVM);
        }

    }

    @NonNull
    public static ActivityChangeUserPhoneNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChangeUserPhoneNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityChangeUserPhoneNumberBinding) DataBindingUtil.inflate(inflater, R.layout.activity_change_user_phone_number, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityChangeUserPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChangeUserPhoneNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_change_user_phone_number, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityChangeUserPhoneNumberBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChangeUserPhoneNumberBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view with a missing tag fails as well, and the exception message includes whatever tag
        // was found, null included.
        if (!"layout/activity_change_user_phone_number_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityChangeUserPhoneNumberBinding(bindingComponent, view);
        }
    }
}
