/*
 * Holds a form screen's views and keeps them in step with a LecturerCertificationViewModel in both
 * directions. An eleven-bit dirty mask in mDirtyFlags records what has changed: bits 0 to 8 stand
 * for the nine observable text fields, bit 9 for the view model itself and bit 10 for a full
 * refresh. onFieldChange, setViewModel and invalidateAll set those bits and ask for a rebind, and
 * executeBindings then pushes only the affected values into the views. In the other direction,
 * text watchers call the inverse listeners on each edit, and these write the new text back into
 * the matching observable fields.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixlevio.R;
import com.ixlevio.ui.vm.LecturerCertificationViewModel;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class ActivityLecturerCertificationBinding extends ViewDataBinding  {

    /**
     * Stays null because the layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each resource id to its slot in the array that mapBindings returns, for views found by
     * id rather than by binding tag; slots 15 to 20 are taken here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.my_toolbar, 15);
        sViewsWithIds.put(R.id.certification_type, 16);
        sViewsWithIds.put(R.id.type_person, 17);
        sViewsWithIds.put(R.id.type_organize, 18);
        sViewsWithIds.put(R.id.ll_orgName, 19);
        sViewsWithIds.put(R.id.ll_orgName_input, 20);
    }
    /**
     * The radio group, its two buttons, the toolbar and the two org-name layouts come from the id
     * table only, and executeBindings never writes to any of them.
     */
    @NonNull
    public final RadioGroup certificationType;
    @NonNull
    public final ImageView headerImage;
    @NonNull
    private final ImageView backImage;
    @NonNull
    public final LinearLayout llOrgName;
    @NonNull
    public final LinearLayout llOrgNameInput;
    @NonNull
    private final EditText wechatNoInput;
    @NonNull
    private final EditText mobileInput;
    @NonNull
    private final EditText verifyCodeInput;
    @NonNull
    private final Button submitButton;
    @NonNull
    private final EditText realNameInput;
    @NonNull
    private final EditText orgNameInput;
    @NonNull
    private final LinearLayout lectureTypeLayout;
    @NonNull
    private final TextView lectureTypeText;
    @NonNull
    private final EditText boardcastNameInput;
    @NonNull
    private final EditText introInput;
    @NonNull
    public final Toolbar myToolbar;
    @NonNull
    public final ImageView posterImage;
    @NonNull
    public final Button sendValidCodeBtn;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final RadioButton typeOrganize;
    @NonNull
    public final RadioButton typePerson;
    // variables
    @Nullable
    private LecturerCertificationViewModel mViewModel;
    // Inverse Binding Event Handlers

    private InverseBindingListener wechatNoAttrChanged = new InverseBindingListener() {
        // Runs when wechatNoInput's text changes and copies the current text into
        // viewModel.wechatNo, or does nothing if either the view model or that field is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.wechatNo.get()
            //         is viewModel.wechatNo.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(wechatNoInput);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.wechatNo
            android.databinding.ObservableField<java.lang.String> viewModelWechatNo = null;
            // viewModel
            com.ixlevio.ui.vm.LecturerCertificationViewModel viewModel = mViewModel;
            // viewModel.wechatNo.set((java.lang.String) callbackArg_0)
            boolean viewModelWechatNoJavaLangObjectNull = false;



            // mViewModel was read once into a local so that a concurrent setViewModel cannot swap
            // it between this null check and the read of its field.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                // Reads the field at the time of the edit rather than caching it, so a view model
                // swapped in later is written to without attaching the watcher again.
                viewModelWechatNo = viewModel.wechatNo;

                viewModelWechatNoJavaLangObjectNull = (viewModelWechatNo) != (null);
                if (viewModelWechatNoJavaLangObjectNull) {




                    // Setting the observable fires a property change that comes back through
                    // onFieldChange as bit 0x100. The next executeBindings then writes the same
                    // text back, and TextViewBindingAdapter.setText skips a write whose text
                    // equals the current one, so the round trip does not loop.
                    viewModelWechatNo.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener mobileAttrChanged = new InverseBindingListener() {
        // Same pattern as the WeChat listener, for mobileInput and viewModel.mobile; the
        // write-back returns as dirty bit 0x20.
        @Override
        public void onChange() {
            // Inverse of viewModel.mobile.get()
            //         is viewModel.mobile.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mobileInput);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.mobile
            android.databinding.ObservableField<java.lang.String> viewModelMobile = null;
            // viewModel
            com.ixlevio.ui.vm.LecturerCertificationViewModel viewModel = mViewModel;
            // viewModel.mobile.set((java.lang.String) callbackArg_0)
            boolean viewModelMobileJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelMobile = viewModel.mobile;

                viewModelMobileJavaLangObjectNull = (viewModelMobile) != (null);
                if (viewModelMobileJavaLangObjectNull) {




                    viewModelMobile.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener verifyCodeAttrChanged = new InverseBindingListener() {
        // Copies verifyCodeInput's text into viewModel.verifyCode, skipping the write when the
        // view model or the field is null; the echo comes back as bit 0x10.
        @Override
        public void onChange() {
            // Inverse of viewModel.verifyCode.get()
            //         is viewModel.verifyCode.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(verifyCodeInput);
            // localize variables for thread safety
            // viewModel.verifyCode
            android.databinding.ObservableField<java.lang.String> viewModelVerifyCode = null;
            // viewModel
            com.ixlevio.ui.vm.LecturerCertificationViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.verifyCode.set((java.lang.String) callbackArg_0)
            boolean viewModelVerifyCodeJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelVerifyCode = viewModel.verifyCode;

                viewModelVerifyCodeJavaLangObjectNull = (viewModelVerifyCode) != (null);
                if (viewModelVerifyCodeJavaLangObjectNull) {




                    viewModelVerifyCode.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener realNameAttrChanged = new InverseBindingListener() {
        // Copies realNameInput's text into viewModel.realName under the same two null checks; the
        // echo comes back as bit 0x1.
        @Override
        public void onChange() {
            // Inverse of viewModel.realName.get()
            //         is viewModel.realName.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(realNameInput);
            // localize variables for thread safety
            // viewModel
            com.ixlevio.ui.vm.LecturerCertificationViewModel viewModel = mViewModel;
            // viewModel.realName
            android.databinding.ObservableField<java.lang.String> viewModelRealName = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.realName.set((java.lang.String) callbackArg_0)
            boolean viewModelRealNameJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelRealName = viewModel.realName;

                viewModelRealNameJavaLangObjectNull = (viewModelRealName) != (null);
                if (viewModelRealNameJavaLangObjectNull) {




                    viewModelRealName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener orgNameAttrChanged = new InverseBindingListener() {
        // Copies orgNameInput's text into viewModel.orgName under the same two null checks; the
        // echo comes back as bit 0x2.
        @Override
        public void onChange() {
            // Inverse of viewModel.orgName.get()
            //         is viewModel.orgName.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(orgNameInput);
            // localize variables for thread safety
            // viewModel.orgName != null
            boolean viewModelOrgNameJavaLangObjectNull = false;
            // viewModel.orgName
            android.databinding.ObservableField<java.lang.String> viewModelOrgName = null;
            // viewModel
            com.ixlevio.ui.vm.LecturerCertificationViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelOrgName = viewModel.orgName;

                viewModelOrgNameJavaLangObjectNull = (viewModelOrgName) != (null);
                if (viewModelOrgNameJavaLangObjectNull) {




                    viewModelOrgName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener lectureTypeAttrChanged = new InverseBindingListener() {
        // The source here is a plain TextView, not an EditText, so this fires when the screen sets
        // lectureTypeText's text rather than when the user types. The text is mirrored into
        // viewModel.lectureType, which comes back as bit 0x4.
        @Override
        public void onChange() {
            // Inverse of viewModel.lectureType.get()
            //         is viewModel.lectureType.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(lectureTypeText);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.ixlevio.ui.vm.LecturerCertificationViewModel viewModel = mViewModel;
            // viewModel.lectureType.set((java.lang.String) callbackArg_0)
            boolean viewModelLectureTypeJavaLangObjectNull = false;
            // viewModel.lectureType
            android.databinding.ObservableField<java.lang.String> viewModelLectureType = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelLectureType = viewModel.lectureType;

                viewModelLectureTypeJavaLangObjectNull = (viewModelLectureType) != (null);
                if (viewModelLectureTypeJavaLangObjectNull) {




                    viewModelLectureType.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener boardcastNameAttrChanged = new InverseBindingListener() {
        // Copies boardcastNameInput's text into viewModel.boardcastName under the same two null
        // checks; the echo comes back as bit 0x40.
        @Override
        public void onChange() {
            // Inverse of viewModel.boardcastName.get()
            //         is viewModel.boardcastName.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(boardcastNameInput);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.boardcastName != null
            boolean viewModelBoardcastNameJavaLangObjectNull = false;
            // viewModel
            com.ixlevio.ui.vm.LecturerCertificationViewModel viewModel = mViewModel;
            // viewModel.boardcastName
            android.databinding.ObservableField<java.lang.String> viewModelBoardcastName = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelBoardcastName = viewModel.boardcastName;

                viewModelBoardcastNameJavaLangObjectNull = (viewModelBoardcastName) != (null);
                if (viewModelBoardcastNameJavaLangObjectNull) {




                    viewModelBoardcastName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener introAttrChanged = new InverseBindingListener() {
        // Copies introInput's text into viewModel.intro under the same two null checks; the echo
        // comes back as bit 0x8. sendText has no such listener, so the button label is bound in
        // one direction only.
        @Override
        public void onChange() {
            // Inverse of viewModel.intro.get()
            //         is viewModel.intro.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(introInput);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.intro != null
            boolean viewModelIntroJavaLangObjectNull = false;
            // viewModel.intro
            android.databinding.ObservableField<java.lang.String> viewModelIntro = null;
            // viewModel
            com.ixlevio.ui.vm.LecturerCertificationViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelIntro = viewModel.intro;

                viewModelIntroJavaLangObjectNull = (viewModelIntro) != (null);
                if (viewModelIntroJavaLangObjectNull) {




                    viewModelIntro.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Bit layout follows the flag mapping at the end of the class. The -1 start value lasts only
     * until the constructor's invalidateAll replaces it with 0x400.
     */
    private long mDirtyFlags = -1L;
    /**
     * Used by bind once the root view's tag has been checked. The order is: locate the views,
     * reset their tags, tag the root, then schedule a full first pass.
     */
    public ActivityLecturerCertificationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine is the number of observable slots, matching the local field ids 0 to 8 that
        // updateRegistration and onFieldChange use.
        super(bindingComponent, root, 9);
        // Returns 21 slots: the root and the tagged views fill 0 to 14, and the id-table views
        // fill 15 to 20, so each cast below depends on that slot layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.certificationType = (RadioGroup) bindings[16];
        this.headerImage = (ImageView) bindings[6];
        // Views found by their binding tag have the tag reset to null once mapped; views taken
        // from the id table keep theirs.
        this.headerImage.setTag(null);
        this.llOrgName = (LinearLayout) bindings[19];
        this.llOrgNameInput = (LinearLayout) bindings[20];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backImage = (ImageView) bindings[1];
        this.backImage.setTag(null);
        this.wechatNoInput = (EditText) bindings[10];
        this.wechatNoInput.setTag(null);
        this.mobileInput = (EditText) bindings[11];
        this.mobileInput.setTag(null);
        this.verifyCodeInput = (EditText) bindings[12];
        this.verifyCodeInput.setTag(null);
        this.submitButton = (Button) bindings[14];
        this.submitButton.setTag(null);
        this.realNameInput = (EditText) bindings[2];
        this.realNameInput.setTag(null);
        this.orgNameInput = (EditText) bindings[3];
        this.orgNameInput.setTag(null);
        this.lectureTypeLayout = (LinearLayout) bindings[4];
        this.lectureTypeLayout.setTag(null);
        this.lectureTypeText = (TextView) bindings[5];
        this.lectureTypeText.setTag(null);
        this.boardcastNameInput = (EditText) bindings[8];
        this.boardcastNameInput.setTag(null);
        this.introInput = (EditText) bindings[9];
        this.introInput.setTag(null);
        this.myToolbar = (Toolbar) bindings[15];
        this.posterImage = (ImageView) bindings[7];
        this.posterImage.setTag(null);
        this.sendValidCodeBtn = (Button) bindings[13];
        this.sendValidCodeBtn.setTag(null);
        this.typeOrganize = (RadioButton) bindings[18];
        this.typePerson = (RadioButton) bindings[17];
        // Marks the root so it can later be recognised as belonging to this binding.
        setRootTag(root);
        // Without this first pass, no text, click command or text watcher would be set until some
        // later change.
        invalidateAll();
    }

    /**
     * Assigns 0x400 rather than OR-ing it in. That bit alone is enough for a full pass, because
     * every mask tested in executeBindings includes 0x400.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        // Only schedules the work; the views change later, when executeBindings runs.
        requestRebind();
    }

    /**
     * True while any dirty bit is set, whether from a field change, a new view model or
     * invalidateAll.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 1 is accepted, and the value must be a LecturerCertificationViewModel or
     * the cast throws. Any other id returns false and changes nothing.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((LecturerCertificationViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Storing null is allowed. The next pass then unregisters all nine fields, writes null text
     * into each bound view and passes null click commands.
     */
    public void setViewModel(@Nullable LecturerCertificationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x200 falls inside every field mask, so a new view model re-reads all nine
            // fields and all six commands. It leaves the text watchers alone, since they read
            // mViewModel each time they fire.
            mDirtyFlags |= 0x200L;
        }
        // Reports the change under the same id 1 that setVariable accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Returns whatever setViewModel last stored, which may be null.
     */
    @Nullable
    public LecturerCertificationViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * localFieldId is the slot given to updateRegistration in executeBindings, for example 5 for
     * mobile and 8 for wechatNo. Returning true tells the base class the binding is stale; an
     * unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRealName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelOrgName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelLectureType((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelIntro((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelVerifyCode((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelMobile((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelBoardcastName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelSendText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelWechatNo((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a fieldId of 0 marks realName's bit, 0x1; any other property id is ignored and no
     * rebind follows.
     */
    private boolean onChangeViewModelRealName(android.databinding.ObservableField<java.lang.String> ViewModelRealName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks orgName's bit, 0x2, when the reported fieldId is 0.
     */
    private boolean onChangeViewModelOrgName(android.databinding.ObservableField<java.lang.String> ViewModelOrgName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks lectureType's bit, 0x4, when the reported fieldId is 0.
     */
    private boolean onChangeViewModelLectureType(android.databinding.ObservableField<java.lang.String> ViewModelLectureType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks intro's bit, 0x8, when the reported fieldId is 0.
     */
    private boolean onChangeViewModelIntro(android.databinding.ObservableField<java.lang.String> ViewModelIntro, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks verifyCode's bit, 0x10, when the reported fieldId is 0.
     */
    private boolean onChangeViewModelVerifyCode(android.databinding.ObservableField<java.lang.String> ViewModelVerifyCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks mobile's bit, 0x20, when the reported fieldId is 0.
     */
    private boolean onChangeViewModelMobile(android.databinding.ObservableField<java.lang.String> ViewModelMobile, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks boardcastName's bit, 0x40, when the reported fieldId is 0.
     */
    private boolean onChangeViewModelBoardcastName(android.databinding.ObservableField<java.lang.String> ViewModelBoardcastName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks sendText's bit, 0x80, when the reported fieldId is 0; this is the only way the button
     * label is refreshed apart from a full or view-model pass.
     */
    private boolean onChangeViewModelSendText(android.databinding.ObservableField<java.lang.String> ViewModelSendText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks wechatNo's bit, 0x100, when the reported fieldId is 0.
     */
    private boolean onChangeViewModelWechatNo(android.databinding.ObservableField<java.lang.String> ViewModelWechatNo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each value is read only when its field bit, 0x200 or 0x400 is set, and each view is written
     * only under the same mask. For example, a mobile change leaves dirtyFlags at 0x20: only the
     * 0x620 blocks match, so mobileInput alone is refreshed, while masks such as 0x610 give 0x20 &
     * 0x610 = 0 and skip their views.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and clears them under the lock, so a change arriving
        // during this pass sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelWechatNoGet = null;
        com.ixlevio.ui.vm.LecturerCertificationViewModel viewModel = mViewModel;
        java.lang.String viewModelMobileGet = null;
        java.lang.String viewModelVerifyCodeGet = null;
        BindingCommand viewModelSubmitOnClick = null;
        BindingCommand viewModelSelectPosterOnClick = null;
        java.lang.String viewModelRealNameGet = null;
        BindingCommand viewModelGetCodeOnClick = null;
        BindingCommand viewModelBackOnClick = null;
        java.lang.String viewModelOrgNameGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelRealName = null;
        BindingCommand viewModelSelectLectureType = null;
        android.databinding.ObservableField<java.lang.String> viewModelLectureType = null;
        java.lang.String viewModelBoardcastNameGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelWechatNo = null;
        android.databinding.ObservableField<java.lang.String> viewModelMobile = null;
        android.databinding.ObservableField<java.lang.String> viewModelSendText = null;
        java.lang.String viewModelLectureTypeGet = null;
        java.lang.String viewModelSendTextGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelIntro = null;
        BindingCommand viewModelSelectHeaderOnClick = null;
        java.lang.String viewModelIntroGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelOrgName = null;
        android.databinding.ObservableField<java.lang.String> viewModelVerifyCode = null;
        android.databinding.ObservableField<java.lang.String> viewModelBoardcastName = null;

        // 0x7ff covers all eleven bits, so this outer read block runs for any dirty state.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // 0x700 is the wechatNo bit plus the view-model and full-refresh bits; the later
            // blocks follow the same pattern for their own bit.
            if ((dirtyFlags & 0x700L) != 0) {


                    // With a null view model, the local stays null and the view later receives
                    // null text.
                    if (viewModel != null) {
                        // read viewModel.wechatNo
                        viewModelWechatNo = viewModel.wechatNo;
                    }
                // Moves slot 8's listener to the field just read, so later set calls on it reach
                // onFieldChange; passing null drops the listener.
                updateRegistration(8, viewModelWechatNo);


                // Only get() on a non-null field; otherwise the text handed to the view stays
                // null.
                if (viewModelWechatNo != null) {
                    // read viewModel.wechatNo.get()
                    viewModelWechatNoGet = viewModelWechatNo.get();
                }
            }
            // 0x640 = boardcastName bit 0x40 | 0x600.
            if ((dirtyFlags & 0x640L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.boardcastName
                        viewModelBoardcastName = viewModel.boardcastName;
                    }
                updateRegistration(6, viewModelBoardcastName);


                if (viewModelBoardcastName != null) {
                    // read viewModel.boardcastName.get()
                    viewModelBoardcastNameGet = viewModelBoardcastName.get();
                }
            }
            // 0x620 = mobile bit 0x20 | 0x600.
            if ((dirtyFlags & 0x620L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.mobile
                        viewModelMobile = viewModel.mobile;
                    }
                updateRegistration(5, viewModelMobile);


                if (viewModelMobile != null) {
                    // read viewModel.mobile.get()
                    viewModelMobileGet = viewModelMobile.get();
                }
            }
            // 0x610 = verifyCode bit 0x10 | 0x600.
            if ((dirtyFlags & 0x610L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.verifyCode
                        viewModelVerifyCode = viewModel.verifyCode;
                    }
                updateRegistration(4, viewModelVerifyCode);


                if (viewModelVerifyCode != null) {
                    // read viewModel.verifyCode.get()
                    viewModelVerifyCodeGet = viewModelVerifyCode.get();
                }
            }
            // 0x608 = intro bit 0x8 | 0x600.
            if ((dirtyFlags & 0x608L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.intro
                        viewModelIntro = viewModel.intro;
                    }
                updateRegistration(3, viewModelIntro);


                if (viewModelIntro != null) {
                    // read viewModel.intro.get()
                    viewModelIntroGet = viewModelIntro.get();
                }
            }
            // 0x604 = lectureType bit 0x4 | 0x600.
            if ((dirtyFlags & 0x604L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.lectureType
                        viewModelLectureType = viewModel.lectureType;
                    }
                updateRegistration(2, viewModelLectureType);


                if (viewModelLectureType != null) {
                    // read viewModel.lectureType.get()
                    viewModelLectureTypeGet = viewModelLectureType.get();
                }
            }
            // 0x602 = orgName bit 0x2 | 0x600.
            if ((dirtyFlags & 0x602L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.orgName
                        viewModelOrgName = viewModel.orgName;
                    }
                updateRegistration(1, viewModelOrgName);


                if (viewModelOrgName != null) {
                    // read viewModel.orgName.get()
                    viewModelOrgNameGet = viewModelOrgName.get();
                }
            }
            // 0x601 = realName bit 0x1 | 0x600.
            if ((dirtyFlags & 0x601L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.realName
                        viewModelRealName = viewModel.realName;
                    }
                updateRegistration(0, viewModelRealName);


                if (viewModelRealName != null) {
                    // read viewModel.realName.get()
                    viewModelRealNameGet = viewModelRealName.get();
                }
            }
            // 0x680 = sendText bit 0x80 | 0x600; this value ends up as the label on
            // sendValidCodeBtn.
            if ((dirtyFlags & 0x680L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.sendText
                        viewModelSendText = viewModel.sendText;
                    }
                updateRegistration(7, viewModelSendText);


                if (viewModelSendText != null) {
                    // read viewModel.sendText.get()
                    viewModelSendTextGet = viewModelSendText.get();
                }
            }
            // The commands are plain fields with no observable wrapper, so they are re-read only
            // when the view model is replaced or everything is refreshed.
            if ((dirtyFlags & 0x600L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.submitOnClick
                        viewModelSubmitOnClick = viewModel.submitOnClick;
                        // read viewModel.selectPosterOnClick
                        viewModelSelectPosterOnClick = viewModel.selectPosterOnClick;
                        // read viewModel.getCodeOnClick
                        viewModelGetCodeOnClick = viewModel.getCodeOnClick;
                        // read viewModel.backOnClick
                        viewModelBackOnClick = viewModel.backOnClick;
                        // read viewModel.selectLectureType
                        viewModelSelectLectureType = viewModel.selectLectureType;
                        // read viewModel.selectHeaderOnClick
                        viewModelSelectHeaderOnClick = viewModel.selectHeaderOnClick;
                    }
            }
        }
        // Wires each clickable view to its command under the same 0x600 mask; with a null view
        // model, every command passed here is null.
        if ((dirtyFlags & 0x600L) != 0) {

            ViewAdapter.onClickCommand(this.headerImage, viewModelSelectHeaderOnClick, false);
            ViewAdapter.onClickCommand(this.backImage, viewModelBackOnClick, false);
            ViewAdapter.onClickCommand(this.submitButton, viewModelSubmitOnClick, false);
            ViewAdapter.onClickCommand(this.lectureTypeLayout, viewModelSelectLectureType, false);
            ViewAdapter.onClickCommand(this.posterImage, viewModelSelectPosterOnClick, false);
            ViewAdapter.onClickCommand(this.sendValidCodeBtn, viewModelGetCodeOnClick, false);
        }
        // The bound text is applied here, in this pass, after all reads are done.
        if ((dirtyFlags & 0x700L) != 0) {

            TextViewBindingAdapter.setText(this.wechatNoInput, viewModelWechatNoGet);
        }
        // Watchers are attached only on a full refresh, bit 0x400, which happens once from the
        // constructor. setViewModel's 0x200 does not reattach them.
        if ((dirtyFlags & 0x400L) != 0) {

            // Only the after-change slot is used: each watcher calls its inverse listener, and the
            // before-change and on-change callbacks are left null.
            TextViewBindingAdapter.setTextWatcher(this.wechatNoInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, wechatNoAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mobileInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mobileAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.verifyCodeInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, verifyCodeAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.realNameInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, realNameAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.orgNameInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, orgNameAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.lectureTypeText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, lectureTypeAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.boardcastNameInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, boardcastNameAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.introInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, introAttrChanged);
        }
        // Writes happen only when the matching read block ran; otherwise the local would still be
        // null and would wipe the view.
        if ((dirtyFlags & 0x620L) != 0) {

            TextViewBindingAdapter.setText(this.mobileInput, viewModelMobileGet);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            TextViewBindingAdapter.setText(this.verifyCodeInput, viewModelVerifyCodeGet);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            TextViewBindingAdapter.setText(this.realNameInput, viewModelRealNameGet);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            TextViewBindingAdapter.setText(this.orgNameInput, viewModelOrgNameGet);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            TextViewBindingAdapter.setText(this.lectureTypeText, viewModelLectureTypeGet);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            TextViewBindingAdapter.setText(this.boardcastNameInput, viewModelBoardcastNameGet);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            TextViewBindingAdapter.setText(this.introInput, viewModelIntroGet);
        }
        // The button label is one-way: sendText feeds this view, but no watcher copies its text
        // back.
        if ((dirtyFlags & 0x680L) != 0) {

            TextViewBindingAdapter.setText(this.sendValidCodeBtn, viewModelSendTextGet);
        }
    }
    /**
     * Inflates with the default component and without a parent, so the root is not attached
     * anywhere.
     */
    @NonNull
    public static ActivityLecturerCertificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLecturerCertificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through bind, so the root-tag check
        // still applies.
        return bind(inflater.inflate(R.layout.activity_lecturer_certification, null, false), bindingComponent);
    }
    /**
     * Same as the four-argument form, using the default binding component.
     */
    @NonNull
    public static ActivityLecturerCertificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLecturerCertificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil creates and returns the binding for this layout; the cast holds only for
        // R.layout.activity_lecturer_certification.
        return ((ActivityLecturerCertificationBinding)DataBindingUtil.inflate(inflater, R.layout.activity_lecturer_certification, root, attachToRoot, bindingComponent));
    }
    /**
     * Binds an already inflated view, using the default binding component.
     */
    @NonNull
    public static ActivityLecturerCertificationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws unless the view carries this layout's root tag, so a view from another layout, or one
     * with no tag, is rejected before any cast into the bindings array.
     */
    @NonNull
    public static ActivityLecturerCertificationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_lecturer_certification_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Each call builds a new binding over the given view and queues a full first pass through
        // the constructor.
        return new ActivityLecturerCertificationBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.realName
        flag 1 (0x2L): viewModel.orgName
        flag 2 (0x4L): viewModel.lectureType
        flag 3 (0x8L): viewModel.intro
        flag 4 (0x10L): viewModel.verifyCode
        flag 5 (0x20L): viewModel.mobile
        flag 6 (0x40L): viewModel.boardcastName
        flag 7 (0x80L): viewModel.sendText
        flag 8 (0x100L): viewModel.wechatNo
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): null
    flag mapping end*/
}
