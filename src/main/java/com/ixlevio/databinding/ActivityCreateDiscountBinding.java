/*
 * Binds the create-discount layout to a CreateDiscountViewModel in both directions: three
 * EditTexts show the view model's discount, totalNo and couponName strings, and text typed into
 * them is written back through InverseBindingListeners. Pending work is tracked as bits in
 * mDirtyFlags. setViewModel, invalidateAll and the change handlers for the three observed fields
 * set bits, and b() later takes and clears them, reading only the values whose bit is set and
 * writing only the matching views. Click commands from the view model are attached to the back
 * image and the button. Instances come from the static inflate and bind factories, which all end
 * in the constructor.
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

import com.ixlevio.ui.vm.CreateDiscountViewModel;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class ActivityCreateDiscountBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Copies the current text of createCiscountTotalNo into viewModel.totalNo whenever the watcher
     * installed in b() reports an edit. If no view model or no totalNo field is set, the typed
     * text is dropped rather than stored.
     */
    private InverseBindingListener createCiscountTotalNoandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.totalNo.get()
            //         is viewModel.totalNo.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(createCiscountTotalNo);
            // localize variables for thread safety
            CreateDiscountViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelTotalNo = viewModel.totalNo;
                if (viewModelTotalNo != null) {
                    viewModelTotalNo.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same view-to-model path as above, for createDiscountInput and viewModel.discount.
     */
    private InverseBindingListener createDiscountInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.discount.get()
            //         is viewModel.discount.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(createDiscountInput);
            // localize variables for thread safety
            CreateDiscountViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelDiscount = viewModel.discount;
                if (viewModelDiscount != null) {
                    viewModelDiscount.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same view-to-model path, for mboundView2 and viewModel.couponName.
     */
    private InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.couponName.get()
            //         is viewModel.couponName.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView2);
            // localize variables for thread safety
            CreateDiscountViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelCouponName = viewModel.couponName;
                if (viewModelCouponName != null) {
                    viewModelCouponName.set(callbackArg_0);
                }
            }
        }
    };
    @NonNull
    public final EditText createCiscountTotalNo;
    @NonNull
    public final EditText createDiscountInput;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final EditText mboundView2;
    @NonNull
    private final Button mboundView5;
    @Nullable
    private CreateDiscountViewModel mViewModel;
    /**
     * Bit set of pending work: 0x1 means discount changed, 0x2 totalNo changed, 0x4 couponName
     * changed, 0x8 the view model was replaced and 0x10 a full refresh. Every read and write of it
     * happens inside synchronized (this). The initial -1 is replaced by 0x10 when the constructor
     * calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ActivityCreateDiscountBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 matches the three observed fields, slots 0 to 2, that a(int, Object, int)
        // dispatches on.
        super(bindingComponent, root, 3);
        // bindings holds the layout's six views by index, and the casts below depend on that
        // order: index 0 is the root LinearLayout and index 5 is the Button.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);

        this.createCiscountTotalNo = (EditText) bindings[4];
        this.createCiscountTotalNo.setTag(null);
        this.createDiscountInput = (EditText) bindings[3];
        this.createDiscountInput.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (Button) bindings[5];
        this.mboundView5.setTag(null);

        setRootTag(root);
        // Starts with everything dirty, so the first pass in b() fills all views and installs the
        // text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flags are assigned rather than OR-ed. 0x10 alone is inside every mask b() tests,
            // so it already forces every read and write, including the one-time watcher setup.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including one from a field change that b() has not
            // yet handled.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 1 maps to the view model. Any other id leaves the state untouched and
        // returns false, so the caller knows the variable was not taken.
        if (1 == variableId) {
            setViewModel((CreateDiscountViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable CreateDiscountViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x8 makes the next pass re-read all three fields and both click commands from
            // the new view model. A null view model yields null texts and null commands.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public CreateDiscountViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change from observed slot 0, 1 or 2 to its handler. Each handler marks only its
        // own bit and returns true, so an unknown slot, or a property id other than 0, causes no
        // rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelDiscount((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewModelTotalNo((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeViewModelCouponName((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelDiscount(ObservableField<String> viewModelDiscount, int fieldId) {
        // fieldId 0 is taken as a change of the whole field value; any other id is ignored and
        // reported as unhandled.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTotalNo(ObservableField<String> viewModelTotalNo, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCouponName(ObservableField<String> viewModelCouponName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A change that arrives while the views
        // are being written then sets new bits for a later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindingCommand viewModelGenerateDiscountOnClickBindingCommand = null;
        ObservableField<String> viewModelDiscount = null;
        String viewModelDiscountGet = null;
        String viewModelTotalNoGet = null;
        ObservableField<String> viewModelTotalNo = null;
        ObservableField<String> viewModelCouponName = null;
        BindingCommand viewModelBackOnClickBindingCommand = null;
        String viewModelCouponNameGet = null;
        // read viewModel
        CreateDiscountViewModel viewModel = mViewModel;

        // Example: after only totalNo changed, dirtyFlags is 0x2. The 0x1f and 0x1a masks pass,
        // while 0x18, 0x19 and 0x1c fail. Only totalNo is read, and only createCiscountTotalNo
        // gets new text; the commands, the other texts and the watchers stay as they were.
        if (((dirtyFlags & 0x1fL) != 0)) {
            if (((dirtyFlags & 0x18L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.generateDiscountOnClick
                    viewModelGenerateDiscountOnClickBindingCommand = viewModel.generateDiscountOnClick;
                    // read viewModel.backOnClick
                    viewModelBackOnClickBindingCommand = viewModel.backOnClick;
                }
            }
            if (((dirtyFlags & 0x19L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.discount
                    viewModelDiscount = viewModel.discount;
                }
                // The slot index passed with each field matches the case numbers in a(int, Object,
                // int), and the call is made even when the field is null.
                updateRegistration(0, viewModelDiscount);
                if (viewModelDiscount != null) {
                    // read viewModel.discount.get()
                    viewModelDiscountGet = viewModelDiscount.get();
                }
            }
            if (((dirtyFlags & 0x1aL) != 0)) {
                if (viewModel != null) {
                    // read viewModel.totalNo
                    viewModelTotalNo = viewModel.totalNo;
                }
                updateRegistration(1, viewModelTotalNo);
                if (viewModelTotalNo != null) {
                    // read viewModel.totalNo.get()
                    viewModelTotalNoGet = viewModelTotalNo.get();
                }
            }
            if (((dirtyFlags & 0x1cL) != 0)) {
                if (viewModel != null) {
                    // read viewModel.couponName
                    viewModelCouponName = viewModel.couponName;
                }
                updateRegistration(2, viewModelCouponName);
                if (viewModelCouponName != null) {
                    // read viewModel.couponName.get()
                    viewModelCouponNameGet = viewModelCouponName.get();
                }
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // write viewModel.totalNo.get()
            TextViewBindingAdapter.setText(this.createCiscountTotalNo, viewModelTotalNoGet);
        }
        // Watchers are attached only on the full-refresh bit, so they are installed at
        // construction and on invalidateAll, never on a single field change.
        if ((dirtyFlags & 0x10L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.createCiscountTotalNo, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, createCiscountTotalNoandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.createDiscountInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, createDiscountInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView2, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, mboundView2androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // write viewModel.discount.get()
            TextViewBindingAdapter.setText(this.createDiscountInput, viewModelDiscountGet);
        }
        // The commands are rebound only when the view model is replaced or everything is
        // refreshed, because no change handler sets a bit for them.
        if ((dirtyFlags & 0x18L) != 0) {
            ViewAdapter.onClickCommand(this.mboundView1, viewModelBackOnClickBindingCommand, false);
            ViewAdapter.onClickCommand(this.mboundView5, viewModelGenerateDiscountOnClickBindingCommand, false);
        }
        // write viewModel.couponName.get()
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, viewModelCouponNameGet);
        }
    }

    @NonNull
    public static ActivityCreateDiscountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCreateDiscountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityCreateDiscountBinding) DataBindingUtil.<ActivityCreateDiscountBinding>inflate(inflater, com.ixlevio.R.layout.activity_create_discount, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityCreateDiscountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCreateDiscountBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then binds the result. The layout's root must carry the
        // expected tag, or bind throws.
        return bind(inflater.inflate(com.ixlevio.R.layout.activity_create_discount, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityCreateDiscountBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCreateDiscountBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's marker, naming the tag actually found in
        // the message.
        if (!"layout/activity_create_discount_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCreateDiscountBinding(bindingComponent, view);
    }

}
