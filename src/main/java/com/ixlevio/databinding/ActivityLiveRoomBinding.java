/*
 * Holds direct references to the views of the live room screen layout, so callers use fields
 * instead of looking views up by id. Construction maps the inflated tree into an array through the
 * id table and casts each slot to a field. It then marks everything dirty and asks for a rebind.
 * The layout has no observed values: there are no observable fields, a view model is only stored,
 * and executeBindings just clears the dirty flags. The static inflate and bind methods are the
 * entry points, and bind accepts only a root that carries this layout's tag.
 */
package com.ixlevio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlevio.R;
import com.ixlevio.ui.vm.LiveRoomViewModel;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class ActivityLiveRoomBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout liveRoomBottomBarHorizontal;
    @NonNull
    public final LinearLayout liveRoomBottomBarVertical;
    @NonNull
    public final ImageView liveRoomCameraHorizontal;
    @NonNull
    public final ImageView liveRoomCameraVertical;
    @NonNull
    public final RecyclerView liveRoomChatView;
    @NonNull
    public final ImageView liveRoomCommentHorizontal;
    @NonNull
    public final ImageView liveRoomCommentVertical;
    @NonNull
    public final ImageView liveRoomDisabledCommentHorizontal;
    @NonNull
    public final ImageView liveRoomDisabledCommentVertical;
    @NonNull
    public final ImageView liveRoomLopiccaHorizontal;
    @NonNull
    public final ImageView liveRoomLopiccaVertical;
    @NonNull
    public final ImageView liveRoomScreenHorizontal;
    @NonNull
    public final ImageView liveRoomScreenVertical;
    @NonNull
    public final ImageView liveRoomStartHorizontal;
    @NonNull
    public final ImageView liveRoomStartVertical;
    @NonNull
    public final TXCloudVideoView liveRoomTencentVideoView;
    @NonNull
    public final Chronometer liveRoomTimerHorizontal;
    @NonNull
    public final Chronometer liveRoomTimerVertical;
    @NonNull
    public final ImageView liveRoomToolbarBackHorizontal;
    @NonNull
    public final ImageView liveRoomToolbarBackVertical;
    @NonNull
    public final LinearLayout liveRoomToolbarLayoutHorizontal;
    @NonNull
    public final LinearLayout liveRoomToolbarLayoutVertical;
    @NonNull
    public final LinearLayout liveRoomViewingNumber;
    @NonNull
    public final TextView liveRoomWatched;
    @Nullable
    private LiveRoomViewModel mViewModel;
    /**
     * Bit set of pending work, read and written only under the lock on this binding; zero means
     * nothing is pending.
     */
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        ActivityLiveRoomBinding.sViewsWithIds.put(R.id.live_room_tencent_video_view, 1);
        ActivityLiveRoomBinding.sViewsWithIds.put(R.id.live_room_toolbar_layout_vertical, 2);
        ActivityLiveRoomBinding.sViewsWithIds.put(R.id.live_room_toolbar_back_vertical, 3);
        ActivityLiveRoomBinding.sViewsWithIds.put(R.id.live_room_timer_vertical, 4);
        ActivityLiveRoomBinding.sViewsWithIds.put(R.id.live_room_camera_vertical, 5);
        ActivityLiveRoomBinding.sViewsWithIds.put(R.id.live_room_toolbar_layout_horizontal, 6);
        ActivityLiveRoomBinding.sViewsWithIds.put(R.id.live_room_toolbar_back_horizontal, 7);
        ActivityLiveRoomBinding.sViewsWithIds.put(R.id.live_room_timer_horizontal, 8);
        ActivityLiveRoomBinding.sViewsWithIds.put(R.id.live_room_camera_horizontal, 9);
        ActivityLiveRoomBinding.sViewsWithIds.put(R.id.live_room_viewing_number, 10);
        ActivityLiveRoomBinding.sViewsWithIds.put(R.id.live_room_watched, 11);
        ActivityLiveRoomBinding.sViewsWithIds.put(R.id.live_room_chat_view, 12);
        ActivityLiveRoomBinding.sViewsWithIds.put(R.id.live_room_bottom_bar_vertical, 13);
        ActivityLiveRoomBinding.sViewsWithIds.put(R.id.live_room_comment_vertical, 14);
        ActivityLiveRoomBinding.sViewsWithIds.put(R.id.live_room_disabled_comment_vertical, 15);
        ActivityLiveRoomBinding.sViewsWithIds.put(R.id.live_room_start_vertical, 16);
        ActivityLiveRoomBinding.sViewsWithIds.put(R.id.live_room_lopicca_vertical, 17);
        ActivityLiveRoomBinding.sViewsWithIds.put(R.id.live_room_screen_vertical, 18);
        ActivityLiveRoomBinding.sViewsWithIds.put(R.id.live_room_bottom_bar_horizontal, 19);
        ActivityLiveRoomBinding.sViewsWithIds.put(R.id.live_room_screen_horizontal, 20);
        ActivityLiveRoomBinding.sViewsWithIds.put(R.id.live_room_lopicca_horizontal, 21);
        ActivityLiveRoomBinding.sViewsWithIds.put(R.id.live_room_start_horizontal, 22);
        ActivityLiveRoomBinding.sViewsWithIds.put(R.id.live_room_disabled_comment_horizontal, 23);
        ActivityLiveRoomBinding.sViewsWithIds.put(R.id.live_room_comment_horizontal, 24);
    }

    @NonNull
    private final FrameLayout mboundView0;

    /**
     * The root must carry this layout's tag, which bind checks before calling here.
     */
    public ActivityLiveRoomBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Zero observable local fields, matching onFieldChange, which never reports a change.
        super(bindingComponent, root, 0);
        // All bits are set until invalidateAll below overwrites them, so hasPendingBindings is
        // true from construction on.
        this.mDirtyFlags = -1L;
        // Walks the tree from root and fills a 25-slot array, placing each view whose id is in
        // sViewsWithIds at its mapped slot, e.g. the chat list at slot 12 and the video view at
        // slot 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 25, ActivityLiveRoomBinding.sIncludes, ActivityLiveRoomBinding.sViewsWithIds);
        this.liveRoomBottomBarHorizontal = (LinearLayout) bindings[19];
        this.liveRoomBottomBarVertical = (LinearLayout) bindings[13];
        this.liveRoomCameraHorizontal = (ImageView) bindings[9];
        this.liveRoomCameraVertical = (ImageView) bindings[5];
        this.liveRoomChatView = (RecyclerView) bindings[12];
        this.liveRoomCommentHorizontal = (ImageView) bindings[24];
        this.liveRoomCommentVertical = (ImageView) bindings[14];
        this.liveRoomDisabledCommentHorizontal = (ImageView) bindings[23];
        this.liveRoomDisabledCommentVertical = (ImageView) bindings[15];
        this.liveRoomLopiccaHorizontal = (ImageView) bindings[21];
        this.liveRoomLopiccaVertical = (ImageView) bindings[17];
        this.liveRoomScreenHorizontal = (ImageView) bindings[20];
        this.liveRoomScreenVertical = (ImageView) bindings[18];
        this.liveRoomStartHorizontal = (ImageView) bindings[22];
        this.liveRoomStartVertical = (ImageView) bindings[16];
        this.liveRoomTencentVideoView = (TXCloudVideoView) bindings[1];
        this.liveRoomTimerHorizontal = (Chronometer) bindings[8];
        this.liveRoomTimerVertical = (Chronometer) bindings[4];
        this.liveRoomToolbarBackHorizontal = (ImageView) bindings[7];
        this.liveRoomToolbarBackVertical = (ImageView) bindings[3];
        this.liveRoomToolbarLayoutHorizontal = (LinearLayout) bindings[6];
        this.liveRoomToolbarLayoutVertical = (LinearLayout) bindings[2];
        this.liveRoomViewingNumber = (LinearLayout) bindings[10];
        this.liveRoomWatched = (TextView) bindings[11];
        (this.mboundView0 = (FrameLayout) bindings[0]).setTag((Object) null);
        // The root's layout tag was cleared just above; this attaches the binding itself to the
        // root so DataBindingUtil can return it for that view later.
        this.setRootTag(root);
        // Schedules the first binding pass instead of running it inline.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, since a full invalidation covers any other pending bit.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings runs and zeroes the flags.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Variable id 1 is the viewModel variable. Any other id returns false, so the caller knows
        // this layout does not use it.
        if (1 == variableId) {
            this.setViewModel((LiveRoomViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable final LiveRoomViewModel ViewModel) {
        // Only stores the reference; it sets no dirty bit and requests no rebind.
        this.mViewModel = ViewModel;
    }

    @Nullable
    public LiveRoomViewModel getViewModel() {
        return this.mViewModel;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No field is ever registered on this binding, so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Reads and clears the flags under the lock; with no bound expressions, clearing them
            // is the whole pass.
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ActivityLiveRoomBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Uses the app-wide default component; the four-argument form does the work.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLiveRoomBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaches it to root when attachToRoot is true, and
        // builds this binding from the layout tag.
        return (ActivityLiveRoomBinding) DataBindingUtil.inflate(inflater, R.layout.activity_live_room, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityLiveRoomBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLiveRoomBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root element's layout params are not resolved against
        // one, then binds the result directly.
        return bind(inflater.inflate(R.layout.activity_live_room, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static ActivityLiveRoomBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLiveRoomBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // The expected tag is written on the layout's root; a root whose tag differs or was
        // already cleared, such as a view from another layout, falls through to the exception.
        if ("layout/activity_live_room_0".equals(view.getTag())) {
            return new ActivityLiveRoomBinding(bindingComponent, view);
        }
        // The message includes the tag actually found, which may be null.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
