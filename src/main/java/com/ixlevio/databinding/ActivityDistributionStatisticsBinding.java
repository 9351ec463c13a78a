/*
 * Binds the distribution statistics layout to a DistributionStatisticsViewModel. Seven
 * ObservableField<String> values from the view model fill text views 2 to 8, and backOnClick goes
 * on the image view in slot 1. Each observable is registered under local id 0 to 6. When one
 * reports a change, onFieldChange sets the matching dirty bit and executeBindings rewrites only
 * that text view. A view model swap (0x80) or a full rebind (0x100) refreshes every text,
 * re-registers every observable and rebinds the click command. The refresh layout and recycler
 * view are only exposed as fields, and nothing here binds them.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlevio.R;
import com.ixlevio.ui.vm.DistributionStatisticsViewModel;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class ActivityDistributionStatisticsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * refresh_layout and recycler_view have ids but no bound expressions, and they take slots 9
     * and 10 of the 11-slot bindings array.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 9);
        sViewsWithIds.put(R.id.recycler_view, 10);
    }

    private final LinearLayout mboundView0;
    private final ImageView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private final TextView mboundView4;
    private final TextView mboundView5;
    private final TextView mboundView6;
    private final TextView mboundView7;
    private final TextView mboundView8;
    public final RecyclerView recyclerView;
    public final TwinklingRefreshLayout refreshLayout;
    private DistributionStatisticsViewModel mViewModel;
    // 0x1: viewModel.totalIncome, 0x2: viewModel.totalOrders, 0x4: viewModel.totalDistribution, 0x8: viewModel.columnOrders, 0x10: viewModel.columnIncome, 0x20: viewModel.courseOrders, 0x40: viewModel.courseIncome, 0x80: viewModel, 0x100: full rebind
    private long mDirtyFlags = -1;

    public ActivityDistributionStatisticsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 reserves seven observer slots, one for each ObservableField that executeBindings
        // registers under local ids 0 to 6.
        super(bindingComponent, root, 7);
        // The 11 slots hold the tagged views 0 to 8 plus the id-only views 9 and 10.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        // The slots follow sViewsWithIds and not field order, so the recycler view comes from slot
        // 10 and the refresh layout from slot 9.
        this.recyclerView = (RecyclerView) bindings[10];
        this.refreshLayout = (TwinklingRefreshLayout) bindings[9];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The full-rebind bit 0x100 sits above the view model bit 0x80 and the seven per-field
            // bits 0x1 to 0x40.
            mDirtyFlags = 0x100L;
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
            setViewModel((DistributionStatisticsViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable DistributionStatisticsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Every mask in executeBindings includes 0x80, so setting it makes every text block
            // and the click block run.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public DistributionStatisticsViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Accepts only local ids 0 to 6 with field id 0, which is the change an ObservableField
        // reports when its value is set. For example, a courseOrders change (local id 5) sets 1L
        // << 5 = 0x20, and returning true requests a rebind.
        if (localFieldId >= 0 && localFieldId < 7 && fieldId == 0) {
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
            dirtyFlags = mDirtyFlags;
            // As in the other bindings, the read and the clear share one lock so that no flag set
            // in between is dropped.
            mDirtyFlags = 0;
        }
        DistributionStatisticsViewModel viewModel = mViewModel;
        BindingCommand viewModelBackOnClick = null;
        ObservableField<String> viewModelTotalIncome = null;
        String viewModelTotalIncomeGet = null;
        ObservableField<String> viewModelTotalOrders = null;
        String viewModelTotalOrdersGet = null;
        ObservableField<String> viewModelTotalDistribution = null;
        String viewModelTotalDistributionGet = null;
        ObservableField<String> viewModelColumnOrders = null;
        String viewModelColumnOrdersGet = null;
        ObservableField<String> viewModelColumnIncome = null;
        String viewModelColumnIncomeGet = null;
        ObservableField<String> viewModelCourseOrders = null;
        String viewModelCourseOrdersGet = null;
        ObservableField<String> viewModelCourseIncome = null;
        String viewModelCourseIncomeGet = null;
        // The back command is read only on a view model swap or a full rebind (0x180), so a change
        // to one of the seven fields never touches it.
        if ((dirtyFlags & 0x180L) != 0 && viewModel != null) {
            viewModelBackOnClick = viewModel.backOnClick;
        }
        // Each block tests its own field bit together with 0x180. If only totalIncome changed,
        // dirtyFlags is 0x1: 0x1 & 0x181 runs this block, and 0x1 & 0x182 = 0 skips the next one.
        if ((dirtyFlags & 0x181L) != 0) {
            if (viewModel != null) {
                viewModelTotalIncome = viewModel.totalIncome;
            }
            // Moves the local id 0 listener onto the current field, so a new view model's field
            // gets watched; with null, the previous field stops being watched.
            updateRegistration(0, viewModelTotalIncome);
            if (viewModelTotalIncome != null) {
                viewModelTotalIncomeGet = viewModelTotalIncome.get();
            }
            // A null view model or a null field leaves the text null when it reaches setText.
            // TextViewBindingAdapter skips the update when the text is unchanged.
            TextViewBindingAdapter.setText(this.mboundView2, viewModelTotalIncomeGet);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            if (viewModel != null) {
                viewModelTotalOrders = viewModel.totalOrders;
            }
            updateRegistration(1, viewModelTotalOrders);
            if (viewModelTotalOrders != null) {
                viewModelTotalOrdersGet = viewModelTotalOrders.get();
            }
            TextViewBindingAdapter.setText(this.mboundView3, viewModelTotalOrdersGet);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            if (viewModel != null) {
                viewModelTotalDistribution = viewModel.totalDistribution;
            }
            updateRegistration(2, viewModelTotalDistribution);
            if (viewModelTotalDistribution != null) {
                viewModelTotalDistributionGet = viewModelTotalDistribution.get();
            }
            TextViewBindingAdapter.setText(this.mboundView4, viewModelTotalDistributionGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            if (viewModel != null) {
                viewModelColumnOrders = viewModel.columnOrders;
            }
            updateRegistration(3, viewModelColumnOrders);
            if (viewModelColumnOrders != null) {
                viewModelColumnOrdersGet = viewModelColumnOrders.get();
            }
            TextViewBindingAdapter.setText(this.mboundView5, viewModelColumnOrdersGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            if (viewModel != null) {
                viewModelColumnIncome = viewModel.columnIncome;
            }
            updateRegistration(4, viewModelColumnIncome);
            if (viewModelColumnIncome != null) {
                viewModelColumnIncomeGet = viewModelColumnIncome.get();
            }
            TextViewBindingAdapter.setText(this.mboundView6, viewModelColumnIncomeGet);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            if (viewModel != null) {
                viewModelCourseOrders = viewModel.courseOrders;
            }
            updateRegistration(5, viewModelCourseOrders);
            if (viewModelCourseOrders != null) {
                viewModelCourseOrdersGet = viewModelCourseOrders.get();
            }
            TextViewBindingAdapter.setText(this.mboundView7, viewModelCourseOrdersGet);
        }
        // The same pattern is used for the last field: local id 6, bit 0x40, mask 0x1c0 = 0x100 |
        // 0x80 | 0x40.
        if ((dirtyFlags & 0x1c0L) != 0) {
            if (viewModel != null) {
                viewModelCourseIncome = viewModel.courseIncome;
            }
            updateRegistration(6, viewModelCourseIncome);
            if (viewModelCourseIncome != null) {
                viewModelCourseIncomeGet = viewModelCourseIncome.get();
            }
            TextViewBindingAdapter.setText(this.mboundView8, viewModelCourseIncomeGet);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            // Uses the same 0x180 mask that decided whether the command was read, so a null view
            // model binds a null command here.
            ViewAdapter.onClickCommand(this.mboundView1, viewModelBackOnClick, false);
        }
    }

    @NonNull
    public static ActivityDistributionStatisticsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDistributionStatisticsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root, attaching it only if attachToRoot is
        // true, and returns this binding for the new views.
        return DataBindingUtil.<ActivityDistributionStatisticsBinding>inflate(inflater, R.layout.activity_distribution_statistics, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityDistributionStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDistributionStatisticsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then checks the root tag and wraps the views through bind.
        return bind(inflater.inflate(R.layout.activity_distribution_statistics, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityDistributionStatisticsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDistributionStatisticsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any root whose tag is not this layout's marker, including a view from another
        // layout or one with no tag, and the exception names the tag that was found.
        if (!"layout/activity_distribution_statistics_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDistributionStatisticsBinding(bindingComponent, view);
    }
}
