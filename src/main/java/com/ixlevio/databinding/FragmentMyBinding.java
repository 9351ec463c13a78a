/*
 * Binds the fragment_my layout to a MyViewModel. It keeps references to the layout's views and
 * pushes six string fields and thirteen click commands from the view model onto them. It also
 * copies edits of three text views back into the view model. Changes are tracked as bits in
 * mDirtyFlags: setViewModel, invalidateAll and the onChangeViewModel handlers set bits and request
 * a rebind. executeBindings later snapshots and clears those bits and refreshes only the views
 * whose mask overlaps them. Instances come from the static inflate and bind factories, which
 * require the root view to carry this layout's tag.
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
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ixlevio.R;
import com.ixlevio.ui.vm.MyViewModel;
import com.ixlevio.ui.widget.RoundImageView;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class FragmentMyBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array for views that have no binding expression and
     * are therefore found by id instead of by tag; slots 20 to 23 are filled this way.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout lecturerCenter;
    @NonNull
    public final LinearLayout lecurerVerification;
    /**
     * Root of the layout (slot 0 of the bindings array).
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView10;
    @NonNull
    private final LinearLayout mboundView11;
    @NonNull
    private final TextView mboundView12;
    @NonNull
    private final LinearLayout mboundView13;
    @NonNull
    private final LinearLayout mboundView14;
    @NonNull
    private final TextView mboundView15;
    @NonNull
    private final LinearLayout mboundView16;
    @NonNull
    private final LinearLayout mboundView17;
    @NonNull
    private final LinearLayout mboundView18;
    @NonNull
    private final LinearLayout mboundView19;
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final LinearLayout mboundView7;
    @NonNull
    private final LinearLayout mboundView8;
    @NonNull
    private final LinearLayout mboundView9;
    @NonNull
    public final RoundImageView myHeadImg;
    @NonNull
    public final ConstraintLayout myLayoutHead;
    @NonNull
    public final Toolbar myToolbar;
    @NonNull
    public final TwinklingRefreshLayout refreshLayout;
    @NonNull
    public final TextView tvIdno;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvRemark;
    /**
     * Two-way binding listeners, one per editable text view, attached as text watchers in
     * executeBindings; each writes the view's current text back into the matching view model
     * field.
     */
    private InverseBindingListener tvIdnoandroidTextAttrChanged;
    private InverseBindingListener tvNameandroidTextAttrChanged;
    private InverseBindingListener tvRemarkandroidTextAttrChanged;

    @Nullable
    private MyViewModel mViewModel;
    /**
     * Bit set of pending work: 1 videoAmount, 2 likeAmount, 4 remark, 8 nickname, 16 idNumber, 32
     * forenoticeAmount, 64 new view model, 128 full invalidation; every mask in executeBindings
     * includes 64 and 128 plus the field's own bit.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.my_toolbar, 20);
        sViewsWithIds.put(R.id.refresh_layout, 21);
        sViewsWithIds.put(R.id.my_layout_head, 22);
        sViewsWithIds.put(R.id.my_head_img, 23);
    }

    public FragmentMyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is the number of observable local field slots, matching ids 0 to 5 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 6);
        this.tvIdnoandroidTextAttrChanged = new InverseBindingListener() {
            public void onChange() {
                // Reads the text at change time and looks up mViewModel at that moment, so the
                // listener keeps working after setViewModel swaps the view model.
                String tvIdnoandroidTextString = TextViewBindingAdapter.getTextString(FragmentMyBinding.this.tvIdno);
                MyViewModel viewModel = FragmentMyBinding.this.mViewModel;
                if (viewModel != null) {
                    // If the view model or its idNumber field is null, the typed text is dropped;
                    // nothing is created to hold it.
                    boolean viewModelIdNumberJavaLangObjectNull = true;
                    ObservableField<String> viewModelIdNumber = viewModel.idNumber;
                    if (viewModelIdNumber == null) {
                        viewModelIdNumberJavaLangObjectNull = false;
                    }
                    if (viewModelIdNumberJavaLangObjectNull) {
                        viewModelIdNumber.set(tvIdnoandroidTextString);
                    }
                }
            }
        };
        this.tvNameandroidTextAttrChanged = new InverseBindingListener() {
            public void onChange() {
                String tvNameandroidTextString = TextViewBindingAdapter.getTextString(FragmentMyBinding.this.tvName);
                MyViewModel viewModel = FragmentMyBinding.this.mViewModel;
                if (viewModel != null) {
                    boolean viewModelNicknameJavaLangObjectNull = true;
                    ObservableField<String> viewModelNickname = viewModel.nickname;
                    if (viewModelNickname == null) {
                        viewModelNicknameJavaLangObjectNull = false;
                    }
                    if (viewModelNicknameJavaLangObjectNull) {
                        viewModelNickname.set(tvNameandroidTextString);
                    }
                }
            }
        };
        this.tvRemarkandroidTextAttrChanged = new InverseBindingListener() {
            public void onChange() {
                String tvRemarkandroidTextString = TextViewBindingAdapter.getTextString(FragmentMyBinding.this.tvRemark);
                MyViewModel viewModel = FragmentMyBinding.this.mViewModel;
                if (viewModel != null) {
                    boolean viewModelRemarkJavaLangObjectNull = true;
                    ObservableField<String> viewModelRemark = viewModel.remark;
                    if (viewModelRemark == null) {
                        viewModelRemarkJavaLangObjectNull = false;
                    }
                    if (viewModelRemarkJavaLangObjectNull) {
                        viewModelRemark.set(tvRemarkandroidTextString);
                    }
                }
            }
        };
        // All bits set until invalidateAll at the end of the constructor replaces them with 128.
        this.mDirtyFlags = -1;
        // Walks the view tree once and fills 24 slots: slots 0 to 19 come from views tagged for
        // binding, slots 20 to 23 come from the id table above.
        Object[] bindings = mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds);
        this.lecturerCenter = (LinearLayout) bindings[5];
        // Clears the binding tag that mapBindings used to locate this view; views found by id
        // (slots 20 to 23) are not cleared because they had none.
        this.lecturerCenter.setTag(null);
        this.lecurerVerification = (LinearLayout) bindings[6];
        this.lecurerVerification.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (LinearLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (LinearLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (LinearLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (LinearLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView7 = (LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.myHeadImg = (RoundImageView) bindings[23];
        this.myLayoutHead = (ConstraintLayout) bindings[22];
        this.myToolbar = (Toolbar) bindings[20];
        this.refreshLayout = (TwinklingRefreshLayout) bindings[21];
        this.tvIdno = (TextView) bindings[1];
        this.tvIdno.setTag(null);
        this.tvName = (TextView) bindings[3];
        this.tvName.setTag(null);
        this.tvRemark = (TextView) bindings[4];
        this.tvRemark.setTag(null);
        // Stores this binding on the root view so it can later be found from the view.
        setRootTag(root);
        // Schedules the first binding pass; until it runs, no view shows view model data and no
        // text watchers are attached.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 128 is contained in every mask of executeBindings, so the next pass reloads every
            // value and also attaches the text watchers.
            this.mDirtyFlags = 128;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including one left by a change that arrived after the last pass
            // started, counts as pending.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is known here; for any other id it returns false so the caller knows
        // the variable was not taken.
        if (1 == variableId) {
            setViewModel((MyViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable MyViewModel ViewModel) {
        // The field is written outside the lock; bit 64 then makes the next pass reload all
        // thirteen commands and re-register all six observable fields against the new model.
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        // Notifies observers of this binding that property 1 changed, then asks for an
        // asynchronous rebind instead of binding immediately.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public MyViewModel getViewModel() {
        return this.mViewModel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings; slots 0 to 5
        // map to dirty bits 1, 2, 4, 8, 16 and 32; unknown slots report no change.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelVideoAmount((ObservableField) object, fieldId);
            case 1:
                return onChangeViewModelLikeAmount((ObservableField) object, fieldId);
            case 2:
                return onChangeViewModelRemark((ObservableField) object, fieldId);
            case 3:
                return onChangeViewModelNickname((ObservableField) object, fieldId);
            case 4:
                return onChangeViewModelIdNumber((ObservableField) object, fieldId);
            case 5:
                return onChangeViewModelForenoticeAmount((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelVideoAmount(ObservableField<String> ViewModelVideoAmount, int fieldId) {
        // fieldId 0 means the whole ObservableField changed, which is how its set reports; any
        // other id is ignored and returns false so no rebind is requested.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelLikeAmount(ObservableField<String> ViewModelLikeAmount, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModelRemark(ObservableField<String> ViewModelRemark, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeViewModelNickname(ObservableField<String> ViewModelNickname, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeViewModelIdNumber(ObservableField<String> ViewModelIdNumber, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeViewModelForenoticeAmount(ObservableField<String> ViewModelForenoticeAmount, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    protected void executeBindings() {
        long dirtyFlags;
        String viewModelNicknameGet;
        String viewModelRemarkGet;
        String viewModelVideoAmountGet;
        String viewModelLikeAmountGet;
        String viewModelIdNumberGet;
        String viewModelForenoticeAmountGet;
        BindingCommand viewModelAboutOnClick;
        BindingCommand viewModelMyLiveRoomOnClick;
        BindingCommand viewModelVerificationOnClick;
        BindingCommand viewModelVideoOnClick;
        BindingCommand viewModelCurriculumOnClick;
        BindingCommand viewModelExitOnClick;
        BindingCommand viewModelBlacklistOnClick;
        BindingCommand viewModelLecturerCenterOnClick;
        BindingCommand viewModelMsgCenterOnClick;
        BindingCommand viewModelForenoticeOnClick;
        BindingCommand viewModelEditUserInfoOnClick;
        BindingCommand viewModelWalletOnClick;
        BindingCommand viewModelLecturerOnClick;
        // Snapshots and clears the bits under the lock; a change arriving during this pass sets
        // fresh bits and is handled by the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // 255 covers all eight bits, so when it is zero every local stays null and nothing below
        // is applied.
        if ((dirtyFlags & 255) != 0) {
            MyViewModel viewModel = this.mViewModel;
            // 192 is 64 or 128: commands are reread only when the view model itself was replaced
            // or everything was invalidated; a null view model yields null commands.
            if ((dirtyFlags & 192) != 0) {
                if (viewModel != null) {
                    viewModelAboutOnClick = viewModel.aboutOnClick;
                } else {
                    viewModelAboutOnClick = null;
                }
                if (viewModel != null) {
                    viewModelMyLiveRoomOnClick = viewModel.myLiveRoomOnClick;
                } else {
                    viewModelMyLiveRoomOnClick = null;
                }
                if (viewModel != null) {
                    viewModelVerificationOnClick = viewModel.verificationOnClick;
                } else {
                    viewModelVerificationOnClick = null;
                }
                if (viewModel != null) {
                    viewModelVideoOnClick = viewModel.videoOnClick;
                } else {
                    viewModelVideoOnClick = null;
                }
                if (viewModel != null) {
                    viewModelCurriculumOnClick = viewModel.curriculumOnClick;
                } else {
                    viewModelCurriculumOnClick = null;
                }
                if (viewModel != null) {
                    viewModelExitOnClick = viewModel.exitOnClick;
                } else {
                    viewModelExitOnClick = null;
                }
                if (viewModel != null) {
                    viewModelBlacklistOnClick = viewModel.blacklistOnClick;
                } else {
                    viewModelBlacklistOnClick = null;
                }
                if (viewModel != null) {
                    viewModelLecturerCenterOnClick = viewModel.lecturerCenterOnClick;
                } else {
                    viewModelLecturerCenterOnClick = null;
                }
                if (viewModel != null) {
                    viewModelMsgCenterOnClick = viewModel.msgCenterOnClick;
                } else {
                    viewModelMsgCenterOnClick = null;
                }
                if (viewModel != null) {
                    viewModelForenoticeOnClick = viewModel.forenoticeOnClick;
                } else {
                    viewModelForenoticeOnClick = null;
                }
                if (viewModel != null) {
                    viewModelEditUserInfoOnClick = viewModel.editUserInfoOnClick;
                } else {
                    viewModelEditUserInfoOnClick = null;
                }
                if (viewModel != null) {
                    viewModelWalletOnClick = viewModel.walletOnClick;
                } else {
                    viewModelWalletOnClick = null;
                }
                if (viewModel != null) {
                    viewModelLecturerOnClick = viewModel.lecturerOnClick;
                } else {
                    viewModelLecturerOnClick = null;
                }
            } else {
                viewModelAboutOnClick = null;
                viewModelMyLiveRoomOnClick = null;
                viewModelVerificationOnClick = null;
                viewModelVideoOnClick = null;
                viewModelCurriculumOnClick = null;
                viewModelExitOnClick = null;
                viewModelBlacklistOnClick = null;
                viewModelLecturerCenterOnClick = null;
                viewModelMsgCenterOnClick = null;
                viewModelForenoticeOnClick = null;
                viewModelEditUserInfoOnClick = null;
                viewModelWalletOnClick = null;
                viewModelLecturerOnClick = null;
            }
            // 193 is 1, 64 or 128; for example, if only likeAmount changed, the flags are 2, 2 &
            // 193 is 0, and videoAmount is neither reread nor pushed to its view.
            if ((dirtyFlags & 193) != 0) {
                ObservableField<String> observableField;
                if (viewModel != null) {
                    observableField = viewModel.videoAmount;
                } else {
                    observableField = null;
                }
                // Moves the listener in slot 0 onto the current field, or drops it when the field
                // is null, so a later set on that field reaches onFieldChange with localFieldId 0.
                updateRegistration(0, observableField);
                if (observableField != null) {
                    viewModelVideoAmountGet = observableField.get();
                } else {
                    viewModelVideoAmountGet = null;
                }
            } else {
                viewModelVideoAmountGet = null;
            }
            // 194 is 2, 64 or 128. Flags of 2 enter here, reread likeAmount, and later update only
            // mboundView15.
            if ((dirtyFlags & 194) != 0) {
                ObservableField<String> viewModelLikeAmount;
                if (viewModel != null) {
                    viewModelLikeAmount = viewModel.likeAmount;
                } else {
                    viewModelLikeAmount = null;
                }
                updateRegistration(1, viewModelLikeAmount);
                if (viewModelLikeAmount != null) {
                    viewModelLikeAmountGet = viewModelLikeAmount.get();
                } else {
                    viewModelLikeAmountGet = null;
                }
            } else {
                viewModelLikeAmountGet = null;
            }
            // 196 is 4, 64 or 128. This covers remark, which is also written back from tvRemark.
            if ((dirtyFlags & 196) != 0) {
                ObservableField<String> viewModelRemark;
                if (viewModel != null) {
                    viewModelRemark = viewModel.remark;
                } else {
                    viewModelRemark = null;
                }
                updateRegistration(2, viewModelRemark);
                if (viewModelRemark != null) {
                    viewModelRemarkGet = viewModelRemark.get();
                } else {
                    viewModelRemarkGet = null;
                }
            } else {
                viewModelRemarkGet = null;
            }
            // 200 is 8, 64 or 128. This covers nickname, shown in tvName.
            if ((dirtyFlags & 200) != 0) {
                ObservableField<String> viewModelNickname;
                if (viewModel != null) {
                    viewModelNickname = viewModel.nickname;
                } else {
                    viewModelNickname = null;
                }
                updateRegistration(3, viewModelNickname);
                if (viewModelNickname != null) {
                    viewModelNicknameGet = viewModelNickname.get();
                } else {
                    viewModelNicknameGet = null;
                }
            } else {
                viewModelNicknameGet = null;
            }
            // 208 is 16, 64 or 128. This covers idNumber, shown in tvIdno.
            if ((dirtyFlags & 208) != 0) {
                ObservableField<String> viewModelIdNumber;
                if (viewModel != null) {
                    viewModelIdNumber = viewModel.idNumber;
                } else {
                    viewModelIdNumber = null;
                }
                updateRegistration(4, viewModelIdNumber);
                if (viewModelIdNumber != null) {
                    viewModelIdNumberGet = viewModelIdNumber.get();
                } else {
                    viewModelIdNumberGet = null;
                }
            } else {
                viewModelIdNumberGet = null;
            }
            // 224 is 32, 64 or 128. This covers forenoticeAmount, shown in mboundView10.
            if ((dirtyFlags & 224) != 0) {
                ObservableField<String> viewModelForenoticeAmount;
                if (viewModel != null) {
                    viewModelForenoticeAmount = viewModel.forenoticeAmount;
                } else {
                    viewModelForenoticeAmount = null;
                }
                updateRegistration(5, viewModelForenoticeAmount);
                if (viewModelForenoticeAmount != null) {
                    viewModelForenoticeAmountGet = viewModelForenoticeAmount.get();
                } else {
                    viewModelForenoticeAmountGet = null;
                }
            } else {
                viewModelForenoticeAmountGet = null;
            }
        } else {
            viewModelNicknameGet = null;
            viewModelRemarkGet = null;
            viewModelVideoAmountGet = null;
            viewModelLikeAmountGet = null;
            viewModelIdNumberGet = null;
            viewModelForenoticeAmountGet = null;
            viewModelAboutOnClick = null;
            viewModelMyLiveRoomOnClick = null;
            viewModelVerificationOnClick = null;
            viewModelVideoOnClick = null;
            viewModelCurriculumOnClick = null;
            viewModelExitOnClick = null;
            viewModelBlacklistOnClick = null;
            viewModelLecturerCenterOnClick = null;
            viewModelMsgCenterOnClick = null;
            viewModelForenoticeOnClick = null;
            viewModelEditUserInfoOnClick = null;
            viewModelWalletOnClick = null;
            viewModelLecturerOnClick = null;
        }

        // Click commands are reapplied together, whether each command is a value or null, only
        // when the view model was replaced or everything was invalidated.
        if ((dirtyFlags & 192) != 0) {
            ViewAdapter.onClickCommand(this.lecturerCenter, viewModelLecturerCenterOnClick, false);
            ViewAdapter.onClickCommand(this.lecurerVerification, viewModelVerificationOnClick, false);
            ViewAdapter.onClickCommand(this.mboundView11, viewModelVideoOnClick, false);
            ViewAdapter.onClickCommand(this.mboundView13, viewModelCurriculumOnClick, false);
            ViewAdapter.onClickCommand(this.mboundView14, viewModelLecturerOnClick, false);
            ViewAdapter.onClickCommand(this.mboundView16, viewModelWalletOnClick, false);
            ViewAdapter.onClickCommand(this.mboundView17, viewModelBlacklistOnClick, false);
            ViewAdapter.onClickCommand(this.mboundView18, viewModelAboutOnClick, false);
            ViewAdapter.onClickCommand(this.mboundView19, viewModelExitOnClick, false);
            ViewAdapter.onClickCommand(this.mboundView2, viewModelEditUserInfoOnClick, false);
            ViewAdapter.onClickCommand(this.mboundView7, viewModelMyLiveRoomOnClick, false);
            ViewAdapter.onClickCommand(this.mboundView8, viewModelMsgCenterOnClick, false);
            ViewAdapter.onClickCommand(this.mboundView9, viewModelForenoticeOnClick, false);
        }
        // Each text view is updated under the same mask that decided whether its value was read
        // above, so a null left by a skipped read is never written.
        if ((dirtyFlags & 224) != 0) {
            TextViewBindingAdapter.setText(this.mboundView10, viewModelForenoticeAmountGet);
        }
        if ((dirtyFlags & 193) != 0) {
            TextViewBindingAdapter.setText(this.mboundView12, viewModelVideoAmountGet);
        }
        if ((dirtyFlags & 194) != 0) {
            TextViewBindingAdapter.setText(this.mboundView15, viewModelLikeAmountGet);
        }
        if ((dirtyFlags & 208) != 0) {
            TextViewBindingAdapter.setText(this.tvIdno, viewModelIdNumberGet);
        }
        // Watchers are attached only on full invalidation, not on setViewModel. The listeners read
        // mViewModel when they fire, so they still reach a newly set view model.
        if ((dirtyFlags & 128) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.tvIdno, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.tvIdnoandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.tvName, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.tvNameandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.tvRemark, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.tvRemarkandroidTextAttrChanged);
        }
        if ((dirtyFlags & 200) != 0) {
            TextViewBindingAdapter.setText(this.tvName, viewModelNicknameGet);
        }
        if ((dirtyFlags & 196) != 0) {
            TextViewBindingAdapter.setText(this.tvRemark, viewModelRemarkGet);
        }
    }

    @NonNull
    public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; the four-argument overload goes through
        // DataBindingUtil, which builds the binding for the inflated layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentMyBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_my, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached with no parent and binds the result directly, so bind's tag check
        // applies.
        return bind(inflater.inflate(R.layout.fragment_my, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentMyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout's root carries this tag when inflated; any other view makes the call throw
        // instead of binding views of a different layout.
        if ("layout/fragment_my_0".equals(view.getTag())) {
            return new FragmentMyBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
