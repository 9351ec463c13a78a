/*
 * Binds the discover-recommend layout, a LinearLayout holding a TwinklingRefreshLayout and an
 * LRecyclerView, and keeps a DiscoverRecommendViewModel reference. No view reads from the model,
 * so executeBindings only clears the dirty flags. The constructor locates the three views,
 * setViewModel merely stores the model, and the static inflate and bind methods create the binding
 * after checking the root tag.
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
import com.ixlevio.ui.vm.DiscoverRecommendViewModel;

@SuppressWarnings("unchecked")
public class FragmentDiscoverRecommendBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // The refresh layout and the recycler carry no expressions, so both are located by id into
    // slots 1 and 2.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.refresh_layout, 1);
    sViewsWithIds.put(R.id.r_recycler, 2);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  public final com.github.jdsjlzx.recyclerview.LRecyclerView rRecycler;
  @NonNull
  public final com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout refreshLayout;
  // variables
  @Nullable
  private DiscoverRecommendViewModel mViewModel;
  // values
  private long mDirtyFlags = -1L;

  public FragmentDiscoverRecommendBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Zero observable slots, so no field is ever registered and onFieldChange has nothing to
    // handle.
    super(bindingComponent, root, 0);
    // Three entries: the root LinearLayout at 0, the refresh layout at 1 and the recycler at 2.
    final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.rRecycler = (com.github.jdsjlzx.recyclerview.LRecyclerView) bindings[2];
    this.refreshLayout = (com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout) bindings[1];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 is the invalidate bit; hasPendingBindings stays true until executeBindings
        // clears it.
        mDirtyFlags = 0x2L;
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
    boolean variableSet = true;
    // Only variable id 1 is accepted; any other id returns false, and a wrong type for id 1 fails
    // the cast.
    if (1 == variableId) {
      setViewModel((DiscoverRecommendViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Stores the model only; it sets no dirty bit, sends no notification and schedules no rebind,
   * because no view depends on it.
   */
  public void setViewModel(@Nullable DiscoverRecommendViewModel ViewModel) {
    this.mViewModel = ViewModel;
  }
  @Nullable
  public DiscoverRecommendViewModel getViewModel() {
    return mViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Clears the flags so hasPendingBindings becomes false; no view is written.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  @NonNull
  public static FragmentDiscoverRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentDiscoverRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (FragmentDiscoverRecommendBinding)DataBindingUtil.<FragmentDiscoverRecommendBinding>inflate(inflater, R.layout.fragment_discover_recommend, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static FragmentDiscoverRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentDiscoverRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(R.layout.fragment_discover_recommend, null, false), bindingComponent);
  }
  @NonNull
  public static FragmentDiscoverRecommendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentDiscoverRecommendBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Any other tag, including null, throws RuntimeException.
    if (!"layout/fragment_discover_recommend_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentDiscoverRecommendBinding(bindingComponent, view);
  }
}
