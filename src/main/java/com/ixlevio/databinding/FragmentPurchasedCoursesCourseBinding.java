/*
 * Connects the fragment_purchased_courses_course layout to a PurchasedCoursesOfCourseViewModel and
 * keeps the view model for getViewModel without binding any view to it. Three views are mapped,
 * and the course RecyclerView and refresh layout are exposed for callers. setViewModel (bit 0x1)
 * and invalidateAll (bit 0x2) request rebinds, and executeBindings only zeroes the flags. bind
 * checks the root's layout tag before building the binding.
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
import android.widget.LinearLayout;

import com.ixlevio.R;
import com.ixlevio.ui.vm.PurchasedCoursesOfCourseViewModel;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class FragmentPurchasedCoursesCourseBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The refresh layout takes slot 1 and the course recycler view slot 2, after the root in
        // slot 0.
        sViewsWithIds.put(R.id.refresh_layout, 1);
        sViewsWithIds.put(R.id.purchased_courses_course, 2);
    }

    private final LinearLayout mboundView0;
    public final RecyclerView purchasedCoursesCourse;
    public final TwinklingRefreshLayout refreshLayout;
    private PurchasedCoursesOfCourseViewModel mViewModel;
    // 0x1: viewModel, 0x2: full rebind
    private long mDirtyFlags = -1;

    public FragmentPurchasedCoursesCourseBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed fields, so changes inside the view model never reach onFieldChange.
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.purchasedCoursesCourse = (RecyclerView) bindings[2];
        this.refreshLayout = (TwinklingRefreshLayout) bindings[1];
        setRootTag(root);
        // Sets 0x2 and schedules the first pass, so hasPendingBindings is true until that pass
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (1 == variableId) {
            // Another type passed with id 1 fails the cast with ClassCastException, and other ids
            // return false.
            setViewModel((PurchasedCoursesOfCourseViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable PurchasedCoursesOfCourseViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding hear of variable 1 changing before the rebind is requested.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public PurchasedCoursesOfCourseViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The bits are cleared and nothing else happens, since no view in this layout takes a
            // value from the view model.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentPurchasedCoursesCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPurchasedCoursesCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentPurchasedCoursesCourseBinding>inflate(inflater, R.layout.fragment_purchased_courses_course, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentPurchasedCoursesCourseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPurchasedCoursesCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The view is inflated detached from any parent and then validated by bind.
        return bind(inflater.inflate(R.layout.fragment_purchased_courses_course, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentPurchasedCoursesCourseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPurchasedCoursesCourseBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws a RuntimeException for any view whose tag is not exactly this layout's tag.
        if (!"layout/fragment_purchased_courses_course_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPurchasedCoursesCourseBinding(bindingComponent, view);
    }
}
