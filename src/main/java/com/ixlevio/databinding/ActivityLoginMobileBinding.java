/*
 * Connects the mobile-login screen's views to a LoginMobileViewModel in both directions. A bitmask
 * of dirty flags records what changed: one of the three observable string fields, the view model
 * itself, or everything. executeBindings later snapshots and clears that mask, rereads only the
 * affected view-model values and writes them into the views. Text typed into the phone and code
 * fields travels the other way, through two inverse listeners that store it into viewModel.mobile
 * and viewModel.code. Changes to registered observable fields arrive through onFieldChange, which
 * sets the matching bit so the next pass refreshes just those views.
 */
package com.ixlevio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixlevio.R;
import com.ixlevio.ui.view.ClearableEditText;
import com.ixlevio.ui.vm.LoginMobileViewModel;

public class ActivityLoginMobileBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives slots 6 to 10 of the bindings array to views that are found by id. Slots 0 to 5 are
     * filled from views carrying binding tags, and the constructor clears the tags on those.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button button;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView loginMobileLabel;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final RelativeLayout rlMobile;
    @NonNull
    public final RelativeLayout rlOtherLogin;
    @NonNull
    public final RelativeLayout rlVerifyCode;
    @NonNull
    public final Button sendValidCodeBtn;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final ClearableEditText tvMobile;
    @NonNull
    public final EditText tvVerifyCode;
    @Nullable
    private LoginMobileViewModel mViewModel;
    /**
     * Copies the phone field's current text into viewModel.mobile on every text change. The text
     * is dropped when the view model or its mobile field is null. Because it reads mViewModel at
     * change time, it follows a replaced view model without being attached again.
     */
    private android.databinding.InverseBindingListener tvMobileandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String tvMobilegetTextString = TextViewBindingAdapter.getTextString(tvMobile);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            LoginMobileViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            // viewModel.mobile != null
            boolean viewModelMobileJavaLangObjectNull = false;
            // viewModel.mobile
            android.databinding.ObservableField<java.lang.String> viewModelMobile = null;
            if (viewModelJavaLangObjectNull) {
                viewModelMobile = viewModel.mobile;

                viewModelMobileJavaLangObjectNull = (viewModelMobile) != (null);
            }


            // If this binding has registered the field under local id 1, this write comes back
            // through onFieldChange. That sets bit 0x2 and schedules a refresh of tvMobile.
            if (viewModelMobileJavaLangObjectNull) {




                viewModelMobile.set(((java.lang.String) (tvMobilegetTextString)));
            }
        }
    };
    /**
     * Follows the same path for the verification-code field: its text goes into viewModel.code
     * under the same two null checks.
     */
    private android.databinding.InverseBindingListener tvVerifyCodeandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String tvVerifyCodegetTextString = TextViewBindingAdapter.getTextString(tvVerifyCode);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            LoginMobileViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            // viewModel.code != null
            boolean viewModelCodeJavaLangObjectNull = false;
            // viewModel.code
            android.databinding.ObservableField<java.lang.String> viewModelCode = null;
            if (viewModelJavaLangObjectNull) {
                viewModelCode = viewModel.code;

                viewModelCodeJavaLangObjectNull = (viewModelCode) != (null);
            }


            if (viewModelCodeJavaLangObjectNull) {




                viewModelCode.set(((java.lang.String) (tvVerifyCodegetTextString)));
            }
        }
    };
    /**
     * Every bit starts set, so hasPendingBindings reports work from the moment the object exists.
     * The constructor's invalidateAll then narrows the mask to 0x10.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView, 6);
        sViewsWithIds.put(R.id.textView2, 7);
        sViewsWithIds.put(R.id.rl_verifyCode, 8);
        sViewsWithIds.put(R.id.rl_other_login, 9);
        sViewsWithIds.put(R.id.login_mobile_label, 10);
    }

    public ActivityLoginMobileBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the count of local observable field ids, 0 to 2, that updateRegistration and
        // onFieldChange use.
        super(bindingComponent, root, 3);
        // Collects 11 views. Tagged views land at their tag's index and have the tag cleared
        // below; the rest are located through sViewsWithIds.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.button = (Button) bindings[4];
        this.button.setTag(null);
        this.imageView = (ImageView) bindings[6];
        this.loginMobileLabel = (TextView) bindings[10];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlMobile = (RelativeLayout) bindings[5];
        this.rlMobile.setTag(null);
        this.rlOtherLogin = (RelativeLayout) bindings[9];
        this.rlVerifyCode = (RelativeLayout) bindings[8];
        this.sendValidCodeBtn = (Button) bindings[3];
        this.sendValidCodeBtn.setTag(null);
        this.textView2 = (TextView) bindings[7];
        this.tvMobile = (ClearableEditText) bindings[1];
        this.tvMobile.setTag(null);
        this.tvVerifyCode = (EditText) bindings[2];
        this.tvVerifyCode.setTag(null);
        setRootTag(root);
        // Sets only the full-refresh bit and schedules the first executeBindings pass. That pass
        // fills every view and attaches both text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing is enough, because 0x10 is part of every mask tested in
            // executeBindings, so every branch runs.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true from any field change or setViewModel until the next executeBindings pass
        // clears the mask.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id other than 1 returns false, so the caller can tell the variable does not belong
        // to this layout.
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            setViewModel((LoginMobileViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable LoginMobileViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x8 is in every view-model mask. A new view model therefore has its three
            // fields, their registrations and the three click commands read again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public LoginMobileViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local ids match the updateRegistration calls in executeBindings: 0 is code, 1 is
        // mobile and 2 is sendText. Any other id is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelCode((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onChangeViewModelMobile((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2:
                return onChangeViewModelSendText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelCode(android.databinding.ObservableField<java.lang.String> ViewModelCode, int fieldId) {
        // Only fieldId 0 marks the code bit. Other field ids leave the mask untouched and report
        // no change.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelMobile(android.databinding.ObservableField<java.lang.String> ViewModelMobile, int fieldId) {
        // Follows the same rule for mobile, setting 0x2. That bit is caught only by masks 0x1a and
        // 0x1f, which reread the mobile field and rewrite tvMobile.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSendText(android.databinding.ObservableField<java.lang.String> ViewModelSendText, int fieldId) {
        // Follows the same rule for sendText, setting 0x4. Mask 0x1c then refreshes the send-code
        // button's label.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under the lock. A change that arrives while the views
        // are being written sets fresh bits and gets its own pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSendTextGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelMobile = null;
        android.databinding.ObservableField<java.lang.String> viewModelSendText = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelLoginOnClick = null;
        java.lang.String viewModelCodeGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelSendCodeOnClick = null;
        android.databinding.ObservableField<java.lang.String> viewModelCode = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelBackOnClick = null;
        java.lang.String viewModelMobileGet = null;
        com.ixlevio.ui.vm.LoginMobileViewModel viewModel = mViewModel;

        // Mask 0x1f covers every bit, so all reading is skipped when nothing is dirty. For
        // example, a mobile-only change gives dirtyFlags 0x2: of 0x19, 0x18, 0x1a and 0x1c only
        // 0x1a matches, so only viewModel.mobile is reread and only tvMobile is rewritten.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.code
                        viewModelCode = viewModel.code;
                    }
                    // Runs even when the field is null, so id 0 tracks whichever object is
                    // current. A missing view model or field leaves viewModelCodeGet null, and
                    // that null is what gets written as the text.
                    updateRegistration(0, viewModelCode);


                    if (viewModelCode != null) {
                        // read viewModel.code.get()
                        viewModelCodeGet = viewModelCode.get();
                    }
            }
            // The click commands are plain references with no bit of their own. They are picked up
            // again only for a new view model or a full refresh.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loginOnClick
                        viewModelLoginOnClick = viewModel.loginOnClick;
                        // read viewModel.sendCodeOnClick
                        viewModelSendCodeOnClick = viewModel.sendCodeOnClick;
                        // read viewModel.backOnClick
                        viewModelBackOnClick = viewModel.backOnClick;
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mobile
                        viewModelMobile = viewModel.mobile;
                    }
                    updateRegistration(1, viewModelMobile);


                    if (viewModelMobile != null) {
                        // read viewModel.mobile.get()
                        viewModelMobileGet = viewModelMobile.get();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.sendText
                        viewModelSendText = viewModel.sendText;
                    }
                    updateRegistration(2, viewModelSendText);


                    if (viewModelSendText != null) {
                        // read viewModel.sendText.get()
                        viewModelSendTextGet = viewModelSendText.get();
                    }
            }
        }
        // The back command goes on rlMobile, the whole mobile row, while login and send-code go on
        // their buttons. With no view model, all three receive null.
        if ((dirtyFlags & 0x18L) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.button, viewModelLoginOnClick, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.rlMobile, viewModelBackOnClick, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.sendValidCodeBtn, viewModelSendCodeOnClick, false);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            TextViewBindingAdapter.setText(this.sendValidCodeBtn, viewModelSendTextGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            TextViewBindingAdapter.setText(this.tvMobile, viewModelMobileGet);
        }
        // The text watchers are attached only on a full refresh. The inverse listeners read
        // mViewModel themselves, so a new view model needs no new watchers.
        if ((dirtyFlags & 0x10L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.tvMobile, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, tvMobileandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.tvVerifyCode, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, tvVerifyCodeandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.tvVerifyCode, viewModelCodeGet);
        }
    }

    /**
     * Goes through DataBindingUtil with the default component, honouring the parent and
     * attachToRoot.
     */
    @NonNull
    public static ActivityLoginMobileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLoginMobileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityLoginMobileBinding>inflate(inflater, com.ixlevio.R.layout.activity_login_mobile, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityLoginMobileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLoginMobileBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then binds the result. bind rejects a root that lacks this
        // layout's tag.
        return bind(inflater.inflate(com.ixlevio.R.layout.activity_login_mobile, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityLoginMobileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLoginMobileBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other tag, including null, throws a RuntimeException that names the tag found.
        if (!"layout/activity_login_mobile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoginMobileBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.code
        flag 1 (0x2L): viewModel.mobile
        flag 2 (0x4L): viewModel.sendText
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
