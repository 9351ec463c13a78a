/*
 * Binds the discover-teacher layout, a LinearLayout holding one RecyclerView, with no variables
 * and no expressions. The constructor locates the two views and queues one bind. The dirty flag
 * then exists only so that hasPendingBindings reports false once the empty executeBindings has
 * run. inflate and bind are the ways to obtain an instance, and bind first checks the root tag.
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
public class FragmentDiscoverTeacherBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The RecyclerView is located by id into slot 1, so its tag is never cleared.
    sViewsWithIds.put(R.id.discover_teacher_recycler_view, 1);
  }
  // views
  @NonNull
  public final android.support.v7.widget.RecyclerView discoverTeacherRecyclerView;
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  // values
  private long mDirtyFlags = -1L;

  public FragmentDiscoverTeacherBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Zero observable slots; onFieldChange therefore always returns false.
    super(bindingComponent, root, 0);
    // Two entries: the root LinearLayout at 0 and the RecyclerView at 1.
    final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
    this.discoverTeacherRecyclerView = (android.support.v7.widget.RecyclerView) bindings[1];
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One bit 0x1 stands for a full invalidate, the only kind of change this binding can have.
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

  /**
   * Returns true for every id and stores nothing, so any caller is told its variable was accepted
   * even though the layout declares none.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return true;
  }


  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clears the flags so hasPendingBindings becomes false; there is nothing to write to the
    // views.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  @NonNull
  public static FragmentDiscoverTeacherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentDiscoverTeacherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (FragmentDiscoverTeacherBinding)DataBindingUtil.<FragmentDiscoverTeacherBinding>inflate(inflater, R.layout.fragment_discover_teacher, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static FragmentDiscoverTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentDiscoverTeacherBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(R.layout.fragment_discover_teacher, null, false), bindingComponent);
  }
  @NonNull
  public static FragmentDiscoverTeacherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentDiscoverTeacherBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // A root view whose tag does not name this layout, or has no tag, throws RuntimeException.
    if (!"layout/fragment_discover_teacher_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentDiscoverTeacherBinding(bindingComponent, view);
  }
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
