/*
 * Binds the course-list screen layout to a CourseAllViewModel, wiring the back button's click to
 * the view model's backOnClick command. The constructor finds the views through mapBindings and
 * schedules a full rebind. setViewModel sets a dirty bit and asks for a rebind. executeBindings
 * later reads and clears the dirty bits under the object lock and applies the click command again.
 * Every static inflate and bind overload ends in the constructor, after bind has checked the root
 * view's layout tag.
 */
package com.ixlevio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ixlevio.R;
import com.ixlevio.ui.vm.CourseAllViewModel;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class ActivityCourseAllBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps two layout ids to slots 2 and 3 of the array mapBindings returns. Slots 0 and 1, the
     * root and the back button, are found by their layout tags instead.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TwinklingRefreshLayout refreshLayout;
    /**
     * Bit 1 means the view model was replaced and bit 2 means a full rebind. The -1 start value is
     * cut to 2 by the constructor's call to invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mRootLayout;
    @NonNull
    private final ImageView mBackButton;
    @Nullable
    private CourseAllViewModel mViewModel;

    static {
        sViewsWithIds.put(R.id.refresh_layout, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
    }

    public ActivityCourseAllBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Asks for 4 slots, enough for indexes 0 to 3 used below.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mRootLayout = (LinearLayout)bindings[0];
        // Clears the binding tag once the view has been found, leaving the tag free for other
        // uses.
        this.mRootLayout.setTag((Object)null);
        this.mBackButton = (ImageView)bindings[1];
        this.mBackButton.setTag((Object)null);
        this.recyclerView = (RecyclerView)bindings[3];
        this.refreshLayout = (TwinklingRefreshLayout)bindings[2];
        this.setRootTag(root);
        // Without this first invalidation the back button would get no click command until a view
        // model is set.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment, not OR, because bit 2 already forces every part of executeBindings
            // to run.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 1 is the only one this layout declares. Any other id returns false so the
        // caller knows it was not taken.
        if (1 == variableId) {
            this.setViewModel((CourseAllViewModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(@Nullable CourseAllViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        // Tells observers of this binding that variable 1 changed, before the rebind is scheduled.
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public CourseAllViewModel getViewModel() {
        return this.mViewModel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are watched; the constructor passed 0 to the
        // base class.
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        // Takes a snapshot of the flags and resets them under the lock. A change arriving during
        // the pass then sets fresh bits for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        BindingCommand backOnClickAndroidViewViewOnClickListenerCommand = null;
        CourseAllViewModel viewModel = this.mViewModel;
        // Mask 3 covers both bits. For example, a new view model sets bit 1, and 1 & 3 is
        // non-zero, so the command is read again.
        if ((dirtyFlags & 3L) != 0L && viewModel != null) {
            backOnClickAndroidViewViewOnClickListenerCommand = viewModel.backOnClick;
        }

        if ((dirtyFlags & 3L) != 0L) {
            // With no view model the command stays null and is still passed on, replacing any
            // earlier command.
            ViewAdapter.onClickCommand(this.mBackButton, backOnClickAndroidViewViewOnClickListenerCommand, false);
        }

    }

    @NonNull
    public static ActivityCourseAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCourseAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityCourseAllBinding)DataBindingUtil.inflate(inflater, R.layout.activity_course_all, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityCourseAllBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCourseAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then binds the view directly.
        return bind(inflater.inflate(R.layout.activity_course_all, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static ActivityCourseAllBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCourseAllBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the layout tag that matches this layout. Any other view, or one with
        // no tag, causes a RuntimeException.
        if (!"layout/activity_course_all_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityCourseAllBinding(bindingComponent, view);
        }
    }
}
