/*
 * Two-way binds a feedback form to a SendFeedbackViewModel. The model's content and telphone
 * observable strings fill the EditTexts at slots 2 and 3, and text typed into them is written back
 * by two inverse listeners. backOnClick and submitOnClick go to the ImageView and the Button.
 * mDirtyFlags, guarded by synchronized(this), steers executeBindings: 0x1 means telphone changed,
 * 0x2 content changed, 0x4 a new view model and 0x8 a full refresh. The two observable fields are
 * registered in slots 0 and 1, so their change callbacks arrive in onFieldChange and set 0x1 or
 * 0x2 before a rebind.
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
import com.ixlevio.ui.vm.SendFeedbackViewModel;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class ActivitySendFeedbackBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only the toolbar is located by id, at slot 5. Slots 0 to 4 hold the tagged root, the
        // ImageView, the two EditTexts and the Button, which all carry bound values.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.my_toolbar, 5);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final EditText mboundView2;
    @NonNull
    private final EditText mboundView3;
    @NonNull
    private final Button mboundView4;
    @NonNull
    public final Toolbar myToolbar;
    // variables
    @Nullable
    private SendFeedbackViewModel mViewModel;
    // Inverse Binding Event Handlers
    private InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
        // Runs when the text watcher installed on mboundView2 reports an edit. It reads the
        // current text as a String and stores it into viewModel.content, the reverse of the
        // setText in executeBindings.
        @Override
        public void onChange() {
            // writes the edited text back to viewModel.content
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView2);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.content
            android.databinding.ObservableField<java.lang.String> viewModelContent = null;
            // viewModel.content != null
            boolean viewModelContentJavaLangObjectNull = false;
            // viewModel
            SendFeedbackViewModel viewModel = mViewModel;



            // With no view model, or a null content field, the edit is dropped and the model does
            // not receive the typed text.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelContent = viewModel.content;

                viewModelContentJavaLangObjectNull = (viewModelContent) != (null);
                if (viewModelContentJavaLangObjectNull) {




                    // Setting the field notifies its observers. That leads to
                    // onChangeViewModelContent setting 0x2 and to a rebind that passes this same
                    // text back to TextViewBindingAdapter.setText.
                    viewModelContent.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Mirrors the content listener for mboundView3 and viewModel.telphone. An edit ends in bit 0x1
     * and a rebind of only the telphone text.
     */
    private InverseBindingListener mboundView3androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back to viewModel.telphone
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView3);
            // viewModel.telphone != null
            boolean viewModelTelphoneJavaLangObjectNull = false;
            // viewModel.telphone
            android.databinding.ObservableField<java.lang.String> viewModelTelphone = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            SendFeedbackViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelTelphone = viewModel.telphone;

                viewModelTelphoneJavaLangObjectNull = (viewModelTelphone) != (null);
                if (viewModelTelphoneJavaLangObjectNull) {




                    viewModelTelphone.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    // runs on UI thread if isDirty is true
    @Override
    protected void executeBindings() {
        // Reads and zeroes the flags together under the lock, so a field change fired while the
        // views are updated, for example by the setText calls below, leaves new bits for a
        // following pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindingCommand viewModelSubmitOnClickAndroidViewViewOnClickListenerCommand = null;
        android.databinding.ObservableField<java.lang.String> viewModelTelphone = null;
        android.databinding.ObservableField<java.lang.String> viewModelContent = null;
        BindingCommand viewModelBackOnClickAndroidViewViewOnClickListenerCommand = null;
        java.lang.String viewModelContentJavaLangObjectGet = null;
        java.lang.String viewModelTelphoneJavaLangObjectGet = null;
        SendFeedbackViewModel viewModel = mViewModel;

        // 0xf is every bit this class uses, so with no pending bit nothing is read at all.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xc means a new view model (0x4) or a full refresh (0x8). The commands are re-read
            // only then, because they are plain fields with no change callback.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.submitOnClick
                        viewModelSubmitOnClickAndroidViewViewOnClickListenerCommand = viewModel.submitOnClick;
                        // read viewModel.backOnClick
                        viewModelBackOnClickAndroidViewViewOnClickListenerCommand = viewModel.backOnClick;
                    }
            }
            // 0xd covers telphone changed (0x1), a new view model or a full refresh. For example,
            // after only telphone.set the flags are 0x1, so 0xd matches while 0xc and 0xe do not,
            // and only mboundView3 is touched.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.telphone
                        viewModelTelphone = viewModel.telphone;
                    }
                    // Points slot 0 at the telphone field current now, so a field swapped in by a
                    // new view model is heard. This runs even when the field is null.
                    updateRegistration(0, viewModelTelphone);


                    if (viewModelTelphone != null) {
                        // read viewModel.telphone.get()
                        viewModelTelphoneJavaLangObjectGet = viewModelTelphone.get();
                    }
            }
            // 0xe covers content changed (0x2), a new view model or a full refresh. It is paired
            // with the slot 1 registration just below.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.content
                        viewModelContent = viewModel.content;
                    }
                    updateRegistration(1, viewModelContent);


                    if (viewModelContent != null) {
                        // read viewModel.content.get()
                        viewModelContentJavaLangObjectGet = viewModelContent.get();
                    }
            }
        }
        // The commands may be null when there is no view model, and they are still handed to the
        // adapter with false as the last argument.
        if ((dirtyFlags & 0xcL) != 0) {
            ViewAdapter.onClickCommand(this.mboundView1, viewModelBackOnClickAndroidViewViewOnClickListenerCommand, false);
            ViewAdapter.onClickCommand(this.mboundView4, viewModelSubmitOnClickAndroidViewViewOnClickListenerCommand, false);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Leaves the text null when the view model or its content field is missing.
            TextViewBindingAdapter.setText(this.mboundView2, viewModelContentJavaLangObjectGet);
        }
        // Only a full refresh installs the watchers, so they are set up once after construction.
        // setViewModel's 0x4 bit does not reach this mask, so a view-model change does not install
        // them again.
        if ((dirtyFlags & 0x8L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.mboundView2, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView3, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView3androidTextAttrChanged);
        }
        // Uses the same 0xd mask as the read above, so the telphone text is set exactly when it
        // was read.
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, viewModelTelphoneJavaLangObjectGet);
        }
    }

    /**
     * Accepts only id 1 and casts its value to SendFeedbackViewModel. Every other id returns false
     * and leaves the state untouched.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            setViewModel((SendFeedbackViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * ORs in 0x4, which the 0xc, 0xd and 0xe masks all include. The next pass therefore re-reads
     * both commands and both observable fields and re-registers slots 0 and 1.
     */
    public void setViewModel(@Nullable SendFeedbackViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public SendFeedbackViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Sets exactly 0x8, which every mask in executeBindings includes. The next pass rebinds all
     * values and installs the text watchers, and any bits pending before are overwritten.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True whenever any bit is set, including the all-ones value held before the constructor
        // finishes.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for telphone and 1 for content.
        // Any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTelphone((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelContent((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 counts. Returning true tells the base class to schedule a rebind, while any
     * other id returns false and sets no bit.
     */
    private boolean onChangeViewModelTelphone(android.databinding.ObservableField<java.lang.String> ViewModelTelphone, int fieldId) {
        // 0 stands for a change of all properties
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContent(android.databinding.ObservableField<java.lang.String> ViewModelContent, int fieldId) {
        // A whole-field change to content sets 0x2, which selects only the content text update in
        // executeBindings.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @NonNull
    public static ActivitySendFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySendFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_send_feedback, optionally into root, and builds the
        // binding. The cast expects this class.
        return (ActivitySendFeedbackBinding)DataBindingUtil.<ActivitySendFeedbackBinding>inflate(inflater, com.ixlevio.R.layout.activity_send_feedback, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySendFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySendFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root stays detached, and then passes it through the tag
        // check in bind.
        return bind(inflater.inflate(com.ixlevio.R.layout.activity_send_feedback, null, false), bindingComponent);
    }
    @NonNull
    public static ActivitySendFeedbackBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySendFeedbackBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry "layout/activity_send_feedback_0". Otherwise the RuntimeException
        // reports the tag it found.
        if (!"layout/activity_send_feedback_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySendFeedbackBinding(bindingComponent, view);
    }

    /**
     * Holds all ones until the constructor's invalidateAll sets 0x8, so hasPendingBindings is true
     * from the start.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivitySendFeedbackBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of observable slots tracked here, matching the updateRegistration
        // ids 0 and 1.
        super(bindingComponent, root, 2);
        // Maps 6 slots: the five tagged views plus the toolbar found by id.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The binding tags existed only so that mapBindings could find these views, so each is
        // cleared after capture.
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (EditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (Button) bindings[4];
        this.mboundView4.setTag(null);
        this.myToolbar = (Toolbar) bindings[5];
        setRootTag(root);
        // Queues the first full pass, which fills both texts, attaches both commands and installs
        // the watchers.
        invalidateAll();
    }
}
