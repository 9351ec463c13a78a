/*
 * Connects the activity_extract_money layout to an ExtractMoneyViewModel in both directions. Three
 * EditTexts show the view model's extractAmount, extractName and extractAccount observable strings
 * and write edits back to them. An ImageView and a Button run its backOnClick and
 * extractSubmitOnClick commands. setViewModel, invalidateAll and the field callbacks record
 * pending work as bits in mDirtyFlags and each schedules a rebind. executeBindings then takes and
 * clears those bits and refreshes only the views whose masks they hit.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ixlevio.R;
import com.ixlevio.ui.vm.ExtractMoneyViewModel;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

/**
 * The public fields are views with layout ids. extractMoney is both an id view and a bound one,
 * while the private mboundView fields exist only to receive bindings.
 */
public class ActivityExtractMoneyBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the layout ids of views that take no binding expressions to slots 6 to 9 of the
     * bindings array, after the six bound views in slots 0 to 5.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final EditText extractMoney;
    @NonNull
    public final RadioGroup extractMoneyType;
    @NonNull
    public final LinearLayout extractMoneyZhifubaoAccount;
    @NonNull
    public final RadioButton payWeixin;
    @NonNull
    public final RadioButton payZhifubao;
    /**
     * Writes the amount EditText's text into viewModel.extractAmount. It is created in the
     * constructor and attached as a text watcher by executeBindings.
     */
    private InverseBindingListener extractMoneyandroidTextAttrChanged;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final EditText mboundView3;
    private InverseBindingListener mboundView3androidTextAttrChanged;
    @NonNull
    private final EditText mboundView4;
    private InverseBindingListener mboundView4androidTextAttrChanged;
    @NonNull
    private final Button mboundView5;
    /**
     * Bit set of pending work: 1 account, 2 name, 4 amount, 8 view model replaced, 16 full
     * refresh. Every read and write of it is synchronized on this.
     */
    private long mDirtyFlags;
    @Nullable
    private ExtractMoneyViewModel mViewModel;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.extract_money_type, 6);
        sViewsWithIds.put(R.id.pay_weixin, 7);
        sViewsWithIds.put(R.id.pay_zhifubao, 8);
        sViewsWithIds.put(R.id.extract_money_zhifubao_account, 9);
    }

    public ActivityExtractMoneyBinding(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // The 3 reserves observer slots 0 to 2, which updateRegistration fills with the account,
        // name and amount fields and which onFieldChange dispatches on.
        super(bindingComponent, root, 3);
        // Each listener reads the current text and pushes it into the matching view model field;
        // with no view model or a null field the edit is not stored. Setting the field fires
        // onFieldChange, which marks that field dirty, so the next pass writes the same text back
        // to the view.
        this.extractMoneyandroidTextAttrChanged = new InverseBindingListener() {
            public void onChange() {
                String extractMoneyDone = TextViewBindingAdapter.getTextString(extractMoney);
                ExtractMoneyViewModel viewModel = mViewModel;
                if ((viewModel != null)) {
                    ObservableField<String> extractAmount = viewModel.extractAmount;
                    if ((extractAmount != null)) {
                        extractAmount.set(extractMoneyDone);
                    }
                }
            }
        };
        this.mboundView3androidTextAttrChanged = new InverseBindingListener() {
            public void onChange() {
                String mboundView3done = TextViewBindingAdapter.getTextString(mboundView3);
                ExtractMoneyViewModel viewModel = mViewModel;
                if ((viewModel != null)) {
                    ObservableField<String> extractName = viewModel.extractName;
                    if ((extractName != null)) {
                        extractName.set(mboundView3done);
                    }
                }
            }
        };
        this.mboundView4androidTextAttrChanged = new InverseBindingListener() {
            public void onChange() {
                String mboundView4done = TextViewBindingAdapter.getTextString(mboundView4);
                ExtractMoneyViewModel viewModel = mViewModel;
                if ((viewModel != null)) {
                    ObservableField<String> extractAccount = viewModel.extractAccount;
                    if ((extractAccount != null)) {
                        extractAccount.set(mboundView4done);
                    }
                }
            }
        };
        // All bits are set while the views are wired up; invalidateAll below narrows this to 16,
        // the full-refresh bit.
        this.mDirtyFlags = -1;
        // Walks the root view and collects 10 views: tagged bound views land at their tag index 0
        // to 5, and id-only views land at the slots given by sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.extractMoney = (EditText) bindings[2];
        // Bound views drop their layout tags once collected.
        this.extractMoney.setTag(null);
        this.extractMoneyType = (RadioGroup) bindings[6];
        this.extractMoneyZhifubaoAccount = (LinearLayout) bindings[9];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (EditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (EditText) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (Button) bindings[5];
        this.mboundView5.setTag(null);
        this.payWeixin = (RadioButton) bindings[7];
        this.payZhifubao = (RadioButton) bindings[8];
        setRootTag(root);
        // Schedules the first full pass, which also installs the three text watchers.
        invalidateAll();
    }

    /**
     * Replaces all pending bits with 16, which every mask in executeBindings includes, so the next
     * pass refreshes every view and reattaches the watchers.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any change is recorded but not yet applied.
            if ((this.mDirtyFlags != 0)) {
                return true;
            }
            return false;
        }
    }

    /**
     * Only variable id 1 is accepted; any other id returns false and changes nothing. An object
     * under id 1 that is not an ExtractMoneyViewModel fails the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((ExtractMoneyViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ExtractMoneyViewModel ViewModel) {
        // The reference is stored before bit 8 is set, so the pass it schedules reads the new
        // model. A null model makes that pass bind null text and null commands and unregister the
        // field observers.
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        // Reports variable 1 as changed to this binding's listeners, then schedules a pass that
        // rereads every field and command.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public ExtractMoneyViewModel getViewModel() {
        return this.mViewModel;
    }

    /**
     * localFieldId is the slot given to updateRegistration: 0 account, 1 name, 2 amount.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelExtractAccount((ObservableField) object, fieldId);
            case 1:
                return onChangeViewModelExtractName((ObservableField) object, fieldId);
            case 2:
                return onChangeViewModelExtractAmount((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelExtractAccount(ObservableField<String> ViewModelExtractAccount,
            int fieldId) {
        // ObservableField reports value changes with id 0; any other id is ignored and leaves the
        // flags untouched.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 1 refreshes only mboundView4, through mask 25.
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelExtractName(ObservableField<String> ViewModelExtractName,
            int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 2 refreshes only mboundView3, through mask 26.
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModelExtractAmount(ObservableField<String> ViewModelExtractAmount,
            int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 4 refreshes only extractMoney, through mask 28.
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    protected void executeBindings() {
        ObservableField<String> viewModelExtractAccount;
        ObservableField<String> viewModelExtractName;
        String viewModelExtractNameGet = null;
        long dirtyFlags = 0;
        String viewModelExtractAccountGet = null;
        // Flags are copied and zeroed under the lock, so a change arriving during this pass sets
        // new bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String viewModelExtractAmountGet = null;
        ExtractMoneyViewModel viewModel = this.mViewModel;
        BindingCommand viewModelExtractSubmitOnClick = null;
        BindingCommand viewModelBackOnClick = null;
        // 31 covers all five bits, and each inner mask adds 8 and 16 to one field bit, so a model
        // swap or full refresh rereads everything. For example, flags 2 match only mask 26, so
        // only mboundView3 is rewritten.
        if ((dirtyFlags & 31) != 0) {
            if ((dirtyFlags & 26) != 0) {
                if (viewModel != null) {
                    viewModelExtractName = viewModel.extractName;
                } else {
                    viewModelExtractName = null;
                }
                // Moves observer slot 1 onto the current name field, or drops it when there is
                // none, so later changes to that field raise bit 2.
                updateRegistration(1, viewModelExtractName);
                if (viewModelExtractName != null) {
                    viewModelExtractNameGet = viewModelExtractName.get();
                }
            }
            // The commands are not observed, so they are read only when the view model itself
            // changed or everything was invalidated.
            if ((dirtyFlags & 24) != 0 && viewModel != null) {
                viewModelExtractSubmitOnClick = viewModel.extractSubmitOnClick;
                viewModelBackOnClick = viewModel.backOnClick;
            }
            if ((dirtyFlags & 25) != 0) {
                if (viewModel != null) {
                    viewModelExtractAccount = viewModel.extractAccount;
                } else {
                    viewModelExtractAccount = null;
                }
                updateRegistration(0, viewModelExtractAccount);
                if (viewModelExtractAccount != null) {
                    viewModelExtractAccountGet = viewModelExtractAccount.get();
                }
            }
            if ((dirtyFlags & 28) != 0) {
                ObservableField<String> viewModelExtractAmount;
                if (viewModel != null) {
                    viewModelExtractAmount = viewModel.extractAmount;
                } else {
                    viewModelExtractAmount = null;
                }
                updateRegistration(2, viewModelExtractAmount);
                if (viewModelExtractAmount != null) {
                    viewModelExtractAmountGet = viewModelExtractAmount.get();
                }
            }
        }
        if ((28 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.extractMoney, viewModelExtractAmountGet);
        }
        // Watchers are attached only on a full refresh. The listeners read mViewModel when they
        // fire, so a later model swap needs no reattachment.
        if ((16 & dirtyFlags) != 0) {
            TextViewBindingAdapter
                    .setTextWatcher(this.extractMoney, (TextViewBindingAdapter.BeforeTextChanged) null,
                            (TextViewBindingAdapter.OnTextChanged) null,
                            (TextViewBindingAdapter.AfterTextChanged) null, this.extractMoneyandroidTextAttrChanged);
            TextViewBindingAdapter
                    .setTextWatcher(this.mboundView3, (TextViewBindingAdapter.BeforeTextChanged) null,
                            (TextViewBindingAdapter.OnTextChanged) null,
                            (TextViewBindingAdapter.AfterTextChanged) null, this.mboundView3androidTextAttrChanged);
            TextViewBindingAdapter
                    .setTextWatcher(this.mboundView4, (TextViewBindingAdapter.BeforeTextChanged) null,
                            (TextViewBindingAdapter.OnTextChanged) null,
                            (TextViewBindingAdapter.AfterTextChanged) null, this.mboundView4androidTextAttrChanged);
        }
        // Refreshed on bits 8 or 16; with no view model, both views receive null commands.
        if ((dirtyFlags & 24) != 0) {
            ViewAdapter.onClickCommand(this.mboundView1, viewModelBackOnClick, false);
            ViewAdapter.onClickCommand(this.mboundView5, viewModelExtractSubmitOnClick, false);
        }
        if ((dirtyFlags & 26) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, viewModelExtractNameGet);
        }
        if ((dirtyFlags & 25) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, viewModelExtractAccountGet);
        }
    }

    /**
     * Uses the default binding component and inflates through DataBindingUtil, which attaches the
     * result to root when asked.
     */
    @NonNull
    public static ActivityExtractMoneyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityExtractMoneyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityExtractMoneyBinding) DataBindingUtil
                .inflate(inflater, R.layout.activity_extract_money, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates without a parent and binds the resulting view directly through bind.
     */
    @NonNull
    public static ActivityExtractMoneyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityExtractMoneyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_extract_money, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityExtractMoneyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityExtractMoneyBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted. Any other view, including an
        // untagged one, raises a RuntimeException that quotes the tag it found.
        if ("layout/activity_extract_money_0".equals(view.getTag())) {
            return new ActivityExtractMoneyBinding(bindingComponent, view);
        }
        throw new RuntimeException(
                new StringBuilder().append("view tag isn't correct on view:").append(view.getTag())
                        .toString());
    }
}
