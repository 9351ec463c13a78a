/*
 * Binds the course screen layout to a CourseViewModel: a title, back and share buttons, and a
 * countdown of day, hour, minute and second texts plus a time text, with visibility following
 * showTimeDown. Seven ObservableField values of the view model are watched under local field ids 0
 * to 6, and each change sets its own bit in mDirtyFlags. Replacing the view model sets bit 128,
 * and invalidateAll sets bit 256. executeBindings takes and clears those bits, reads and registers
 * again only the fields whose masks match, and then writes the values into the views. Every
 * inflate and bind overload reaches the constructor after a layout tag check.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixlevio.R;
import com.ixlevio.ui.vm.CourseViewModel;
import com.ixlevio.ui.widget.NoScrollViewPager;
import com.ixlevio.ui.widget.play.SuperVideoPlayer;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class ActivityCourseBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Layout ids of views that have no binding expression, placed in slots 11 to 24. Slots 0 to 10
     * hold views that carry bindings; these are found by their layout tags, which the constructor
     * then clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final ImageView coursePlayerBtn;
    @NonNull
    public final FrameLayout coursePlayerLayout;
    @NonNull
    public final ImageView coursePostImg;
    @NonNull
    public final FrameLayout coursePostLayout;
    @NonNull
    public final TextView courseTimeDownDay;
    @NonNull
    public final TextView courseTimeDownDayDesc;
    @NonNull
    public final TextView courseTimeDownDesc;
    @NonNull
    public final TextView courseTimeDownHour;
    @NonNull
    public final TextView courseTimeDownHourDesc;
    @NonNull
    public final LinearLayout courseTimeDownLayout;
    @NonNull
    public final TextView courseTimeDownMin;
    @NonNull
    public final TextView courseTimeDownMinDesc;
    @NonNull
    public final TextView courseTimeDownSec;
    @NonNull
    public final TextView courseTimeDownSecDesc;
    @NonNull
    public final TextView courseTimeDownTime;
    @NonNull
    public final Toolbar courseToolbar;
    @NonNull
    public final SuperVideoPlayer courseVideoPlayer;
    @NonNull
    public final LinearLayout courseWaiting;
    @NonNull
    public final TextView courseWaitingHint;
    @NonNull
    public final SlidingTabLayout teacherTabLayout;
    @NonNull
    public final NoScrollViewPager teacherViewPager;
    /**
     * Bits 1, 2, 4, 8, 16, 32 and 64 match field ids 0 to 6 (time, title, day, sec, min, hour,
     * showTimeDown). Bit 128 marks a new view model and bit 256 a full rebind. The -1 start value
     * is replaced by the constructor's call to invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mRootLayout;
    @NonNull
    private final ImageView mBackButton;
    @NonNull
    private final TextView mTitleText;
    @NonNull
    private final ImageView mShareButton;
    @Nullable
    private CourseViewModel mViewModel;

    static {
        sViewsWithIds.put(R.id.course_toolbar, 11);
        sViewsWithIds.put(R.id.course_post_layout, 12);
        sViewsWithIds.put(R.id.course_post_img, 13);
        sViewsWithIds.put(R.id.course_waiting, 14);
        sViewsWithIds.put(R.id.course_waiting_hint, 15);
        sViewsWithIds.put(R.id.course_time_down_day_desc, 16);
        sViewsWithIds.put(R.id.course_time_down_hour_desc, 17);
        sViewsWithIds.put(R.id.course_time_down_min_desc, 18);
        sViewsWithIds.put(R.id.course_time_down_sec_desc, 19);
        sViewsWithIds.put(R.id.course_player_layout, 20);
        sViewsWithIds.put(R.id.course_player_btn, 21);
        sViewsWithIds.put(R.id.course_video_player, 22);
        sViewsWithIds.put(R.id.teacher_tab_layout, 23);
        sViewsWithIds.put(R.id.teacher_view_pager, 24);
    }

    public ActivityCourseBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 gives the base class seven listener slots, matching the local field ids 0 to 6
        // used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 7);
        // Asks for 25 slots, covering indexes 0 to 24 used below.
        Object[] bindings = mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds);
        this.coursePlayerBtn = (ImageView)bindings[21];
        this.coursePlayerLayout = (FrameLayout)bindings[20];
        this.coursePostImg = (ImageView)bindings[13];
        this.coursePostLayout = (FrameLayout)bindings[12];
        this.courseTimeDownDay = (TextView)bindings[5];
        // Only tagged views that take a binding have their tag cleared here; the views found by id
        // keep theirs.
        this.courseTimeDownDay.setTag((Object)null);
        this.courseTimeDownDayDesc = (TextView)bindings[16];
        this.courseTimeDownDesc = (TextView)bindings[9];
        this.courseTimeDownDesc.setTag((Object)null);
        this.courseTimeDownHour = (TextView)bindings[6];
        this.courseTimeDownHour.setTag((Object)null);
        this.courseTimeDownHourDesc = (TextView)bindings[17];
        this.courseTimeDownLayout = (LinearLayout)bindings[4];
        this.courseTimeDownLayout.setTag((Object)null);
        this.courseTimeDownMin = (TextView)bindings[7];
        this.courseTimeDownMin.setTag((Object)null);
        this.courseTimeDownMinDesc = (TextView)bindings[18];
        this.courseTimeDownSec = (TextView)bindings[8];
        this.courseTimeDownSec.setTag((Object)null);
        this.courseTimeDownSecDesc = (TextView)bindings[19];
        this.courseTimeDownTime = (TextView)bindings[10];
        this.courseTimeDownTime.setTag((Object)null);
        this.courseToolbar = (Toolbar)bindings[11];
        this.courseVideoPlayer = (SuperVideoPlayer)bindings[22];
        this.courseWaiting = (LinearLayout)bindings[14];
        this.courseWaitingHint = (TextView)bindings[15];
        this.mRootLayout = (LinearLayout)bindings[0];
        this.mRootLayout.setTag((Object)null);
        this.mBackButton = (ImageView)bindings[1];
        this.mBackButton.setTag((Object)null);
        this.mTitleText = (TextView)bindings[2];
        this.mTitleText.setTag((Object)null);
        this.mShareButton = (ImageView)bindings[3];
        this.mShareButton.setTag((Object)null);
        this.teacherTabLayout = (SlidingTabLayout)bindings[23];
        this.teacherViewPager = (NoScrollViewPager)bindings[24];
        this.setRootTag(root);
        // Ensures the first executeBindings fills every bound view and registers listeners, even
        // before a view model is set.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Bit 256 alone is enough, because every mask tested in executeBindings contains 256.
            this.mDirtyFlags = 256L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit, including a field-change bit, still waits for executeBindings.
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 1 is the only variable this layout accepts; any other id returns false.
        if (1 == variableId) {
            this.setViewModel((CourseViewModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(@Nullable CourseViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 128 is also in every mask, so a new view model refreshes all views and moves
            // each listener onto the new model's fields.
            this.mDirtyFlags |= 128L;
        }

        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public CourseViewModel getViewModel() {
        return this.mViewModel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean camelCaseURL = false;
        // Dispatches by the local field id passed earlier to updateRegistration. An id outside 0
        // to 6 leaves the result false, so that change is ignored.
        switch(localFieldId) {
            case 0:
                camelCaseURL = this.onChangeViewModelTimeValue((ObservableField)object, fieldId);
                break;
            case 1:
                camelCaseURL = this.onChangeViewModelTitle((ObservableField)object, fieldId);
                break;
            case 2:
                camelCaseURL = this.onChangeViewModelDayValue((ObservableField)object, fieldId);
                break;
            case 3:
                camelCaseURL = this.onChangeViewModelSecValue((ObservableField)object, fieldId);
                break;
            case 4:
                camelCaseURL = this.onChangeViewModelMinValue((ObservableField)object, fieldId);
                break;
            case 5:
                camelCaseURL = this.onChangeViewModelHourValue((ObservableField)object, fieldId);
                break;
            case 6:
                camelCaseURL = this.onChangeViewModelShowTimeDown((ObservableField)object, fieldId);
        }

        return camelCaseURL;
    }

    private boolean onChangeViewModelTimeValue(ObservableField<String> ViewModelTimeValue, int fieldId) {
        // Only fieldId 0, which data binding uses for a change to the whole observable, counts.
        // Returning true makes the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelDayValue(ObservableField<String> ViewModelDayValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 4L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelSecValue(ObservableField<String> ViewModelSecValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 8L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelMinValue(ObservableField<String> ViewModelMinValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 16L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelHourValue(ObservableField<String> ViewModelHourValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 32L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Same pattern as the six String handlers, but for a Boolean field, and it sets bit 64.
     */
    private boolean onChangeViewModelShowTimeDown(ObservableField<Boolean> ViewModelShowTimeDown, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 64L;
            }

            return true;
        } else {
            return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            // Copies and resets under the lock, so a field change that happens while views are
            // being set marks the next pass rather than being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ObservableField viewModelTimeValue = null;
        BindingCommand viewModelShareOnClickAndroidViewViewOnClickListenerCommand = null;
        String viewModelTimeValueGet = null;
        String viewModelTitleGet = null;
        BindingCommand viewModelBackOnClickAndroidViewViewOnClickListenerCommand = null;
        String viewModelDayValueGet = null;
        CourseViewModel viewModel = this.mViewModel;
        ObservableField viewModelSecValue;
        boolean viewModelShowTimeDownGet;
        String viewModelSecValueGet;
        ObservableField viewModelMinValue;
        String viewModelMinValueGet;
        ObservableField viewModelHourValue;
        String viewModelHourValueGet;
        String timeValueText;
        // 511 is all nine bits. When none are set, the else branch nulls every value, and no
        // setter below runs because every later mask lies within 511.
        if ((511L & dirtyFlags) != 0L) {
            // 385 is 256, 128 and 1: a full rebind, a new view model, or a change of timeValue.
            if ((385L & dirtyFlags) != 0L) {
                if (viewModel != null) {
                    viewModelTimeValue = viewModel.timeValue;
                }

                // Registers a listener on the current field in slot 0, or drops the slot's
                // listener when the field is null, for example when no view model is set.
                this.updateRegistration(0, viewModelTimeValue);
                if (viewModelTimeValue != null) {
                    viewModelTimeValueGet = (String)viewModelTimeValue.get();
                }
            }

            // The commands are plain fields with no observable, so only a full rebind or a new
            // view model (mask 384) reads them again.
            if ((384L & dirtyFlags) != 0L && viewModel != null) {
                viewModelShareOnClickAndroidViewViewOnClickListenerCommand = viewModel.shareOnClick;
                viewModelBackOnClickAndroidViewViewOnClickListenerCommand = viewModel.backOnClick;
            }

            if ((386L & dirtyFlags) != 0L) {
                viewModelSecValue = null;
                if (viewModel != null) {
                    // viewModelSecValue is reused here as a temporary for the title field, and for
                    // dayValue in the next block, before it holds secValue.
                    viewModelSecValue = viewModel.title;
                }

                this.updateRegistration(1, viewModelSecValue);
                if (viewModelSecValue != null) {
                    viewModelTitleGet = (String)viewModelSecValue.get();
                }
            }

            if ((388L & dirtyFlags) != 0L) {
                viewModelSecValue = null;
                if (viewModel != null) {
                    viewModelSecValue = viewModel.dayValue;
                }

                this.updateRegistration(2, viewModelSecValue);
                if (viewModelSecValue != null) {
                    viewModelDayValueGet = (String)viewModelSecValue.get();
                }
            }

            if ((392L & dirtyFlags) != 0L) {
                viewModelSecValue = null;
                viewModelSecValueGet = null;
                if (viewModel != null) {
                    viewModelSecValue = viewModel.secValue;
                }

                this.updateRegistration(3, viewModelSecValue);
                if (viewModelSecValue != null) {
                    viewModelSecValueGet = (String)viewModelSecValue.get();
                }
            } else {
                // The null set here is never shown, because the setter for the seconds text is
                // guarded by the same mask 392.
                viewModelSecValueGet = null;
            }

            if ((400L & dirtyFlags) != 0L) {
                viewModelMinValue = null;
                viewModelMinValueGet = null;
                if (viewModel != null) {
                    viewModelMinValue = viewModel.minValue;
                }

                this.updateRegistration(4, viewModelMinValue);
                if (viewModelMinValue != null) {
                    viewModelMinValueGet = (String)viewModelMinValue.get();
                }
            } else {
                viewModelMinValueGet = null;
            }

            if ((416L & dirtyFlags) != 0L) {
                viewModelHourValue = null;
                viewModelHourValueGet = null;
                if (viewModel != null) {
                    viewModelHourValue = viewModel.hourValue;
                }

                this.updateRegistration(5, viewModelHourValue);
                if (viewModelHourValue != null) {
                    viewModelHourValueGet = (String)viewModelHourValue.get();
                }
            } else {
                viewModelHourValueGet = null;
            }

            // from here on viewModelTimeValueGet holds the title text
            timeValueText = viewModelTimeValueGet;
            // The time text is kept in timeValueText for the countdown time view before the
            // variable is reused.
            viewModelTimeValueGet = viewModelTitleGet;
            boolean defaultShowTimeDown = false;
            viewModelShowTimeDownGet = defaultShowTimeDown;
            // 448 is 256, 128 and 64, so visibility is only recomputed on a full rebind, a new
            // view model or a showTimeDown change.
            if ((448L & dirtyFlags) != 0L) {
                ObservableField viewModelShowTimeDown = null;
                if (viewModel != null) {
                    viewModelShowTimeDown = viewModel.showTimeDown;
                }

                this.updateRegistration(6, viewModelShowTimeDown);
                // safeUnbox turns a missing field or a null Boolean into false, so the countdown
                // views always get a definite flag.
                boolean viewModelShowTimeDownget = DynamicUtil.safeUnbox(viewModelShowTimeDown != null ? (Boolean)viewModelShowTimeDown.get() : null);
                viewModelShowTimeDownGet = viewModelShowTimeDownget;
            }
        } else {
            viewModelMinValueGet = null;
            viewModelHourValueGet = null;
            timeValueText = null;
            viewModelShowTimeDownGet = false;
            viewModelDayValueGet = null;
            viewModelSecValueGet = null;
            viewModelBackOnClickAndroidViewViewOnClickListenerCommand = null;
            viewModelTimeValueGet = null;
            viewModelShareOnClickAndroidViewViewOnClickListenerCommand = null;
        }

        if ((388L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.courseTimeDownDay, viewModelDayValueGet);
        }

        if ((448L & dirtyFlags) != 0L) {
            // The same flag goes to all three countdown views so that they stay in step.
            CourseViewModel.showTimeDown(this.courseTimeDownDesc, viewModelShowTimeDownGet);
            CourseViewModel.showTimeDown(this.courseTimeDownLayout, viewModelShowTimeDownGet);
            CourseViewModel.showTimeDown(this.courseTimeDownTime, viewModelShowTimeDownGet);
        }

        if ((416L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.courseTimeDownHour, viewModelHourValueGet);
        }

        if ((400L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.courseTimeDownMin, viewModelMinValueGet);
        }

        if ((392L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.courseTimeDownSec, viewModelSecValueGet);
        }

        // Example: timeValue changes, setting bit 1. Of all the masks only 385 contains bit 1, so
        // the time view alone is written and the other texts are left untouched.
        if ((385L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.courseTimeDownTime, timeValueText);
        }

        if ((384L & dirtyFlags) != 0L) {
            // Both buttons are updated together because their commands share mask 384. A null view
            // model gives both a null command.
            ViewAdapter.onClickCommand(this.mBackButton, viewModelBackOnClickAndroidViewViewOnClickListenerCommand, false);
            ViewAdapter.onClickCommand(this.mShareButton, viewModelShareOnClickAndroidViewViewOnClickListenerCommand, false);
        }

        if ((386L & dirtyFlags) != 0L) {
            // Despite its name, viewModelTimeValueGet holds the title at this point, taken from
            // the title field in slot 1.
            TextViewBindingAdapter.setText(this.mTitleText, viewModelTimeValueGet);
        }

    }

    @NonNull
    public static ActivityCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The base utility inflates the layout by its resource id and returns the binding it
        // creates for it. Attaching to the parent is controlled by attachToRoot.
        return (ActivityCourseBinding)DataBindingUtil.inflate(inflater, R.layout.activity_course, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityCourseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds directly, skipping the parent-aware path above.
        return bind(inflater.inflate(R.layout.activity_course, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static ActivityCourseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCourseBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view must carry this layout's tag. Any other view, or one with a null tag,
        // causes a RuntimeException before a binding is built.
        if (!"layout/activity_course_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityCourseBinding(bindingComponent, view);
        }
    }
}
