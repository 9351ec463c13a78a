/*
 * Binds the create-course screen's views to a CreateCourseViewModel in both directions, using
 * Android data binding. Observable string fields on the view model are pushed into text views.
 * Edits in five of those views are copied back into the matching view model fields. The view
 * model's click commands are attached to six views. Changes are recorded as bits in mDirtyFlags,
 * under a lock on this object. executeBindings then takes and clears those bits, and refreshes
 * only the views whose bits are set.
 */
package com.ixlevio.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixlevio.R;
import com.ixlevio.ui.vm.CreateCourseViewModel;

/**
 * Holds one field per view in the layout. Public fields are views that have an id but no binding
 * expression. Private fields are views that this class writes to or listens on.
 */
public class ActivityCreateCourseBinding extends android.databinding.ViewDataBinding  {

    /**
     * Null because this layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views that have no binding expression to the slots 13 to 19 of the
        // bindings array. The bound views take slots 0 to 12, which mapBindings finds through
        // their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.create_course_post_img, 13);
        sViewsWithIds.put(R.id.create_course_charge_switch, 14);
        sViewsWithIds.put(R.id.create_course_price_layout, 15);
        sViewsWithIds.put(R.id.create_course_encrypt_switch, 16);
        sViewsWithIds.put(R.id.create_course_pwd_layout, 17);
        sViewsWithIds.put(R.id.create_course_distribution_switch, 18);
        sViewsWithIds.put(R.id.create_course_distribution_layout, 19);
    }
    // views
    @NonNull
    public final com.ixlevio.ui.widget.SwitchButton createCourseChargeSwitch;
    @NonNull
    public final android.widget.LinearLayout createCourseDistributionLayout;
    @NonNull
    public final android.widget.EditText createCourseDistributionRate;
    @NonNull
    public final com.ixlevio.ui.widget.SwitchButton createCourseDistributionSwitch;
    @NonNull
    public final com.ixlevio.ui.widget.SwitchButton createCourseEncryptSwitch;
    @NonNull
    public final android.widget.ImageView createCoursePostImg;
    @NonNull
    public final android.widget.EditText createCoursePrice;
    @NonNull
    public final android.widget.LinearLayout createCoursePriceLayout;
    @NonNull
    public final android.widget.LinearLayout createCoursePwdLayout;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.ImageView backImg;
    @NonNull
    private final android.widget.LinearLayout columnSelectLayout;
    @NonNull
    private final android.widget.TextView columnNameText;
    @NonNull
    private final android.widget.TextView toolbarTitleText;
    @NonNull
    private final android.widget.TextView saveText;
    @NonNull
    private final android.widget.RelativeLayout selectCourseImgLayout;
    @NonNull
    private final android.widget.EditText courseNameEdit;
    @NonNull
    private final android.widget.TextView timeText;
    @NonNull
    private final android.widget.TextView editProfileText;
    @NonNull
    private final android.widget.EditText playerPwdEdit;
    // variables
    @Nullable
    private CreateCourseViewModel mViewModel;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener createCourseDistributionRateandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs on each text change in the distribution-rate field and copies the current text into
        // viewModel.distributionRate. This is the reverse direction of the setText call made in
        // executeBindings.
        @Override
        public void onChange() {
            // Inverse of viewModel.distributionRate.get()
            //         is viewModel.distributionRate.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(createCourseDistributionRate);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.distributionRate != null
            boolean viewModelDistributionRateJavaLangObjectNull = false;
            // viewModel.distributionRate
            android.databinding.ObservableField<java.lang.String> viewModelDistributionRate = null;
            // viewModel
            CreateCourseViewModel viewModel = mViewModel;

            // If the view model or its field is null, the typed text is dropped and nothing is
            // stored; no exception is thrown.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelDistributionRate = viewModel.distributionRate;

                viewModelDistributionRateJavaLangObjectNull = (viewModelDistributionRate) != (null);
                if (viewModelDistributionRateJavaLangObjectNull) {




                    // Setting the field makes it notify onChangeViewModelDistributionRate, which
                    // sets bit 0x1 and asks for a rebind. The rebind then writes the same text
                    // back into the view. TextViewBindingAdapter.setText leaves a view alone when
                    // its text is unchanged, which keeps this round trip from looping.
                    viewModelDistributionRate.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies the text of the price field into viewModel.price, with the same null checks as the
     * listener above. Any change comes back as bit 0x8.
     */
    private android.databinding.InverseBindingListener createCoursePriceandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.price.get()
            //         is viewModel.price.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(createCoursePrice);
            // localize variables for thread safety
            // viewModel.price
            android.databinding.ObservableField<java.lang.String> viewModelPrice = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.price != null
            boolean viewModelPriceJavaLangObjectNull = false;
            // viewModel
            CreateCourseViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPrice = viewModel.price;

