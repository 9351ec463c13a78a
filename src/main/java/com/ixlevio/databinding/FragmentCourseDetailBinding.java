/*
 * Binds the views of a course-detail layout to a FragmentCourseDetailViewModel: eleven observable
 * string fields become view text, and four click commands are attached to five views. The shared
 * state is one bit mask, mDirtyFlags. Bits 0–10 mean one observable field changed, bit 11 (0x800)
 * means a new view model was set, and bit 12 (0x1000) is what invalidateAll sets. setViewModel and
 * onFieldChange only set bits and ask for a rebind. executeBindings then takes and clears the mask
 * in one step and refreshes only the views whose bits are set. The static inflate and bind methods
 * build instances, and bind checks the root view's tag first.
 */
package com.ixlevio.databinding;

import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlevio.R;
import com.ixlevio.ui.vm.FragmentCourseDetailViewModel;
import com.ixlevio.ui.widget.RoundImageView;

public class FragmentCourseDetailBinding extends android.databinding.ViewDataBinding  {

    /**
     * Null because the layout includes no other layouts, so mapBindings has no included bindings
     * to resolve.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no bound expression are placed in slots 16–20 of the bindings
     * array, after the tagged bound views in slots 0–15. The constructor reads these slots by
     * index.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.course_detail_img, 16);
        sViewsWithIds.put(R.id.webview, 17);
        sViewsWithIds.put(R.id.course_detail_live_room_img, 18);
        sViewsWithIds.put(R.id.complain_tip, 19);
        sViewsWithIds.put(R.id.course_bottom_bar, 20);
    }
    // views
    @NonNull
    public final TextView complainTip;
    @NonNull
    public final LinearLayout courseBottomBar;
    @NonNull
    public final TextView courseDetailDesc;
    @NonNull
    public final TextView courseDetailEnroll;
    @NonNull
    public final RoundImageView courseDetailImg;
    @NonNull
    public final RoundImageView courseDetailLiveRoomImg;
    @NonNull
    public final TextView courseDetailLiveRoomName;
    @NonNull
    public final TextView courseDetailMoreInfo;
    @NonNull
    public final TextView courseDetailName;
    @NonNull
    public final TextView courseDetailOpenTime;
    @NonNull
    public final TextView courseDetailPrice;
    @NonNull
    public final TextView courseDetailTitle;
    /**
     * The layout root has no id, so it is held privately and only reached through its binding slot
     * 0.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView12;
    @NonNull
    private final TextView mboundView13;
    @NonNull
    private final LinearLayout mboundView14;
    @NonNull
    private final TextView mboundView15;
    @NonNull
    private final ConstraintLayout mboundView6;
    @NonNull
    private final ConstraintLayout mboundView9;
    @NonNull
    public final Button teacherIsLike;
    @NonNull
    public final WebView webview;
    // variables
    @Nullable
    private FragmentCourseDetailViewModel mViewModel;

    /**
     * Starts with every bit set. The constructor's invalidateAll replaces this with 0x1000 before
     * any binding runs.
     */
    private long mDirtyFlags = -1;

