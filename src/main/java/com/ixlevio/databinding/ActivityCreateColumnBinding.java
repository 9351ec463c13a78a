/*
 * Keeps a CreateColumnViewModel and a set of views in step in both directions: five EditTexts, a
 * toolbar title TextView and five clickable views. Changes to six ObservableField<String>
 * properties set bits in mDirtyFlags through a(int, Object, int). Replacing the view model sets a
 * bit through setViewModel. b() then takes and clears those bits under the lock and rewrites only
 * the views whose bit masks match. Text typed into the EditTexts flows back through the
 * InverseBindingListener fields, which write into the matching ObservableField. Instances come
 * from the static inflate and bind methods, and the constructor marks everything dirty so the
 * first b() pass fills every view and installs the text watchers.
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
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixlevio.R;
import com.ixlevio.ui.vm.CreateColumnViewModel;
import com.ixlevio.ui.widget.SwitchButton;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

/**
 * Bits 0x1 to 0x20 stand for the six observed fields, 0x40 for the view model itself and 0x80 for
 * a full refresh, as the flag mapping at the end lists. Every mask tested in b() except the
 * watcher block contains both 0x80 and 0x40, so either bit alone refreshes every value.
 */
public class ActivityCreateColumnBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.create_column_post_img, 12);
        sViewsWithIds.put(R.id.create_column_charge, 13);
        sViewsWithIds.put(R.id.create_column_price_layout, 14);
        sViewsWithIds.put(R.id.create_column_distribution, 15);
        sViewsWithIds.put(R.id.create_column_distribution_layout, 16);
        sViewsWithIds.put(R.id.create_column_course_recycler_view, 17);
    }

    @NonNull
    public final Button createColumnAddCourseBtn;
    @NonNull
    public final SwitchButton createColumnCharge;
    @NonNull
    public final RecyclerView createColumnCourseRecyclerView;
    @NonNull
    public final SwitchButton createColumnDistribution;
    @NonNull
    public final LinearLayout createColumnDistributionLayout;
    @NonNull
    public final EditText createColumnDistributionRate;
    /**
     * Copies the current text of createColumnDistributionRate into viewModel.distributionRate.
     * When no view model is set, or its distributionRate field is null, the edit is dropped, so
     * typing before setViewModel changes nothing in any model.
     */
    private InverseBindingListener createColumnDistributionRateandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.distributionRate.get()
            //         is viewModel.distributionRate.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(createColumnDistributionRate);
            // localize variables for thread safety
            CreateColumnViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.distributionRate
            ObservableField<String> viewModelDistributionRate = null;
            // viewModel.distributionRate != null
            boolean viewModelDistributionRateJavaLangObjectNull_ = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelDistributionRate = viewModel.distributionRate;

                viewModelDistributionRateJavaLangObjectNull_ = (viewModelDistributionRate) != (null);
                if (viewModelDistributionRateJavaLangObjectNull_) {

                    // If this field's change callbacks reach a(int, Object, int) with id 0, bit
                    // 0x1 gets set and the next b() pass writes the same text back into the
                    // EditText.
                    viewModelDistributionRate.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    @NonNull
    public final EditText createColumnPrice;
    /**
     * Same pattern for the price EditText. It reads mViewModel at call time, so a later
     * setViewModel needs no new listener, and an edit made with no model or a null price field is
     * dropped.
     */
    private InverseBindingListener createColumnPriceandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.price.get()
            //         is viewModel.price.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(createColumnPrice);
            // localize variables for thread safety
            CreateColumnViewModel viewModel = mViewModel;
            // viewModel.price
            ObservableField<String> viewModelPrice = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.price != null
            boolean viewModelPriceJavaLangObjectNull_ = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelPrice = viewModel.price;

                viewModelPriceJavaLangObjectNull_ = (viewModelPrice) != (null);
                if (viewModelPriceJavaLangObjectNull_) {

                    // A change reported back for this field sets bit 0x8, which b() tests through
                    // mask 0xc8 before calling setText on createColumnPrice.
                    viewModelPrice.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    @NonNull
    public final LinearLayout createColumnPriceLayout;
    @NonNull
    public final EditText createColumnPurchasenotes;
    /**
     * Same pattern for the purchase-notes EditText, writing into viewModel.purchaseNotes. The
     * matching dirty bit is 0x4, and b() tests it through mask 0xc4.
     */
    private InverseBindingListener createColumnPurchasenotesandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.purchaseNotes.get()
            //         is viewModel.purchaseNotes.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(createColumnPurchasenotes);
            // localize variables for thread safety
            CreateColumnViewModel viewModel = mViewModel;
            // viewModel.purchaseNotes
            ObservableField<String> viewModelPurchaseNotes = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.purchaseNotes != null
            boolean viewModelPurchaseNotesJavaLangObjectNull_ = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelPurchaseNotes = viewModel.purchaseNotes;

                viewModelPurchaseNotesJavaLangObjectNull_ = (viewModelPurchaseNotes) != (null);
                if (viewModelPurchaseNotesJavaLangObjectNull_) {

                    viewModelPurchaseNotes.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    @NonNull
    public final EditText createColumnSuitablepeople;
    /**
     * Same pattern for the suitable-people EditText, writing into viewModel.suitablePeople. The
     * matching dirty bit is 0x20, and b() tests it through mask 0xe0.
     */
    private InverseBindingListener createColumnSuitablepeopleandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.suitablePeople.get()
            //         is viewModel.suitablePeople.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(createColumnSuitablepeople);
            // localize variables for thread safety
            CreateColumnViewModel viewModel = mViewModel;
            // viewModel.suitablePeople
            ObservableField<String> viewModelSuitablePeople = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.suitablePeople != null
            boolean viewModelSuitablePeopleJavaLangObjectNull_ = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelSuitablePeople = viewModel.suitablePeople;

                viewModelSuitablePeopleJavaLangObjectNull_ = (viewModelSuitablePeople) != (null);
                if (viewModelSuitablePeopleJavaLangObjectNull_) {

                    viewModelSuitablePeople.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Slot 0 is the root LinearLayout. Its tag is cleared in the constructor, and b() never writes
     * to it.
     */
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Slot 1 receives viewModel.backOnClick as its click command.
     */
    @NonNull
    private final ImageView mboundView1;
    /**
     * Slot 2 shows viewModel.toolbarTitle and is refreshed under mask 0xd0.
     */
    @NonNull
    private final TextView mboundView2;
    /**
     * Slot 3 receives viewModel.saveOnClick as its click command.
     */
    @NonNull
    private final TextView mboundView3;
    /**
     * Slot 4 receives viewModel.selectUserImgOnClick as its click command.
     */
    @NonNull
    private final LinearLayout mboundView4;
    /**
     * Slot 5 is the two-way column-name field. b() writes it under mask 0xc2, and
     * mboundView5androidTextAttrChanged copies edits back into it.
     */
    @NonNull
    private final EditText mboundView5;
    /**
     * Same pattern for the column-name EditText, writing into viewModel.columnName. The matching
     * dirty bit is 0x2.
     */
    private InverseBindingListener mboundView5androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.columnName.get()
            //         is viewModel.columnName.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView5);
            // localize variables for thread safety
            CreateColumnViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.columnName
            ObservableField<String> viewModelColumnName = null;
            // viewModel.columnName != null
            boolean viewModelColumnNameJavaLangObjectNull_ = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelColumnName = viewModel.columnName;

                viewModelColumnNameJavaLangObjectNull_ = (viewModelColumnName) != (null);
                if (viewModelColumnNameJavaLangObjectNull_) {

                    viewModelColumnName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Slot 6 receives viewModel.editProfileOnClick as its click command.
     */
    @NonNull
    private final RelativeLayout mboundView6;
    /**
     * Every read and write of this field happens inside synchronized (this). The constructor's
     * invalidateAll replaces the -1 start value with 128 before anything reads it.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private CreateColumnViewModel mViewModel;

    /**
     * Casts each of the 18 slots to its view type and clears the tags of slots 0 to 11, the views
     * that b() writes to or wires clicks onto. The 6 passed to super matches the six
     * localFieldIds, 0 to 5, that a(int, Object, int) dispatches. Slots 12 to 17 come from the id
     * lookup in sViewsWithIds.
     */
    public ActivityCreateColumnBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 6);
        Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.createColumnAddCourseBtn = (Button) bindings[11];
        this.createColumnAddCourseBtn.setTag(null);
        this.createColumnCharge = (SwitchButton) bindings[13];
        this.createColumnCourseRecyclerView = (RecyclerView) bindings[17];
        this.createColumnDistribution = (SwitchButton) bindings[15];
        this.createColumnDistributionLayout = (LinearLayout) bindings[16];
        this.createColumnDistributionRate = (EditText) bindings[10];
        this.createColumnDistributionRate.setTag(null);
        this.createColumnPostImg = (ImageView) bindings[12];
        this.createColumnPrice = (EditText) bindings[9];
        this.createColumnPrice.setTag(null);
        this.createColumnPriceLayout = (LinearLayout) bindings[14];
        this.createColumnPurchasenotes = (EditText) bindings[8];
        this.createColumnPurchasenotes.setTag(null);
        this.createColumnSuitablepeople = (EditText) bindings[7];
        this.createColumnSuitablepeople.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (EditText) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (RelativeLayout) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // Leaves exactly the 0x80 bit pending, so the first b() pass runs every branch, including
        // the 0x80-only text-watcher setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 1 is accepted. Any other id returns false and changes nothing. A
        // non-null argument that is not a CreateColumnViewModel throws ClassCastException at the
        // cast.
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            setViewModel((CreateColumnViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable CreateColumnViewModel ViewModel) {
        // A null model is accepted. The next b() pass then writes null text to the five text views
        // and passes null commands to the five clickable views.
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x40 is in every mask except the watcher block, so the next pass rereads all six
            // fields and all five commands without reinstalling the listeners.
            mDirtyFlags |= 64L;
        }
        // Uses the same id 1 that setVariable accepts for this variable.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public CreateColumnViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public final ImageView createColumnPostImg;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0:
            return onChangeViewModelDistributionRate((ObservableField<String>) object, fieldId);
        case 1:
            return onChangeViewModelColumnName((ObservableField<String>) object, fieldId);
        case 2:
            return onChangeViewModelPurchaseNotes((ObservableField<String>) object, fieldId);
        case 3:
            return onChangeViewModelPrice((ObservableField<String>) object, fieldId);
        case 4:
            return onChangeViewModelToolbarTitle((ObservableField<String>) object, fieldId);
        case 5:
            return onChangeViewModelSuitablePeople((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    // fieldId 0 means the whole observable changed
    private boolean onChangeViewModelDistributionRate(ObservableField<String> ViewModelDistributionRate, int fieldId) {
        // Sets bit 0x1 and returns true only for fieldId 0. Any other fieldId returns false and
        // leaves the flags as they are.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelColumnName(ObservableField<String> ViewModelColumnName, int fieldId) {
        // Sets bit 0x2 for the column-name field, which mask 0xc2 in b() picks up.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPurchaseNotes(ObservableField<String> ViewModelPurchaseNotes, int fieldId) {
        // Sets bit 0x4 for the purchase-notes field, which mask 0xc4 in b() picks up.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPrice(ObservableField<String> ViewModelPrice, int fieldId) {
        // Sets bit 0x8 for the price field, which mask 0xc8 in b() picks up.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelToolbarTitle(ObservableField<String> ViewModelToolbarTitle, int fieldId) {
        // Sets bit 0x10 for the toolbar-title field, which mask 0xd0 in b() picks up.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSuitablePeople(ObservableField<String> ViewModelSuitablePeople, int fieldId) {
        // Sets bit 0x20 for the suitable-people field, which mask 0xe0 in b() picks up.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one locked step means a change reported while this pass
        // runs sets a fresh bit for the next pass instead of being wiped out.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixlevio.ui.vm.CreateColumnViewModel viewModel = mViewModel;
        // viewModel.toolbarTitle.get()
        java.lang.String viewModelToolbarTitleGet = null;
        // viewModel.addCourseOnClick
        BindingCommand viewModelAddCourseOnClick = null;
        // viewModel.distributionRate
        android.databinding.ObservableField<java.lang.String> viewModelDistributionRate = null;
        // viewModel.columnName.get()
        java.lang.String viewModelColumnNameGetJavaLangString = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.price != null
        boolean viewModelPriceJavaLangObjectNull = false;
        // viewModel.price.get()
        java.lang.String viewModelPriceGetJavaLangString = null;
        // viewModel.suitablePeople
        android.databinding.ObservableField<java.lang.String> viewModelSuitablePeople = null;
        // viewModel.purchaseNotes != null
        boolean viewModelPurchaseNotesJavaLangObjectNull = false;
        // viewModel.suitablePeople.get()
        java.lang.String viewModelSuitablePeopleGetJavaLangString = null;
        // viewModel.purchaseNotes
        android.databinding.ObservableField<java.lang.String> viewModelPurchaseNotes = null;
        // viewModel.suitablePeople != null
        boolean viewModelSuitablePeopleJavaLangObjectNull = false;
        // viewModel.toolbarTitle
        android.databinding.ObservableField<java.lang.String> viewModelToolbarTitle = null;
        // viewModel.distributionRate != null
        boolean viewModelDistributionRateJavaLangObjectNull = false;
        // viewModel.purchaseNotes.get()
        java.lang.String viewModelPurchaseNotesGetJavaLangString = null;
        // viewModel.columnName != null
        boolean viewModelColumnNameJavaLangObjectNull = false;
        // viewModel.editProfileOnClick
        BindingCommand viewModelEditProfileOnClick = null;
        // viewModel.saveOnClick
        BindingCommand viewModelSaveOnClick = null;
        // viewModel.backOnClick
        BindingCommand viewModelBackOnClick = null;
        // viewModel.selectUserImgOnClick
        BindingCommand viewModelSelectUserImgOnClick = null;
        // viewModel.columnName
        android.databinding.ObservableField<java.lang.String> viewModelColumnName = null;
        // viewModel.price
        android.databinding.ObservableField<java.lang.String> viewModelPrice = null;
        // viewModel.distributionRate.get()
        java.lang.String viewModelDistributionRateGetJavaLangString = null;

        // Mask 0xff covers all eight bits. With no bit set, nothing is read, and the later view
        // blocks also skip, because their masks are subsets of it.
        if ((dirtyFlags & 0xffL) != 0) {

            // 0xc1 = 0x80 | 0x40 | 0x1, so this block runs on a full refresh, a new view model or
            // a distributionRate change. With a null model the local stays null and the view later
            // gets null text.
            if ((dirtyFlags & 0xc1L) != 0) {

                    // read viewModel != null
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // read viewModel.distributionRate
                    viewModelDistributionRate = viewModel.distributionRate;
                }
                // Passes id 0 with the field just read, or with null when there is no model. The
                // id must stay equal to case 0 in a(int, Object, int), or changes to this field
                // would reach the wrong handler.
                updateRegistration(0, viewModelDistributionRate);

                    // read viewModel.distributionRate != null
                    viewModelDistributionRateJavaLangObjectNull = (viewModelDistributionRate) != (null);
                if (viewModelDistributionRateJavaLangObjectNull) {

                    // read viewModel.distributionRate.get()
                    viewModelDistributionRateGetJavaLangString = viewModelDistributionRate.get();
                }
            }
            // The five commands are plain fields, not observables, so they are reread only on a
            // full refresh or a new view model (mask 0xc0).
            if ((dirtyFlags & 0xc0L) != 0) {

                    // read viewModel != null
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // read viewModel.addCourseOnClick
                    viewModelAddCourseOnClick = viewModel.addCourseOnClick;
                    // read viewModel.saveOnClick
                    viewModelSaveOnClick = viewModel.saveOnClick;
                    // read viewModel.editProfileOnClick
                    viewModelEditProfileOnClick = viewModel.editProfileOnClick;
                    // read viewModel.backOnClick
                    viewModelBackOnClick = viewModel.backOnClick;
                    // read viewModel.selectUserImgOnClick
                    viewModelSelectUserImgOnClick = viewModel.selectUserImgOnClick;
                }
            }
            // 0xc2 = 0x80 | 0x40 | 0x2 for columnName, paired with id 1. The next blocks follow
            // the same pattern: 0xc4 for purchaseNotes (id 2), 0xc8 for price (id 3), 0xd0 for
            // toolbarTitle (id 4) and 0xe0 for suitablePeople (id 5).
            if ((dirtyFlags & 0xc2L) != 0) {

                    // read viewModel != null
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // read viewModel.columnName
                    viewModelColumnName = viewModel.columnName;
                }
                updateRegistration(1, viewModelColumnName);

                    // read viewModel.columnName != null
                    viewModelColumnNameJavaLangObjectNull = (viewModelColumnName) != (null);
                if (viewModelColumnNameJavaLangObjectNull) {

                    // read viewModel.columnName.get()
                    viewModelColumnNameGetJavaLangString = viewModelColumnName.get();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    // read viewModel != null
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // read viewModel.purchaseNotes
                    viewModelPurchaseNotes = viewModel.purchaseNotes;
                }
                updateRegistration(2, viewModelPurchaseNotes);

                    // read viewModel.purchaseNotes != null
                    viewModelPurchaseNotesJavaLangObjectNull = (viewModelPurchaseNotes) != (null);
                if (viewModelPurchaseNotesJavaLangObjectNull) {

                    // read viewModel.purchaseNotes.get()
                    viewModelPurchaseNotesGetJavaLangString = viewModelPurchaseNotes.get();
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    // read viewModel != null
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // read viewModel.price
                    viewModelPrice = viewModel.price;
                }
                updateRegistration(3, viewModelPrice);

                    // read viewModel.price != null
                    viewModelPriceJavaLangObjectNull = (viewModelPrice) != (null);
                if (viewModelPriceJavaLangObjectNull) {

                    // read viewModel.price.get()
                    viewModelPriceGetJavaLangString = viewModelPrice.get();
                }
            }
            // Here the null check is inline, but the result matches the other blocks: no model or
            // a null field leaves viewModelToolbarTitleGet null.
            if ((dirtyFlags & 0xd0L) != 0) {

                    // read viewModel != null
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // read viewModel.toolbarTitle
                    viewModelToolbarTitle = viewModel.toolbarTitle;
                }
                updateRegistration(4, viewModelToolbarTitle);

                if (viewModelToolbarTitle != null) {

                    // read viewModel.toolbarTitle.get()
                    viewModelToolbarTitleGet = viewModelToolbarTitle.get();
                }
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                    // read viewModel != null
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // read viewModel.suitablePeople
                    viewModelSuitablePeople = viewModel.suitablePeople;
                }
                updateRegistration(5, viewModelSuitablePeople);

                    // read viewModel.suitablePeople != null
                    viewModelSuitablePeopleJavaLangObjectNull = (viewModelSuitablePeople) != (null);
                if (viewModelSuitablePeopleJavaLangObjectNull) {

                    // read viewModel.suitablePeople.get()
                    viewModelSuitablePeopleGetJavaLangString = viewModelSuitablePeople.get();
                }
            }
        }
        // All five click commands are rebound together whenever the model may have changed. With a
        // null model, each view is given a null command.
        if ((dirtyFlags & 0xc0L) != 0) {

                ViewAdapter.onClickCommand(this.createColumnAddCourseBtn, viewModelAddCourseOnClick, false);
                ViewAdapter.onClickCommand(this.mboundView1, viewModelBackOnClick, false);
                ViewAdapter.onClickCommand(this.mboundView3, viewModelSaveOnClick, false);
                ViewAdapter.onClickCommand(this.mboundView4, viewModelSelectUserImgOnClick, false);
                ViewAdapter.onClickCommand(this.mboundView6, viewModelEditProfileOnClick, false);
        }
        // Each setText block uses the same mask as its read block above, so it writes the value
        // read on this pass and never a stale one.
        if ((dirtyFlags & 0xc1L) != 0) {

            TextViewBindingAdapter.setText(this.createColumnDistributionRate, viewModelDistributionRateGetJavaLangString);
        }
        // Tests 0x80 alone: the watchers are installed on a full refresh, not on setViewModel,
        // because each listener looks up mViewModel when it fires. Each of the five EditTexts gets
        // only its own inverse listener; the before, on and after callbacks are all null.
        if ((dirtyFlags & 0x80L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.createColumnDistributionRate, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, createColumnDistributionRateandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.createColumnPrice, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, createColumnPriceandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.createColumnPurchasenotes, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, createColumnPurchasenotesandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.createColumnSuitablepeople, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, createColumnSuitablepeopleandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView5, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView5androidTextAttrChanged);
        }
        // Mask 0xc8 matches the price read block, so price text is rewritten on a price change, a
        // new model or a full refresh.
        if ((dirtyFlags & 0xc8L) != 0) {

            TextViewBindingAdapter.setText(this.createColumnPrice, viewModelPriceGetJavaLangString);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            TextViewBindingAdapter.setText(this.createColumnPurchasenotes, viewModelPurchaseNotesGetJavaLangString);
        }
        // Mask 0xe0 matches the suitablePeople read block.
        if ((dirtyFlags & 0xe0L) != 0) {

            TextViewBindingAdapter.setText(this.createColumnSuitablepeople, viewModelSuitablePeopleGetJavaLangString);
        }
        // The toolbar title is one-way: mboundView2 has no text watcher, so only the model drives
        // it.
        if ((dirtyFlags & 0xd0L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, viewModelToolbarTitleGet);
        }
        // Mask 0xc2 matches the columnName read block. mboundView5 also has a watcher feeding
        // edits back into the model.
        if ((dirtyFlags & 0xc2L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView5, viewModelColumnNameGetJavaLangString);
        }
    }

    @NonNull
    public static ActivityCreateColumnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCreateColumnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under the given parent and returns its binding, cast
        // to this class.
        return (ActivityCreateColumnBinding)DataBindingUtil.inflate(inflater, R.layout.activity_create_column, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityCreateColumnBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default binding component, with no parent view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCreateColumnBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then goes through bind, so the root's tag is
        // checked before the binding is built.
        return bind(inflater.inflate(R.layout.activity_create_column, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityCreateColumnBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCreateColumnBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a root whose tag equals the shown layout tag string. A view inflated from
        // any other layout, or one with no tag, throws a RuntimeException that names the tag it
        // found.
        if (!"layout/activity_create_column_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCreateColumnBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.distributionRate
        flag 1 (0x2L): viewModel.columnName
        flag 2 (0x4L): viewModel.purchaseNotes
        flag 3 (0x8L): viewModel.price
        flag 4 (0x10L): viewModel.toolbarTitle
        flag 5 (0x20L): viewModel.suitablePeople
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
