/*
 * Binds the user info form to a UserInfoViewModel in both directions. The username, phone number,
 * address and age observables fill two edit texts and two text views. Each observable is
 * registered under a local id 0 to 3, so a change sets the matching low bit of mDirtyFlags. Click
 * commands go to the back image, the submit button, the head image, and the phone and address
 * views. Text typed into the username and age edits flows back through two listeners that write
 * into the same observables, which marks those fields dirty for the next pass.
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
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlevio.R;
import com.ixlevio.ui.vm.UserInfoViewModel;
import com.ixlevio.ui.widget.RoundImageView;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class ActivityUserInfoBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Empty, because every view with an id here also has a binding and is found by tag.
        sViewsWithIds = new SparseIntArray();
    }

    private final LinearLayout mboundView0;
    private final ImageView mboundView1;
    private final Button mboundView2;
    private final EditText mboundView4;
    private final TextView mboundView5;
    private final TextView mboundView6;
    public final EditText userInfoAge;
    public final RoundImageView userInfoHeadImg;
    /**
     * Reads the username edit's text on each change and stores it in viewModel.username. With no
     * view model, or a null username field, the typed text is not saved. mViewModel is read at
     * call time, so the listener keeps working after setViewModel swaps the model.
     */
    private InverseBindingListener mboundView4androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(mboundView4);
            UserInfoViewModel viewModel = mViewModel;
            if (viewModel != null && viewModel.username != null) {
                viewModel.username.set(text);
            }
        }
    };
    /**
     * Same for the age edit and viewModel.age.
     */
    private InverseBindingListener userInfoAgeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(userInfoAge);
            UserInfoViewModel viewModel = mViewModel;
            if (viewModel != null && viewModel.age != null) {
                viewModel.age.set(text);
            }
        }
    };
    private UserInfoViewModel mViewModel;
    // 0x1: viewModel.username, 0x2: viewModel.phoneNumber, 0x4: viewModel.address, 0x8: viewModel.age, 0x10: viewModel, 0x20: full rebind
    private long mDirtyFlags = -1;

    public ActivityUserInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four observable slots: username 0, phoneNumber 1, address 2, age 3.
        super(bindingComponent, root, 4);
        // Eight slots. Slot 3 is the head image and slot 7 is the age edit; both are bound views
        // that also have ids, so they are public and their tags are cleared too.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (Button) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (EditText) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.userInfoAge = (EditText) bindings[7];
        this.userInfoAge.setTag(null);
        this.userInfoHeadImg = (RoundImageView) bindings[3];
        this.userInfoHeadImg.setTag(null);
        setRootTag(root);
        // The first pass runs with 0x20 alone. That sets every text, click and watcher, and
        // registers all four observables.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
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
        if (1 == variableId) {
            setViewModel((UserInfoViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable UserInfoViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x10 is in every mask except the watcher one, so a new model refreshes texts,
            // registrations and clicks but leaves the watchers in place.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public UserInfoViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Handles only fieldId 0 on slots 0 to 3. For example, typing in the age edit makes
        // userInfoAgeandroidTextAttrChanged set viewModel.age. The registered field reports
        // localFieldId 3, bit 1<<3 = 0x8 is set, and the 0x38 group writes the text back into
        // userInfoAge.
        if (localFieldId >= 0 && localFieldId < 4 && fieldId == 0) {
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
            // Clearing under the same lock that onFieldChange uses keeps a change typed during the
            // pass for the next pass.
            mDirtyFlags = 0;
        }
        UserInfoViewModel viewModel = mViewModel;
        BindingCommand viewModelBackOnClick = null;
        BindingCommand viewModelSubmitOnClick = null;
        BindingCommand viewModelSelectUserImgOnClick = null;
        BindingCommand viewModelChangePhoneNumberOnClick = null;
        BindingCommand viewModelSelectAddress = null;
        ObservableField<String> viewModelUsername = null;
        String viewModelUsernameGet = null;
        ObservableField<String> viewModelPhoneNumber = null;
        String viewModelPhoneNumberGet = null;
        ObservableField<String> viewModelAddress = null;
        String viewModelAddressGet = null;
        ObservableField<String> viewModelAge = null;
        String viewModelAgeGet = null;
        // The five commands are plain fields, read only on a new model or a full rebind (0x30).
        // With a null model they stay null.
        if ((dirtyFlags & 0x30L) != 0 && viewModel != null) {
            viewModelBackOnClick = viewModel.backOnClick;
            viewModelSubmitOnClick = viewModel.submitOnClick;
            viewModelSelectUserImgOnClick = viewModel.selectUserImgOnClick;
            viewModelChangePhoneNumberOnClick = viewModel.changePhoneNumberOnClick;
            viewModelSelectAddress = viewModel.selectAddress;
        }
        if ((dirtyFlags & 0x31L) != 0) {
            if (viewModel != null) {
                viewModelUsername = viewModel.username;
            }
            // With a null model, slot 0 is registered with null, which drops the previous
            // listener; the edit then gets null text.
            updateRegistration(0, viewModelUsername);
            if (viewModelUsername != null) {
                viewModelUsernameGet = viewModelUsername.get();
            }
            // Writes the username back into the edit it may have come from. The library's setText
            // skips the write when the text already matches, so the two-way round trip does not
            // loop.
            TextViewBindingAdapter.setText(this.mboundView4, viewModelUsernameGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            if (viewModel != null) {
                viewModelPhoneNumber = viewModel.phoneNumber;
            }
            // phoneNumber uses slot 1 and bit 0x2.
            updateRegistration(1, viewModelPhoneNumber);
            if (viewModelPhoneNumber != null) {
                viewModelPhoneNumberGet = viewModelPhoneNumber.get();
            }
            TextViewBindingAdapter.setText(this.mboundView5, viewModelPhoneNumberGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            if (viewModel != null) {
                viewModelAddress = viewModel.address;
            }
            // address uses slot 2 and bit 0x4.
            updateRegistration(2, viewModelAddress);
            if (viewModelAddress != null) {
                viewModelAddressGet = viewModelAddress.get();
            }
            TextViewBindingAdapter.setText(this.mboundView6, viewModelAddressGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            if (viewModel != null) {
                viewModelAge = viewModel.age;
            }
            updateRegistration(3, viewModelAge);
            if (viewModelAge != null) {
                viewModelAgeGet = viewModelAge.get();
            }
            // age uses slot 3 and bit 0x8, closing the loop with the age listener.
            TextViewBindingAdapter.setText(this.userInfoAge, viewModelAgeGet);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            ViewAdapter.onClickCommand(this.mboundView1, viewModelBackOnClick, false);
            ViewAdapter.onClickCommand(this.mboundView2, viewModelSubmitOnClick, false);
            ViewAdapter.onClickCommand(this.userInfoHeadImg, viewModelSelectUserImgOnClick, false);
            // The phone and address views both show text and take clicks.
            ViewAdapter.onClickCommand(this.mboundView5, viewModelChangePhoneNumberOnClick, false);
            ViewAdapter.onClickCommand(this.mboundView6, viewModelSelectAddress, false);
        }
        // Watchers are attached only when 0x20 is set, that is on the constructor's first pass or
        // a later invalidateAll. A new view model needs no re-attach because the listeners read
        // mViewModel when fired.
        if ((dirtyFlags & 0x20L) != 0) {
            // The three nulls leave the before, on and after text hooks unset. Only the listener
            // that pushes text into the model is given.
            TextViewBindingAdapter.setTextWatcher(this.mboundView4, null, null, null, mboundView4androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.userInfoAge, null, null, null, userInfoAgeandroidTextAttrChanged);
        }
    }

    @NonNull
    public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityUserInfoBinding>inflate(inflater, R.layout.activity_user_info, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_user_info, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityUserInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUserInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root tag from any other layout, or no tag at all, throws a RuntimeException showing
        // the tag found.
        if (!"layout/activity_user_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityUserInfoBinding(bindingComponent, view);
    }
}
