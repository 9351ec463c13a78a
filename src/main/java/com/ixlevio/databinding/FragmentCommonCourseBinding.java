/*
 * Wraps the fragment_common_course layout, exposing its one RecyclerView and holding a
 * CommonCourseViewModel reference. The inflate and bind factories all end in the constructor,
 * which maps the view, clears its tag and marks the binding dirty. No view takes a value from the
 * model, so a binding pass only clears the dirty flag.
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

import com.ixlevio.R;
import com.ixlevio.ui.vm.CommonCourseViewModel;

public class FragmentCommonCourseBinding extends ViewDataBinding  {

    /**
     * Both tables are null: the layout has no included layouts and no views found by id alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    public final RecyclerView commonCourseRecyclerView;
    // variables
    @Nullable
    private CommonCourseViewModel mViewModel;

    // runtime flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentCommonCourseBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The one-slot array holds the RecyclerView at index 0. The 0 passed to super means no
        // observable fields are tracked.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.commonCourseRecyclerView = (RecyclerView) bindings[0];
        // Clears the binding tag now that the view has been mapped.
        this.commonCourseRecyclerView.setTag(null);
        setRootTag(root);
        // Starts with a pass pending, so hasPendingBindings reports true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the only flag this binding sets. Any nonzero value counts as pending.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Id 1 is the viewModel variable. Any other id returns false, so the caller knows this
            // layout does not declare it.
            if (1 == variableId) {
                setViewModel((CommonCourseViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setViewModel(@Nullable CommonCourseViewModel ViewModel) {
        // Only stores the reference. No flag is raised and no rebind is requested, since no view
        // reads from the model.
        this.mViewModel = ViewModel;
    }
    @Nullable
    public CommonCourseViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the lock, so hasPendingBindings reports false
        // afterwards. No view needs updating.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static FragmentCommonCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCommonCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaches it to root when attachToRoot is true, and
        // returns this binding type.
        return DataBindingUtil.<FragmentCommonCourseBinding>inflate(inflater, R.layout.fragment_common_course, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentCommonCourseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCommonCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds the resulting view.
        return bind(inflater.inflate(R.layout.fragment_common_course, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentCommonCourseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCommonCourseBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. A view from any other layout, or an untagged one,
        // throws.
        if (!"layout/fragment_common_course_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCommonCourseBinding(bindingComponent, view);
    }
   
}
