/*
 * Connects the fragment_member layout to a MyMemberViewModel and keeps the TextView in slot 1
 * showing the view model's memberNum text. Setting the view model (bit 0x2), a memberNum change
 * (bit 0x1) or a full invalidation (bit 0x4) each marks mDirtyFlags and requests a rebind.
 * executeBindings then applies the text once for all pending bits. The member RecyclerView and
 * refresh layout are only looked up and exposed for callers. bind accepts only a root carrying
 * this layout's tag.
 */
package com.ixlevio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlevio.R;
import com.ixlevio.ui.vm.MyMemberViewModel;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class FragmentMemberBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // These entries place the refresh layout in slot 2 and the member recycler view in slot 3
        // of the mapped array. Slots 0 and 1 hold the root and the text view.
        sViewsWithIds.put(R.id.refresh_layout, 2);
        sViewsWithIds.put(R.id.member_recycler_view, 3);
    }

    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    public final RecyclerView memberRecyclerView;
    public final TwinklingRefreshLayout refreshLayout;
    private MyMemberViewModel mViewModel;
    // 0x1: viewModel.memberNum, 0x2: viewModel, 0x4: full rebind
    private long mDirtyFlags = -1;

    public FragmentMemberBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed field, slot 0, is where memberNum is registered during executeBindings.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.memberRecyclerView = (RecyclerView) bindings[3];
        this.refreshLayout = (TwinklingRefreshLayout) bindings[2];
        setRootTag(root);
        // Requesting a rebind at the end makes the text view get its first value, null while no
        // view model is set, without waiting for setViewModel.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
            setViewModel((MyMemberViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable MyMemberViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public MyMemberViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a value change (fieldId 0) on local field 0 counts, and it sets bit 0x1. Any other
        // slot or field id returns false and leaves the flags alone.
        if (localFieldId >= 0 && localFieldId < 1 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The copy is used for the rest of the method, so bits set by another thread after
            // this point wait for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MyMemberViewModel viewModel = mViewModel;
        ObservableField<String> viewModelMemberNum = null;
        String viewModelMemberNumGet = null;
        // Any of the three bits triggers the update. For example, a memberNum change alone leaves
        // 0x1, and 0x1 & 0x7 = 1, so the text is rewritten.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                viewModelMemberNum = viewModel.memberNum;
            }
            // Re-registering on each pass keeps the listener on the field of whichever view model
            // is current. A null field removes it.
            updateRegistration(0, viewModelMemberNum);
            if (viewModelMemberNum != null) {
                viewModelMemberNumGet = viewModelMemberNum.get();
            }
            TextViewBindingAdapter.setText(this.mboundView1, viewModelMemberNumGet);
        }
    }

    @NonNull
    public static FragmentMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentMemberBinding>inflate(inflater, R.layout.fragment_member, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentMemberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attaching, then runs the same tag check as bind.
        return bind(inflater.inflate(R.layout.fragment_member, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentMemberBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMemberBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view without exactly this tag, a null tag included, makes bind throw a
        // RuntimeException.
        if (!"layout/fragment_member_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMemberBinding(bindingComponent, view);
    }
}
