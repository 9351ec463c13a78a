/*
 * Binds the course-select activity layout to a CourseSelectViewModel and connects the back image
 * and the save text view to the view model's click commands. The constructor maps the view
 * hierarchy into an array once, keeps the views in fields, and marks everything dirty so that a
 * rebind is requested. Setting the view model sets a dirty bit and requests a rebind.
 * executeBindings later reads and clears the dirty bits under a lock and hands the two commands to
 * ViewAdapter.onClickCommand. The static inflate and bind helpers create instances, and bind
 * rejects any view whose tag does not name this layout.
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
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ixlevio.R;

public class ActivityCourseSelectBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 0–2 hold the bound views, so these id-only views take slots 3 and 4. That is why
        // mapBindings is given an array size of 5.
        sViewsWithIds.put(R.id.refresh_layout, 3);
        sViewsWithIds.put(R.id.course_select_recycler_view, 4);
    }
    @NonNull
    public final RecyclerView courseSelectRecyclerView;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    public final TwinklingRefreshLayout refreshLayout;
    @NonNull
    public final TextView toolbarSaveBtn;

    public ActivityCourseSelectBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // After this call the array holds the root at 0, the back image at 1, the save button at
        // 2, the refresh layout at 3 and the recycler view at 4.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.courseSelectRecyclerView = (RecyclerView) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Bound views keep the tags used by the mapping above until these calls clear them.
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.refreshLayout = (TwinklingRefreshLayout) bindings[3];
        this.toolbarSaveBtn = (TextView) bindings[2];
        this.toolbarSaveBtn.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x2 is set, and no variable owns it. The 0x3 mask in executeBindings still
            // matches it, so the next pass rebinds with whatever view model is set, even null.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 1 is the only variable this binding accepts. Any other id returns false, which tells
        // the caller the value was not taken.
        if (1 == variableId) {
            setViewModel((com.ixlevio.ui.vm.CourseSelectViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.ixlevio.ui.vm.CourseSelectViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // The setter ORs in its bit so that it does not erase a pending 0x2 from
            // invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public com.ixlevio.ui.vm.CourseSelectViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The read and the clear happen under the same lock the setters use. A setter that runs
        // during this pass leaves its bit for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixlevio.ui.vm.CourseSelectViewModel viewModel = mViewModel;
        me.goldze.mvvmhabit.binding.command.BindingCommand backOnClickAndViewModelResultOnClick = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelResultOnClick = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With no view model both commands stay null, and null is still passed on below,
                // so stale commands are replaced.
                if (viewModel != null) {
                    // read ViewModel.backOnClick
                    backOnClickAndViewModelResultOnClick = viewModel.backOnClick;
                    // read ViewModel.resultOnClick
                    viewModelResultOnClick = viewModel.resultOnClick;
                }
        }
        // The mask is the same as above, so the commands are read and applied together whenever
        // either flag is set.
        if ((dirtyFlags & 0x3L) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, backOnClickAndViewModelResultOnClick, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.toolbarSaveBtn, viewModelResultOnClick, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
    @Nullable
    private com.ixlevio.ui.vm.CourseSelectViewModel mViewModel;

    @NonNull
    public static ActivityCourseSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCourseSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityCourseSelectBinding>inflate(inflater, com.ixlevio.R.layout.activity_course_select, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityCourseSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCourseSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent and not attached, then checked and wrapped by
        // bind.
        return bind(inflater.inflate(com.ixlevio.R.layout.activity_course_select, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityCourseSelectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCourseSelectBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view not inflated from this layout, for example one tagged with another layout's
        // name, fails here before any casts in the constructor can run.
        if (!"layout/activity_course_select_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCourseSelectBinding(bindingComponent, view);
    }
}
