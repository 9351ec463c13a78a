/*
 * Wraps the fragment_speech layout, whose root is a RelativeLayout, and holds an optional
 * SpeechViewModel. Callers get an instance from inflate or bind. Inflate either goes through
 * DataBindingUtil with a parent, or inflates with no parent and hands the view to bind, which
 * checks the root's tag before constructing. The constructor maps the one view, attaches the
 * binding to the root and marks it dirty. executeBindings only clears the dirty mask, so no view
 * property is written from the model.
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
import android.widget.RelativeLayout;

import com.ixlevio.R;
import com.ixlevio.ui.vm.SpeechViewModel;

public class FragmentSpeechBinding extends ViewDataBinding {
    /**
     * With no included layouts and no extra id'd views, both lookup tables are null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout mboundView0;
    @Nullable
    private SpeechViewModel mViewModel;
    /**
     * Pending-rebind mask, read and written only under synchronized(this). Zero means nothing is
     * pending; the constructor's invalidateAll replaces the initial -1.
     */
    private long mDirtyFlags = -1L;

    public void setViewModel(@Nullable SpeechViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Nullable
    public SpeechViewModel getViewModel() {
        return this.mViewModel;
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public FragmentSpeechBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        super(component, view, 0);
        // One slot is requested; index 0 is the root RelativeLayout.
        Object[] views = mapBindings(component, view, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout)views[0];
        this.mboundView0.setTag(null);
        // setRootTag stores this binding on the root view so it can be found from the view later.
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero mask makes hasPendingBindings true until executeBindings zeroes it.
            this.mDirtyFlags = 2L;
        }

        // The rebind is scheduled after the lock is released.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // Only id 1 is accepted. The value is cast, so a non-SpeechViewModel throws
        // ClassCastException, while null is stored as is. Any other id returns false.
        if(1 == variableId) {
            this.setViewModel((SpeechViewModel)value);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The mask is read and zeroed in one locked step; nothing else is done with it.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static FragmentSpeechBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSpeechBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (FragmentSpeechBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_speech, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentSpeechBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSpeechBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates with no parent and attaches to nothing, then validates the result through bind.
        return bind(inflater.inflate(R.layout.fragment_speech, null, false), component);
    }

    @NonNull
    public static FragmentSpeechBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSpeechBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The root tag must equal "layout/fragment_speech_0" exactly. A null tag or
        // "layout/fragment_speech_1" throws, and the message shows the tag that was found.
        if(!"layout/fragment_speech_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new FragmentSpeechBinding(component, view);
        }
    }
}
