/*
 * Binds the message-center screen layout to a MessageCenterViewModel, wiring the view model's
 * backOnClick command to the header ImageView. Static factories inflate or bind the layout, and
 * the constructor maps the five views and marks everything dirty. setViewModel or invalidateAll
 * set bits in mDirtyFlags and request a rebind, and executeBindings later consumes those bits to
 * push the command onto the view. The flags are shared across threads and are only read or written
 * under the instance lock.
 */
package com.ixlevio.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import com.ixlevio.R;
import com.ixlevio.ui.vm.MessageCenterViewModel;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class ActivityMessageCenterBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 0 and 1 are the root and the bound ImageView, which have no ids, so only slots 2
        // to 4 are mapped here and the array passed to mapBindings has size 5.
        sViewsWithIds.put(R.id.my_toolbar, 2);
        sViewsWithIds.put(R.id.refresh_layout, 3);
        sViewsWithIds.put(R.id.message_center_recycler_view, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    public final android.support.v7.widget.RecyclerView messageCenterRecyclerView;
    @NonNull
    public final android.support.v7.widget.Toolbar myToolbar;
    @NonNull
    public final com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout refreshLayout;
    // variables
    @Nullable
    private MessageCenterViewModel mViewModel;
    /**
     * Bit 0x1 means the view model changed and bit 0x2 means a full invalidation; starting with
     * all bits set keeps the binding pending until the first executeBindings runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityMessageCenterBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags on bound views removes the binding-marker tags the layout puts on
        // them.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.messageCenterRecyclerView = (android.support.v7.widget.RecyclerView) bindings[4];
        this.myToolbar = (android.support.v7.widget.Toolbar) bindings[2];
        this.refreshLayout = (com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns 0x2 rather than OR-ing, and still triggers a rebind because
                // executeBindings tests the 0x3 mask.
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
     * Returns true only for variable id 1, which is routed to setViewModel; any other id is
     * ignored and reports false so callers can tell it was not accepted.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((MessageCenterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable MessageCenterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Example: with flags at 0, this makes them 0x1, and 0x1 & 0x3 is nonzero, so the next
            // executeBindings rebinds the click command.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public MessageCenterViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields in this layout, so no field change ever schedules a
        // rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and zeroing the flags under the lock means a setViewModel racing with
            // this pass sets a fresh bit and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // variables
        MessageCenterViewModel ViewModel = mViewModel;
        BindingCommand backOnClickandViewModel = null;
        // read

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null view model the command stays null and is still applied, so replacing the
            // model with null clears the click handler.
            if (ViewModel != null) {
                // read ViewModel.backOnClick
                backOnClickandViewModel = ViewModel.backOnClick;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ViewAdapter.onClickCommand(this.mboundView1, backOnClickandViewModel, false);
        }
    }


    /**
     * Inflates the view.
     */
    @NonNull
    public static ActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the view.
     */
    @NonNull
    public static ActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class from the layout, so the cast holds for this
        // layout id.
        return (ActivityMessageCenterBinding) DataBindingUtil.inflate(inflater, R.layout.activity_message_center, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates the view.
     */
    @NonNull
    public static ActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the view.
     */
    @NonNull
    public static ActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflating with no parent and no attach yields a detached root, which bind then checks by
        // its tag.
        return bind(inflater.inflate(R.layout.activity_message_center, null, false), bindingComponent);
    }
    /**
     * bind the view.
     */
    @NonNull
    public static ActivityMessageCenterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * bind the view.
     */
    @NonNull
    public static ActivityMessageCenterBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root tag marks a view inflated from this layout; any other view is rejected before
        // the constructor casts its children.
        if (!"layout/activity_message_center_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMessageCenterBinding(bindingComponent, view);
    }
}
