/*
 * Binds the live room info edit screen to its view model. Two text fields stay in sync with the
 * model's room name and profile in both directions, and four clickable views run the model's
 * commands. Requests arrive as bits in mDirtyFlags, from setViewModel, from the observed fields
 * through onFieldChange, or from invalidateAll, and each one leads to a rebind. executeBindings
 * then snapshots the bits and updates only the views whose inputs changed. User edits flow back
 * through two inverse listeners, which write the text into the model's fields, which in turn mark
 * the binding dirty.
 */
package com.ixlevio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlevio.R;
import com.ixlevio.ui.vm.LiveRoomInfoUpdateViewModel;
import com.ixlevio.ui.widget.RoundImageView;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class ActivityLiveRoomInfoUpdateBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView liveRoomUpdatePostImg;
    @NonNull
    public final RoundImageView liveRoomUpdateUserImg;
    @Nullable
    private LiveRoomInfoUpdateViewModel mViewModel;
    /**
     * Created in the constructor and attached to the edit texts only on a full rebind (bit 0x8).
     */
    private InverseBindingListener roomNameEditAttrChanged;
    private InverseBindingListener profileEditAttrChanged;
    /**
     * Bits: 0x1 means the profile field changed, 0x2 the room name field changed, 0x4 the view
     * model was replaced, and 0x8 a full invalidation. Guarded by this binding's lock.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final ImageView backImage;
    @NonNull
    private final TextView saveText;
    @NonNull
    private final EditText roomNameEdit;
    @NonNull
    private final EditText profileEdit;

    static {
        sViewsWithIds = null;
    }

    public ActivityLiveRoomInfoUpdateBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Two observable local fields: slot 0 is the model's profile field and slot 1 its room
        // name field, as registered in executeBindings.
        super(bindingComponent, root, 2);
        // Runs when roomNameEdit's text changes and copies that text into viewModel.roomName. With
        // no model or no field, the edit is dropped and the model keeps its old value.
        this.roomNameEditAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                final String roomNameEditgetTextString = TextViewBindingAdapter.getTextString(ActivityLiveRoomInfoUpdateBinding.this.roomNameEdit);
                final LiveRoomInfoUpdateViewModel mViewModel = ActivityLiveRoomInfoUpdateBinding.this.mViewModel;
                if (mViewModel != null) {
                    final ObservableField<String> roomName = mViewModel.roomName;
                    if (roomName != null) {
                        // Setting the field notifies this binding, which marks bit 0x2 and rebinds
                        // the room name text.
                        roomName.set(roomNameEditgetTextString);
                    }
                }
            }
        };
        // Same path as the room name listener, but for profileEdit and viewModel.profile, which
        // leads to bit 0x1.
        this.profileEditAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                final String profileEditgetTextString = TextViewBindingAdapter.getTextString(ActivityLiveRoomInfoUpdateBinding.this.profileEdit);
                final LiveRoomInfoUpdateViewModel mViewModel = ActivityLiveRoomInfoUpdateBinding.this.mViewModel;
                if (mViewModel != null) {
                    final ObservableField<String> profile = mViewModel.profile;
                    if (profile != null) {
                        profile.set(profileEditgetTextString);
                    }
                }
            }
        };
        // All bits are set here; invalidateAll below overwrites them with 0x8.
        this.mDirtyFlags = -1L;
        // Seven slots: the root LinearLayout at 0, back at 1, save at 2, the two images at 3 and
        // 4, and the two edit texts at 5 and 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, ActivityLiveRoomInfoUpdateBinding.sIncludes, ActivityLiveRoomInfoUpdateBinding.sViewsWithIds);
        this.liveRoomUpdatePostImg = (ImageView) bindings[3];
        // Each view's binding tag is cleared once the view is mapped, so the tags are not left on
        // the views.
        this.liveRoomUpdatePostImg.setTag((Object) null);
        this.liveRoomUpdateUserImg = (RoundImageView) bindings[4];
        this.liveRoomUpdateUserImg.setTag((Object) null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.backImage = (ImageView) bindings[1];
        this.backImage.setTag((Object) null);
        this.saveText = (TextView) bindings[2];
        this.saveText.setTag((Object) null);
        this.roomNameEdit = (EditText) bindings[5];
        this.roomNameEdit.setTag((Object) null);
        this.profileEdit = (EditText) bindings[6];
        this.profileEdit.setTag((Object) null);
        // Attaches this binding to the root so DataBindingUtil can return it for that view later.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 alone passes every mask in executeBindings, including the one that attaches the
            // text watchers.
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Id 1 is the viewModel variable; other ids return false.
        if (1 == variableId) {
            this.setViewModel((LiveRoomInfoUpdateViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable final LiveRoomInfoUpdateViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x4 refreshes the click commands and both texts, since they all come from the
            // model.
            this.mDirtyFlags |= 0x4L;
        }
        // Lets observers of this binding's viewModel property react to the swap.
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public LiveRoomInfoUpdateViewModel getViewModel() {
        return this.mViewModel;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 for profile, 1 for room name.
        boolean onFieldChange = false;
        switch (localFieldId) {
            case 0: {
                onFieldChange = this.onChangeViewModelProfile((ObservableField<String>) object, fieldId);
                break;
            }
            case 1: {
                onFieldChange = this.onChangeViewModelRoomName((ObservableField<String>) object, fieldId);
                break;
            }
        }
        return onFieldChange;
    }

    private boolean onChangeViewModelProfile(final ObservableField<String> ViewModelProfile, final int fieldId) {
        // fieldId 0 is the whole-value change that ObservableField.set reports; other ids are
        // ignored.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                // Returning true makes the base class request a rebind.
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelRoomName(final ObservableField<String> ViewModelRoomName, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        final long mDirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so a change that arrives during this pass sets
            // fresh bits for the next one.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final LiveRoomInfoUpdateViewModel mViewModel = this.mViewModel;
        BindingCommand saveCommand = null;
        String profileText = null;
        String roomNameValue = null;
        BindingCommand backCommand = null;
        BindingCommand selectUserImgCommand = null;
        BindingCommand selectLiveRoomImgCommand = null;
        String roomNameText = null;
        Label_0171:
        {
            // 0xF matches any bit; with none set, every value stays null and no update below runs.
            if ((mDirtyFlags & 0xFL) != 0x0L) {
                // 0xC covers a new model or a full rebind. With a null model the commands stay
                // null and are bound as null.
                if ((mDirtyFlags & 0xCL) != 0x0L && mViewModel != null) {
                    final BindingCommand saveOnClick = mViewModel.saveOnClick;
                    saveCommand = saveOnClick;
                    final BindingCommand backOnClick = mViewModel.backOnClick;
                    backCommand = backOnClick;
                    final BindingCommand selectUserImgOnClick = mViewModel.selectUserImgOnClick;
                    selectUserImgCommand = selectUserImgOnClick;
                    final BindingCommand selectLiveRoomImgOnClick = mViewModel.selectLiveRoomImgOnClick;
                    selectLiveRoomImgCommand = selectLiveRoomImgOnClick;
                }
                // 0xD covers a changed profile, a swapped model or a full rebind.
                if ((mDirtyFlags & 0xDL) != 0x0L) {
                    ObservableField<String> profileField = null;
                    if (mViewModel != null) {
                        profileField = mViewModel.profile;
                    }
                    // Moves the slot 0 listener to the current profile field, or drops it when
                    // there is none, so later set() calls reach onFieldChange.
                    this.updateRegistration(0, profileField);
                    if (profileField != null) {
                        profileText = (String) profileField.get();
                    }
                }
                // 0xE covers a changed room name, a swapped model or a full rebind. E.g. flags 0x2
                // run only this block and the room name setText.
                if ((mDirtyFlags & 0xEL) != 0x0L) {
                    ObservableField<String> roomName = null;
                    if (mViewModel != null) {
                        roomName = mViewModel.roomName;
                    }
                    this.updateRegistration(1, roomName);
                    if (roomName != null) {
                        roomNameValue = (String) roomName.get();
                        roomNameText = roomNameValue;
                        // Skips the reset below; any path that reads no room name leaves
                        // roomNameText null.
                        break Label_0171;
                    }
                }
            }
            roomNameText = null;
        }
        // Click commands are rebound only when the model changes or on a full rebind, not on text
        // changes.
        if ((mDirtyFlags & 0xCL) != 0x0L) {
            ViewAdapter.onClickCommand(this.liveRoomUpdatePostImg, selectLiveRoomImgCommand, false);
            ViewAdapter.onClickCommand(this.liveRoomUpdateUserImg, selectUserImgCommand, false);
            ViewAdapter.onClickCommand(this.backImage, backCommand, false);
            ViewAdapter.onClickCommand(this.saveText, saveCommand, false);
        }
        if ((mDirtyFlags & 0xEL) != 0x0L) {
            TextViewBindingAdapter.setText(this.roomNameEdit, roomNameText);
        }
        // Watchers are attached only on a full rebind, that is the first pass after construction
        // or after invalidateAll; setViewModel does not reattach them.
        if ((mDirtyFlags & 0x8L) != 0x0L) {
            TextViewBindingAdapter.setTextWatcher(this.roomNameEdit, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.roomNameEditAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.profileEdit, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.profileEditAttrChanged);
        }
        if ((mDirtyFlags & 0xDL) != 0x0L) {
            // E.g. after setViewModel (0x4), both texts are reloaded from the new model's fields.
            TextViewBindingAdapter.setText(this.profileEdit, profileText);
        }
    }

    @NonNull
    public static ActivityLiveRoomInfoUpdateBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Uses the app-wide default component; the four-argument form does the work.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLiveRoomInfoUpdateBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaches it to root when attachToRoot is true, and
        // builds this binding from the layout tag.
        return (ActivityLiveRoomInfoUpdateBinding) DataBindingUtil.inflate(inflater, R.layout.activity_live_room_info_update, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityLiveRoomInfoUpdateBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLiveRoomInfoUpdateBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates with no parent, then binds the result directly.
        return bind(inflater.inflate(R.layout.activity_live_room_info_update, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static ActivityLiveRoomInfoUpdateBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLiveRoomInfoUpdateBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Only a root still carrying this layout's tag is accepted; any other tag, including a
        // cleared one, leads to the exception.
        if ("layout/activity_live_room_info_update_0".equals(view.getTag())) {
            return new ActivityLiveRoomInfoUpdateBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
