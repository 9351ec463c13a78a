/*
 * Binds the fragment_discover_categories layout, an image view and a text view under a
 * LinearLayout root, to a DiscoverCategoriesViewModel. When the view model is set or everything is
 * invalidated, executeBindings reads the view model's category, takes the value of its getImgUrl
 * and passes it to an image adapter for gridImg; gridText is only exposed as a field. The dirty
 * flags follow the mapping at the end of the class. The static inflate and bind methods create
 * instances after checking the layout tag.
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
import com.ixlevio.ui.vm.DiscoverCategoriesViewModel;

public class FragmentDiscoverCategoriesBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.gridText, 2);
    }
    // views
    @NonNull
    public final android.widget.ImageView gridImg;
    @NonNull
    public final android.widget.TextView gridText;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // variables
    @Nullable
    private DiscoverCategoriesViewModel mViewModel;
    /**
     * Every bit is set at first so a new binding counts as pending until invalidateAll narrows the
     * word to 0x2.
     */
    private long mDirtyFlags = -1L;

    public FragmentDiscoverCategoriesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: 0 root, 1 gridImg, 2 gridText.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.gridImg = (android.widget.ImageView) bindings[1];
        // gridImg's tag is cleared after mapping, while gridText, found by id, keeps its own.
        this.gridImg.setTag(null);
        this.gridText = (android.widget.TextView) bindings[2];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns flag 1 alone. executeBindings treats it like a view model change because
                // it tests both bits together.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is cast to DiscoverCategoriesViewModel. Null is accepted, another type
        // throws ClassCastException, and any other id is rejected with false.
        if (1 == variableId) {
            setViewModel((DiscoverCategoriesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable DiscoverCategoriesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORs flag 0 into the word so a pending flag 1 survives. notifyPropertyChanged(1) uses
            // the same variable id 1 that setVariable dispatches on.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public DiscoverCategoriesViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered (the constructor passes 0 local fields), so no field
        // change triggers a rebind. A change inside the view model's category is therefore not
        // picked up until setViewModel or invalidateAll runs.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock makes hasPendingBindings return false from here on, even
            // while the image is still being set.
            mDirtyFlags = 0;
        }
        // A single read of the field keeps the category and URL consistent with one view model for
        // this pass.
        com.ixlevio.ui.vm.DiscoverCategoriesViewModel viewModel = mViewModel;
        java.lang.String viewModelCategoryImgUrl = null;
        com.ixlevio.entity.Category viewModelCategory = null;

        // Either bit in 0x3, a new view model or invalidateAll, makes this pass re-read the URL.
        if ((dirtyFlags & 0x3L) != 0) {



                // The lookups are null-checked one step at a time, so a null view model or a null
                // category leaves the URL null instead of throwing.
                if (viewModel != null) {
                    // read viewModel.category
                    viewModelCategory = viewModel.category;
                }


                if (viewModelCategory != null) {
                    // read viewModel.category.imgUrl
                    viewModelCategoryImgUrl = viewModelCategory.getImgUrl();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The URL, which is null when either lookup found nothing, goes to the image adapter
            // with 0 as its last argument on every rebind that passes the mask.
            me.goldze.mvvmhabit.binding.viewadapter.image.ViewAdapter.setImageUri(this.gridImg, viewModelCategoryImgUrl, 0);
        }
    }
    @NonNull
    public static FragmentDiscoverCategoriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentDiscoverCategoriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentDiscoverCategoriesBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_discover_categories, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentDiscoverCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentDiscoverCategoriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, and then bind checks the tag before building the binding.
        return bind(inflater.inflate(R.layout.fragment_discover_categories, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentDiscoverCategoriesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentDiscoverCategoriesBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout, or one with no tag, throws a RuntimeException that shows the
        // tag found.
        if (!"layout/fragment_discover_categories_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentDiscoverCategoriesBinding(bindingComponent, view);
    }
  /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
