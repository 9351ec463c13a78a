/*
 * Binds the purchase screen's layout to a PurchaseViewModel. The constructor maps sixteen views
 * out of the inflated layout. Later, setViewModel or a change in an observed field sets bits in
 * mDirtyFlags and requests a rebind. executeBindings then copies and clears those bits and pushes
 * only the dirty values into the text views and click handlers, re-subscribing to each
 * ObservableField it reads. The four EditTexts also work in the reverse direction: text watchers
 * installed on a full rebind call the inverse listeners, which write typed text back into the
 * matching view model fields.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixlevio.R;
import com.ixlevio.ui.vm.PurchaseViewModel;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class ActivityPurchaseBinding extends ViewDataBinding {
    /**
     * Null because this layout includes no other bound layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Filled in the static block. It maps view resource ids to binding slots 11 to 15 so
     * mapBindings can place views that have an id but no binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final RadioGroup extractMoneyType;
    @NonNull
    private final ImageView backButton;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final TextView descText;
    @NonNull
    private final TextView priceText;
    @NonNull
    private final EditText contactNameEdit;
    @NonNull
    private final EditText contactPhoneEdit;
    @NonNull
    private final EditText addressEdit;
    @NonNull
    private final EditText remarkEdit;
    @NonNull
    private final TextView priceDescText;
    @NonNull
    public final ScrollView myLiveRoomScrollView;
    @NonNull
    public final RadioButton payWeixin;
    @NonNull
    public final RadioButton payZhifubao;
    @NonNull
    public final TextView paymentNow;
    @NonNull
    public final ImageView purchasePostImg;
    /**
     * Runs on each text change of contactNameEdit once executeBindings installs it as a watcher,
     * and copies the text into viewModel.contactName. If there is no view model or its field is
     * null, the typed text is dropped. The set fires onChangeViewModelContactName, which marks bit
     * 64 and schedules a rebind.
     */
    private InverseBindingListener contactNameChanged = new InverseBindingListener() {
        public void onChange() {
            String contactNameValue = TextViewBindingAdapter.getTextString(ActivityPurchaseBinding.this.contactNameEdit);
            // mViewModel is read at change time rather than captured, so a model set later
            // receives typed text without the watcher being reinstalled.
            PurchaseViewModel viewModel = ActivityPurchaseBinding.this.mViewModel;
            boolean viewModelJavaLangObjectNull = (viewModel != null);
            if (viewModelJavaLangObjectNull) {
                ObservableField<String> viewModelContactName = viewModel.contactName;
                boolean viewModelContactNameJavaLangObjectNull = (viewModelContactName != null);
                if (viewModelContactNameJavaLangObjectNull) {
                    viewModelContactName.set(contactNameValue);
                }
            }
        }
    };
    /**
     * Same flow as contactNameChanged, for contactPhoneEdit and viewModel.contactPhone; the write
     * marks bit 4.
     */
    private InverseBindingListener contactPhoneChanged = new InverseBindingListener() {
        public void onChange() {
            String contactPhoneValue = TextViewBindingAdapter.getTextString(ActivityPurchaseBinding.this.contactPhoneEdit);
            PurchaseViewModel viewModel = ActivityPurchaseBinding.this.mViewModel;
            boolean viewModelJavaLangObjectNull = (viewModel != null);
            if (viewModelJavaLangObjectNull) {
                ObservableField<String> viewModelContactPhone = viewModel.contactPhone;
                boolean viewModelContactPhoneJavaLangObjectNull = (viewModelContactPhone != null);
                if (viewModelContactPhoneJavaLangObjectNull) {
                    viewModelContactPhone.set(contactPhoneValue);
                }
            }
        }
    };
    /**
     * Same flow as contactNameChanged, for addressEdit and viewModel.address; the write marks bit
     * 2.
     */
    private InverseBindingListener addressChanged = new InverseBindingListener() {
        public void onChange() {
            String addressValue = TextViewBindingAdapter.getTextString(ActivityPurchaseBinding.this.addressEdit);
            PurchaseViewModel viewModel = ActivityPurchaseBinding.this.mViewModel;
            boolean viewModelJavaLangObjectNull = (viewModel != null);
            if (viewModelJavaLangObjectNull) {
                ObservableField<String> viewModelAddress = viewModel.address;
                boolean viewModelAddressJavaLangObjectNull = (viewModelAddress != null);
                if (viewModelAddressJavaLangObjectNull) {
                    viewModelAddress.set(addressValue);
                }
            }
        }
    };
    /**
     * Same flow as contactNameChanged, for remarkEdit and viewModel.remark; the write marks bit 8.
     */
    private InverseBindingListener remarkChanged = new InverseBindingListener() {
        public void onChange() {
            String remarkValue = TextViewBindingAdapter.getTextString(ActivityPurchaseBinding.this.remarkEdit);
            PurchaseViewModel viewModel = ActivityPurchaseBinding.this.mViewModel;
            boolean viewModelJavaLangObjectNull = (viewModel != null);
            if (viewModelJavaLangObjectNull) {
                ObservableField<String> viewModelRemark = viewModel.remark;
                boolean viewModelRemarkJavaLangObjectNull = (viewModelRemark != null);
                if (viewModelRemarkJavaLangObjectNull) {
                    viewModelRemark.set(remarkValue);
                }
            }
        }
    };
    /**
     * May be null. In that case executeBindings sets every bound text to null and clears both
     * click commands.
     */
    @Nullable
    private PurchaseViewModel mViewModel;
    /**
     * Bit set of pending work, guarded by synchronized(this). Bits 1 to 128 are the eight observed
     * fields in onFieldChange order (title, address, contactPhone, remark, priceDesc, price,
     * contactName, desc), 256 is a new view model and 512 is a full invalidation.
     */
    private long mDirtyFlags = -1L;

    public ActivityPurchaseBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 tells the base class how many local observable ids (0 to 7) updateRegistration and
        // onFieldChange use.
        super(bindingComponent, root, 8);
        // maps the layout's views into an array indexed by binding position
        Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.extractMoneyType = (RadioGroup) bindings[13];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the binding tag this view carried so mapBindings could find it; the id-mapped
        // views in slots 11 to 15 get no such call.
        this.rootLayout.setTag((Object) null);
        this.backButton = (ImageView) bindings[1];
        this.backButton.setTag((Object) null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag((Object) null);
        this.descText = (TextView) bindings[3];
        this.descText.setTag((Object) null);
        this.priceText = (TextView) bindings[4];
        this.priceText.setTag((Object) null);
        this.contactNameEdit = (EditText) bindings[5];
        this.contactNameEdit.setTag((Object) null);
        this.contactPhoneEdit = (EditText) bindings[6];
        this.contactPhoneEdit.setTag((Object) null);
        this.addressEdit = (EditText) bindings[7];
        this.addressEdit.setTag((Object) null);
        this.remarkEdit = (EditText) bindings[8];
        this.remarkEdit.setTag((Object) null);
        this.priceDescText = (TextView) bindings[9];
        this.priceDescText.setTag((Object) null);
        this.myLiveRoomScrollView = (ScrollView) bindings[11];
        this.payWeixin = (RadioButton) bindings[14];
        this.payZhifubao = (RadioButton) bindings[15];
        this.paymentNow = (TextView) bindings[10];
        this.paymentNow.setTag((Object) null);
        this.purchasePostImg = (ImageView) bindings[12];
        // Stores this binding on the root view so it can be looked up from that view later.
        this.setRootTag(root);
        // Schedules the first executeBindings, so the watchers get installed and the views pick up
        // the view model's values.
        this.invalidateAll();
    }

    /**
     * Sets only bit 512, which is enough because every mask tested in executeBindings includes
     * 512. For example, 512 & 769 is nonzero, so the title block still runs. Bit 512 is also the
     * only one that installs the text watchers.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 512L;
        }

        this.requestRebind();
    }

    /**
     * True while any dirty bit is waiting for executeBindings to clear it.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Id 1 is the view model's variable id, the same id setViewModel passes to
     * notifyPropertyChanged. Any other id returns false so the caller knows the variable was not
     * taken. An object of the wrong type for id 1 throws ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            this.setViewModel((PurchaseViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * Stores the model before setting bit 256 so the next pass reads the new one. Because every
     * field mask includes 256, all eight fields are re-read and re-registered and both click
     * commands are replaced. Null is accepted and unbinds everything.
     */
    public void setViewModel(@Nullable PurchaseViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 256L;
        }

        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public PurchaseViewModel getViewModel() {
        return this.mViewModel;
    }

    // dispatches a change of an observed view model field to its handler
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed;
        // localFieldId is the slot given to updateRegistration in executeBindings, from 0 for
        // title to 7 for desc. Each case casts to ObservableField and returns whether a rebind is
        // needed; an unknown slot returns false.
        switch (localFieldId) {
            case 0:
                changed = this.onChangeViewModelTitle((ObservableField) object, fieldId);
                return changed;
            case 1:
                changed = this.onChangeViewModelAddress((ObservableField) object, fieldId);
                return changed;
            case 2:
                changed = this.onChangeViewModelContactPhone((ObservableField) object, fieldId);
                return changed;
            case 3:
                changed = this.onChangeViewModelRemark((ObservableField) object, fieldId);
                return changed;
            case 4:
                changed = this.onChangeViewModelPriceDesc((ObservableField) object, fieldId);
                return changed;
            case 5:
                changed = this.onChangeViewModelPrice((ObservableField) object, fieldId);
                return changed;
            case 6:
                changed = this.onChangeViewModelContactName((ObservableField) object, fieldId);
                return changed;
            case 7:
                changed = this.onChangeViewModelDesc((ObservableField) object, fieldId);
                return changed;
            default:
                return false;
        }
    }

    /**
     * fieldId 0 is the whole-object change an ObservableField reports when set. Only that id marks
     * bit 1 and returns true, which makes the base class schedule a rebind; other ids are ignored.
     * The seven handlers below follow the same pattern and differ only in their bit.
     */
    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        boolean changed;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                }

                changed = true;
                return changed;
            default:
                changed = false;
                return changed;
        }
    }

    /**
     * Bit 2 is caught by mask 770 to refresh addressEdit.
     */
    private boolean onChangeViewModelAddress(ObservableField<String> ViewModelAddress, int fieldId) {
        boolean changed;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 2L;
                }

                changed = true;
                return changed;
            default:
                changed = false;
                return changed;
        }
    }

    /**
     * Bit 4 is caught by mask 772 to refresh contactPhoneEdit.
     */
    private boolean onChangeViewModelContactPhone(ObservableField<String> ViewModelContactPhone, int fieldId) {
        boolean changed;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 4L;
                }

                changed = true;
                return changed;
            default:
                changed = false;
                return changed;
        }
    }

    /**
     * Bit 8 is caught by mask 776 to refresh remarkEdit.
     */
    private boolean onChangeViewModelRemark(ObservableField<String> ViewModelRemark, int fieldId) {
        boolean changed;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 8L;
                }

                changed = true;
                return changed;
            default:
                changed = false;
                return changed;
        }
    }

    /**
     * Bit 16 is caught by mask 784 to refresh priceDescText.
     */
    private boolean onChangeViewModelPriceDesc(ObservableField<String> ViewModelPriceDesc, int fieldId) {
        boolean changed;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 16L;
                }

                changed = true;
                return changed;
            default:
                changed = false;
                return changed;
        }
    }

    /**
     * Bit 32 is caught by mask 800 to refresh priceText.
     */
    private boolean onChangeViewModelPrice(ObservableField<String> ViewModelPrice, int fieldId) {
        boolean changed;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 32L;
                }

                changed = true;
                return changed;
            default:
                changed = false;
                return changed;
        }
    }

    /**
     * Bit 64 is caught by mask 832 to refresh contactNameEdit.
     */
    private boolean onChangeViewModelContactName(ObservableField<String> ViewModelContactName, int fieldId) {
        boolean changed;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 64L;
                }

                changed = true;
                return changed;
            default:
                changed = false;
                return changed;
        }
    }

    /**
     * Bit 128 is caught by mask 896 to refresh descText.
     */
    private boolean onChangeViewModelDesc(ObservableField<String> ViewModelDesc, int fieldId) {
        boolean changed;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 128L;
                }

                changed = true;
                return changed;
            default:
                changed = false;
                return changed;
        }
    }

    // pushes the dirty view model values into the views
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshots and clears the flags under the lock, so a field change that arrives during
        // this pass sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String viewModelTitle = null;
        ObservableField<String> viewModelTitle1 = null;
        String viewModelPriceDesc = null;
        ObservableField<String> viewModelPriceDesc1 = null;
        BindingCommand viewModelPayClick = null;
        String viewModelAddress = null;
        ObservableField<String> viewModelAddress1 = null;
        String viewModelContactPhone = null;
        ObservableField<String> viewModelContactPhone1 = null;
        String viewModelRemark = null;
        ObservableField<String> viewModelRemark1 = null;
        BindingCommand viewModelBackOnClick = null;
        String viewModelPrice = null;
        ObservableField<String> viewModelPrice1 = null;
        String viewModelDesc = null;
        String viewModelContactName = null;
        ObservableField<String> viewModelContactName1 = null;
        ObservableField<String> viewModelDesc1 = null;
        PurchaseViewModel viewModel = this.mViewModel;
        boolean viewModelTitleJavaLangObjectNull = false;
        boolean viewModelPriceDescJavaLangObjectNull = false;
        boolean viewModelAddressJavaLangObjectNull = false;
        boolean viewModelContactPhoneJavaLangObjectNull = false;
        boolean viewModelRemarkJavaLangObjectNull = false;
        boolean viewModelPriceJavaLangObjectNull = false;
        boolean viewModelContactNameJavaLangObjectNull = false;
        boolean viewModelDescJavaLangObjectNull = false;
        // 1023 covers all ten bits. Each inner test combines one field bit with 256 and 512, for
        // example 769 = 512 + 256 + 1 for title, so a new view model or a full invalidation
        // refreshes every field.
        if ((dirtyFlags & 1023L) != 0L) {
            if ((dirtyFlags & 769L) != 0L) {

                viewModelTitleJavaLangObjectNull = (viewModel != null);
                if (viewModelTitleJavaLangObjectNull) {
                    viewModelTitle1 = viewModel.title;
                }

                // Subscribes slot 0 to the current title field, replacing any field from an
                // earlier view model. With a null model it passes null, which drops the
                // subscription, so the old model's changes stop arriving.
                this.updateRegistration(0, viewModelTitle1);

                viewModelTitleJavaLangObjectNull = (viewModelTitle1 != null);
                if (viewModelTitleJavaLangObjectNull) {
                    viewModelTitle = viewModelTitle1.get();
                }
            }

            if ((dirtyFlags & 770L) != 0L) {

                viewModelAddressJavaLangObjectNull = (viewModel != null);
                if (viewModelAddressJavaLangObjectNull) {
                    viewModelAddress1 = viewModel.address;
                }

                this.updateRegistration(1, viewModelAddress1);

                viewModelAddressJavaLangObjectNull = (viewModelAddress1 != null);
                if (viewModelAddressJavaLangObjectNull) {
                    viewModelAddress = viewModelAddress1.get();
                }
            }

            if ((dirtyFlags & 772L) != 0L) {

                viewModelContactPhoneJavaLangObjectNull = (viewModel != null);
                if (viewModelContactPhoneJavaLangObjectNull) {
                    viewModelContactPhone1 = viewModel.contactPhone;
                }

                this.updateRegistration(2, viewModelContactPhone1);

                viewModelContactPhoneJavaLangObjectNull = (viewModelContactPhone1 != null);
                if (viewModelContactPhoneJavaLangObjectNull) {
                    viewModelContactPhone = viewModelContactPhone1.get();
                }
            }

            if ((dirtyFlags & 776L) != 0L) {

                viewModelRemarkJavaLangObjectNull = (viewModel != null);
                if (viewModelRemarkJavaLangObjectNull) {
                    viewModelRemark1 = viewModel.remark;
                }

                this.updateRegistration(3, viewModelRemark1);

                viewModelRemarkJavaLangObjectNull = (viewModelRemark1 != null);
                if (viewModelRemarkJavaLangObjectNull) {
                    viewModelRemark = viewModelRemark1.get();
                }
            }

            // The click commands have no field bit of their own. They are refreshed only on a new
            // view model or a full invalidation (768 = 512 + 256), and they stay null when there
            // is no model.
            if ((dirtyFlags & 768L) != 0L && viewModel != null) {
                viewModelBackOnClick = viewModel.backOnClick;
                viewModelPayClick = viewModel.payClick;
            }

            if ((dirtyFlags & 784L) != 0L) {

                viewModelPriceDescJavaLangObjectNull = (viewModel != null);
                if (viewModelPriceDescJavaLangObjectNull) {
                    viewModelPriceDesc1 = viewModel.priceDesc;
                }

                this.updateRegistration(4, viewModelPriceDesc1);

                viewModelPriceDescJavaLangObjectNull = (viewModelPriceDesc1 != null);
                if (viewModelPriceDescJavaLangObjectNull) {
                    viewModelPriceDesc = viewModelPriceDesc1.get();
                }
            }

            if ((dirtyFlags & 800L) != 0L) {

                viewModelPriceJavaLangObjectNull = (viewModel != null);
                if (viewModelPriceJavaLangObjectNull) {
                    viewModelPrice1 = viewModel.price;
                }

                this.updateRegistration(5, viewModelPrice1);

                viewModelPriceJavaLangObjectNull = (viewModelPrice1 != null);
                if (viewModelPriceJavaLangObjectNull) {
                    viewModelPrice = viewModelPrice1.get();
                }
            }

            if ((dirtyFlags & 832L) != 0L) {

                viewModelContactNameJavaLangObjectNull = (viewModel != null);
                if (viewModelContactNameJavaLangObjectNull) {
                    viewModelContactName1 = viewModel.contactName;
                }

                this.updateRegistration(6, viewModelContactName1);

                viewModelContactNameJavaLangObjectNull = (viewModelContactName1 != null);
                if (viewModelContactNameJavaLangObjectNull) {
                    viewModelContactName = viewModelContactName1.get();
                }
            }

            if ((dirtyFlags & 896L) != 0L) {

                viewModelDescJavaLangObjectNull = (viewModel != null);
                if (viewModelDescJavaLangObjectNull) {
                    viewModelDesc1 = viewModel.desc;
                }

                this.updateRegistration(7, viewModelDesc1);

                viewModelDescJavaLangObjectNull = (viewModelDesc1 != null);
                if (viewModelDescJavaLangObjectNull) {
                    viewModelDesc = viewModelDesc1.get();
                }
            }
        }

        // Gated by the same mask 768 as the read above, so a command is applied only in a pass
        // that fetched it.
        if ((dirtyFlags & 768L) != 0L) {
            ViewAdapter.onClickCommand(this.backButton, viewModelBackOnClick, false);
            ViewAdapter.onClickCommand(this.paymentNow, viewModelPayClick, false);
        }

        if ((dirtyFlags & 769L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
        }

        if ((dirtyFlags & 896L) != 0L) {
            TextViewBindingAdapter.setText(this.descText, viewModelDesc);
        }

        if ((dirtyFlags & 800L) != 0L) {
            TextViewBindingAdapter.setText(this.priceText, viewModelPrice);
        }

        if ((dirtyFlags & 832L) != 0L) {
            // The library's setText leaves the view alone when the text is unchanged. This stops
            // the round trip through contactNameChanged from looping and keeps the cursor in place
            // while the user types.
            TextViewBindingAdapter.setText(this.contactNameEdit, viewModelContactName);
        }

        // Installed only on a full invalidation, not when the view model is swapped, because the
        // listeners look up mViewModel themselves.
        if ((dirtyFlags & 512L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.contactNameEdit, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.contactNameChanged);
            TextViewBindingAdapter.setTextWatcher(this.contactPhoneEdit, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.contactPhoneChanged);
            TextViewBindingAdapter.setTextWatcher(this.addressEdit, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.addressChanged);
            TextViewBindingAdapter.setTextWatcher(this.remarkEdit, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.remarkChanged);
        }

        if ((dirtyFlags & 772L) != 0L) {
            TextViewBindingAdapter.setText(this.contactPhoneEdit, viewModelContactPhone);
        }

        if ((dirtyFlags & 770L) != 0L) {
            TextViewBindingAdapter.setText(this.addressEdit, viewModelAddress);
        }

        if ((dirtyFlags & 776L) != 0L) {
            TextViewBindingAdapter.setText(this.remarkEdit, viewModelRemark);
        }

        if ((dirtyFlags & 784L) != 0L) {
            TextViewBindingAdapter.setText(this.priceDescText, viewModelPriceDesc);
        }

    }

    @NonNull
    public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates this binding in one step, optionally
        // attaching the result to root.
        return (ActivityPurchaseBinding) DataBindingUtil.inflate(inflater, R.layout.activity_purchase, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind so the root tag is checked.
        return bind(inflater.inflate(R.layout.activity_purchase, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static ActivityPurchaseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPurchaseBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's root tag, such as the root of a
        // different layout, with a RuntimeException that names the tag found.
        if (!"layout/activity_purchase_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityPurchaseBinding(bindingComponent, view);
        }
    }

    static {
        // Slots 11 to 15 lie after the tagged slots 0 to 10 and hold views that have only an id,
        // no binding expression.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.my_live_room_scroll_view, 11);
        sViewsWithIds.put(R.id.purchase_post_img, 12);
        sViewsWithIds.put(R.id.extract_money_type, 13);
        sViewsWithIds.put(R.id.pay_weixin, 14);
        sViewsWithIds.put(R.id.pay_zhifubao, 15);
    }
}