    public FragmentCourseDetailBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the number of observable slots. updateRegistration later uses local field ids
        // 0–10, one for each ObservableField read in executeBindings.
        super(bindingComponent, root, 11);
        // 21 slots cover the 16 tagged views plus the 5 id-only views listed in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.complainTip = (TextView) bindings[19];
        this.courseBottomBar = (LinearLayout) bindings[20];
        this.courseDetailDesc = (TextView) bindings[8];
        // Clears the tag that mapBindings used to find this view, so that tag is never seen by
        // other code. Id-only views such as complainTip skip this step.
        this.courseDetailDesc.setTag(null);
        this.courseDetailEnroll = (TextView) bindings[2];
        this.courseDetailEnroll.setTag(null);
        this.courseDetailImg = (RoundImageView) bindings[16];
        this.courseDetailLiveRoomImg = (RoundImageView) bindings[18];
        this.courseDetailLiveRoomName = (TextView) bindings[10];
        this.courseDetailLiveRoomName.setTag(null);
        this.courseDetailMoreInfo = (TextView) bindings[3];
        this.courseDetailMoreInfo.setTag(null);
        this.courseDetailName = (TextView) bindings[7];
        this.courseDetailName.setTag(null);
        this.courseDetailOpenTime = (TextView) bindings[4];
        this.courseDetailOpenTime.setTag(null);
        this.courseDetailPrice = (TextView) bindings[5];
        this.courseDetailPrice.setTag(null);
        this.courseDetailTitle = (TextView) bindings[1];
        this.courseDetailTitle.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView12 = (TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView6 = (ConstraintLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView9 = (ConstraintLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.teacherIsLike = (Button) bindings[11];
        this.teacherIsLike.setTag(null);
        this.webview = (WebView) bindings[17];
        // Marks the root view as owned by this binding. invalidateAll then schedules the first
        // full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 4096 is 0x1000, bit 12. Every mask tested in executeBindings contains it, so
                // after this call every field is read and every view is written; for example
                // 0x1000 & 0x1804 is nonzero.
                mDirtyFlags = 4096;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable this layout declares. Other ids return false, and an object of
        // the wrong type makes the cast throw ClassCastException.
        if (1 == variableId) {
            setViewModel((FragmentCourseDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable FragmentCourseDetailViewModel ViewModel) {
        // Stored before the flag is set, so the rebind that follows reads the new reference.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 11. Every read and write mask in executeBindings includes 0x800, so a new view
            // model re-reads all eleven fields, re-registers their listeners and rebinds all
            // commands. A null view model clears every bound text.
            mDirtyFlags |= 0x800L;
        }
        // Tells observers of this binding that variable 1 changed. requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public FragmentCourseDetailViewModel getViewModel() {
        return mViewModel;
    }

    // Marks the matching observed view model field as dirty when it changes
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration, and slot n maps to dirty bit
        // 1<<n. Returning true lets the base class schedule a rebind; an unknown slot returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBtnName((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelLike((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelTotalCourse((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeViewModelTeacherName((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeViewModelLiveRoomName((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeViewModelPrice((ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeViewModelDesc((ObservableField<String>) object, fieldId);
            case 8 :
                return onChangeViewModelOpenTime((ObservableField<String>) object, fieldId);
            case 9 :
                return onChangeViewModelColumn((ObservableField<String>) object, fieldId);
            case 10 :
                return onChangeViewModelTotalWatched((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBtnName(ObservableField<String> ViewModelBtnName, int fieldId) {
        // ObservableField reports its value changes with field id 0. Any other id is ignored and
        // returns false, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 1 (0x2). Only the title read and courseDetailTitle text write test it, so a title change
     * leaves the other views untouched.
     */
    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLike(ObservableField<String> ViewModelLike, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTotalCourse(ObservableField<String> ViewModelTotalCourse, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTeacherName(ObservableField<String> ViewModelTeacherName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLiveRoomName(ObservableField<String> ViewModelLiveRoomName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPrice(ObservableField<String> ViewModelPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * desc sets bit 7, and its value is written to courseDetailMoreInfo, not courseDetailDesc.
     */
    private boolean onChangeViewModelDesc(ObservableField<String> ViewModelDesc, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOpenTime(ObservableField<String> ViewModelOpenTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * column sets bit 9, and its value is written to courseDetailDesc.
     */
    private boolean onChangeViewModelColumn(ObservableField<String> ViewModelColumn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTotalWatched(ObservableField<String> ViewModelTotalWatched, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    // Pushes the dirty view model values into the bound views
    @Override
    protected void executeBindings() {
        // The mask is copied and zeroed under the lock. A change that arrives while views are
        // being written sets fresh bits and triggers another pass, so it is not lost or wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelBtnNameGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelShareOnClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelFollowOnClickCommand = null;
        java.lang.String viewModelTitleGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelPlayOnClickCommand = null;
        java.lang.String viewModelLiveRoomNameGet = null;
        ObservableField<String> viewModelBtnName = null;
        java.lang.String viewModelTotalWatchedGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelToLectureHomepageCommand = null;
        java.lang.String viewModelLikeGet = null;
        java.lang.String viewModelTotalCourseGet = null;
        ObservableField<String> viewModelTeacherName = null;
        // One local copy of the view model, so every read in this pass uses the same reference
        // even if setViewModel runs at the same time.
        com.ixlevio.ui.vm.FragmentCourseDetailViewModel viewModel = mViewModel;
        java.lang.String viewModelPriceGet = null;
        java.lang.String viewModelColumnGet = null;
        ObservableField<String> viewModelTotalWatched = null;
        java.lang.String viewModelDescGet = null;
        ObservableField<String> viewModelPrice = null;
        java.lang.String viewModelTeacherNameGet = null;
        ObservableField<String> viewModelOpenTime = null;
        java.lang.String viewModelOpenTimeGet = null;
        ObservableField<String> viewModelTitle = null;
        ObservableField<String> viewModelLike = null;
        ObservableField<String> viewModelLiveRoomName = null;
        ObservableField<String> viewModelDesc = null;
        ObservableField<String> viewModelTotalCourse = null;
        ObservableField<String> viewModelColumn = null;

        // 0x1fff covers bits 0–12, so any dirty bit enters the read phase.
        if ((dirtyFlags & 0x1fffL) != 0) {

                // 0x1801 is btnName's bit 0 plus the view-model and invalidate bits. Example:
                // btnName.set(...) sets only 0x1; 0x1 & 0x1801 is nonzero, so btnName is re-read,
                // while 0x1 & 0x1802 is zero, so title is skipped.
                if((dirtyFlags & 0x1801L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.btnName
                            viewModelBtnName = viewModel.btnName;
                        }
                        // Moves slot 0's listener to the current btnName field, or removes it when
                        // the field is null. This happens before get(), so later changes to this
                        // field reach onFieldChange.
                        updateRegistration(0, viewModelBtnName);

                        // With no view model or no field the text stays null, and the write below
                        // clears the view.
                        if (viewModelBtnName != null) {
                            // read viewModel.btnName.get()
                            viewModelBtnNameGet = viewModelBtnName.get();
                        }
                }
                // Commands have no observable bit. Only a new view model or invalidateAll (0x1800)
                // refreshes them, and a field change never rebinds click handlers.
                if((dirtyFlags & 0x1800L) != 0) {

                        if (viewModel != null) {
                            viewModelShareOnClickCommand = viewModel.shareOnClick;
                            viewModelFollowOnClickCommand = viewModel.followOnClick;
                            viewModelPlayOnClickCommand = viewModel.playOnClick;
                            viewModelToLectureHomepageCommand = viewModel.toLectureHomepage;
                        }
                }
                if((dirtyFlags & 0x1802L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.title
                            viewModelTitle = viewModel.title;
                        }
                        updateRegistration(1, viewModelTitle);

                        if (viewModelTitle != null) {
                            // read viewModel.title.get()
                            viewModelTitleGet = viewModelTitle.get();
                        }
                }
                if((dirtyFlags & 0x1804L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.like
                            viewModelLike = viewModel.like;
                        }
                        // Slot 2 is the like field, and its value ends up as the text of
                        // courseDetailEnroll.
                        updateRegistration(2, viewModelLike);

                        if (viewModelLike != null) {
                            // read viewModel.like.get()
                            viewModelLikeGet = viewModelLike.get();
                        }
                }
                if((dirtyFlags & 0x1808L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.totalCourse
                            viewModelTotalCourse = viewModel.totalCourse;
                        }
                        updateRegistration(3, viewModelTotalCourse);

                        if (viewModelTotalCourse != null) {
                            // read viewModel.totalCourse.get()
                            viewModelTotalCourseGet = viewModelTotalCourse.get();
                        }
                }
                if((dirtyFlags & 0x1810L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.teacherName
                            viewModelTeacherName = viewModel.teacherName;
                        }
                        // Slot 4 is the teacher name, and its value goes to courseDetailName.
                        updateRegistration(4, viewModelTeacherName);

                        if (viewModelTeacherName != null) {
                            // read viewModel.teacherName.get()
                            viewModelTeacherNameGet = viewModelTeacherName.get();
                        }
                }
                if((dirtyFlags & 0x1820L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.liveRoomName
                            viewModelLiveRoomName = viewModel.liveRoomName;
                        }
                        updateRegistration(5, viewModelLiveRoomName);

                        if (viewModelLiveRoomName != null) {
                            // read viewModel.liveRoomName.get()
                            viewModelLiveRoomNameGet = viewModelLiveRoomName.get();
                        }
                }
                if((dirtyFlags & 0x1840L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.price
                            viewModelPrice = viewModel.price;
                        }
                        updateRegistration(6, viewModelPrice);

                        if (viewModelPrice != null) {
                            // read viewModel.price.get()
                            viewModelPriceGet = viewModelPrice.get();
                        }
                }
                if((dirtyFlags & 0x1880L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.desc
                            viewModelDesc = viewModel.desc;
                        }
                        updateRegistration(7, viewModelDesc);

                        if (viewModelDesc != null) {
                            // read viewModel.desc.get()
                            viewModelDescGet = viewModelDesc.get();
                        }
                }
                if((dirtyFlags & 0x1900L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.openTime
                            viewModelOpenTime = viewModel.openTime;
                        }
                        updateRegistration(8, viewModelOpenTime);

                        if (viewModelOpenTime != null) {
                            // read viewModel.openTime.get()
                            viewModelOpenTimeGet = viewModelOpenTime.get();
                        }
                }
                if((dirtyFlags & 0x1a00L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.column
                            viewModelColumn = viewModel.column;
                        }
                        updateRegistration(9, viewModelColumn);

                        if (viewModelColumn != null) {
                            // read viewModel.column.get()
                            viewModelColumnGet = viewModelColumn.get();
                        }
                }
                // 0x1c00 is totalWatched's bit 10 (0x400) together with bits 11 and 12.
                if((dirtyFlags & 0x1c00L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.totalWatched
                            viewModelTotalWatched = viewModel.totalWatched;
                        }
                        updateRegistration(10, viewModelTotalWatched);

                        if (viewModelTotalWatched != null) {
                            // read viewModel.totalWatched.get()
                            viewModelTotalWatchedGet = viewModelTotalWatched.get();
                        }
                }
        }
        // Each write uses the same mask as the matching read. Views whose bits are clear keep
        // their current text and are not set to the null placeholder.
        if ((dirtyFlags & 0x1a00L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.courseDetailDesc, viewModelColumnGet);
        }
        if ((dirtyFlags & 0x1804L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.courseDetailEnroll, viewModelLikeGet);
        }
        if ((dirtyFlags & 0x1820L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.courseDetailLiveRoomName, viewModelLiveRoomNameGet);
        }
        if ((dirtyFlags & 0x1880L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.courseDetailMoreInfo, viewModelDescGet);
        }
        if ((dirtyFlags & 0x1810L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.courseDetailName, viewModelTeacherNameGet);
        }
        if ((dirtyFlags & 0x1900L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.courseDetailOpenTime, viewModelOpenTimeGet);
        }
        if ((dirtyFlags & 0x1840L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.courseDetailPrice, viewModelPriceGet);
        }
        if ((dirtyFlags & 0x1802L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.courseDetailTitle, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x1808L) != 0) {

            // totalCourse goes to an unnamed text view in binding slot 12.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, viewModelTotalCourseGet);
        }
        if ((dirtyFlags & 0x1c00L) != 0) {

            // totalWatched goes to the unnamed text view in slot 13.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, viewModelTotalWatchedGet);
        }
        // Runs only when the view model is replaced or everything is invalidated. With a null view
        // model all five views receive null commands.
        if ((dirtyFlags & 0x1800L) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView14, viewModelShareOnClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView15, viewModelPlayOnClickCommand, false);
            // The views in slots 6 and 9 share the toLectureHomepage command.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView6, viewModelToLectureHomepageCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView9, viewModelToLectureHomepageCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.teacherIsLike, viewModelFollowOnClickCommand, false);
        }
        // The view in slot 15 gets both the play command above and the btnName text here, but
        // under different masks. A btnName change rewrites only its text.
        if ((dirtyFlags & 0x1801L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, viewModelBtnNameGet);
        }
    }
    @NonNull
    public static FragmentCourseDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent set through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCourseDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns the binding it creates for the root,
        // which is cast to this class.
        return (FragmentCourseDetailBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_course_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentCourseDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCourseDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment. bind then validates the root tag before
        // building the binding.
        return bind(inflater.inflate(R.layout.fragment_course_detail, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentCourseDetailBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCourseDetailBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The layout's root must carry this exact tag. Any other view, including one with a null
        // tag, makes bind throw a RuntimeException that reports the actual tag.
        if (!"layout/fragment_course_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCourseDetailBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.btnName
        flag 1 (0x2L): viewModel.title
        flag 2 (0x4L): viewModel.like
        flag 3 (0x8L): viewModel.totalCourse
        flag 4 (0x10L): viewModel.teacherName
        flag 5 (0x20L): viewModel.liveRoomName
        flag 6 (0x40L): viewModel.price
        flag 7 (0x80L): viewModel.desc
        flag 8 (0x100L): viewModel.openTime
        flag 9 (0x200L): viewModel.column
        flag 10 (0x400L): viewModel.totalWatched
        flag 11 (0x800L): viewModel
        flag 12 (0x1000L): null
    flag mapping end*/
}
