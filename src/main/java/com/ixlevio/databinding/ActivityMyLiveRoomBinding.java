/*
 * Connects the inflated my-live-room layout to a MyLiveRoomViewModel: six observable string fields
 * are shown in text views, and seven command objects are attached as click handlers. Pending work
 * is recorded as bits in a shared dirty mask. The bits come from setViewModel, from invalidateAll,
 * or from the per-field change callbacks that onFieldChange dispatches to. executeBindings later
 * takes and clears that mask under the lock, then re-reads and re-applies only the parts whose
 * bits are set. Views that have an id but no binding expression are exposed as public fields so
 * the hosting screen can set them up itself.
 */
package com.ixlevio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixlevio.R;
import com.ixlevio.ui.vm.MyLiveRoomViewModel;
import com.ixlevio.ui.widget.RoundImageView;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class ActivityMyLiveRoomBinding extends ViewDataBinding {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	@NonNull
	public final TextView myLiveRoomAllColumn;
	@NonNull
	public final TextView myLiveRoomAllCourse;
	@NonNull
	public final RecyclerView myLiveRoomColumnRecyclerView;
	@NonNull
	public final RecyclerView myLiveRoomForeshowCourseRecyclerView;
	@NonNull
	public final TextView myLiveRoomForeshowTitle;
	@NonNull
	public final RecyclerView myLiveRoomFormerlyCourseRecyclerView;
	@NonNull
	public final TextView myLiveRoomFormerlyTitle;
	@NonNull
	public final TextView myLiveRoomNoneColumnTip;
	@NonNull
	public final TextView myLiveRoomNoneCourseTip;
	@NonNull
	public final ConstraintLayout myLiveRoomPostimg;
	@NonNull
	public final ScrollView myLiveRoomScrollView;
	@NonNull
	public final RoundImageView myLiveRoomUserimg;
	/**
	 * Bit mask of pending work. Bits 1, 2, 4, 8, 16 and 32 mark courseLabel, username, usercode,
	 * intro, columnLabel and likeNums as changed; 64 marks a new view model and 128 a full
	 * invalidation. It starts at -1 so every bit reads as set until the constructor's
	 * invalidateAll replaces it with 128.
	 */
	private long mDirtyFlags = -1L;
	@Nullable
	private MyLiveRoomViewModel mViewModel;
	/**
	 * The views in slots 0 to 12 are driven by expressions and kept private; the constructor
	 * clears their tags after lookup.
	 */
	@NonNull
	private final LinearLayout mboundView0;
	@NonNull
	private final ImageView mboundView1;
	@NonNull
	private final TextView mboundView11;
	@NonNull
	private final TextView mboundView12;
	@NonNull
	private final ImageView mboundView2;
	@NonNull
	private final TextView mboundView3;
	@NonNull
	private final TextView mboundView4;
	@NonNull
	private final TextView mboundView5;
	@NonNull
	private final TextView mboundView6;
	@NonNull
	private final Button mboundView7;
	@NonNull
	private final TextView mboundView8;
	@NonNull
	private final TextView mboundView9;

	static {
		sViewsWithIds.put(R.id.my_live_room_scroll_view, 14);
		sViewsWithIds.put(R.id.my_live_room_postimg, 15);
		sViewsWithIds.put(R.id.my_live_room_userimg, 16);
		sViewsWithIds.put(R.id.my_live_room_column_recycler_view, 17);
		sViewsWithIds.put(R.id.my_live_room_none_column_tip, 18);
		sViewsWithIds.put(R.id.my_live_room_foreshow_title, 19);
		sViewsWithIds.put(R.id.my_live_room_foreshow_course_recycler_view, 20);
		sViewsWithIds.put(R.id.my_live_room_formerly_title, 21);
		sViewsWithIds.put(R.id.my_live_room_formerly_course_recycler_view, 22);
		sViewsWithIds.put(R.id.my_live_room_none_course_tip, 23);
	}

	public ActivityMyLiveRoomBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View view) {
		// The 6 reserves listener slots for the six observable fields, which executeBindings
		// registers under local ids 0 to 5.
		super(dataBindingComponent, view, 6);
		// Walks the view tree once and returns 24 slots: bound views at their tag indices 0 to 13,
		// and id-only views at the indices set in sViewsWithIds.
		Object[] object = mapBindings(dataBindingComponent, view, 24, sIncludes, sViewsWithIds);
		mboundView0 = ((LinearLayout) object[0]);
		// The tags are cleared once lookup is done, since they only served to locate the bound
		// views.
		mboundView0.setTag(null);
		mboundView1 = ((ImageView) object[1]);
		mboundView1.setTag(null);
		mboundView11 = ((TextView) object[11]);
		mboundView11.setTag(null);
		mboundView12 = ((TextView) object[12]);
		mboundView12.setTag(null);
		mboundView2 = ((ImageView) object[2]);
		mboundView2.setTag(null);
		mboundView3 = ((TextView) object[3]);
		mboundView3.setTag(null);
		mboundView4 = ((TextView) object[4]);
		mboundView4.setTag(null);
		mboundView5 = ((TextView) object[5]);
		mboundView5.setTag(null);
		mboundView6 = ((TextView) object[6]);
		mboundView6.setTag(null);
		mboundView7 = ((Button) object[7]);
		mboundView7.setTag(null);
		mboundView8 = ((TextView) object[8]);
		mboundView8.setTag(null);
		mboundView9 = ((TextView) object[9]);
		mboundView9.setTag(null);
		myLiveRoomAllColumn = ((TextView) object[10]);
		myLiveRoomAllColumn.setTag(null);
		myLiveRoomAllCourse = ((TextView) object[13]);
		myLiveRoomAllCourse.setTag(null);
		// No setTag call here, because these views were located by id rather than by a binding
		// tag.
		myLiveRoomColumnRecyclerView = ((RecyclerView) object[17]);
		myLiveRoomForeshowCourseRecyclerView = ((RecyclerView) object[20]);
		myLiveRoomForeshowTitle = ((TextView) object[19]);
		myLiveRoomFormerlyCourseRecyclerView = ((RecyclerView) object[22]);
		myLiveRoomFormerlyTitle = ((TextView) object[21]);
		myLiveRoomNoneColumnTip = ((TextView) object[18]);
		myLiveRoomNoneCourseTip = ((TextView) object[23]);
		myLiveRoomPostimg = ((ConstraintLayout) object[15]);
		myLiveRoomScrollView = ((ScrollView) object[14]);
		myLiveRoomUserimg = ((RoundImageView) object[16]);
		setRootTag(view);
		// Schedules the first full binding pass; nothing is written to the views until
		// executeBindings runs.
		invalidateAll();
	}

	@NonNull
	public static ActivityMyLiveRoomBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ActivityMyLiveRoomBinding bind(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
		// Rejects any root whose tag is not the one for this layout, so a view from another layout
		// fails fast instead of being cast into the wrong slots.
		if (!"layout/activity_my_live_room_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
		}
		return new ActivityMyLiveRoomBinding(dataBindingComponent, view);
	}

	@NonNull
	public static ActivityMyLiveRoomBinding inflate(@NonNull LayoutInflater layoutInflater) {
		return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ActivityMyLiveRoomBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable DataBindingComponent dataBindingComponent) {
		// Inflates with no parent, so the root gets no layout params from a container.
		return bind(layoutInflater.inflate(R.layout.activity_my_live_room, null, false), dataBindingComponent);
	}

	@NonNull
	public static ActivityMyLiveRoomBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean flag) {
		return inflate(layoutInflater, viewGroup, flag, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ActivityMyLiveRoomBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean flag, @Nullable DataBindingComponent dataBindingComponent) {
		return (ActivityMyLiveRoomBinding) DataBindingUtil.inflate(layoutInflater, R.layout.activity_my_live_room, viewGroup, flag, dataBindingComponent);
	}

	/**
	 * Each field callback ignores property ids other than 0, which for an ObservableField means
	 * the whole value changed. Otherwise it sets its own bit and returns true to request a rebind;
	 * here the bit is 16 for columnLabel.
	 */
	private boolean onChangeViewModelColumnLabel(ObservableField<String> observableField, int i) {
		if (i != 0) {
			return false;
		}
		synchronized (this) {
			mDirtyFlags |= 16L;
			return true;
		}
	}

	/**
	 * Same rule as the other callbacks, using bit 1 for courseLabel; a nonzero id falls through
	 * and returns false.
	 */
	private boolean onChangeViewModelCourseLabel(ObservableField<String> observableField, int i) {
		boolean flag = true;
		if (i != 0) {
			flag = false;
		} else {
			synchronized (this) {
				mDirtyFlags |= 1L;
				return flag;
			}
		}
		return flag;
	}

	private boolean onChangeViewModelIntro(ObservableField<String> observableField, int i) {
		if (i != 0) {
			return false;
		}
		synchronized (this) {
			mDirtyFlags |= 8L;
			return true;
		}
	}

	private boolean onChangeViewModelLikeNums(ObservableField<String> observableField, int i) {
		if (i != 0) {
			return false;
		}
		synchronized (this) {
			mDirtyFlags |= 32L;
			return true;
		}
	}

	private boolean onChangeViewModelUsercode(ObservableField<String> observableField, int i) {
		if (i != 0) {
			return false;
		}
		synchronized (this) {
			mDirtyFlags |= 4L;
			return true;
		}
	}

	private boolean onChangeViewModelUsername(ObservableField<String> observableField, int i) {
		if (i != 0) {
			return false;
		}
		synchronized (this) {
			mDirtyFlags |= 2L;
			return true;
		}
	}

	@Nullable
	public MyLiveRoomViewModel getViewModel() {
		return mViewModel;
	}

	/**
	 * Stays true until executeBindings clears the mask, including before the first pass because
	 * the mask starts nonzero.
	 */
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
			// Setting only bit 128 is enough, because every mask tested in executeBindings
			// includes it.
			mDirtyFlags = 128L;
		}
		requestRebind();
	}

	@SuppressWarnings("unchecked")
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0:
				return onChangeViewModelCourseLabel((ObservableField<String>) object, fieldId);
			case 1:
				return onChangeViewModelUsername((ObservableField<String>) object, fieldId);
			case 2:
				return onChangeViewModelUsercode((ObservableField<String>) object, fieldId);
			case 3:
				return onChangeViewModelIntro((ObservableField<String>) object, fieldId);
			case 4:
				return onChangeViewModelColumnLabel((ObservableField<String>) object, fieldId);
			case 5:
				return onChangeViewModelLikeNums((ObservableField<String>) object, fieldId);
			default:
				return false;
		}
	}

	protected void executeBindings() {
		long l;
		synchronized (this) {
			// The snapshot and the reset happen together under the lock. A change that arrives
			// while views are being updated therefore sets fresh bits for another pass instead of
			// being lost.
			l = mDirtyFlags;
			mDirtyFlags = 0L;
		}
		BindingCommand createVipColumnOnClick = null;
		BindingCommand shareOnClick = null;
		BindingCommand createCourseOnClick = null;
		BindingCommand allColumnOnClick = null;
		BindingCommand allCourseOnClick = null;
		BindingCommand backOnClick = null;
		BindingCommand updateRoomInfoOnClick = null;
		String courseLabelText = null;
		String usernameText = null;
		String usercodeText = null;
		String introText = null;
		String columnLabelText = null;
		String likeNumsText = null;
		MyLiveRoomViewModel viewModel = mViewModel;
		// 0xFF covers every bit, so any pending work reads the view model; with no bits set, all
		// values stay null and no view is touched below.
		if ((l & 0xFFL) != 0L) {
			// 0xC0 is bits 64 and 128, so commands are re-read only when the view model is
			// replaced or everything is invalidated, since they are plain fields with no change
			// notice. A null view model leaves every command null.
			if ((l & 0xC0L) != 0L && viewModel != null) {
				createVipColumnOnClick = viewModel.createVipColumnOnClick;
				shareOnClick = viewModel.shareOnClick;
				createCourseOnClick = viewModel.createCourseOnClick;
				allColumnOnClick = viewModel.allColumnOnClick;
				allCourseOnClick = viewModel.allCourseOnClick;
				backOnClick = viewModel.backOnClick;
				updateRoomInfoOnClick = viewModel.updateRoomInfoOnClick;
			}
			// 0xC1 is bit 1 plus 64 and 128, so courseLabel is re-read when it changed, when the
			// view model changed, or on a full invalidation. For example, after setViewModel the
			// mask is 64, and 64 & 0xC1 is nonzero, so this block and every other text block run.
			if ((l & 0xC1L) != 0L) {
				ObservableField<String> observableField = null;
				if (viewModel != null) {
					observableField = viewModel.courseLabel;
				}
				// Moves listener slot 0 onto the current field, or clears it when the field is
				// null. Later changes to this field then reach onChangeViewModelCourseLabel, while
				// a replaced view model's field no longer does.
				updateRegistration(0, observableField);
				if (observableField != null) {
					courseLabelText = observableField.get();
				}
			}
			if ((l & 0xC2L) != 0L) {
				ObservableField<String> observableField = null;
				if (viewModel != null) {
					observableField = viewModel.username;
				}
				updateRegistration(1, observableField);
				if (observableField != null) {
					usernameText = observableField.get();
				}
			}
			if ((l & 0xC4L) != 0L) {
				ObservableField<String> observableField = null;
				if (viewModel != null) {
					observableField = viewModel.usercode;
				}
				updateRegistration(2, observableField);
				if (observableField != null) {
					usercodeText = observableField.get();
				}
			}
			if ((l & 0xC8L) != 0L) {
				ObservableField<String> observableField = null;
				if (viewModel != null) {
					observableField = viewModel.intro;
				}
				updateRegistration(3, observableField);
				if (observableField != null) {
					introText = observableField.get();
				}
			}
			if ((l & 0xD0L) != 0L) {
				ObservableField<String> observableField = null;
				if (viewModel != null) {
					observableField = viewModel.columnLabel;
				}
				updateRegistration(4, observableField);
				if (observableField != null) {
					columnLabelText = observableField.get();
				}
			}
			// 0xE0 is bits 32, 64 and 128, which ties likeNums to its own slot-5 bit.
			if ((l & 0xE0L) != 0L) {
				ObservableField<String> observableField = null;
				if (viewModel != null) {
					observableField = viewModel.likeNums;
				}
				updateRegistration(5, observableField);
				if (observableField != null) {
					likeNumsText = observableField.get();
				}
			}
		}
		// Commands are attached only under the same 0xC0 mask used to read them; with a null view
		// model, null commands are passed through.
		if ((l & 0xC0L) != 0L) {
			ViewAdapter.onClickCommand(mboundView1, backOnClick, false);
			ViewAdapter.onClickCommand(mboundView12, createCourseOnClick, false);
			ViewAdapter.onClickCommand(mboundView2, shareOnClick, false);
			ViewAdapter.onClickCommand(mboundView7, updateRoomInfoOnClick, false);
			ViewAdapter.onClickCommand(mboundView9, createVipColumnOnClick, false);
			ViewAdapter.onClickCommand(myLiveRoomAllColumn, allColumnOnClick, false);
			ViewAdapter.onClickCommand(myLiveRoomAllCourse, allCourseOnClick, false);
		}
		if ((l & 0xC1L) != 0L) {
			// Each text view is written only under the same mask used to read its value, so a null
			// left by a skipped read never overwrites the view.
			TextViewBindingAdapter.setText(mboundView11, courseLabelText);
		}
		if ((l & 0xC2L) != 0L) {
			TextViewBindingAdapter.setText(mboundView3, usernameText);
		}
		if ((l & 0xC8L) != 0L) {
			TextViewBindingAdapter.setText(mboundView4, introText);
		}
		if ((l & 0xC4L) != 0L) {
			TextViewBindingAdapter.setText(mboundView5, usercodeText);
		}
		if ((l & 0xE0L) != 0L) {
			TextViewBindingAdapter.setText(mboundView6, likeNumsText);
		}
		if ((l & 0xD0L) != 0L) {
			TextViewBindingAdapter.setText(mboundView8, columnLabelText);
		}
	}

	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		// Only variable id 1 is accepted; any other id returns false and leaves the binding
		// unchanged.
		if (1 == variableId) {
			setViewModel((com.ixlevio.ui.vm.MyLiveRoomViewModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(@Nullable MyLiveRoomViewModel viewModel) {

		// The reference is stored outside the lock, and only the dirty bit is set under it.
		mViewModel = viewModel;
		synchronized(this) {
			// Bit 64 alone makes executeBindings re-read every command and field and re-register
			// all six listeners against the new model.
			mDirtyFlags |= 64;
		}
		// Tells observers of this binding that property 1 changed, then schedules the pass.
		notifyPropertyChanged(1);
		super.requestRebind();
	}

}
