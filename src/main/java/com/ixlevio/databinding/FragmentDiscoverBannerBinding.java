/*
 * Holds typed references to the views of the fragment_discover_banner layout, created either by
 * inflating that layout or by binding an already inflated view whose tag matches it. The static id
 * table tells mapBindings which slot of its result array each id-bearing view lands in, and the
 * constructor casts those slots into the public fields. A DiscoverRecommendViewModel can be stored
 * through setVariable or setViewModel. executeBindings only clears the dirty-flag word, so the
 * flags just track whether a rebind is still pending.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixlevio.R;
import com.ixlevio.ui.vm.DiscoverRecommendViewModel;
import com.youth.banner.Banner;

public class FragmentDiscoverBannerBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array mapBindings returns. Slot 0 is the root, so ids
     * start at 1, and the highest slot, 12, gives the array size of 13 used in the constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.banner, 1);
        sViewsWithIds.put(R.id.category, 2);
        sViewsWithIds.put(R.id.health, 3);
        sViewsWithIds.put(R.id.health_text, 4);
        sViewsWithIds.put(R.id.calligraphy_painting, 5);
        sViewsWithIds.put(R.id.painting_text, 6);
        sViewsWithIds.put(R.id.fashion_model, 7);
        sViewsWithIds.put(R.id.model_text, 8);
        sViewsWithIds.put(R.id.music, 9);
        sViewsWithIds.put(R.id.music_text, 10);
        sViewsWithIds.put(R.id.technological, 11);
        sViewsWithIds.put(R.id.gridText4, 12);
    }
    // views
    @NonNull
    public final Banner banner;
    @NonNull
    public final LinearLayout calligraphyPainting;
    @NonNull
    public final LinearLayout category;
    @NonNull
    public final LinearLayout fashionModel;
    @NonNull
    public final TextView gridText4;
    @NonNull
    public final LinearLayout health;
    @NonNull
    public final TextView healthText;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final TextView modelText;
    @NonNull
    public final LinearLayout music;
    @NonNull
    public final TextView musicText;
    @NonNull
    public final TextView paintingText;
    @NonNull
    public final LinearLayout technological;
    // variables
    @Nullable
    private DiscoverRecommendViewModel mViewModel;
    /**
     * Starts with every bit set so hasPendingBindings reports true even before the constructor's
     * invalidateAll narrows the word to 0x2.
     */
    private long mDirtyFlags = -1L;

    public FragmentDiscoverBannerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 tells the base class this binding tracks no observable local fields.
        super(bindingComponent, root, 0);
        // Walks the view tree once and fills a 13-slot array: slot 0 is the root, and slots 1 to
        // 12 are the views listed in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.banner = (com.youth.banner.Banner) bindings[1];
        this.calligraphyPainting = (android.widget.LinearLayout) bindings[5];
        this.category = (android.widget.LinearLayout) bindings[2];
        this.fashionModel = (android.widget.LinearLayout) bindings[7];
        this.gridText4 = (android.widget.TextView) bindings[12];
        this.health = (android.widget.LinearLayout) bindings[3];
        this.healthText = (android.widget.TextView) bindings[4];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.modelText = (android.widget.TextView) bindings[8];
        this.music = (android.widget.LinearLayout) bindings[9];
        this.musicText = (android.widget.TextView) bindings[10];
        this.paintingText = (android.widget.TextView) bindings[6];
        this.technological = (android.widget.LinearLayout) bindings[11];
        // Stores this binding on the root view so the data binding library can look it up from
        // that view later.
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flag word rather than ORing into it, so earlier bits are dropped;
                // requestRebind then schedules executeBindings, which clears the word again.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means executeBindings has not run since the last invalidation; the
            // read uses the same lock as every write to the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is accepted. It is cast to DiscoverRecommendViewModel, so null passes
        // through but an object of another type throws ClassCastException. Any other id returns
        // false and stores nothing.
        if (1 == variableId) {
            setViewModel((DiscoverRecommendViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable DiscoverRecommendViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }
    @Nullable
    public DiscoverRecommendViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the pending flags and resets them under the lock, so hasPendingBindings
            // returns false once this has run.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static FragmentDiscoverBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentDiscoverBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate inflates fragment_discover_banner into root and returns the
        // binding generated for that layout, which is why the cast holds.
        return (FragmentDiscoverBannerBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_discover_banner, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentDiscoverBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentDiscoverBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no container layout params apply, and routes through bind,
        // which checks the root's tag.
        return bind(inflater.inflate(R.layout.fragment_discover_banner, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentDiscoverBannerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentDiscoverBannerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag names the layout the view came from. A view from any other layout, or one with
        // no tag (null fails equals), makes binding fail with a RuntimeException that shows the
        // tag found.
        if (!"layout/fragment_discover_banner_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentDiscoverBannerBinding(bindingComponent, view);
    }
}
