/*
 * Binds the income statistics layout to an IncomeStatisticsViewModel. Four ObservableField<String>
 * values fill text views 2 to 5, and four BindingCommands drive clicks on views 1, 6, 7 and 8,
 * where view 6 is a Button. Each field is registered under a local id from 0 to 3, so a change to
 * one sets its own dirty bit and rewrites only its text view. A view model swap (0x10) or a full
 * rebind (0x20) refreshes all four texts and all four commands. The refresh layout is the only
 * view exposed publicly.
 */
package com.ixlevio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlevio.R;
import com.ixlevio.ui.vm.IncomeStatisticsViewModel;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class ActivityIncomeStatisticsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only refresh_layout is looked up by id, and it lands in slot 9 of the 10-slot bindings
     * array.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 9);
    }

    private final LinearLayout mboundView0;
    private final ImageView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private final TextView mboundView4;
    private final TextView mboundView5;
    private final Button mboundView6;
    private final TextView mboundView7;
    private final TextView mboundView8;
    public final TwinklingRefreshLayout refreshLayout;
    private IncomeStatisticsViewModel mViewModel;
    // 0x1: viewModel.remain, 0x2: viewModel.withDrawable, 0x4: viewModel.todayWithDrawn, 0x8: viewModel.totalWithDrawn, 0x10: viewModel, 0x20: full rebind
    private long mDirtyFlags = -1;

    public ActivityIncomeStatisticsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Reserves four observer slots, one for each ObservableField registered under local ids 0
        // to 3.
        super(bindingComponent, root, 4);
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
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
        // Slot 6 is the only Button, and executeBindings gives it extractOnClick.
        this.mboundView6 = (Button) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.refreshLayout = (TwinklingRefreshLayout) bindings[9];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is in every mask of executeBindings, so a full rebind rewrites every text and
            // every command.
            mDirtyFlags = 0x20L;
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
            setViewModel((IncomeStatisticsViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable IncomeStatisticsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Every mask from 0x30 to 0x38 includes 0x10, so a view model swap also refreshes
            // everything.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public IncomeStatisticsViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // For example, a todayWithDrawn change (local id 2) sets 1L << 2 = 0x4. Only mask 0x34
        // then matches, so only that text view is rewritten. Ids outside 0 to 3, or a nonzero
        // field id, return false and request no rebind.
        if (localFieldId >= 0 && localFieldId < 4 && fieldId == 0) {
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
            // The snapshot and reset share one lock, so a flag raised while binding runs survives
            // for the next pass.
            mDirtyFlags = 0;
        }
        IncomeStatisticsViewModel viewModel = mViewModel;
        BindingCommand viewModelBackOnClick = null;
        BindingCommand viewModelExtractOnClick = null;
        BindingCommand viewModelIncomeHistoryOnClick = null;
        BindingCommand viewModelExtractHistoryOneOnClick = null;
        ObservableField<String> viewModelRemain = null;
        String viewModelRemainGet = null;
        ObservableField<String> viewModelWithDrawable = null;
        String viewModelWithDrawableGet = null;
        ObservableField<String> viewModelTodayWithDrawn = null;
        String viewModelTodayWithDrawnGet = null;
        ObservableField<String> viewModelTotalWithDrawn = null;
        String viewModelTotalWithDrawnGet = null;
        // All four commands are read together, and only on a view model swap or full rebind. With
        // a null view model all four stay null.
        if ((dirtyFlags & 0x30L) != 0 && viewModel != null) {
            viewModelBackOnClick = viewModel.backOnClick;
            viewModelExtractOnClick = viewModel.extractOnClick;
            viewModelIncomeHistoryOnClick = viewModel.incomeHistoryOnClick;
            viewModelExtractHistoryOneOnClick = viewModel.extractHistoryOneOnClick;
        }
        // With only remain changed, dirtyFlags is 0x1: 0x1 & 0x31 runs this block, and 0x1 & 0x32
        // = 0 skips the withDrawable block.
        if ((dirtyFlags & 0x31L) != 0) {
            if (viewModel != null) {
                viewModelRemain = viewModel.remain;
            }
            // Re-registers local id 0 on the current field, or drops the old registration when the
            // field is null, so later set calls on that field reach onFieldChange.
            updateRegistration(0, viewModelRemain);
            if (viewModelRemain != null) {
                viewModelRemainGet = viewModelRemain.get();
            }
            // The text is null whenever the view model or the field is null, and setText leaves
            // the view alone when the text is unchanged.
            TextViewBindingAdapter.setText(this.mboundView2, viewModelRemainGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            if (viewModel != null) {
                viewModelWithDrawable = viewModel.withDrawable;
            }
            updateRegistration(1, viewModelWithDrawable);
            if (viewModelWithDrawable != null) {
                viewModelWithDrawableGet = viewModelWithDrawable.get();
            }
            TextViewBindingAdapter.setText(this.mboundView3, viewModelWithDrawableGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            if (viewModel != null) {
                viewModelTodayWithDrawn = viewModel.todayWithDrawn;
            }
            updateRegistration(2, viewModelTodayWithDrawn);
            if (viewModelTodayWithDrawn != null) {
                viewModelTodayWithDrawnGet = viewModelTodayWithDrawn.get();
            }
            TextViewBindingAdapter.setText(this.mboundView4, viewModelTodayWithDrawnGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            if (viewModel != null) {
                viewModelTotalWithDrawn = viewModel.totalWithDrawn;
            }
            updateRegistration(3, viewModelTotalWithDrawn);
            if (viewModelTotalWithDrawn != null) {
                viewModelTotalWithDrawnGet = viewModelTotalWithDrawn.get();
            }
            TextViewBindingAdapter.setText(this.mboundView5, viewModelTotalWithDrawnGet);
        }
        // Uses the same 0x30 mask as the reads above, so the commands applied here are exactly
        // those just read and a field change never rebinds the clicks.
        if ((dirtyFlags & 0x30L) != 0) {
            ViewAdapter.onClickCommand(this.mboundView1, viewModelBackOnClick, false);
            ViewAdapter.onClickCommand(this.mboundView6, viewModelExtractOnClick, false);
            ViewAdapter.onClickCommand(this.mboundView7, viewModelIncomeHistoryOnClick, false);
            ViewAdapter.onClickCommand(this.mboundView8, viewModelExtractHistoryOneOnClick, false);
        }
    }

    @NonNull
    public static ActivityIncomeStatisticsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityIncomeStatisticsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_income_statistics into root, attaching it only if
        // attachToRoot is true, and builds this binding.
        return DataBindingUtil.<ActivityIncomeStatisticsBinding>inflate(inflater, R.layout.activity_income_statistics, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityIncomeStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityIncomeStatisticsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and hands the result to bind, which checks the root tag before
        // constructing.
        return bind(inflater.inflate(R.layout.activity_income_statistics, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityIncomeStatisticsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityIncomeStatisticsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root whose tag is missing or belongs to another layout throws a RuntimeException that
        // includes the tag it found.
        if (!"layout/activity_income_statistics_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityIncomeStatisticsBinding(bindingComponent, view);
    }
}
