/*
 * Binds the activity_focus_lecturers layout to a FocusLecturersViewModel, wiring only its
 * backOnClick command onto the ImageView mboundView1. The toolbar, search ImageView, refresh
 * layout and recycler view carry no bindings and are exposed as fields for callers. setViewModel
 * raises dirty bit 1 and invalidateAll raises bit 2, each scheduling a rebind. executeBindings
 * takes and clears the bits and reapplies the command when mask 3 hits. Because no observable
 * fields are registered, only a model swap or an invalidation causes a pass.
 */
package com.ixlevio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ixlevio.R;
import com.ixlevio.ui.vm.FocusLecturersViewModel;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class ActivityFocusLecturersBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Toolbar myToolbar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TwinklingRefreshLayout refreshLayout;
    /**
     * Reached only by its id; this class binds nothing to it.
     */
    @NonNull
    public final ImageView searchTeacher;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    private long mDirtyFlags;
    @Nullable
    private FocusLecturersViewModel mViewModel;

    static {
        sIncludes = null;
        // Four id-only views fill slots 2 to 5, after the root at 0 and the back button at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.my_toolbar, 2);
        sViewsWithIds.put(R.id.search_teacher, 3);
        sViewsWithIds.put(R.id.refresh_layout, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
    }

    public ActivityFocusLecturersBinding(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 0 observer slots are reserved, since nothing in the view model is observed.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Collects 6 views: tags supply slots 0 and 1, and sViewsWithIds supplies 2 to 5.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.myToolbar = (Toolbar) bindings[2];
        this.recyclerView = (RecyclerView) bindings[5];
        this.refreshLayout = (TwinklingRefreshLayout) bindings[4];
        this.searchTeacher = (ImageView) bindings[3];
        setRootTag(root);
        // Starts the first pass; before a view model is set, it binds a null back command.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the full-refresh marker and falls inside the mask 3 that executeBindings
            // checks.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if ((this.mDirtyFlags != 0)) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id other than 1 is refused with false; a value under id 1 must be a
        // FocusLecturersViewModel or the cast fails.
        if (1 == variableId) {
            setViewModel((FocusLecturersViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable FocusLecturersViewModel ViewModel) {
        // The assignment comes before bit 1 is raised, so the pass that follows sees the new model
        // or null.
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public FocusLecturersViewModel getViewModel() {
        return this.mViewModel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable was ever registered with updateRegistration.
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and zeroed together under the lock, so a bit raised during the pass
        // survives and schedules a fresh one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        BindingCommand viewModelBackOnClick = null;
        FocusLecturersViewModel viewModel = this.mViewModel;
        // Either bit, a new model or a full refresh, rereads the command. A null model leaves it
        // null.
        if ((dirtyFlags & 3) != 0 && viewModel != null) {
            viewModelBackOnClick = viewModel.backOnClick;
        }
        if ((dirtyFlags & 3) != 0) {
            ViewAdapter.onClickCommand(this.mboundView1, viewModelBackOnClick, false);
        }
    }

    @NonNull
    public static ActivityFocusLecturersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFocusLecturersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        return (ActivityFocusLecturersBinding) DataBindingUtil
                .inflate(inflater, R.layout.activity_focus_lecturers, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityFocusLecturersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFocusLecturersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds the result through bind, which validates the root tag.
        return bind(inflater.inflate(R.layout.activity_focus_lecturers, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityFocusLecturersBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFocusLecturersBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // A root without this layout's tag is rejected with a RuntimeException naming the tag it
        // carried.
        if ("layout/activity_focus_lecturers_0".equals(view.getTag())) {
            return new ActivityFocusLecturersBinding(bindingComponent, view);
        }
        throw new RuntimeException(
                new StringBuilder().append("view tag isn't correct on view:").append(view.getTag())
                        .toString());
    }
}
