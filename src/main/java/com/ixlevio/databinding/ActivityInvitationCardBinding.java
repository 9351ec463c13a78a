/*
 * Binds the invitation card layout to an InvitationCardViewModel. The constructor looks up the
 * views once. After that, setViewModel or invalidateAll sets a bit in mDirtyFlags and asks for a
 * rebind. executeBindings later takes and clears those bits under the lock and attaches the view
 * model's back and share click commands to the image view and the button. The preview image and
 * the template layout have ids but no bindings, and they are exposed as public fields. The static
 * bind methods check the root's layout tag before building a binding.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixlevio.R;
import com.ixlevio.ui.vm.InvitationCardViewModel;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class ActivityInvitationCardBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps the ids of views that have no binding expression to slots in the bindings array.
        // Slots 3 and 4 come right after the bound views 0 to 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.invitation_card_preview, 3);
        sViewsWithIds.put(R.id.invitation_card_template_layout, 4);
    }

    public final ImageView invitationCardPreview;
    public final LinearLayout invitationCardTemplateLayout;
    private final LinearLayout mboundView0;
    private final ImageView mboundView1;
    private final Button mboundView2;
    private InvitationCardViewModel mViewModel;
    // 0x1: viewModel, 0x2: full rebind
    private long mDirtyFlags = -1;

    public ActivityInvitationCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // There are five slots in all: 0 to 2 are found through their binding tags, and 3 and 4
        // through sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.invitationCardPreview = (ImageView) bindings[3];
        this.invitationCardTemplateLayout = (LinearLayout) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The bound views' tags were only needed for the lookup, so they are cleared. The id-only
        // views are left as they are.
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (Button) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // The first pass runs with only the full-rebind bit set, so both click bindings are made
        // even before a view model arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than OR-ed, because 0x2 already triggers every binding in
            // executeBindings.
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
        // Id 1 is the only variable this binding takes. Any other id returns false, and a value of
        // the wrong type fails the cast.
        if (1 == variableId) {
            setViewModel((InvitationCardViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable InvitationCardViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells callbacks on the binding that variable 1 changed, then schedules executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public InvitationCardViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers zero observables, so there is never a field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing together under the lock means a change made during the pass
            // sets new bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InvitationCardViewModel viewModel = mViewModel;
        BindingCommand viewModelBackOnClick = null;
        BindingCommand viewModelShareOnClick = null;
        // Mask 0x3 is the view-model bit plus the full-rebind bit. With a null view model, both
        // commands stay null and null is handed to the views.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            viewModelBackOnClick = viewModel.backOnClick;
            viewModelShareOnClick = viewModel.shareOnClick;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewAdapter.onClickCommand(this.mboundView1, viewModelBackOnClick, false);
            ViewAdapter.onClickCommand(this.mboundView2, viewModelShareOnClick, false);
        }
    }

    @NonNull
    public static ActivityInvitationCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityInvitationCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityInvitationCardBinding>inflate(inflater, R.layout.activity_invitation_card, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityInvitationCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityInvitationCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_invitation_card, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityInvitationCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityInvitationCardBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Any other tag, or none, fails with a
        // RuntimeException that shows the tag found.
        if (!"layout/activity_invitation_card_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityInvitationCardBinding(bindingComponent, view);
    }
}
