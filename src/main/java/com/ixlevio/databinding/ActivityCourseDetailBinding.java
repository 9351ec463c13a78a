/*
 * Connects the course detail screen's views to a CourseDetailViewModel. It finds the layout's
 * views once, keeps a bit mask of what has changed, and updates only the affected views when the
 * framework runs executeBindings. Ten ObservableFields on the view model each have a listener slot
 * (0 to 9) and a dirty bit. Swapping the view model or invalidating everything sets its own bit,
 * which forces every field to be read again and every click command to be attached again. Callers
 * must set the view model before its texts, images, visibility flags and click handlers reach the
 * views. Until then the views get null or false values.
 */
package com.ixlevio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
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
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixlevio.R;
import com.ixlevio.ui.vm.CourseDetailViewModel;
import com.ixlevio.ui.widget.play.SuperVideoPlayer;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.image.ViewAdapter;

public class ActivityCourseDetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each slot number here must match the index the constructor reads from bindings. A
        // mismatched number would cast the wrong view and fail at runtime.
        sViewsWithIds.put(R.id.course_detail_toolbar_layout, 15);
        sViewsWithIds.put(R.id.course_detail_scroll, 16);
        sViewsWithIds.put(R.id.course_player_layout, 17);
        sViewsWithIds.put(R.id.course_player_btn, 18);
        sViewsWithIds.put(R.id.course_video_player, 19);
        sViewsWithIds.put(R.id.course_detail_info_layout, 20);
        sViewsWithIds.put(R.id.course_detail_play_btn_group_layout, 21);
        sViewsWithIds.put(R.id.course_detail_profile_title, 22);
        sViewsWithIds.put(R.id.webview, 23);
        sViewsWithIds.put(R.id.course_detail_tool_layout, 24);
        sViewsWithIds.put(R.id.tv_course_edit, 25);
        sViewsWithIds.put(R.id.tv_course_push, 26);
        sViewsWithIds.put(R.id.tv_course_operation, 27);
    }

    @NonNull
    public final ImageView courseDetailImg;
    @NonNull
    public final LinearLayout courseDetailInfoLayout;
    @NonNull
    public final TextView courseDetailLiveBtn;
    @NonNull
    public final LinearLayout courseDetailPlayBtnGroupLayout;
    @NonNull
    public final LinearLayout courseDetailPlaybackLayout;
    @NonNull
    public final TextView courseDetailProfileTitle;
    @NonNull
    public final ScrollView courseDetailScroll;
    @NonNull
    public final TextView courseDetailTimeDown;
    @NonNull
    public final TextView courseDetailTip;
    @NonNull
    public final LinearLayout courseDetailToolLayout;
    @NonNull
    public final Toolbar courseDetailToolbarLayout;
    @NonNull
    public final ImageView coursePlayerBtn;
    @NonNull
    public final FrameLayout coursePlayerLayout;
    @NonNull
    public final SuperVideoPlayer courseVideoPlayer;
    /**
     * The layout root at slot 0. It is kept private because only its tag is cleared and nothing is
     * bound to it.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final RelativeLayout mboundView12;
    @NonNull
    private final RelativeLayout mboundView13;
    @NonNull
    private final RelativeLayout mboundView14;
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    public final TextView tvCourseEdit;
    @NonNull
    public final TextView tvCourseOperation;
    @NonNull
    public final TextView tvCoursePush;
    @NonNull
    public final WebView webview;
    /**
     * Bits 0x1 to 0x200 mark the ten observable fields in listener-slot order, 0x400 marks a new
     * view model and 0x800 marks a full invalidation. The start value of -1 is replaced in the
     * constructor by invalidateAll.
     */
    private long mDirtyFlags = -1;
    /**
     * Read outside the lock in executeBindings. It may be null, and every read from it is
     * null-guarded.
     */
    @Nullable
    private CourseDetailViewModel mViewModel;

    /**
     * Called only through bind, which checks the root tag first.
     */
    public ActivityCourseDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 10 is the number of observable listener slots, matching the cases in onFieldChange.
        super(bindingComponent, root, 10);
        // Walks the 28-view tree once and fills an array indexed by slot number, so each field
        // below is a direct array read.
        final Object[] bindings = mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds);
        this.courseDetailImg = (ImageView) bindings[3];
        // Views found through binding tags have the tag cleared once mapped. Views found by id in
        // sViewsWithIds keep theirs.
        this.courseDetailImg.setTag(null);
        this.courseDetailInfoLayout = (LinearLayout) bindings[20];
        this.courseDetailLiveBtn = (TextView) bindings[11];
        this.courseDetailLiveBtn.setTag(null);
        this.courseDetailPlayBtnGroupLayout = (LinearLayout) bindings[21];
        this.courseDetailPlaybackLayout = (LinearLayout) bindings[10];
        this.courseDetailPlaybackLayout.setTag(null);
        this.courseDetailProfileTitle = (TextView) bindings[22];
        this.courseDetailScroll = (ScrollView) bindings[16];
        this.courseDetailTimeDown = (TextView) bindings[9];
        this.courseDetailTimeDown.setTag(null);
        this.courseDetailTip = (TextView) bindings[8];
        this.courseDetailTip.setTag(null);
        this.courseDetailToolLayout = (LinearLayout) bindings[24];
        this.courseDetailToolbarLayout = (Toolbar) bindings[15];
        this.coursePlayerBtn = (ImageView) bindings[18];
        this.coursePlayerLayout = (FrameLayout) bindings[17];
        this.courseVideoPlayer = (SuperVideoPlayer) bindings[19];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView12 = (RelativeLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (RelativeLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (RelativeLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.tvCourseEdit = (TextView) bindings[25];
        this.tvCourseOperation = (TextView) bindings[27];
        this.tvCoursePush = (TextView) bindings[26];
        this.webview = (WebView) bindings[23];
        // Marks the root so the framework can later find this binding from the view.
        setRootTag(root);
        // Forces a first full pass, so every view gets a value even before a view model is set.
        invalidateAll();
    }

    /**
     * Inflates with the default binding component, under an optional parent.
     */
    @NonNull
    public static ActivityCourseDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Goes through DataBindingUtil so the framework picks the binding class for the layout id. It
     * returns a binding of this type.
     */
    @NonNull
    public static ActivityCourseDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityCourseDetailBinding) DataBindingUtil.inflate(inflater, R.layout.activity_course_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityCourseDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent and then binds the result. The root therefore has no layout params
     * from a container.
     */
    @NonNull
    public static ActivityCourseDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passing null as the parent with attachToRoot false keeps the new view detached.
        return bind(inflater.inflate(R.layout.activity_course_detail, null, false), bindingComponent);
    }

    /**
     * Binds an already inflated view with the default component.
     */
    @NonNull
    public static ActivityCourseDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCourseDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Any other view, or a view with no tag, is
        // rejected with a RuntimeException before any casting happens.
        if (!"layout/activity_course_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCourseDetailBinding(bindingComponent, view);
    }

    /**
     * Replaces all pending bits with 0x800. Every mask tested in executeBindings includes that
     * bit, so the next pass redoes everything.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x800;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, meaning a change has been recorded but not yet pushed to the
     * views.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Lets generic code set the view model by variable id. Only id 1 is accepted, and false for
     * any other id tells the caller nothing was set.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((CourseDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the new model, sets bit 0x400 and schedules a pass. In that pass every field slot
     * re-registers on the new model's fields and every view is refreshed. Null is allowed and
     * clears the views to null or false.
     */
    public void setViewModel(@Nullable CourseDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x400;
        }
        // Tells observers of this binding that variable 1 changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public CourseDetailViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Receives change callbacks from the ten registered ObservableFields. localFieldId is the slot
     * given in updateRegistration, so case 3 marks the like text. The cast relies on each slot
     * only ever holding the field type it was registered with.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelTeacherImg((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewModelShowPlayBackBtn((ObservableField<Boolean>) object, fieldId);
            case 2:
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeViewModelLike((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeViewModelTimeDownValue((ObservableField<String>) object, fieldId);
            case 5:
                return onChangeViewModelShowLiveBtn((ObservableField<Boolean>) object, fieldId);
            case 6:
                return onChangeViewModelPrice((ObservableField<String>) object, fieldId);
            case 7:
                return onChangeViewModelDesc((ObservableField<String>) object, fieldId);
            case 8:
                return onChangeViewModelPlayText((ObservableField<String>) object, fieldId);
            case 9:
                return onChangeViewModelShowTimeDown((ObservableField<Boolean>) object, fieldId);
        }
        // An unknown slot records nothing, so no rebind follows.
        return false;
    }

    /**
     * Only fieldId 0, the id a plain ObservableField reports when its whole value changes, is
     * treated as a change. Returning true lets the framework schedule a rebind. The other handlers
     * follow the same pattern with their own bit.
     */
    private boolean onChangeViewModelTeacherImg(ObservableField<String> ViewModelTeacherImg, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1, bit 0x2. It drives the playback layout's visibility.
     */
    private boolean onChangeViewModelShowPlayBackBtn(ObservableField<Boolean> ViewModelShowPlayBackBtn, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2, bit 0x4. It drives the title text view.
     */
    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3, bit 0x8. It drives the like text view.
     */
    private boolean onChangeViewModelLike(ObservableField<String> ViewModelLike, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4, bit 0x10. It drives the countdown text.
     */
    private boolean onChangeViewModelTimeDownValue(ObservableField<String> ViewModelTimeDownValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5, bit 0x20. It drives the live button's visibility.
     */
    private boolean onChangeViewModelShowLiveBtn(ObservableField<Boolean> ViewModelShowLiveBtn, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6, bit 0x40. It drives the price text view.
     */
    private boolean onChangeViewModelPrice(ObservableField<String> ViewModelPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 7, bit 0x80. It drives the description text view.
     */
    private boolean onChangeViewModelDesc(ObservableField<String> ViewModelDesc, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 8, bit 0x100. It drives the tip text view.
     */
    private boolean onChangeViewModelPlayText(ObservableField<String> ViewModelPlayText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 9, bit 0x200. It drives the countdown view's visibility.
     */
    private boolean onChangeViewModelShowTimeDown(ObservableField<Boolean> ViewModelShowTimeDown, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in two phases. It first reads values from the view model for each dirty group, then
     * writes them to the views. Each group's mask combines its own bit with 0xc00, the new-model
     * and full-invalidation bits. For example, if only title changed, dirtyFlags is 0x4: 0x4 &
     * 0xc04 is nonzero, so the title is re-read and set, while 0x4 & 0xc00 is zero, so click
     * commands are left alone.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        ObservableField<String> viewModelTeacherImg = null;
        BindingCommand viewModelShareOnClickAndroidViewViewOnClickListenerCommand = null;
        java.lang.String viewModelTitleGet = null;
        com.ixlevio.ui.vm.CourseDetailViewModel viewModel = null;
        boolean viewModelShowPlayBackBtnGet = false;
        BindingCommand viewModelBackOnClickAndroidViewViewOnClickListenerCommand = null;
        java.lang.String viewModelTimeDownValueGet = null;
        BindingCommand viewModelPlayMySelfOnClickAndroidViewViewOnClickListenerCommand = null;
        java.lang.String viewModelPlayTextGet = null;
        BindingCommand viewModelOperationOnClickAndroidViewViewOnClickListenerCommand = null;
        java.lang.String viewModelTeacherImgGet = null;
        BindingCommand viewModelPushOnClickAndroidViewViewOnClickListenerCommand = null;
        boolean viewModelShowLiveBtnGet = false;
        java.lang.String viewModelDescGet = null;
        BindingCommand viewModelBeginLiveOnClickAndroidViewViewOnClickListenerCommand = null;
        java.lang.String viewModelLikeGet = null;
        BindingCommand viewModelEditCourseOnClickAndroidViewViewOnClickListenerCommand = null;
        boolean viewModelShowTimeDownGet = false;
        ObservableField<String> viewModelTimeDownValue = null;
        ObservableField<Boolean> viewModelShowLiveBtn = null;
        ObservableField<String> viewModelPlayText = null;
        java.lang.String viewModelPriceGet = null;
        ObservableField<String> viewModelTitle = null;
        ObservableField<String> viewModelDesc = null;
        ObservableField<String> viewModelPrice = null;
        ObservableField<Boolean> viewModelShowPlayBackBtn = null;
        ObservableField<String> viewModelLike = null;
        ObservableField<Boolean> viewModelShowTimeDown = null;

        // The mask is copied and cleared under the lock. A change arriving while views are being
        // updated then sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // One read of the model keeps the whole pass working on a single instance, even if
        // setViewModel runs concurrently.
        viewModel = mViewModel;

        // 0xfff covers all twelve bits, so the read phase is skipped when nothing is dirty.
        if ((dirtyFlags & 0xfff) != 0) {


            // Slot 0, the teacher image, is read when its own bit or a model/full bit is set.
            if ((dirtyFlags & 0xc01) != 0) {

                    // read viewModel.teacherImg
                    viewModelTeacherImg = (viewModel != null) ? viewModel.teacherImg : null;
                    // Moves slot 0's listener to the current model's field. After a model swap,
                    // the old model's field stops triggering rebinds and the new one starts. With
                    // a null model the slot is unregistered.
                    updateRegistration(0, viewModelTeacherImg);


                if((dirtyFlags & 0xc01) != 0) {

                        // read viewModel.teacherImg.get()
                        viewModelTeacherImgGet = (viewModelTeacherImg != null) ? viewModelTeacherImg.get() : null;
                }
            }
            // Click commands are plain references, not observables. They are re-read only when the
            // model itself changes or on a full pass.
            if ((dirtyFlags & 0xc00) != 0) {


                    // read viewModel.shareOnClick
                    viewModelShareOnClickAndroidViewViewOnClickListenerCommand = (viewModel != null) ? viewModel.shareOnClick : null;
                    // read viewModel.backOnClick
                    viewModelBackOnClickAndroidViewViewOnClickListenerCommand = (viewModel != null) ? viewModel.backOnClick : null;
                    // read viewModel.playMySelfOnClick
                    viewModelPlayMySelfOnClickAndroidViewViewOnClickListenerCommand = (viewModel != null) ? viewModel.playMySelfOnClick : null;
                    // read viewModel.operationOnClick
                    viewModelOperationOnClickAndroidViewViewOnClickListenerCommand = (viewModel != null) ? viewModel.operationOnClick : null;
                    // read viewModel.pushOnClick
                    viewModelPushOnClickAndroidViewViewOnClickListenerCommand = (viewModel != null) ? viewModel.pushOnClick : null;
                    // read viewModel.beginLiveOnClick
                    viewModelBeginLiveOnClickAndroidViewViewOnClickListenerCommand = (viewModel != null) ? viewModel.beginLiveOnClick : null;
                    // read viewModel.editCourseOnClick
                    viewModelEditCourseOnClickAndroidViewViewOnClickListenerCommand = (viewModel != null) ? viewModel.editCourseOnClick : null;
            }
            // The playback flag goes through safeUnbox, so a null model, null field or null value
            // all become false.
            if ((dirtyFlags & 0xc02) != 0) {


                    // read viewModel.showPlayBackBtn
                    viewModelShowPlayBackBtn = (viewModel != null) ? viewModel.showPlayBackBtn : null;
                    updateRegistration(1, viewModelShowPlayBackBtn);


                // The same mask is tested again, so the value read is always taken in the same
                // pass as the registration.
                if((dirtyFlags & 0xc02) != 0) {

                        // read viewModel.showPlayBackBtn.get()
                        viewModelShowPlayBackBtnGet = DynamicUtil.safeUnbox((viewModelShowPlayBackBtn != null) ? viewModelShowPlayBackBtn.get() : null);
                }
            }
            if ((dirtyFlags & 0xc04) != 0) {


                    // read viewModel.title
                    viewModelTitle = (viewModel != null) ? viewModel.title : null;
                    updateRegistration(2, viewModelTitle);


                if((dirtyFlags & 0xc04) != 0) {

                        // read viewModel.title.get()
                        viewModelTitleGet = (viewModelTitle != null) ? viewModelTitle.get() : null;
                }
            }
            if ((dirtyFlags & 0xc08) != 0) {


                    // read viewModel.like
                    viewModelLike = (viewModel != null) ? viewModel.like : null;
                    updateRegistration(3, viewModelLike);


                if((dirtyFlags & 0xc08) != 0) {

                        // read viewModel.like.get()
                        viewModelLikeGet = (viewModelLike != null) ? viewModelLike.get() : null;
                }
            }
            if ((dirtyFlags & 0xc10) != 0) {


                    // read viewModel.timeDownValue
                    viewModelTimeDownValue = (viewModel != null) ? viewModel.timeDownValue : null;
                    updateRegistration(4, viewModelTimeDownValue);


                if((dirtyFlags & 0xc10) != 0) {

                        // read viewModel.timeDownValue.get()
                        viewModelTimeDownValueGet = (viewModelTimeDownValue != null) ? viewModelTimeDownValue.get() : null;
                }
            }
            if ((dirtyFlags & 0xc20) != 0) {


                    // read viewModel.showLiveBtn
                    viewModelShowLiveBtn = (viewModel != null) ? viewModel.showLiveBtn : null;
                    updateRegistration(5, viewModelShowLiveBtn);


                if((dirtyFlags & 0xc20) != 0) {

                        // read viewModel.showLiveBtn.get()
                        viewModelShowLiveBtnGet = DynamicUtil.safeUnbox((viewModelShowLiveBtn != null) ? viewModelShowLiveBtn.get() : null);
                }
            }
            if ((dirtyFlags & 0xc40) != 0) {


                    // read viewModel.price
                    viewModelPrice = (viewModel != null) ? viewModel.price : null;
                    updateRegistration(6, viewModelPrice);


                if((dirtyFlags & 0xc40) != 0) {

                        // read viewModel.price.get()
                        viewModelPriceGet = (viewModelPrice != null) ? viewModelPrice.get() : null;
                }
            }
            if ((dirtyFlags & 0xc80) != 0) {


                    // read viewModel.desc
                    viewModelDesc = (viewModel != null) ? viewModel.desc : null;
                    updateRegistration(7, viewModelDesc);


                if((dirtyFlags & 0xc80) != 0) {

                        // read viewModel.desc.get()
                        viewModelDescGet = (viewModelDesc != null) ? viewModelDesc.get() : null;
                }
            }
            // 0xd00 is 0x100 plus the model/full bits. It makes play text follow the same rule as
            // the other fields.
            if ((dirtyFlags & 0xd00) != 0) {


                    // read viewModel.playText
                    viewModelPlayText = (viewModel != null) ? viewModel.playText : null;
                    updateRegistration(8, viewModelPlayText);


                if((dirtyFlags & 0xd00) != 0) {

                        // read viewModel.playText.get()
                        viewModelPlayTextGet = (viewModelPlayText != null) ? viewModelPlayText.get() : null;
                }
            }
            // 0xe00 is 0x200 plus the model/full bits. A null Boolean again becomes false.
            if ((dirtyFlags & 0xe00) != 0) {


                    // read viewModel.showTimeDown
                    viewModelShowTimeDown = (viewModel != null) ? viewModel.showTimeDown : null;
                    updateRegistration(9, viewModelShowTimeDown);


                if((dirtyFlags & 0xe00) != 0) {

                        // read viewModel.showTimeDown.get()
                        viewModelShowTimeDownGet = DynamicUtil.safeUnbox((viewModelShowTimeDown != null) ? viewModelShowTimeDown.get() : null);
                }
            }
        }
        // The write phase starts here. Each view is updated only under the same mask that produced
        // its value, so a skipped read never pushes a stale null.
        if ((dirtyFlags & 0xc01) != 0) {

            // The teacher image string and the constant 0 go to the library's setImageUri adapter.
            ViewAdapter.setImageUri(this.courseDetailImg, viewModelTeacherImgGet, 0);
        }
        if ((dirtyFlags & 0xc20) != 0) {

            // The live button's visibility flag is handed to the static
            // CourseDetailViewModel.isShow.
            CourseDetailViewModel.isShow(this.courseDetailLiveBtn, viewModelShowLiveBtnGet);
        }
        // Seven views get their click commands in one group. A null model passes null commands.
        if ((dirtyFlags & 0xc00) != 0) {

            // The live button starts a live session. The playback layout, back icon, share icon,
            // and edit, push and operation rows get their own commands on the following lines.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.courseDetailLiveBtn, viewModelBeginLiveOnClickAndroidViewViewOnClickListenerCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.courseDetailPlaybackLayout, viewModelPlayMySelfOnClickAndroidViewViewOnClickListenerCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelBackOnClickAndroidViewViewOnClickListenerCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView12, viewModelEditCourseOnClickAndroidViewViewOnClickListenerCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView13, viewModelPushOnClickAndroidViewViewOnClickListenerCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView14, viewModelOperationOnClickAndroidViewViewOnClickListenerCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, viewModelShareOnClickAndroidViewViewOnClickListenerCommand, false);
        }
        // The playback layout's visibility follows showPlayBackBtn.
        if ((dirtyFlags & 0xc02) != 0) {

            CourseDetailViewModel.isShow(this.courseDetailPlaybackLayout, viewModelShowPlayBackBtnGet);
        }
        // The countdown view takes both text from timeDownValue and visibility from showTimeDown.
        // Each is applied independently under its own mask.
        if ((dirtyFlags & 0xc10) != 0) {

            TextViewBindingAdapter.setText(this.courseDetailTimeDown, viewModelTimeDownValueGet);
        }
        if ((dirtyFlags & 0xe00) != 0) {

            CourseDetailViewModel.isShow(this.courseDetailTimeDown, viewModelShowTimeDownGet);
        }
        // The tip text view shows playText.
        if ((dirtyFlags & 0xd00) != 0) {

            TextViewBindingAdapter.setText(this.courseDetailTip, viewModelPlayTextGet);
        }
        // Title, description, like and price go to four unnamed text views, each under its own
        // bit.
        if ((dirtyFlags & 0xc04) != 0) {

            TextViewBindingAdapter.setText(this.mboundView4, viewModelTitleGet);
        }
        if ((dirtyFlags & 0xc80) != 0) {

            TextViewBindingAdapter.setText(this.mboundView5, viewModelDescGet);
        }
        if ((dirtyFlags & 0xc08) != 0) {

            TextViewBindingAdapter.setText(this.mboundView6, viewModelLikeGet);
        }
        if ((dirtyFlags & 0xc40) != 0) {

            TextViewBindingAdapter.setText(this.mboundView7, viewModelPriceGet);
        }
    }
}
