/*
 * Binds the discover-courses layout to a DiscoverCoursesViewModel. The constructor pulls the views
 * out of the inflated tree, and a bit mask in mDirtyFlags records which parts of the model have
 * changed. executeBindings reads that mask once and pushes only the affected strings, the click
 * command and the image URL into the views. Setting the view model marks bit 0x20, invalidateAll
 * marks 0x40, and each of the five observable string fields marks its own bit through
 * onFieldChange. Every mask tested in executeBindings includes 0x60, so a new model or a full
 * invalidate refreshes every bound view.
 */
package com.ixlevio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixlevio.BR;
import com.ixlevio.R;
import com.ixlevio.ui.vm.DiscoverCoursesViewModel;

import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

@SuppressWarnings("unchecked")
public class FragmentDiscoverCoursesBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // No included layouts, so mapBindings receives null for them.
    sIncludes = null;
    // Views with ids but no binding expression are located by id into slots 8 to 10 of the
    // bindings array, so the constructor leaves their tags untouched.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.mask_view, 8);
    sViewsWithIds.put(R.id.mask_text_view, 9);
    sViewsWithIds.put(R.id.rl_discover_course_state, 10);
  }
  // views
  @NonNull
  public final TextView boardcastName;
  @NonNull
  public final TextView categoryName;
  @NonNull
  public final ConstraintLayout constraintLayout;
  @NonNull
  public final TextView discoverCoursesState;
  @NonNull
  public final TextView maskTextView;
  @NonNull
  public final RelativeLayout maskView;
  @NonNull
  public final TextView price;
  @NonNull
  public final RelativeLayout rlDiscoverCourseState;
  @NonNull
  public final TextView title;
  @NonNull
  public final ImageView url;
  @NonNull
  public final TextView watched;
  // variables
  @Nullable
  private DiscoverCoursesViewModel mViewModel;
  // values
  private long mDirtyFlags = -1L;

  public FragmentDiscoverCoursesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The 5 is the number of observable slots, ids 0 to 4, that updateRegistration and
    // onFieldChange share.
    super(bindingComponent, root, 5);
    // Walks the view tree into an array of 11 entries: index 0 holds the ConstraintLayout, 1 to 7
    // hold the views that carry expressions, and 8 to 10 hold the id-only views listed above.
    final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
    this.boardcastName = (TextView) bindings[3];
    // Each view found by its binding tag has that tag cleared after lookup; the id-only views at 8
    // to 10 are skipped.
    this.boardcastName.setTag(null);
    this.categoryName = (TextView) bindings[5];
    this.categoryName.setTag(null);
    this.constraintLayout = (ConstraintLayout) bindings[0];
    this.constraintLayout.setTag(null);
    this.discoverCoursesState = (TextView) bindings[4];
    this.discoverCoursesState.setTag(null);
    this.maskTextView = (TextView) bindings[9];
    this.maskView = (RelativeLayout) bindings[8];
    this.price = (TextView) bindings[7];
    this.price.setTag(null);
    this.rlDiscoverCourseState = (RelativeLayout) bindings[10];
    this.title = (TextView) bindings[2];
    this.title.setTag(null);
    this.url = (ImageView) bindings[1];
    this.url.setTag(null);
    this.watched = (TextView) bindings[6];
    this.watched.setTag(null);
    setRootTag(root);
    // Queues the first full bind, so the views show layout defaults until executeBindings runs.
    invalidateAll();
  }

  /**
   * Sets only bit 0x40, which every mask in executeBindings includes, so this one bit rebinds
   * every view; assigning rather than OR-ing drops no work, because 0x40 already covers every
   * other bit.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x40L;
    }
    requestRebind();
  }

  /**
   * True from construction until executeBindings clears the flags, and again after any field or
   * model change.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  /**
   * Accepts only variable id 1 and routes it to setViewModel; any other id returns false. A value
   * for id 1 that is not a DiscoverCoursesViewModel fails the cast with ClassCastException.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (1 == variableId) {
      setViewModel((DiscoverCoursesViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Stores the model, sets bit 0x20 so every view rebinds, notifies observers of BR.viewModel and
   * schedules a rebind; a null model binds null values into all views.
   */
  public void setViewModel(@Nullable DiscoverCoursesViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }
  @Nullable
  public DiscoverCoursesViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Routes a change by local id, matching the updateRegistration calls: 0 title, 1 watched, 2
   * status, 3 price, 4 boardcastName. An unknown id returns false.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
      case 1 :
        return onChangeViewModelWatched((ObservableField<String>) object, fieldId);
      case 2 :
        return onChangeViewModelStatus((ObservableField<String>) object, fieldId);
      case 3 :
        return onChangeViewModelPrice((ObservableField<String>) object, fieldId);
      case 4 :
        return onChangeViewModelBoardcastName((ObservableField<String>) object, fieldId);
    }
    return false;
  }
  /**
   * Marks bit 0x1 only for BR._all, the id an ObservableField uses when its value is set; any
   * other property id is ignored and returns false.
   */
  private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Same rule as the title handler, marking bit 0x2 for watched.
   */
  private boolean onChangeViewModelWatched(ObservableField<String> ViewModelWatched, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  /**
   * Same rule, marking bit 0x4 for status.
   */
  private boolean onChangeViewModelStatus(ObservableField<String> ViewModelStatus, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  /**
   * Same rule, marking bit 0x8 for price.
   */
  private boolean onChangeViewModelPrice(ObservableField<String> ViewModelPrice, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  /**
   * Same rule, marking bit 0x10 for boardcastName.
   */
  private boolean onChangeViewModelBoardcastName(ObservableField<String> ViewModelBoardcastName, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  /**
   * Snapshots and clears the flags under the lock, so a change that arrives during the bind sets a
   * fresh bit for the next pass instead of being lost.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelWatchedGet = null;
    java.lang.String viewModelCoursesCategoryName = null;
    me.goldze.mvvmhabit.binding.command.BindingCommand viewModelSkipOnClick = null;
    java.lang.String viewModelTitleGet = null;
    java.lang.String viewModelStatusGet = null;
    java.lang.String viewModelPriceGet = null;
    java.lang.String viewModelCoursesUrl = null;
    com.ixlevio.ui.vm.DiscoverCoursesViewModel viewModel = mViewModel;
    java.lang.String viewModelBoardcastNameGet = null;
    com.ixlevio.entity.Courses viewModelCourses = null;
    android.databinding.ObservableField<java.lang.String> viewModelTitle = null;
    android.databinding.ObservableField<java.lang.String> viewModelWatched = null;
    android.databinding.ObservableField<java.lang.String> viewModelStatus = null;
    android.databinding.ObservableField<java.lang.String> viewModelBoardcastName = null;
    android.databinding.ObservableField<java.lang.String> viewModelPrice = null;

    // 0x7f covers all seven bits; with none set, no model value is read.
    if ((dirtyFlags & 0x7fL) != 0) {
      // 0x61 is title's bit 0x1 plus 0x20 and 0x40. For example, flags 0x1 pass this test but fail
      // the 0x60 test below, so a title change re-reads only the title.
      if ((dirtyFlags & 0x61L) != 0) {
          if (viewModel != null) {
              // read viewModel.title
              viewModelTitle = viewModel.title;
          }
          // Re-registers slot 0 against the title field of the current model, so later sets on
          // that field reach onFieldChange with id 0.
          updateRegistration(0, viewModelTitle);


          if (viewModelTitle != null) {
              // read viewModel.title.get()
              viewModelTitleGet = viewModelTitle.get();
          }
      }
      // courses and skipOnClick are plain fields, not observables, so they are read only when the
      // model is replaced or everything is invalidated; changing them in place does not update the
      // views.
      if ((dirtyFlags & 0x60L) != 0) {
          if (viewModel != null) {
              // read viewModel.skipOnClick
              viewModelSkipOnClick = viewModel.skipOnClick;
              // read viewModel.courses
              viewModelCourses = viewModel.courses;
          }


          // A null courses leaves both the category name and the URL null in the views.
          if (viewModelCourses != null) {
              // read viewModel.courses.categoryName
              viewModelCoursesCategoryName = viewModelCourses.getCategoryName();
              // read viewModel.courses.url
              viewModelCoursesUrl = viewModelCourses.getUrl();
          }
      }
      // 0x62 is watched's bit plus the model and invalidate bits.
      if ((dirtyFlags & 0x62L) != 0) {
          if (viewModel != null) {
              // read viewModel.watched
              viewModelWatched = viewModel.watched;
          }
          // Re-registers slot 1 against the watched field of the current model.
          updateRegistration(1, viewModelWatched);


          if (viewModelWatched != null) {
              // read viewModel.watched.get()
              viewModelWatchedGet = viewModelWatched.get();
          }
      }
      // 0x64 is status's bit plus the model and invalidate bits.
      if ((dirtyFlags & 0x64L) != 0) {
          if (viewModel != null) {
              // read viewModel.status
              viewModelStatus = viewModel.status;
          }
          updateRegistration(2, viewModelStatus);


          if (viewModelStatus != null) {
              // read viewModel.status.get()
              viewModelStatusGet = viewModelStatus.get();
          }
      }
      // 0x68 is price's bit plus the model and invalidate bits.
      if ((dirtyFlags & 0x68L) != 0) {
          if (viewModel != null) {
              // read viewModel.price
              viewModelPrice = viewModel.price;
          }
          updateRegistration(3, viewModelPrice);


          if (viewModelPrice != null) {
              // read viewModel.price.get()
              viewModelPriceGet = viewModelPrice.get();
          }
      }
      // 0x70 is boardcastName's bit plus the model and invalidate bits.
      if ((dirtyFlags & 0x70L) != 0) {
          if (viewModel != null) {
              // read viewModel.boardcastName
              viewModelBoardcastName = viewModel.boardcastName;
          }
          updateRegistration(4, viewModelBoardcastName);


          if (viewModelBoardcastName != null) {
              // read viewModel.boardcastName.get()
              viewModelBoardcastNameGet = viewModelBoardcastName.get();
          }
      }
    }
    // batch finished
    if ((dirtyFlags & 0x70L) != 0) {
        // Views are written with the same masks that guarded the reads, so a view whose group is
        // clean keeps its current content.
        android.databinding.adapters.TextViewBindingAdapter.setText(this.boardcastName, viewModelBoardcastNameGet);
    }
    if ((dirtyFlags & 0x60L) != 0) {
        android.databinding.adapters.TextViewBindingAdapter.setText(this.categoryName, viewModelCoursesCategoryName);
        // The root's click command and the image share the 0x60 group, because both come from
        // non-observable fields.
        ViewAdapter.onClickCommand(this.constraintLayout, viewModelSkipOnClick, false);
        me.goldze.mvvmhabit.binding.viewadapter.image.ViewAdapter.setImageUri(this.url, viewModelCoursesUrl, 0);
    }
    if ((dirtyFlags & 0x64L) != 0) {
        android.databinding.adapters.TextViewBindingAdapter.setText(this.discoverCoursesState, viewModelStatusGet);
    }
    if ((dirtyFlags & 0x68L) != 0) {
        android.databinding.adapters.TextViewBindingAdapter.setText(this.price, viewModelPriceGet);
    }
    if ((dirtyFlags & 0x61L) != 0) {
        android.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelTitleGet);
    }
    if ((dirtyFlags & 0x62L) != 0) {
        android.databinding.adapters.TextViewBindingAdapter.setText(this.watched, viewModelWatchedGet);
    }
  }
  @NonNull
  public static FragmentDiscoverCoursesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentDiscoverCoursesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // DataBindingUtil inflates the layout and builds the binding with the given component.
    return (FragmentDiscoverCoursesBinding)DataBindingUtil.<FragmentDiscoverCoursesBinding>inflate(inflater, R.layout.fragment_discover_courses, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static FragmentDiscoverCoursesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentDiscoverCoursesBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates without a parent, then validates and wraps the result through bind.
    return bind(inflater.inflate(R.layout.fragment_discover_courses, null, false), bindingComponent);
  }
  @NonNull
  public static FragmentDiscoverCoursesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentDiscoverCoursesBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // A root view whose tag is not this layout's, including a null tag, throws RuntimeException.
    if (!"layout/fragment_discover_courses_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentDiscoverCoursesBinding(bindingComponent, view);
  }
  /* flag mapping
      flag 0 (0x1L): viewModel.title
      flag 1 (0x2L): viewModel.watched
      flag 2 (0x4L): viewModel.status
      flag 3 (0x8L): viewModel.price
      flag 4 (0x10L): viewModel.boardcastName
      flag 5 (0x20L): viewModel
      flag 6 (0x40L): null
    flag mapping end*/
}
