/*
 * Binds the lecturer center layout to a LecturerCenterViewModel. Four observable strings fill four
 * text views, and seven click commands go to the back image and six text views. Each observable is
 * registered under a local id 0 to 3. A change reported through onFieldChange sets the matching
 * low bit in mDirtyFlags, a new view model sets 0x10, and invalidateAll sets 0x20. executeBindings
 * takes and clears the flags under the lock. It then refreshes only the groups whose mask shares a
 * bit with them, re-registering each observable it reads so later changes keep arriving.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlevio.R;
import com.ixlevio.ui.vm.LecturerCenterViewModel;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class ActivityLecturerCenterBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views with ids but no binding expression get slots 12 and 13, after the twelve bound
        // views 0 to 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 12);
        sViewsWithIds.put(R.id.ll_lecture_background, 13);
    }

    public final LinearLayout llLectureBackground;
    private final LinearLayout mboundView0;
    private final ImageView mboundView1;
    private final TextView mboundView10;
    private final TextView mboundView11;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private final TextView mboundView4;
    private final TextView mboundView5;
    private final TextView mboundView6;
    private final TextView mboundView7;
    private final TextView mboundView8;
    private final TextView mboundView9;
    public final TwinklingRefreshLayout refreshLayout;
    private LecturerCenterViewModel mViewModel;
    // 0x1: viewModel.income, 0x2: viewModel.totalCourses, 0x4: viewModel.totalIncome, 0x8: viewModel.totalOrders, 0x10: viewModel, 0x20: full rebind
    private long mDirtyFlags = -1;

    public ActivityLecturerCenterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the number of observable slots that updateRegistration and onFieldChange work
        // with.
        super(bindingComponent, root, 4);
        // Fourteen slots: 0 to 11 are found by their binding tags, and 12 and 13 by id.
        Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        // The id-only views in slots 12 and 13 keep their tag; only the tagged, bound views have
        // it cleared below.
        this.llLectureBackground = (LinearLayout) bindings[13];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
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
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.refreshLayout = (TwinklingRefreshLayout) bindings[12];
        setRootTag(root);
        // The first pass runs with only 0x20. Every mask in executeBindings includes that bit, so
        // all texts and clicks are set and all four observables get registered.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than OR-ed, since 0x20 alone already forces every group to run.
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
        // Variable id 1 is the only one taken. A wrong type fails the cast; any other id returns
        // false.
        if (1 == variableId) {
            setViewModel((LecturerCenterViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable LecturerCenterViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x10 is also in every mask. A new view model therefore refreshes all four texts,
            // moves the four registrations onto the new model's fields, and re-attaches the
            // clicks.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public LecturerCenterViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for income, 1 totalCourses, 2
        // totalIncome, 3 totalOrders. fieldId 0 means the whole value changed, which is what an
        // ObservableField set reports. For example, setting totalIncome arrives as slot 2 and sets
        // bit 1<<2 = 0x4, so only the 0x34 group reruns.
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
            // The snapshot is taken and cleared together so a change made during the pass leaves
            // its bit for the next one.
            mDirtyFlags = 0;
        }
        LecturerCenterViewModel viewModel = mViewModel;
        BindingCommand viewModelBackOnClick = null;
        BindingCommand viewModelIncomeStatisticsOnClick = null;
        BindingCommand viewModelDistributionStatisticsOnClick = null;
        BindingCommand viewModelMemberManagementOnClick = null;
        BindingCommand viewModelVideoUploadOnClick = null;
        BindingCommand viewModelPushFlowLiveTelecastOnClick = null;
        BindingCommand viewModelChannelManagementOnClick = null;
        ObservableField<String> viewModelIncome = null;
        String viewModelIncomeGet = null;
        ObservableField<String> viewModelTotalCourses = null;
        String viewModelTotalCoursesGet = null;
        ObservableField<String> viewModelTotalIncome = null;
        String viewModelTotalIncomeGet = null;
        ObservableField<String> viewModelTotalOrders = null;
        String viewModelTotalOrdersGet = null;
        // The seven commands are plain fields with no change tracking, so they are read only on a
        // new view model or a full rebind (0x30). With a null model they all stay null.
        if ((dirtyFlags & 0x30L) != 0 && viewModel != null) {
            viewModelBackOnClick = viewModel.backOnClick;
            viewModelIncomeStatisticsOnClick = viewModel.incomeStatisticsOnClick;
            viewModelDistributionStatisticsOnClick = viewModel.distributionStatisticsOnClick;
            viewModelMemberManagementOnClick = viewModel.memberManagementOnClick;
            viewModelVideoUploadOnClick = viewModel.videoUploadOnClick;
            viewModelPushFlowLiveTelecastOnClick = viewModel.pushFlowLiveTelecastOnClick;
            viewModelChannelManagementOnClick = viewModel.channelManagementOnClick;
        }
        // 0x31 adds the income bit to 0x30. With a null view model, slot 0 is registered with
        // null, which drops any earlier listener, and the text view gets null.
        if ((dirtyFlags & 0x31L) != 0) {
            if (viewModel != null) {
                viewModelIncome = viewModel.income;
            }
            // Registering the current income field under slot 0 is what makes its next set call
            // onFieldChange with localFieldId 0.
            updateRegistration(0, viewModelIncome);
            if (viewModelIncome != null) {
                viewModelIncomeGet = viewModelIncome.get();
            }
            TextViewBindingAdapter.setText(this.mboundView2, viewModelIncomeGet);
        }
        // Same steps for totalCourses, on slot 1 and bit 0x2, written into mboundView3.
        if ((dirtyFlags & 0x32L) != 0) {
            if (viewModel != null) {
                viewModelTotalCourses = viewModel.totalCourses;
            }
            updateRegistration(1, viewModelTotalCourses);
            if (viewModelTotalCourses != null) {
                viewModelTotalCoursesGet = viewModelTotalCourses.get();
            }
            TextViewBindingAdapter.setText(this.mboundView3, viewModelTotalCoursesGet);
        }
        // totalIncome uses slot 2 and bit 0x4.
        if ((dirtyFlags & 0x34L) != 0) {
            if (viewModel != null) {
                viewModelTotalIncome = viewModel.totalIncome;
            }
            updateRegistration(2, viewModelTotalIncome);
            if (viewModelTotalIncome != null) {
                viewModelTotalIncomeGet = viewModelTotalIncome.get();
            }
            TextViewBindingAdapter.setText(this.mboundView4, viewModelTotalIncomeGet);
        }
        // totalOrders uses slot 3 and bit 0x8. Each low bit sits in just one mask, so a change to
        // one observable leaves the other three texts untouched.
        if ((dirtyFlags & 0x38L) != 0) {
            if (viewModel != null) {
                viewModelTotalOrders = viewModel.totalOrders;
            }
            updateRegistration(3, viewModelTotalOrders);
            if (viewModelTotalOrders != null) {
                viewModelTotalOrdersGet = viewModelTotalOrders.get();
            }
            TextViewBindingAdapter.setText(this.mboundView5, viewModelTotalOrdersGet);
        }
        // Clicks are re-attached only on a new view model or a full rebind, never on an observable
        // change.
        if ((dirtyFlags & 0x30L) != 0) {
            ViewAdapter.onClickCommand(this.mboundView1, viewModelBackOnClick, false);
            ViewAdapter.onClickCommand(this.mboundView6, viewModelIncomeStatisticsOnClick, false);
            ViewAdapter.onClickCommand(this.mboundView7, viewModelDistributionStatisticsOnClick, false);
            ViewAdapter.onClickCommand(this.mboundView8, viewModelMemberManagementOnClick, false);
            ViewAdapter.onClickCommand(this.mboundView9, viewModelVideoUploadOnClick, false);
            ViewAdapter.onClickCommand(this.mboundView10, viewModelPushFlowLiveTelecastOnClick, false);
            ViewAdapter.onClickCommand(this.mboundView11, viewModelChannelManagementOnClick, false);
        }
    }

    @NonNull
    public static ActivityLecturerCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLecturerCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityLecturerCenterBinding>inflate(inflater, R.layout.activity_lecturer_center, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityLecturerCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLecturerCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_lecturer_center, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityLecturerCenterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLecturerCenterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_lecturer_center_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLecturerCenterBinding(bindingComponent, view);
    }
}
