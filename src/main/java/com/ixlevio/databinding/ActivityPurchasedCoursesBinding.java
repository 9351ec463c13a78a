/*
 * Binds the purchased-courses screen's layout to a PurchasedCoursesViewModel, whose only bound
 * value is the back button's click command. The constructor maps ten views; most are found by id
 * and exposed as public fields so callers can drive the toolbar, tab strip, pager and status texts
 * directly. setViewModel or invalidateAll sets a dirty bit and requests a rebind, and
 * executeBindings then attaches the command. No observable fields are watched, so a rebind happens
 * only when the view model is replaced or everything is invalidated.
 */
package com.ixlevio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixlevio.R;
import com.ixlevio.ui.vm.PurchasedCoursesViewModel;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class ActivityPurchasedCoursesBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView earlier;
    @NonNull
    public final TextView end;
    @NonNull
    public final TextView forenotice;
    @NonNull
    private final ImageView backButton;
    @NonNull
    public final Toolbar myToolbar;
    @NonNull
    public final LinearLayout parentLayout;
    @NonNull
    public final SlidingTabLayout purchasedCourses;
    @NonNull
    public final ViewPager purchasedCoursesViewPager;
    @NonNull
    public final LinearLayout status;
    @NonNull
    public final TextView withinSevenDays;
    @Nullable
    private PurchasedCoursesViewModel mViewModel;
    /**
     * Two bits, guarded by synchronized(this): 1 means a new view model and 2 means a full
     * invalidation. executeBindings tests both with mask 3.
     */
    private long mDirtyFlags = -1L;

    public ActivityPurchasedCoursesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero local observable ids, since nothing in this layout is observed.
        super(bindingComponent, root, 0);
        // maps the layout's views into an array indexed by binding position
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.earlier = (TextView) bindings[8];
        this.end = (TextView) bindings[6];
        this.forenotice = (TextView) bindings[5];
        this.backButton = (ImageView) bindings[1];
        // Only the root and the back button carry binding tags, which are cleared here; slots 2 to
        // 9 are found through the id map.
        this.backButton.setTag((Object) null);
        this.myToolbar = (Toolbar) bindings[2];
        this.parentLayout = (LinearLayout) bindings[0];
        this.parentLayout.setTag((Object) null);
        this.purchasedCourses = (SlidingTabLayout) bindings[3];
        this.purchasedCoursesViewPager = (ViewPager) bindings[9];
        this.status = (LinearLayout) bindings[4];
        this.withinSevenDays = (TextView) bindings[7];
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone still passes mask 3 in executeBindings, so the back command is
            // reapplied.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Id 1 is the view model's variable id, matching notifyPropertyChanged(1) in setViewModel.
     * Other ids return false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            this.setViewModel((PurchasedCoursesViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(@Nullable PurchasedCoursesViewModel ViewModel) {
        // Stores the model before marking bit 1 so the pass requested below reads the new one.
        // Null is accepted and clears the back button's command.
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public PurchasedCoursesViewModel getViewModel() {
        return this.mViewModel;
    }

    // no observable fields are bound in this layout
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed;
        switch (localFieldId) {
            default:
                changed = false;
        }

        return changed;
    }

    // pushes the view model's back command into the back button
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshots and clears the flags under the lock, so a change during this pass schedules
        // another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        BindingCommand viewModelBackOnClick = null;
        PurchasedCoursesViewModel viewModel = this.mViewModel;
        if ((dirtyFlags & 3L) != 0L && viewModel != null) {
            viewModelBackOnClick = viewModel.backOnClick;
        }

        // Runs even with a null model, so the back button's previous command is replaced with
        // null.
        if ((dirtyFlags & 3L) != 0L) {
            ViewAdapter.onClickCommand(this.backButton, viewModelBackOnClick, false);
        }

    }

    @NonNull
    public static ActivityPurchasedCoursesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPurchasedCoursesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityPurchasedCoursesBinding) DataBindingUtil.inflate(inflater, R.layout.activity_purchased_courses, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityPurchasedCoursesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPurchasedCoursesBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind so the root tag is checked.
        return bind(inflater.inflate(R.layout.activity_purchased_courses, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static ActivityPurchasedCoursesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPurchasedCoursesBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's root tag with a RuntimeException that
        // names the tag found.
        if (!"layout/activity_purchased_courses_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityPurchasedCoursesBinding(bindingComponent, view);
        }
    }

    static {
        // Places views that have an id but no binding expression into slots 2 to 9 for
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.my_toolbar, 2);
        sViewsWithIds.put(R.id.purchased_courses, 3);
        sViewsWithIds.put(R.id.status, 4);
        sViewsWithIds.put(R.id.forenotice, 5);
        sViewsWithIds.put(R.id.end, 6);
        sViewsWithIds.put(R.id.within_seven_days, 7);
        sViewsWithIds.put(R.id.earlier, 8);
        sViewsWithIds.put(R.id.purchased_courses_ViewPager, 9);
    }
}
