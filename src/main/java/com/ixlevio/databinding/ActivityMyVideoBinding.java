/*
 * Connects the inflated my-video layout to a MyVideoViewModel, whose only bound value is the back
 * command attached to the image view in slot 1. No observable fields are watched, so the dirty
 * mask changes only through setViewModel and invalidateAll. executeBindings reattaches the command
 * whenever either of those bits is set. The toolbar, refresh layout and recycler view are found by
 * id and exposed as public fields for the hosting screen to configure.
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
import com.ixlevio.ui.vm.MyVideoViewModel;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class ActivityMyVideoBinding extends ViewDataBinding {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	/**
	 * Bit 1 marks a new view model and bit 2 a full invalidation. Starting at -1 keeps
	 * hasPendingBindings true until the constructor's invalidateAll sets the mask to 2.
	 */
	private long mDirtyFlags = -1L;
	@NonNull
	public final Toolbar myToolbar;
	@NonNull
	public final RecyclerView myVideoRecyclerView;
	@NonNull
	public final TwinklingRefreshLayout refreshLayout;
	@Nullable
	private MyVideoViewModel mViewModel;
	@NonNull
	private final LinearLayout mboundView0;
	@NonNull
	private final ImageView mboundView1;

	static {
		sViewsWithIds.put(R.id.my_toolbar, 2);
		sViewsWithIds.put(R.id.refresh_layout, 3);
		sViewsWithIds.put(R.id.my_video_recycler_view, 4);
	}

	public ActivityMyVideoBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View view) {
		// Zero listener slots, since nothing in this layout is observed for changes.
		super(dataBindingComponent, view, 0);
		// Returns five slots: bound views at 0 and 1, and the id-only views at the indices from
		// sViewsWithIds.
		Object[] object = mapBindings(dataBindingComponent, view, 5, sIncludes, sViewsWithIds);
		mboundView0 = ((LinearLayout) object[0]);
		mboundView0.setTag(null);
		mboundView1 = ((ImageView) object[1]);
		mboundView1.setTag(null);
		myToolbar = ((Toolbar) object[2]);
		myVideoRecyclerView = ((RecyclerView) object[4]);
		refreshLayout = ((TwinklingRefreshLayout) object[3]);
		setRootTag(view);
		invalidateAll();
	}

	@NonNull
	public static ActivityMyVideoBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ActivityMyVideoBinding bind(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
		// Rejects a root carrying another layout's tag before any slot is cast.
		if (!"layout/activity_my_video_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
		}
		return new ActivityMyVideoBinding(dataBindingComponent, view);
	}

	@NonNull
	public static ActivityMyVideoBinding inflate(@NonNull LayoutInflater layoutInflater) {
		return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ActivityMyVideoBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable DataBindingComponent dataBindingComponent) {
		return bind(layoutInflater.inflate(R.layout.activity_my_video, null, false), dataBindingComponent);
	}

	@NonNull
	public static ActivityMyVideoBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean flag) {
		return inflate(layoutInflater, viewGroup, flag, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ActivityMyVideoBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean flag, @Nullable DataBindingComponent dataBindingComponent) {
		return (ActivityMyVideoBinding) DataBindingUtil.inflate(layoutInflater, R.layout.activity_my_video, viewGroup, flag, dataBindingComponent);
	}

	@Nullable
	public MyVideoViewModel getViewModel() {
		return mViewModel;
	}

	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0L) {
				return true;
			}
			return false;
		}
	}

	public void invalidateAll() {
		synchronized (this) {
			// Bit 2 alone suffices because executeBindings tests only the mask 3.
			mDirtyFlags = 2L;
		}
		requestRebind();
	}

	protected void executeBindings() {
		long l;
		BindingCommand backOnClick = null;
		synchronized (this) {
			l = mDirtyFlags;
			mDirtyFlags = 0L;
		}
		MyVideoViewModel viewModel = mViewModel;
		// 3 covers both bits, so the back command is read again after setViewModel or
		// invalidateAll; a null view model yields a null command.
		if ((l & 3L) != 0L) {
			if (viewModel != null) {
				backOnClick = viewModel.backOnClick;
			}
			if ((l & 3L) != 0L) {
				ViewAdapter.onClickCommand(mboundView1, backOnClick, false);
			}
		}
	}

	/**
	 * Always false: nothing is registered, so no field change can request a rebind.
	 */
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

		return false;
	}
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		// Only variable id 1 is accepted; any other id returns false.
		if (1 == variableId) {
			setViewModel((com.ixlevio.ui.vm.MyVideoViewModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(@Nullable MyVideoViewModel viewModel) {

		mViewModel = viewModel;
		synchronized(this) {
			// Bit 1 is enough to make the next pass reattach the back command from the new model.
			mDirtyFlags |= 1;
		}
		notifyPropertyChanged(1);
		super.requestRebind();
	}

}
