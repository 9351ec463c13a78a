/*
 * Ties the activity_search_lecturer_main layout to a SearchLecturerMainViewModel. The model's
 * backOnClick command is the only bound value, and it goes to the ImageView at slot 1. The
 * toolbar, refresh layout and RecyclerView are located by id and exposed as public fields, and
 * nothing here binds to them. setViewModel and invalidateAll set bits in mDirtyFlags under
 * synchronized(this) and request a rebind, and executeBindings consumes those bits later: 0x1
 * means a new view model and 0x2 a full refresh. Instances come from the static inflate and bind
 * methods, which check the root's layout tag first.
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
import com.ixlevio.ui.vm.SearchLecturerMainViewModel;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class ActivitySearchLecturerMainBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Gives the slot numbers for the id-located views. They follow slots 0 and 1, which hold
        // the root LinearLayout and the ImageView found by their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.my_toolbar, 2);
        sViewsWithIds.put(R.id.refresh_layout, 3);
        sViewsWithIds.put(R.id.main_lecturer, 4);
    }

    // views
    @NonNull
    public final RecyclerView mainLecturer;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    public final Toolbar myToolbar;
    @NonNull
    public final TwinklingRefreshLayout refreshLayout;
    // variables
    @Nullable
    private SearchLecturerMainViewModel mViewModel;

    /**
     * Begins with all bits set, so hasPendingBindings is true even before the constructor's
     * invalidateAll narrows the value to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivitySearchLecturerMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 5 is the array size: two tagged views and three id-located ones, in the slots assigned
        // above.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mainLecturer = (RecyclerView) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Both tagged views have their tags cleared once captured, since the tags existed only so
        // that mapBindings could find them.
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.myToolbar = (Toolbar) bindings[2];
        this.refreshLayout = (TwinklingRefreshLayout) bindings[3];
        // Marks the root with this binding so that it can be looked up from the view later.
        setRootTag(root);
        // Queues the first pass, so the ImageView gets its click command without waiting for a
        // setViewModel call.
        invalidateAll();
    }

    @NonNull
    public static ActivitySearchLecturerMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default DataBindingComponent and defers to the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySearchLecturerMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, optionally into root, and builds its binding. The
        // cast assumes that binding is this class.
        return (ActivitySearchLecturerMainBinding) DataBindingUtil.<ActivitySearchLecturerMainBinding>inflate(inflater, com.ixlevio.R.layout.activity_search_lecturer_main, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivitySearchLecturerMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySearchLecturerMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then runs the tag check in bind. The returned root is not
        // attached to any ViewGroup.
        return bind(inflater.inflate(com.ixlevio.R.layout.activity_search_lecturer_main, null, false), bindingComponent);
    }

    @NonNull
    public static ActivitySearchLecturerMainBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySearchLecturerMainBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout, or one whose tag was changed, is rejected with a
        // RuntimeException that carries the tag it holds.
        if (!"layout/activity_search_lecturer_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySearchLecturerMainBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites all pending bits with 0x2. Because 0x2 lies inside the 0x3 mask, the next
            // pass still re-reads the command.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero flag counts as pending, including the initial all-ones value.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 1 is handled, and its value is cast to SearchLecturerMainViewModel, so a value
        // of another type throws ClassCastException. Every other id returns false and changes
        // nothing.
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            setViewModel((SearchLecturerMainViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable SearchLecturerMainViewModel ViewModel) {
        // The field is written outside the lock and the 0x1 bit inside it. Property 1 is announced
        // before the rebind request, and the view sees the new command only when executeBindings
        // runs.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public SearchLecturerMainViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered here, because the constructor passes 0 to super, so
        // any callback is reported as not handled.
        return false;
    }

    // runs on UI thread if isDirty is true
    @Override
    protected void executeBindings() {
        // Takes a snapshot and resets the flags under the lock. Bits set by a concurrent
        // setViewModel after this point survive for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindingCommand viewModelBackOnClickAndroidViewViewOnClickListenerCommand = null;
        SearchLecturerMainViewModel viewModel = mViewModel;

        // Mask 0x3 matches a new view model or a full refresh. For example, flags of 0x2 from
        // invalidateAll give 0x2 & 0x3 = 0x2, so the command is read. A null view model leaves it
        // null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // read viewModel.backOnClick
                viewModelBackOnClickAndroidViewViewOnClickListenerCommand = viewModel.backOnClick;
            }
        }
        // Passes the command read above, which may be null, with false as the last argument. With
        // flags of 0 this step is skipped, and the ImageView keeps its previous listener.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewAdapter.onClickCommand(this.mboundView1, viewModelBackOnClickAndroidViewViewOnClickListenerCommand, false);
        }
    }
}