                viewModelPriceJavaLangObjectNull = (viewModelPrice) != (null);
                if (viewModelPriceJavaLangObjectNull) {




                    viewModelPrice.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies courseNameEdit's text into viewModel.courseName, skipping the write when either one
     * is null. The write comes back as bit 0x2.
     */
    private android.databinding.InverseBindingListener mboundView5androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.courseName.get()
            //         is viewModel.courseName.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(courseNameEdit);
            // localize variables for thread safety
            // viewModel.courseName != null
            boolean viewModelCourseNameJavaLangObjectNull = false;
            // viewModel
            CreateCourseViewModel viewModel = mViewModel;
            // viewModel.courseName
            android.databinding.ObservableField<java.lang.String> viewModelCourseName = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelCourseName = viewModel.courseName;

                viewModelCourseNameJavaLangObjectNull = (viewModelCourseName) != (null);
                if (viewModelCourseNameJavaLangObjectNull) {




                    viewModelCourseName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies timeText's text into viewModel.time. timeText also carries the date-time click
     * command, so a value that the command sets in the view flows through this listener.
     */
    private android.databinding.InverseBindingListener mboundView6androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.time.get()
            //         is viewModel.time.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(timeText);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.time != null
            boolean viewModelTimeJavaLangObjectNull = false;
            // viewModel
            CreateCourseViewModel viewModel = mViewModel;
            // viewModel.time
            android.databinding.ObservableField<java.lang.String> viewModelTime = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelTime = viewModel.time;

                viewModelTimeJavaLangObjectNull = (viewModelTime) != (null);
                if (viewModelTimeJavaLangObjectNull) {




                    viewModelTime.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies playerPwdEdit's text into viewModel.playerPwd. The write comes back as bit 0x20 and
     * rewrites the view only if the text differs.
     */
    private android.databinding.InverseBindingListener mboundView9androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.playerPwd.get()
            //         is viewModel.playerPwd.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(playerPwdEdit);
            // localize variables for thread safety
            // viewModel.playerPwd
            android.databinding.ObservableField<java.lang.String> viewModelPlayerPwd = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            CreateCourseViewModel viewModel = mViewModel;
            // viewModel.playerPwd != null
            boolean viewModelPlayerPwdJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPlayerPwd = viewModel.playerPwd;

                viewModelPlayerPwdJavaLangObjectNull = (viewModelPlayerPwd) != (null);
                if (viewModelPlayerPwdJavaLangObjectNull) {




                    viewModelPlayerPwd.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Passes 7 to the superclass, which is the number of observable slots: registrations 0 to 6 in
     * executeBindings and the cases in onFieldChange. Adding an observed field means raising this
     * count and adding a flag bit.
     */
    public ActivityCreateCourseBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 7);
        // Walks the view tree once and fills a 20-slot array. Bound views are placed by their
        // layout tags into slots 0 to 12, and the views listed in sViewsWithIds go into slots 13
        // to 19.
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.createCourseChargeSwitch = (com.ixlevio.ui.widget.SwitchButton) bindings[14];
        this.createCourseDistributionLayout = (android.widget.LinearLayout) bindings[19];
        this.createCourseDistributionRate = (android.widget.EditText) bindings[10];
        // Clears the tag that was used to find this view, so the tag can be used for other
        // purposes once lookup is done. Views without a binding expression were found by id and
        // keep their tags.
        this.createCourseDistributionRate.setTag(null);
        this.createCourseDistributionSwitch = (com.ixlevio.ui.widget.SwitchButton) bindings[18];
        this.createCourseEncryptSwitch = (com.ixlevio.ui.widget.SwitchButton) bindings[16];
        this.createCoursePostImg = (android.widget.ImageView) bindings[13];
        this.createCoursePrice = (android.widget.EditText) bindings[8];
        this.createCoursePrice.setTag(null);
        this.createCoursePriceLayout = (android.widget.LinearLayout) bindings[15];
        this.createCoursePwdLayout = (android.widget.LinearLayout) bindings[17];
        // Slot 0 is the layout root; every other bound view sits beneath it.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backImg = (android.widget.ImageView) bindings[1];
        this.backImg.setTag(null);
        this.columnSelectLayout = (android.widget.LinearLayout) bindings[11];
        this.columnSelectLayout.setTag(null);
        this.columnNameText = (android.widget.TextView) bindings[12];
        this.columnNameText.setTag(null);
        this.toolbarTitleText = (android.widget.TextView) bindings[2];
        this.toolbarTitleText.setTag(null);
        this.saveText = (android.widget.TextView) bindings[3];
        this.saveText.setTag(null);
        this.selectCourseImgLayout = (android.widget.RelativeLayout) bindings[4];
        this.selectCourseImgLayout.setTag(null);
        this.courseNameEdit = (android.widget.EditText) bindings[5];
        this.courseNameEdit.setTag(null);
        this.timeText = (android.widget.TextView) bindings[6];
        this.timeText.setTag(null);
        this.editProfileText = (android.widget.TextView) bindings[7];
        this.editProfileText.setTag(null);
        this.playerPwdEdit = (android.widget.EditText) bindings[9];
        this.playerPwdEdit.setTag(null);
        // Links this binding to the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Schedules the first full bind. Until it runs, the views show only what the layout
        // declares.
        invalidateAll();
    }

    /**
     * Sets only bit 0x100. Every mask tested in executeBindings includes 0x100, so this single bit
     * makes every section run. That includes attaching the text watchers, which no other bit
     * triggers. Overwriting any pending bits loses nothing for the same reason.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        // Posts the rebind rather than running it at once, so several invalidations made in a row
        // are handled in a single pass.
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is still waiting for executeBindings to consume it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only variable id 1, the same id that setViewModel passes to notifyPropertyChanged.
     * Any other id returns false and leaves the state as it was. A value of the wrong type fails
     * with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((CreateCourseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the new view model and sets bit 0x80. That bit sends every per-field section of
     * executeBindings back to the view model, so each observable is re-registered against the new
     * object. Passing null clears the views and unregisters the old observables.
     */
    public void setViewModel(@Nullable CreateCourseViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        // Tells any listeners on this binding that the view model variable changed. The rebind is
        // then requested separately.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public CreateCourseViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The localFieldId here is the slot number given to updateRegistration in executeBindings. For
     * example, slot 3 is viewModel.price, and its handler sets bit 0x8. Returning true marks the
     * binding dirty so that a rebind follows.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDistributionRate((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelCourseName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelColumnName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelPrice((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelToolbarTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelPlayerPwd((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelTime((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * A fieldId of 0 is what an ObservableField reports when its own value changes. Any other id
     * is ignored, and returning false then triggers no rebind.
     */
    private boolean onChangeViewModelDistributionRate(android.databinding.ObservableField<java.lang.String> ViewModelDistributionRate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x2 when courseName's value changes, which refreshes only courseNameEdit.
     */
    private boolean onChangeViewModelCourseName(android.databinding.ObservableField<java.lang.String> ViewModelCourseName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x4 for columnName, which is shown in columnNameText. No reverse listener exists
     * for this field, so it flows one way only.
     */
    private boolean onChangeViewModelColumnName(android.databinding.ObservableField<java.lang.String> ViewModelColumnName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPrice(android.databinding.ObservableField<java.lang.String> ViewModelPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x10 for toolbarTitle, which is shown one way in toolbarTitleText.
     */
    private boolean onChangeViewModelToolbarTitle(android.databinding.ObservableField<java.lang.String> ViewModelToolbarTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPlayerPwd(android.databinding.ObservableField<java.lang.String> ViewModelPlayerPwd, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x40 for time, which refreshes timeText's text but not its click command.
     */
    private boolean onChangeViewModelTime(android.databinding.ObservableField<java.lang.String> ViewModelTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the dirty bits under the lock, and then works on the copy. A change that
     * arrives during this pass sets fresh bits and is handled by the next pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // binding expressions
        java.lang.String viewModelDistributionRateGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelEditProfileOnClick = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelSelectCourseImgOnClick = null;
        android.databinding.ObservableField<java.lang.String> viewModelDistributionRate = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelSaveOnClick = null;
        java.lang.String viewModelCourseNameGet = null;
        java.lang.String viewModelColumnNameGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelCourseName = null;
        android.databinding.ObservableField<java.lang.String> viewModelColumnName = null;
        java.lang.String viewModelPriceGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelDatetimeSelectOnClick = null;
        java.lang.String viewModelToolbarTitleGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelBackOnClick = null;
        com.ixlevio.ui.vm.CreateCourseViewModel viewModel = mViewModel;
        java.lang.String viewModelPlayerPwdGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelPrice = null;
        java.lang.String viewModelTimeGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelColumnSelectOnClick = null;
        android.databinding.ObservableField<java.lang.String> viewModelToolbarTitle = null;
        android.databinding.ObservableField<java.lang.String> viewModelTime = null;
        android.databinding.ObservableField<java.lang.String> viewModelPlayerPwd = null;

        // 0x1ff covers all nine flag bits. Reads from the view model are skipped entirely when
        // none of them is set.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // 0x181 means distributionRate, the view model, or a full rebind. For example,
            // setViewModel sets 0x80, and 0x80 & 0x181 is nonzero, so this section reads the new
            // view model's field.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.distributionRate
                        viewModelDistributionRate = viewModel.distributionRate;
                    }
                    // Moves the slot 0 listener onto this observable, or removes it when the view
                    // model or its field is null. From then on, only the current field's changes
                    // reach onFieldChange.
                    updateRegistration(0, viewModelDistributionRate);


                    if (viewModelDistributionRate != null) {
                        // read viewModel.distributionRate.get()
                        viewModelDistributionRateGet = viewModelDistributionRate.get();
                    }
            }
            // The commands are plain fields rather than observables, so they are reread only on a
            // new view model or a full rebind. Replacing a command on the same view model shows no
            // effect until one of those happens.
            if ((dirtyFlags & 0x180L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.editProfileOnClick
                        viewModelEditProfileOnClick = viewModel.editProfileOnClick;
                        // read viewModel.selectCourseImgOnClick
                        viewModelSelectCourseImgOnClick = viewModel.selectCourseImgOnClick;
                        // read viewModel.saveOnClick
                        viewModelSaveOnClick = viewModel.saveOnClick;
                        // read viewModel.datetimeSelectOnClick
                        viewModelDatetimeSelectOnClick = viewModel.datetimeSelectOnClick;
                        // read viewModel.backOnClick
                        viewModelBackOnClick = viewModel.backOnClick;
                        // read viewModel.columnSelectOnClick
                        viewModelColumnSelectOnClick = viewModel.columnSelectOnClick;
                    }
            }
            // 0x182 is courseName, the view model, or a full rebind. A name change alone (0x2)
            // rereads only this field.
            if ((dirtyFlags & 0x182L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.courseName
                        viewModelCourseName = viewModel.courseName;
                    }
                    updateRegistration(1, viewModelCourseName);


                    if (viewModelCourseName != null) {
                        // read viewModel.courseName.get()
                        viewModelCourseNameGet = viewModelCourseName.get();
                    }
            }
            if ((dirtyFlags & 0x184L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.columnName
                        viewModelColumnName = viewModel.columnName;
                    }
                    updateRegistration(2, viewModelColumnName);


                    if (viewModelColumnName != null) {
                        // read viewModel.columnName.get()
                        viewModelColumnNameGet = viewModelColumnName.get();
                    }
            }
            if ((dirtyFlags & 0x188L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.price
                        viewModelPrice = viewModel.price;
                    }
                    // Registers price in slot 3, which matches case 3 in onFieldChange. Reordering
                    // slots here requires the same change there.
                    updateRegistration(3, viewModelPrice);


                    if (viewModelPrice != null) {
                        // read viewModel.price.get()
                        viewModelPriceGet = viewModelPrice.get();
                    }
            }
            // 0x190 is toolbarTitle, the view model, or a full rebind.
            if ((dirtyFlags & 0x190L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.toolbarTitle
                        viewModelToolbarTitle = viewModel.toolbarTitle;
                    }
                    updateRegistration(4, viewModelToolbarTitle);


                    if (viewModelToolbarTitle != null) {
                        // read viewModel.toolbarTitle.get()
                        viewModelToolbarTitleGet = viewModelToolbarTitle.get();
                    }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.playerPwd
                        viewModelPlayerPwd = viewModel.playerPwd;
                    }
                    updateRegistration(5, viewModelPlayerPwd);


                    if (viewModelPlayerPwd != null) {
                        // read viewModel.playerPwd.get()
                        viewModelPlayerPwdGet = viewModelPlayerPwd.get();
                    }
            }
            // 0x1c0 is time, the view model, or a full rebind. If viewModel is null,
            // viewModelTimeGet stays null and the view is cleared.
            if ((dirtyFlags & 0x1c0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.time
                        viewModelTime = viewModel.time;
                    }
                    updateRegistration(6, viewModelTime);


                    if (viewModelTime != null) {
                        // read viewModel.time.get()
                        viewModelTimeGet = viewModelTime.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x181L) != 0) {

            // Writes the value that was read above, which is null when the view model or its field
            // is missing.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.createCourseDistributionRate, viewModelDistributionRateGet);
        }
        // Runs only with bit 0x100, so the five text watchers are attached once after construction
        // and again on each invalidateAll. Changing the view model does not reattach them. The
        // listeners read mViewModel at the moment of each edit instead.
        if ((dirtyFlags & 0x100L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.createCourseDistributionRate, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, createCourseDistributionRateandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.createCoursePrice, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, createCoursePriceandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.courseNameEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView5androidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.timeText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView6androidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.playerPwdEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView9androidTextAttrChanged);
        }
        // Updates the price field only for price, view model, or full-rebind changes.
        if ((dirtyFlags & 0x188L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.createCoursePrice, viewModelPriceGet);
        }
        // Attaches the six click commands. When the view model is null, each command passed is
        // null.
        if ((dirtyFlags & 0x180L) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.backImg, viewModelBackOnClick, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.columnSelectLayout, viewModelColumnSelectOnClick, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.saveText, viewModelSaveOnClick, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.selectCourseImgLayout, viewModelSelectCourseImgOnClick, false);
            // timeText receives both a click command and a text watcher, so a date chosen through
            // the command can reach viewModel.time.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.timeText, viewModelDatetimeSelectOnClick, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.editProfileText, viewModelEditProfileOnClick, false);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            // Shows columnName one way; there is no watcher on columnNameText.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.columnNameText, viewModelColumnNameGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.toolbarTitleText, viewModelToolbarTitleGet);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            // A change to courseName, whether typed or set in code, ends here. If the text
            // matches, the view is not touched.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.courseNameEdit, viewModelCourseNameGet);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, viewModelTimeGet);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            // Refreshes playerPwdEdit on bit 0x20 or a full or view-model rebind.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.playerPwdEdit, viewModelPlayerPwdGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): distributionRate
        flag 1 (0x2L): courseName
        flag 2 (0x4L): columnName
        flag 3 (0x8L): price
        flag 4 (0x10L): toolbarTitle
        flag 5 (0x20L): playerPwd
        flag 6 (0x40L): time
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
    flag mapping end*/

    @NonNull
    public static ActivityCreateCourseBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; all four inflate overloads end in the same layout
        // and constructor.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCreateCourseBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Passes root and attachToRoot through to DataBindingUtil, which attaches the view to root
        // when asked.
        return (ActivityCreateCourseBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_create_course, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityCreateCourseBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCreateCourseBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then goes through bind, which checks the root
        // tag.
        return bind(inflater.inflate(R.layout.activity_create_course, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityCreateCourseBinding bind(@NonNull View view) {
        // Binds an already inflated view with the default component.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCreateCourseBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. A view inflated from any other layout fails here
        // before any slot is cast to the wrong view type.
        if (!"layout/activity_create_course_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCreateCourseBinding(bindingComponent, view);
    }
}
