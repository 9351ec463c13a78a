/*
 * Connects the complaint screen's views to a ComplainViewModel in both directions. Seven
 * ObservableField<String> values on the view model each own one bit in mDirtyFlags: courseName
 * 0x1, descProgress 0x2, teacherName 0x4, wechat 0x8, telphone 0x10, desc 0x20 and courseLink
 * 0x40. Replacing the view model sets 0x80, and a full refresh sets 0x100. Change handlers only
 * set bits under the object's lock. b() then takes a snapshot of the flags, clears them and pushes
 * the affected values into the views. Three edit texts write typed text back into desc, telphone
 * and wechat through the inverse listeners.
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

import com.fynn.fluidlayout.FluidLayout;
import com.ixlevio.R;
import com.ixlevio.ui.vm.ComplainViewModel;
import com.ixlevio.ui.widget.RoundImageView;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class ActivityComplainBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 11 and 12 are assigned by view id. The constructor reads them back as complainImg
        // and complainFluidLayout and, unlike every other view, leaves their tags untouched.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.complain_img, 11);
        sViewsWithIds.put(R.id.complain_fluid_layout, 12);
    }
    // views
    @NonNull
    public final ImageView complainAddImgBtn;
    @NonNull
    public final EditText complainContent;
    @NonNull
    public final TextView complainDesc;
    @NonNull
    public final TextView complainDescProgress;
    @NonNull
    public final FluidLayout complainFluidLayout;
    @NonNull
    public final RoundImageView complainImg;
    @NonNull
    public final TextView complainName;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final Button mboundView10;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final EditText mboundView8;
    @NonNull
    private final EditText mboundView9;
    // variables
    @Nullable
    private ComplainViewModel mViewModel;
    // Inverse Binding Event Handlers
    private InverseBindingListener complainContentandroidTextAttrChanged = new InverseBindingListener() {
        // Copies complainContent's current text into viewModel.desc. If the view model or its desc
        // field is null, the edit is dropped and the view keeps text the model never receives.
        @Override
        public void onChange() {
            // Inverse of viewModel.desc.get()
            //         is viewModel.desc.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(complainContent);
            // localize variables for thread safety
            // viewModel.desc != null
            boolean viewModelDescJavaLangObjectNull = false;
            // viewModel.desc
            android.databinding.ObservableField<java.lang.String> viewModelDesc = null;
            // viewModel
            ComplainViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelDesc = viewModel.desc;

                viewModelDescJavaLangObjectNull = (viewModelDesc) != (null);
                if (viewModelDescJavaLangObjectNull) {




                    // ObservableField.set notifies its callbacks. The desc change can therefore
                    // come back through onChangeViewModelDesc as bit 0x20.
                    viewModelDesc.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener mboundView8androidTextAttrChanged = new InverseBindingListener() {
        // Same write-back as above, from mboundView8 into viewModel.telphone. A null view model or
        // null telphone field silently discards the text.
        @Override
        public void onChange() {
            // Inverse of viewModel.telphone.get()
            //         is viewModel.telphone.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView8);
            // localize variables for thread safety
            // viewModel.telphone
            android.databinding.ObservableField<java.lang.String> viewModelTelphone = null;
            // viewModel
            ComplainViewModel viewModel = mViewModel;
            // viewModel.telphone != null
            boolean viewModelTelphoneJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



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
    private InverseBindingListener mboundView9androidTextAttrChanged = new InverseBindingListener() {
        // Same write-back again, from mboundView9 into viewModel.wechat, with the same two null
        // guards.
        @Override
        public void onChange() {
            // Inverse of viewModel.wechat.get()
            //         is viewModel.wechat.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView9);
            // localize variables for thread safety
            // viewModel.wechat != null
            boolean viewModelWechatJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.wechat
            android.databinding.ObservableField<java.lang.String> viewModelWechat = null;
            // viewModel
            ComplainViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelWechat = viewModel.wechat;

                viewModelWechatJavaLangObjectNull = (viewModelWechat) != (null);
                if (viewModelWechatJavaLangObjectNull) {




                    viewModelWechat.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag bits
    private long mDirtyFlags = -1L;

    /**
     * The 7 given to super matches the seven observed fields with local ids 0 to 6 handled in
     * a(int, Object, int). The 13 covers binding slots 0 through 12. Each tagged view has its tag
     * cleared once it is taken. invalidateAll runs last so the first pass binds everything.
     */
    public ActivityComplainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 7);
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.complainAddImgBtn = (ImageView) bindings[6];
        this.complainAddImgBtn.setTag(null);
        this.complainContent = (EditText) bindings[4];
        this.complainContent.setTag(null);
        this.complainDesc = (TextView) bindings[3];
        this.complainDesc.setTag(null);
        this.complainDescProgress = (TextView) bindings[5];
        this.complainDescProgress.setTag(null);
        this.complainFluidLayout = (FluidLayout) bindings[12];
        this.complainImg = (RoundImageView) bindings[11];
        this.complainName = (TextView) bindings[2];
        this.complainName.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (Button) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (EditText) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (EditText) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        // Only 0x100 is set, yet every mask tested in b() includes it (0x180, 0x181 through 0x1c0,
        // and 0x100 itself). This single bit therefore refreshes every view, and it alone gates
        // attaching the text watchers.
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, including one set by a field change after the last pass, counts
            // as pending. Only b() resets the flags to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the only one accepted. Any other id returns false and changes nothing,
        // while a value of the wrong type for id 1 fails on the cast.
        if (1 == variableId) {
            setViewModel((ComplainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ComplainViewModel ViewModel) {
        // The reference is stored before the lock is taken. Bit 0x80 appears in every field mask
        // and in the click-command mask, so swapping view models rereads all seven fields and all
        // three commands. A null view model leaves them all null.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public ComplainViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 to 6 is the same index b() passes to a(n, field): 0 courseName, 1
        // descProgress, 2 teacherName, 3 wechat, 4 telphone, 5 desc, 6 courseLink. The matching
        // handler sets bit 1 << id, so id 3 gives 0x8. Unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCourseName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelDescProgress((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelTeacherName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelWechat((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelTelphone((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelDesc((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelCourseLink((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * In all seven handlers, only fieldId 0 marks the field dirty. Any other fieldId returns false
     * and leaves the flags unchanged.
     */
    private boolean onChangeViewModelCourseName(android.databinding.ObservableField<java.lang.String> ViewModelCourseName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDescProgress(android.databinding.ObservableField<java.lang.String> ViewModelDescProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTeacherName(android.databinding.ObservableField<java.lang.String> ViewModelTeacherName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWechat(android.databinding.ObservableField<java.lang.String> ViewModelWechat, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTelphone(android.databinding.ObservableField<java.lang.String> ViewModelTelphone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDesc(android.databinding.ObservableField<java.lang.String> ViewModelDesc, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCourseLink(android.databinding.ObservableField<java.lang.String> ViewModelCourseLink, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed inside the lock. A change that arrives while this pass
        // runs sets a fresh bit and stays pending instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field currentPxViewModelCourseName
        String currentPxViewModelCourseName = null;
        // field viewModel.courseName
        android.databinding.ObservableField<java.lang.String> viewModelCourseName = null;
        // field currentPxViewModelDescProgress
        String currentPxViewModelDescProgress = null;
        // field viewModel.descProgress
        android.databinding.ObservableField<java.lang.String> viewModelDescProgress = null;
        // field currentPxViewModelTeacherName
        String currentPxViewModelTeacherName = null;
        // field viewModel.teacherName
        android.databinding.ObservableField<java.lang.String> viewModelTeacherName = null;
        // field currentPxViewModelWechat
        String currentPxViewModelWechat = null;
        // field viewModel.wechat
        android.databinding.ObservableField<java.lang.String> viewModelWechat = null;
        // field currentPxViewModelTelphone
        String currentPxViewModelTelphone = null;
        // field viewModel.telphone
        android.databinding.ObservableField<java.lang.String> viewModelTelphone = null;
        // field currentPxViewModelDesc
        String currentPxViewModelDesc = null;
        // field viewModel.desc
        android.databinding.ObservableField<java.lang.String> viewModelDesc = null;
        // field currentPxViewModelCourseLink
        String currentPxViewModelCourseLink = null;
        // field viewModel.courseLink
        android.databinding.ObservableField<java.lang.String> viewModelCourseLink = null;
        // field viewModel.selectImgClick
        BindingCommand viewModelSelectImgClick = null;
        // viewModel
        ComplainViewModel viewModel = mViewModel;
        // field viewModel.commitClick
        BindingCommand viewModelCommitClick = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // field viewModel.backOnClick
        BindingCommand viewModelBackOnClick = null;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // The three commands are read only when 0x80 or 0x100 is set and the view model exists.
        // Otherwise they stay null. A change to courseName alone (0x1) skips this step, because
        // 0x1 & 0x180 is 0.
        if ((dirtyFlags & 0x180L) != 0 && viewModelJavaLangObjectNull) {




            viewModelSelectImgClick = viewModel.selectImgClick;
            viewModelCommitClick = viewModel.commitClick;
            viewModelBackOnClick = viewModel.backOnClick;
        }
        // Example: courseName changes, so the snapshot is 0x1. 0x1 & 0x181 is nonzero, so only
        // this block and the complainName update below run. With a null view model, the field and
        // its text both stay null, and complainName is set to null.
        if ((dirtyFlags & 0x181L) != 0) {

                if (viewModel != null) {
                    // read viewModel.courseName
                    viewModelCourseName = viewModel.courseName;
                }
                // Passes local id 0, the id that a(int, Object, int) routes to
                // onChangeViewModelCourseName. The call happens even when the field is null.
                updateRegistration(0, viewModelCourseName);


                if (viewModelCourseName != null) {
                    // read viewModel.courseName.get()
                    currentPxViewModelCourseName = viewModelCourseName.get();
                }
        }
        if ((dirtyFlags & 0x182L) != 0) {

                if (viewModel != null) {
                    // read viewModel.descProgress
                    viewModelDescProgress = viewModel.descProgress;
                }
                updateRegistration(1, viewModelDescProgress);


                if (viewModelDescProgress != null) {
                    // read viewModel.descProgress.get()
                    currentPxViewModelDescProgress = viewModelDescProgress.get();
                }
        }
        // teacherName is read here but ends up in complainDesc, not in a view with a matching
        // name.
        if ((dirtyFlags & 0x184L) != 0) {

                if (viewModel != null) {
                    // read viewModel.teacherName
                    viewModelTeacherName = viewModel.teacherName;
                }
                updateRegistration(2, viewModelTeacherName);


                if (viewModelTeacherName != null) {
                    // read viewModel.teacherName.get()
                    currentPxViewModelTeacherName = viewModelTeacherName.get();
                }
        }
        if ((dirtyFlags & 0x188L) != 0) {

                if (viewModel != null) {
                    // read viewModel.wechat
                    viewModelWechat = viewModel.wechat;
                }
                updateRegistration(3, viewModelWechat);


                if (viewModelWechat != null) {
                    // read viewModel.wechat.get()
                    currentPxViewModelWechat = viewModelWechat.get();
                }
        }
        if ((dirtyFlags & 0x190L) != 0) {

                if (viewModel != null) {
                    // read viewModel.telphone
                    viewModelTelphone = viewModel.telphone;
                }
                updateRegistration(4, viewModelTelphone);


                if (viewModelTelphone != null) {
                    // read viewModel.telphone.get()
                    currentPxViewModelTelphone = viewModelTelphone.get();
                }
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.desc
                    viewModelDesc = viewModel.desc;
                }
                updateRegistration(5, viewModelDesc);


                if (viewModelDesc != null) {
                    // read viewModel.desc.get()
                    currentPxViewModelDesc = viewModelDesc.get();
                }
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.courseLink
                    viewModelCourseLink = viewModel.courseLink;
                }
                // Local id 6 pairs with onChangeViewModelCourseLink and bit 0x40. courseLink's
                // text goes into mboundView7.
                updateRegistration(6, viewModelCourseLink);


                if (viewModelCourseLink != null) {
                    // read viewModel.courseLink.get()
                    currentPxViewModelCourseLink = viewModelCourseLink.get();
                }
        }
        // All three click commands are rebound together, possibly as null, each with false as the
        // third argument: add-image, back (mboundView1) and commit (mboundView10).
        if ((dirtyFlags & 0x180L) != 0) {

            ViewAdapter.onClickCommand(this.complainAddImgBtn, viewModelSelectImgClick, false);
            ViewAdapter.onClickCommand(this.mboundView1, viewModelBackOnClick, false);
            ViewAdapter.onClickCommand(this.mboundView10, viewModelCommitClick, false);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            // Writes desc into complainContent. When the user types there, the inverse listener
            // sets desc, which can mark 0x20 and lead back to this line.
            TextViewBindingAdapter.setText(this.complainContent, currentPxViewModelDesc);
        }
        if ((dirtyFlags & 0x100L) != 0) {

            // Runs only on a full refresh (0x100), so the watchers are attached once after
            // construction or invalidateAll and not on every field change. They carry the three
            // inverse listeners, which is how edits in complainContent, mboundView8 and
            // mboundView9 reach desc, telphone and wechat.
            TextViewBindingAdapter.setTextWatcher(this.complainContent, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, complainContentandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView8, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView8androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView9, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView9androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            // complainDesc shows teacherName, while complainDescProgress below shows descProgress.
            TextViewBindingAdapter.setText(this.complainDesc, currentPxViewModelTeacherName);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            TextViewBindingAdapter.setText(this.complainDescProgress, currentPxViewModelDescProgress);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            TextViewBindingAdapter.setText(this.complainName, currentPxViewModelCourseName);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView7, currentPxViewModelCourseLink);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            // telphone and wechat are pushed into the same edit texts whose watchers write back
            // into them.
            TextViewBindingAdapter.setText(this.mboundView8, currentPxViewModelTelphone);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView9, currentPxViewModelWechat);
        }
    }
    @NonNull
    public static ActivityComplainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent. The other overloads funnel into the same layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityComplainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_complain and returns its binding. attachToRoot decides
        // whether the new view is added to root.
        return (ActivityComplainBinding)DataBindingUtil.inflate(inflater, R.layout.activity_complain, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityComplainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityComplainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind so the root tag is checked.
        return bind(inflater.inflate(R.layout.activity_complain, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityComplainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityComplainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/activity_complain_0". Any other tag, including none,
        // throws a RuntimeException naming the tag found.
        if (!"layout/activity_complain_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityComplainBinding(bindingComponent, view);
    }
}
