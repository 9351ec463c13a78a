/*
 * Binds the search_lecturer_teacher_item layout: a ConstraintLayout root holding a RoundImageView
 * and four TextViews, exposed as public final fields for callers to fill directly. No binding
 * variables exist, so executeBindings pushes nothing into the views, and the dirty mask only
 * records whether a pass is pending. Instances come from inflate or bind; bind checks the root's
 * layout tag before the constructor maps the children by slot index.
 */
package com.ixlevio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixlevio.R;
import com.ixlevio.ui.widget.RoundImageView;

public class SearchLecturerTeacherItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each child view id to its slot in the array that mapBindings fills. For example,
     * common_chat_list_item_img goes to slot 1, which the constructor reads as views[1] into
     * commonChatListItemImg. Slot 0 is kept for the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView commonChatListItemDesc;
    @NonNull
    public final TextView commonChatListItemFavors;
    @NonNull
    public final RoundImageView commonChatListItemImg;
    @NonNull
    public final TextView commonChatListItemName;
    @NonNull
    public final TextView commonChatListItemTime;
    @NonNull
    public final ConstraintLayout searchLecturerLayout;
    /**
     * Pending-rebind mask, guarded by synchronized(this); zero means nothing is pending.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.common_chat_list_item_img, 1);
        sViewsWithIds.put(R.id.common_chat_list_item_name, 2);
        sViewsWithIds.put(R.id.common_chat_list_item_time, 3);
        sViewsWithIds.put(R.id.common_chat_list_item_favors, 4);
        sViewsWithIds.put(R.id.common_chat_list_item_desc, 5);
    }

    public SearchLecturerTeacherItemBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        super(component, view, 0);
        // Six slots cover the root plus five children. The count has to exceed the largest index
        // put in sViewsWithIds (5), or views[5] below would be out of range.
        Object[] views = mapBindings(component, view, 6, sIncludes, sViewsWithIds);
        // Each cast assumes the view with that id has the matching widget type; a type change in
        // the layout makes the cast throw ClassCastException.
        this.commonChatListItemDesc = (TextView)views[5];
        this.commonChatListItemFavors = (TextView)views[4];
        this.commonChatListItemImg = (RoundImageView)views[1];
        this.commonChatListItemName = (TextView)views[2];
        this.commonChatListItemTime = (TextView)views[3];
        this.searchLecturerLayout = (ConstraintLayout)views[0];
        // The root's layout marker tag is cleared once the views are mapped.
        this.searchLecturerLayout.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Setting the mask nonzero makes hasPendingBindings true until executeBindings clears
            // it.
            this.mDirtyFlags = 1L;
        }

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
        // Accepts any id and value without storing anything and always reports success.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so there are never field changes to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The mask is read and zeroed together under the lock; nothing else happens.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static SearchLecturerTeacherItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SearchLecturerTeacherItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // DataBindingUtil inflates into root, attaching when attachToRoot is true, and the binding
        // it returns is cast to this type.
        return (SearchLecturerTeacherItemBinding)DataBindingUtil.inflate(inflater, R.layout.search_lecturer_teacher_item, root, attachToRoot, component);
    }

    @NonNull
    public static SearchLecturerTeacherItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SearchLecturerTeacherItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates with no parent, then validates the result through bind.
        return bind(inflater.inflate(R.layout.search_lecturer_teacher_item, null, false), component);
    }

    @NonNull
    public static SearchLecturerTeacherItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SearchLecturerTeacherItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Only the exact tag "layout/search_lecturer_teacher_item_0" is accepted; any other tag,
        // null included, throws a RuntimeException that shows the tag found.
        if(!"layout/search_lecturer_teacher_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new SearchLecturerTeacherItemBinding(component, view);
        }
    }
}
