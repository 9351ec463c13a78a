/*
 * Connects the activity_search layout to a SearchViewModel. Construction maps the layout's views
 * into fields. setViewModel records a dirty bit and asks for a rebind. executeBindings later reads
 * that bit and attaches the model's backOnClick command to the view at slot 1. The dirty bits are
 * one long shared under synchronized(this): 0x1 marks a new view model and 0x2 marks a full
 * refresh. The three views located by id are only exposed as fields and receive no bound value
 * here. Instances come from inflate or bind, which check the root's layout tag before calling the
 * constructor.
 */
package com.ixlevio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.ixlevio.R;
import com.ixlevio.ui.vm.SearchViewModel;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class ActivitySearchBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array that mapBindings returns. Slots 0 and 1 hold
        // the two views found by their binding tags, so the id-located views start at slot 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_edit, 2);
        sViewsWithIds.put(R.id.clear_history, 3);
        sViewsWithIds.put(R.id.search_history, 4);
    }
    // views
    @NonNull
    public final TextView clearHistory;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    public final EditText searchEdit;
    @NonNull
    public final FlexboxLayout searchHistory;
    // variables
    @Nullable
    private SearchViewModel mViewModel;

    // runs on UI thread if isDirty is true
    @Override
    protected void executeBindings() {
        // Copies and clears the flags in one locked step, so a setViewModel call that arrives
        // while this method runs sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindingCommand viewModelBackOnClickAndroidViewViewOnClickListenerCommand = null;
        SearchViewModel viewModel = mViewModel;

        // 0x3 covers both a new view model (0x1) and a full refresh (0x2). For example, after
        // setViewModel the flags are 0x1, and 0x1 & 0x3 is nonzero, so the command is read. With a
        // null view model the command stays null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // read viewModel.backOnClick
                viewModelBackOnClickAndroidViewViewOnClickListenerCommand = viewModel.backOnClick;
            }
        }
        // Uses the same mask as the read above, so the click view is rebound only when the command
        // may have changed. With flags 0 it keeps whatever listener it had.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewAdapter.onClickCommand(this.mboundView1, viewModelBackOnClickAndroidViewViewOnClickListenerCommand, false);
        }
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll narrows the value to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivitySearchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the view tree once and returns 5 views: the tagged ones at slots 0 and 1 and the
        // id-located ones at slots 2 to 4.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.clearHistory = (TextView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The tags on the bound views only served to locate them during mapping, so they are
        // cleared once the views are captured.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.searchEdit = (EditText) bindings[2];
        this.searchHistory = (FlexboxLayout) bindings[4];
        setRootTag(root);
        // Queues the first full pass, which attaches the click command once the rebind runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is replaced. 0x2 alone still passes
                // the 0x3 mask, so everything is rebound.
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

    /**
     * Returns true only for id 1, after casting the value to SearchViewModel. A non-null value of
     * another type throws ClassCastException, and any other id is ignored and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            setViewModel((SearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model, ORs in 0x1 under the lock, announces property 1 and then schedules a
     * rebind. The new command reaches the view only when executeBindings runs, not during this
     * call.
     */
    public void setViewModel(@Nullable SearchViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public SearchViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * No observable field is registered by this binding, because the constructor passes 0 to
     * super, so every callback is reported as not handled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into the optional parent and builds the binding for the layout.
        // The cast relies on that binding being this class.
        return (ActivitySearchBinding)DataBindingUtil.<ActivitySearchBinding>inflate(inflater, com.ixlevio.R.layout.activity_search, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and binds the result directly, so the returned root is not
        // attached to any ViewGroup.
        return bind(inflater.inflate(com.ixlevio.R.layout.activity_search, null, false), bindingComponent);
    }
    @NonNull
    public static ActivitySearchBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySearchBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/activity_search_0". A view inflated from a different
        // layout fails here with a RuntimeException that names the tag it found.
        if (!"layout/activity_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySearchBinding(bindingComponent, view);
    }

}
