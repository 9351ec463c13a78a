/*
 * Binds the teacher item layout: a LinearLayout with a RoundImageView and two TextViews, all
 * located by id and none driven by an expression or a variable. The constructor fills the public
 * view fields from mapBindings and queues one bind. setVariable accepts any id without storing it,
 * and executeBindings only clears the dirty flag. inflate and bind create instances after bind
 * checks the root tag.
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

import com.ixlevio.R;

@SuppressWarnings("unchecked")
public class FragmentDiscoverTeacherItemBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // All three child views are located by id into slots 1 to 3, so their tags are left as they
    // are.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.discover_teacher_item_head_img, 1);
    sViewsWithIds.put(R.id.discover_teacher_item_name, 2);
    sViewsWithIds.put(R.id.discover_teacher_item_desc, 3);
  }
  // views
  @NonNull
  public final android.widget.TextView discoverTeacherItemDesc;
  @NonNull
  public final com.ixlevio.ui.widget.RoundImageView discoverTeacherItemHeadImg;
  @NonNull
  public final android.widget.TextView discoverTeacherItemName;
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  // values
  private long mDirtyFlags = -1L;

  public FragmentDiscoverTeacherItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Zero observable slots, so onFieldChange always returns false.
    super(bindingComponent, root, 0);
    // Four entries: the root at 0, the head image at 1, the name at 2 and the description at 3.
    final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
    this.discoverTeacherItemDesc = (android.widget.TextView) bindings[3];
    this.discoverTeacherItemHeadImg = (com.ixlevio.ui.widget.RoundImageView) bindings[1];
    this.discoverTeacherItemName = (android.widget.TextView) bindings[2];
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Only the root came from a binding tag, so only its tag is cleared after lookup.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single invalidate bit; hasPendingBindings is true until executeBindings runs.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Every id is reported as accepted and the value is discarded, since the layout declares no
    // variables.
    return true;
  }


  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // The snapshot is taken only to clear the flags; no view is updated.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  @NonNull
  public static FragmentDiscoverTeacherItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentDiscoverTeacherItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (FragmentDiscoverTeacherItemBinding)DataBindingUtil.<FragmentDiscoverTeacherItemBinding>inflate(inflater, R.layout.fragment_discover_teacher_item, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static FragmentDiscoverTeacherItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentDiscoverTeacherItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates without a parent, then checks and wraps the view through bind.
    return bind(inflater.inflate(R.layout.fragment_discover_teacher_item, null, false), bindingComponent);
  }
  @NonNull
  public static FragmentDiscoverTeacherItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentDiscoverTeacherItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Any tag other than this layout's, including null, throws RuntimeException.
    if (!"layout/fragment_discover_teacher_item_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentDiscoverTeacherItemBinding(bindingComponent, view);
  }
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
