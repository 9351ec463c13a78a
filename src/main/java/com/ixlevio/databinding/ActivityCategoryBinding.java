/*
 * Wires the category screen's layout to a CategoryViewModel, with one live binding: the ImageView
 * at index 1 sends clicks to the view model's backOnClick command. The toolbar, SlidingTabLayout
 * and ViewPager are resolved once and exposed untouched for callers to configure. Changes are
 * recorded as bits in mDirtyFlags under the instance lock, and b() consumes them in a single pass.
 * Every inflate or bind overload funnels into the constructor, which ends by invalidating all
 * bindings.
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

import com.flyco.tablayout.SlidingTabLayout;
import com.ixlevio.R;
import com.ixlevio.ui.vm.CategoryViewModel;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class ActivityCategoryBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final SlidingTabLayout categoryLayout;
    @NonNull
    public final ViewPager categoryViewPager;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    public final Toolbar myToolbar;
    @Nullable
    private CategoryViewModel mViewModel;
    /**
     * Two bits carry meaning: 1 is set by setViewModel and 2 by invalidateAll. The value -1 marks
     * every bit until the constructor's invalidateAll replaces it with 2.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.my_toolbar, 2);
        sViewsWithIds.put(R.id.category_layout, 3);
        sViewsWithIds.put(R.id.category_view_pager, 4);
    }

    public ActivityCategoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 5 covers slots 0 through 4; slot 4 is the pager, the highest index read below.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.categoryLayout = (SlidingTabLayout) bindings[3];
        this.categoryViewPager = (ViewPager) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.myToolbar = (Toolbar) bindings[2];
        this.setRootTag(root);
        // Leaves mDirtyFlags at 2, so hasPendingBindings reports true until b() runs.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit counts, including the initial -1.
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 1 is handled, and setViewModel passes the same id to notifyPropertyChanged.
        if (1 == variableId) {
            this.setViewModel((CategoryViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(@Nullable CategoryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public CategoryViewModel getViewModel() {
        return this.mViewModel;
    }

    /**
     * No observable fields are watched here, so this always declines field changes.
     */
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and reset happen as one step under the lock. A setViewModel call racing
            // with this pass sets bit 1 again, leaving it for a later pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        BindingCommand backOnClickVM = null;
        CategoryViewModel viewModel = this.mViewModel;
        // Example: invalidateAll leaves the flags at 2, and 2 & 3 = 2, so the command is fetched.
        // If mViewModel is null, the handler is set with a null command.
        if ((dirtyFlags & 3L) != 0L && viewModel != null) {
            backOnClickVM = viewModel.backOnClick;
        }

        if ((dirtyFlags & 3L) != 0L) {
            ViewAdapter.onClickCommand(this.mboundView1, backOnClickVM, false);
        }

    }

    @NonNull
    public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityCategoryBinding) DataBindingUtil.inflate(inflater, R.layout.activity_category, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The freshly inflated view goes through bind, so it must carry this layout's tag like any
        // other.
        return bind(inflater.inflate(R.layout.activity_category, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityCategoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCategoryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Views inflated from any other layout, or untagged ones, are rejected with a
        // RuntimeException that names the tag found.
        if (!"layout/activity_category_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityCategoryBinding(bindingComponent, view);
        }
    }
}
