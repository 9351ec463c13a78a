/*
 * Binds the activity_column layout to a ColumnViewModel: four observable string fields drive five
 * text views, and five commands drive click handling. The view model and each observable field own
 * a bit in mDirtyFlags. When the model is replaced, when an observable reports a change, or on
 * invalidateAll, a bit is set. b() then snapshots and clears the flags, re-reads only the values
 * behind set bits, and updates only the views those values feed. The static inflate and bind
 * methods build instances from views tagged for this layout, and every flag access is synchronized
 * on this instance.
 */
package com.ixlevio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixlevio.R;
import com.ixlevio.ui.vm.ColumnViewModel;

import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class ActivityColumnBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Indexes 11 to 23 are where the constructor reads the id-mapped views. Indexes 0 to 10
        // are the views whose tags it clears.
        sViewsWithIds.put(R.id.scroll_view, 11);
        sViewsWithIds.put(R.id.column_post_img, 12);
        sViewsWithIds.put(R.id.webview, 13);
        sViewsWithIds.put(R.id.suitable_people_tip, 14);
        sViewsWithIds.put(R.id.purchase_notes_tip, 15);
        sViewsWithIds.put(R.id.webview_purchase_notes, 16);
        sViewsWithIds.put(R.id.complain_tip, 17);
        sViewsWithIds.put(R.id.column_title, 18);
        sViewsWithIds.put(R.id.teacher_foreshow_title, 19);
        sViewsWithIds.put(R.id.teacher_foreshow_course_recycler_view, 20);
        sViewsWithIds.put(R.id.teacher_formerly_title, 21);
        sViewsWithIds.put(R.id.teacher_formerly_course_recycler_view, 22);
        sViewsWithIds.put(R.id.teacher_none_course_tip, 23);
    }
    // views
    @NonNull
    public final android.widget.TextView columnDetailPrice;
    @NonNull
    public final android.widget.TextView columnPayBtn;
    @NonNull
    public final android.widget.ImageView columnPostImg;
    @NonNull
    public final android.widget.TextView columnTitle;
    @NonNull
    public final android.widget.TextView complainTip;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.ImageView backImage;
    @NonNull
    private final android.widget.TextView titleText;
    @NonNull
    private final android.widget.ImageView shareImage;
    @NonNull
    private final android.widget.TextView toolbarTitle;
    @NonNull
    private final android.widget.TextView descText;
    @NonNull
    private final android.widget.LinearLayout scrollCoursesLayout;
    @NonNull
    public final android.widget.TextView purchaseNotesTip;
    @NonNull
    public final android.widget.ScrollView scrollView;
    @NonNull
    public final android.widget.TextView suitablePeople;
    @NonNull
    public final android.widget.TextView suitablePeopleTip;
    @NonNull
    public final android.widget.TextView teacherAllCourse;
    @NonNull
    public final android.support.v7.widget.RecyclerView teacherForeshowCourseRecyclerView;
    @NonNull
    public final android.widget.TextView teacherForeshowTitle;
    @NonNull
    public final android.support.v7.widget.RecyclerView teacherFormerlyCourseRecyclerView;
    @NonNull
    public final android.widget.TextView teacherFormerlyTitle;
    @NonNull
    public final android.widget.TextView teacherNoneCourseTip;
    @NonNull
    public final android.webkit.WebView webview;
    @NonNull
    public final android.webkit.WebView webviewPurchaseNotes;
    // variables
    @Nullable
    private ColumnViewModel mViewModel;

    /**
     * Bit layout: 0x1 title, 0x2 price, 0x4 desc, 0x8 suitablePeople, 0x10 view model, 0x20 full
     * invalidate. The initial -1 sets them all, so the first pass refreshes every bound view.
     */
    private long mDirtyFlags = -1;
    public ActivityColumnBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 matches the local field ids 0 to 3 handled in the observable-change switch
        // below.
        super(bindingComponent, root, 4);
        // The array size 24 covers indexes 0 to 23, the highest being teacherNoneCourseTip.
        final Object[] bindings = mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds);
        this.columnDetailPrice = (android.widget.TextView) bindings[6];
        // Tags are cleared only for indexes 0 to 10, the views that b() writes to. Views taken
        // from sViewsWithIds keep their tags.
        this.columnDetailPrice.setTag(null);
        this.columnPayBtn = (android.widget.TextView) bindings[10];
        this.columnPayBtn.setTag(null);
        this.columnPostImg = (android.widget.ImageView) bindings[12];
        this.columnTitle = (android.widget.TextView) bindings[18];
        this.complainTip = (android.widget.TextView) bindings[17];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backImage = (android.widget.ImageView) bindings[1];
        this.backImage.setTag(null);
        this.titleText = (android.widget.TextView) bindings[2];
        this.titleText.setTag(null);
        this.shareImage = (android.widget.ImageView) bindings[3];
        this.shareImage.setTag(null);
        this.toolbarTitle = (android.widget.TextView) bindings[4];
        this.toolbarTitle.setTag(null);
        this.descText = (android.widget.TextView) bindings[5];
        this.descText.setTag(null);
        this.scrollCoursesLayout = (android.widget.LinearLayout) bindings[9];
        this.scrollCoursesLayout.setTag(null);
        this.purchaseNotesTip = (android.widget.TextView) bindings[15];
        this.scrollView = (android.widget.ScrollView) bindings[11];
        this.suitablePeople = (android.widget.TextView) bindings[7];
        this.suitablePeople.setTag(null);
        this.suitablePeopleTip = (android.widget.TextView) bindings[14];
        this.teacherAllCourse = (android.widget.TextView) bindings[8];
        this.teacherAllCourse.setTag(null);
        this.teacherForeshowCourseRecyclerView = (android.support.v7.widget.RecyclerView) bindings[20];
        this.teacherForeshowTitle = (android.widget.TextView) bindings[19];
        this.teacherFormerlyCourseRecyclerView = (android.support.v7.widget.RecyclerView) bindings[22];
        this.teacherFormerlyTitle = (android.widget.TextView) bindings[21];
        this.teacherNoneCourseTip = (android.widget.TextView) bindings[23];
        this.webview = (android.webkit.WebView) bindings[13];
        this.webviewPurchaseNotes = (android.webkit.WebView) bindings[16];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask tested in b() includes 0x20, so this single bit forces all texts and
                // click commands to be re-read and re-applied.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable accepted. Other ids change nothing and return false.
        if (1 == variableId) {
            setViewModel((ColumnViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ColumnViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is also in every mask in b(). Replacing the model therefore refreshes every
            // text and command, and re-reads all four observable fields from the new model.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public ColumnViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 to 3 correspond to title, price, desc and suitablePeople, matching the slot
        // numbers used when b() reads those fields. Unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelPrice((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelDesc((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelSuitablePeople((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    // field id 0 means the whole observable changed
    private boolean onChangeViewModelTitle(android.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        // Any other fieldId returns false without marking the title bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPrice(android.databinding.ObservableField<java.lang.String> ViewModelPrice, int fieldId) {
        // Sets only the price bit, so the next pass touches columnDetailPrice alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDesc(android.databinding.ObservableField<java.lang.String> ViewModelDesc, int fieldId) {
        // Sets only the desc bit, which limits the next pass to descText.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSuitablePeople(android.databinding.ObservableField<java.lang.String> ViewModelSuitablePeople, int fieldId) {
        // Sets only the suitablePeople bit, which limits the next pass to the suitablePeople text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under one lock means a field change that arrives while views
            // are updated sets a new bit for the next pass rather than being swallowed.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitleGet = null;
        java.lang.String viewModelPriceGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelPrice = null;
        java.lang.String viewModelSuitablePeopleGet = null;
        BindingCommand viewModelAllCourseOnClick = null;
        BindingCommand viewModelPurchaseOnClick = null;
        BindingCommand viewModelShareOnClick = null;
        BindingCommand viewModelScrollCoursesClick = null;
        android.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        java.lang.String viewModelDescGet = null;
        BindingCommand viewModelBackOnClick = null;
        android.databinding.ObservableField<java.lang.String> viewModelSuitablePeople = null;
        android.databinding.ObservableField<java.lang.String> viewModelDesc = null;
        com.ixlevio.ui.vm.ColumnViewModel viewModel = mViewModel;
        // 0x3f is the union of all six bits. When none is set, nothing is read and no view is
        // touched.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Commands are re-read only for a model change or full invalidate. A field change
            // alone does not match: after a price change, dirtyFlags is 0x2, so 0x2 & 0x30 is 0
            // and the click handlers are left as they are.
            if ((dirtyFlags & 0x30L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.allCourseOnClick
                        viewModelAllCourseOnClick = viewModel.allCourseOnClick;
                        // read viewModel.purchaseOnClick
                        viewModelPurchaseOnClick = viewModel.purchaseOnClick;
                        // read viewModel.shareOnClick
                        viewModelShareOnClick = viewModel.shareOnClick;
                        // read viewModel.scrollCoursesClick
                        viewModelScrollCoursesClick = viewModel.scrollCoursesClick;
                        // read viewModel.backOnClick
                        viewModelBackOnClick = viewModel.backOnClick;
                    }
            }

            if ((dirtyFlags & 0x31L) != 0) {


                    // read viewModel != null
                    boolean viewModelJavaLangObjectNull = false;



                    // Without a model, viewModelTitle stays null, so viewModelTitleGet stays null
                    // and null is what the title views receive.
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {




                        viewModelTitle = viewModel.title;
                    }

                    // Slot 0 is passed whatever field was read, null included, before its value is
                    // taken.
                    updateRegistration(0, viewModelTitle);



                    if (viewModelTitle != null) {
                        // read viewModel.title.get()
                        viewModelTitleGet = viewModelTitle.get();
                    }
            }
            // 0x32 matches a price change (0x2), a model change (0x10) or a full invalidate
            // (0x20). After a title change (0x1), 0x1 & 0x32 is 0 and price is not read.
            if ((dirtyFlags & 0x32L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.price
                        viewModelPrice = viewModel.price;
                    }

                    // Slot 1 is paired with price, matching case 1 of the observable switch.
                    updateRegistration(1, viewModelPrice);



                    if (viewModelPrice != null) {
                        // read viewModel.price.get()
                        viewModelPriceGet = viewModelPrice.get();
                    }
            }
            // The desc read follows the same pattern with bit 0x4 and slot 2.
            if ((dirtyFlags & 0x34L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.desc
                        viewModelDesc = viewModel.desc;
                    }

                    updateRegistration(2, viewModelDesc);



                    if (viewModelDesc != null) {
                        // read viewModel.desc.get()
                        viewModelDescGet = viewModelDesc.get();
                    }
            }
            // The suitablePeople read follows the same pattern with bit 0x8 and slot 3.
            if ((dirtyFlags & 0x38L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.suitablePeople
                        viewModelSuitablePeople = viewModel.suitablePeople;
                    }

                    updateRegistration(3, viewModelSuitablePeople);



                    if (viewModelSuitablePeople != null) {
                        // read viewModel.suitablePeople.get()
                        viewModelSuitablePeopleGet = viewModelSuitablePeople.get();
                    }
            }
        }
        // Each view update is guarded by the same mask as the read that feeds it. A view is
        // therefore written only in a pass that read its value, and never from the null defaults
        // above.
        if ((dirtyFlags & 0x32L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.columnDetailPrice, viewModelPriceGet);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // All five commands are re-applied together, null ones included when no model is set,
            // so each click target tracks the current model.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.columnPayBtn, viewModelPurchaseOnClick, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.backImage, viewModelBackOnClick, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.shareImage, viewModelShareOnClick, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.scrollCoursesLayout, viewModelScrollCoursesClick, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.teacherAllCourse, viewModelAllCourseOnClick, false);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The title feeds both titleText and toolbarTitle, so a title change (bit 0x1) updates
            // both views in the same pass.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitleGet);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.toolbarTitle, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.descText, viewModelDescGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // Runs for bits 0x8, 0x10 or 0x20. The text is null when either the model or its
            // suitablePeople field is null.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.suitablePeople, viewModelSuitablePeopleGet);
        }
    }

    @NonNull
    public static ActivityColumnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityColumnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityColumnBinding) DataBindingUtil.inflate(inflater, R.layout.activity_column, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityColumnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityColumnBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The view is inflated without a parent and must still pass the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_column, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityColumnBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityColumnBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is not exactly this string, including a null tag, is rejected with a
        // RuntimeException.
        if (!"layout/activity_column_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityColumnBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): viewModel.price
        flag 2 (0x4L): viewModel.desc
        flag 3 (0x8L): viewModel.suitablePeople
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
