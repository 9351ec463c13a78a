/*
 * Connects the teacher screen's layout to a TeacherViewModel. The constructor maps the layout's 21
 * views into fields. setViewModel or setVariable stores the model and marks it dirty, and
 * executeBindings later pushes the model's four text observables and five click commands onto
 * those views. Changes to the observables reach the binding through onFieldChange, which only sets
 * a dirty bit, so the view update waits for the next executeBindings pass. After construction,
 * every read or change of mDirtyFlags happens inside synchronized(this), and the static inflate
 * and bind factories are how instances are created.
 */
package com.ixlevio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixlevio.R;
import com.ixlevio.ui.vm.TeacherViewModel;
import com.ixlevio.ui.widget.RoundImageView;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class ActivityTeacherBinding extends ViewDataBinding {
    /**
     * No include table is handed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps resource ids to slots 11 to 20 of the bindings array filled in the constructor; it is
     * populated in the static block at the end of the class.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Slots 0 to 4 are private because only executeBindings uses them: 1 and 3 take the back and
     * share commands, and 2 and 4 both show the username.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final ImageView mboundView3;
    @NonNull
    private final TextView mboundView4;
    /**
     * Public views from slots 5 to 20. executeBindings updates only the id, intro and likes texts,
     * the follow button and the two "all" links; the other public views are not touched by this
     * class.
     */
    @NonNull
    public final TextView teacherAllColumn;
    @NonNull
    public final TextView teacherAllCourse;
    @NonNull
    public final RecyclerView teacherColumnRecyclerView;
    @NonNull
    public final RecyclerView teacherForeshowCourseRecyclerView;
    @NonNull
    public final TextView teacherForeshowTitle;
    @NonNull
    public final RecyclerView teacherFormerlyCourseRecyclerView;
    @NonNull
    public final TextView teacherFormerlyTitle;
    @NonNull
    public final TextView teacherId;
    @NonNull
    public final RoundImageView teacherImg;
    @NonNull
    public final TextView teacherIntro;
    @NonNull
    public final Button teacherIsLike;
    @NonNull
    public final TextView teacherLikes;
    @NonNull
    public final TextView teacherNoneColumnTip;
    @NonNull
    public final TextView teacherNoneCourseTip;
    @NonNull
    public final ConstraintLayout teacherPostImg;
    @NonNull
    public final SlidingTabLayout teacherTabLayout;
    // Bits 0-3: username, usercode, intro, likeNums changed; bit 4: view model changed.
    private long mDirtyFlags;
    /**
     * Read once per executeBindings pass; when it is null, each bound text and each command passed
     * to the views is null.
     */
    @Nullable
    private TeacherViewModel mViewModel;

    public ActivityTeacherBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the number of observable listener slots, the same slots 0 to 3 used by
        // updateRegistration and switched on in onFieldChange.
        super(bindingComponent, root, 4);
        this.mDirtyFlags = -1L;
        // Fills a 21-element array, slots 0 to 20; slots 11 to 20 are placed through the ids in
        // sViewsWithIds.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        // Tags are cleared on the views in slots 0 to 10 after mapping; the views in slots 11 to
        // 20 are cast below but keep their tags.
        this.mboundView0 = (LinearLayout)bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView)bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView)bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ImageView)bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView)bindings[4];
        this.mboundView4.setTag(null);
        this.teacherAllColumn = (TextView)bindings[9];
        this.teacherAllColumn.setTag(null);
        this.teacherAllCourse = (TextView)bindings[10];
        this.teacherAllCourse.setTag(null);
        this.teacherColumnRecyclerView = (RecyclerView) bindings[14];
        this.teacherForeshowCourseRecyclerView = (RecyclerView)bindings[17];
        this.teacherForeshowTitle = (TextView)bindings[16];
        this.teacherFormerlyCourseRecyclerView = (RecyclerView)bindings[19];
        this.teacherFormerlyTitle = (TextView)bindings[18];
        this.teacherId = (TextView)bindings[6];
        this.teacherId.setTag(null);
        this.teacherImg = (RoundImageView)bindings[12];
        this.teacherIntro = (TextView)bindings[5];
        this.teacherIntro.setTag(null);
        this.teacherIsLike = (Button)bindings[8];
        this.teacherIsLike.setTag(null);
        this.teacherLikes = (TextView)bindings[7];
        this.teacherLikes.setTag(null);
        this.teacherNoneColumnTip = (TextView)bindings[15];
        this.teacherNoneCourseTip = (TextView)bindings[20];
        this.teacherPostImg = (ConstraintLayout)bindings[11];
        this.teacherTabLayout = (SlidingTabLayout)bindings[13];
        // setRootTag links the root view back to this binding, and invalidateAll then schedules
        // the first full pass.
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Assigns 32 (bit 5) rather than OR-ing it in. Every mask tested in executeBindings includes
     * 32, so the next pass refreshes every bound view; for example, 32 & 49 = 32, which is
     * nonzero, so the username is re-read.
     */
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 32L;
        }

        this.requestRebind();
    }

    /**
     * True while any bit is set, meaning a change was recorded after the last executeBindings
     * cleared the flags.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Only id 1 is recognised, the same id that setViewModel notifies. Any other id returns false
     * and stores nothing, and passing an object that is not a TeacherViewModel with id 1 throws
     * ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            this.setViewModel((TeacherViewModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * The reference is stored outside the lock, and then bit 4 (16) is set, so the next pass
     * re-reads the commands and all four observables. Observers of property 1 are notified before
     * the rebind is requested.
     */
    public void setViewModel(@Nullable TeacherViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            this.mDirtyFlags |= 16L;
        }

        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public TeacherViewModel getViewModel() {
        return this.mViewModel;
    }

    /**
     * localFieldId is the slot given to updateRegistration in executeBindings (0 username, 1
     * usercode, 2 intro, 3 likeNums). Returning true tells the caller that a rebind is needed.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeViewModelUsername((ObservableField)object, fieldId);
            case 1:
                return this.onChangeViewModelUsercode((ObservableField)object, fieldId);
            case 2:
                return this.onChangeViewModelIntro((ObservableField)object, fieldId);
            case 3:
                return this.onChangeViewModelLikeNums((ObservableField)object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only fieldId 0 marks the username dirty (bit 0, value 1); any other property id is ignored
     * and returns false. The three handlers below follow the same rule for bits 1, 2 and 3.
     */
    private boolean onChangeViewModelUsername(ObservableField<String> ViewModelUsername, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
    }

    private boolean onChangeViewModelUsercode(ObservableField<String> ViewModelUsercode, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        }
    }

    private boolean onChangeViewModelIntro(ObservableField<String> ViewModelIntro, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.mDirtyFlags |= 4L;
                return true;
            }
        }
    }

    private boolean onChangeViewModelLikeNums(ObservableField<String> ViewModelLikeNums, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.mDirtyFlags |= 8L;
                return true;
            }
        }
    }

    /**
     * The flags are copied and zeroed under the lock, so a change that arrives while this pass
     * runs sets a fresh bit for a later pass instead of being lost.
     */
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String viewModelLikeNumsGet = null;
        BindingCommand viewModelFollowOnClickCommand = null;
        BindingCommand viewModelAllColumnOnClickCommand = null;
        BindingCommand viewModelAllCourseOnClickCommand = null;
        BindingCommand viewModelBackOnClickCommand = null;
        ObservableField<String> viewModelIntro = null;
        String viewModelIntroGet = null;
        String viewModelUsernameGet = null;
        String viewModelUsercodeGet = null;
        ObservableField<String> ViewModelUsername = null;
        BindingCommand viewModelShareOnClickCommand = null;
        TeacherViewModel viewModel = this.mViewModel;
        ObservableField<String> viewModelUsercode;
        ObservableField<String> viewModelLikeNums;
        // 63 covers bits 0 to 5; when none of them is set, the model is not read at all.
        if ((63L & dirtyFlags) != 0L) {
            // 48 is bits 4 and 5, so the commands are re-read only when the model was replaced or
            // everything was invalidated, never on a text change alone.
            if ((48L & dirtyFlags) != 0L) {
                if (viewModel != null) {
                    viewModelShareOnClickCommand = viewModel.shareOnClick;
                    viewModelAllColumnOnClickCommand = viewModel.allColumnOnClick;
                    viewModelAllCourseOnClickCommand = viewModel.allCourseOnClick;
                    viewModelFollowOnClickCommand = viewModel.followOnClick;
                    viewModelBackOnClickCommand = viewModel.backOnClick;
                }
            }

            // 49 is bit 0 plus 48. For example, if only the username changes, dirtyFlags = 1: 1 &
            // 63 passes, 1 & 48 fails so the commands are left alone, and 1 & 49 passes so only
            // the username is read.
            if ((49L & dirtyFlags) != 0L) {
                if (viewModel != null) {
                    ViewModelUsername = viewModel.username;
                }

                // Registering slot 0 again on each pass makes the listener follow the current
                // model's field; with a null model, null is registered and the text value stays
                // null.
                this.updateRegistration(0, ViewModelUsername);
                if (ViewModelUsername != null) {
                    viewModelUsernameGet = ViewModelUsername.get();
                }
            }

            // 50, 52 and 56 repeat the same pattern for bits 1, 2 and 3, each combined with 48.
            if ((50L & dirtyFlags) != 0L) {
                viewModelUsercode = viewModel != null ? viewModel.usercode : null;
                this.updateRegistration(1, viewModelUsercode);
                if (viewModelUsercode != null) {
                    viewModelUsercodeGet = viewModelUsercode.get();
                }
            }

            if ((52L & dirtyFlags) != 0L) {
                viewModelIntro = viewModel != null ? viewModel.intro : null;
                this.updateRegistration(2, viewModelIntro);
                if (viewModelIntro != null) {
                    viewModelIntroGet = viewModelIntro.get();
                }
            }

            if ((56L & dirtyFlags) != 0L) {
                viewModelLikeNums = viewModel != null ? viewModel.likeNums : null;
                this.updateRegistration(3, viewModelLikeNums);
                if (viewModelLikeNums != null) {
                    viewModelLikeNumsGet = viewModelLikeNums.get();
                }
            }
        }

        // All five click commands are applied together, and the false argument is passed unchanged
        // to ViewAdapter.onClickCommand.
        if ((48L & dirtyFlags) != 0L) {
            ViewAdapter.onClickCommand(this.mboundView1, viewModelBackOnClickCommand, false);
            ViewAdapter.onClickCommand(this.mboundView3, viewModelShareOnClickCommand, false);
            ViewAdapter.onClickCommand(this.teacherAllColumn, viewModelAllColumnOnClickCommand, false);
            ViewAdapter.onClickCommand(this.teacherAllCourse, viewModelAllCourseOnClickCommand, false);
            ViewAdapter.onClickCommand(this.teacherIsLike, viewModelFollowOnClickCommand, false);
        }

        // The username value feeds two views, mboundView2 and mboundView4.
        if ((49L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView2, viewModelUsernameGet);
            TextViewBindingAdapter.setText(this.mboundView4, viewModelUsernameGet);
        }

        if ((50L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.teacherId, viewModelUsercodeGet);
        }

        if ((52L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.teacherIntro, viewModelIntroGet);
        }

        if ((56L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.teacherLikes, viewModelLikeNumsGet);
        }
    }

    /**
     * Both this form and the single-argument inflate fall back to DataBindingUtil's default
     * binding component.
     */
    @NonNull
    public static ActivityTeacherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates through DataBindingUtil, attaching to root only when attachToRoot is true; the cast
     * expects this layout's binding to be this class.
     */
    @NonNull
    public static ActivityTeacherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityTeacherBinding) DataBindingUtil.inflate(inflater, R.layout.activity_teacher, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityTeacherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and unattached, then goes through bind, so the root tag check
     * applies.
     */
    @NonNull
    public static ActivityTeacherBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_teacher, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static ActivityTeacherBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Throws a RuntimeException naming the tag found when the view's tag is not
     * "layout/activity_teacher_0", so bind will not wrap a view whose root lacks that tag.
     */
    @NonNull
    public static ActivityTeacherBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_teacher_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityTeacherBinding(bindingComponent, view);
        }
    }

    static {
        // Ten entries, for slots 11 to 20, matching the public fields that the constructor assigns
        // from those slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.teacher_post_img, 11);
        sViewsWithIds.put(R.id.teacher_img, 12);
        sViewsWithIds.put(R.id.teacher_tab_layout, 13);
        sViewsWithIds.put(R.id.teacher_column_recycler_view, 14);
        sViewsWithIds.put(R.id.teacher_none_column_tip, 15);
        sViewsWithIds.put(R.id.teacher_foreshow_title, 16);
        sViewsWithIds.put(R.id.teacher_foreshow_course_recycler_view, 17);
        sViewsWithIds.put(R.id.teacher_formerly_title, 18);
        sViewsWithIds.put(R.id.teacher_formerly_course_recycler_view, 19);
        sViewsWithIds.put(R.id.teacher_none_course_tip, 20);
    }
}
