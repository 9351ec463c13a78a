/*
 * Connects the fragment_course_chat layout to a CourseChatViewModel. The goodNums text and the
 * chat input follow observable fields, the send button and two images run the model's click
 * commands, and typing in the input is written back to the model. Changes arrive through
 * setViewModel, invalidateAll or field callbacks in onFieldChange. Each of these ORs a bit into
 * mDirtyFlags and leads to a rebind. executeBindings later takes and clears those bits and updates
 * only the views whose mask matches. The bits are 0x1 for goodNums changed, 0x2 for input changed,
 * 0x4 for model replaced and 0x8 for full invalidation.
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
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ixlevio.R;
import com.ixlevio.ui.vm.CourseChatViewModel;

import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class FragmentCourseChatBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The refresh layout and recycler view are found by id alone and land in slots 6 and 7,
        // after the six tagged views.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 6);
        sViewsWithIds.put(R.id.recycler_view, 7);
    }
    @NonNull
    public final EditText chatContentInput;
    @NonNull
    public final Button chatContentSendBtn;
    @NonNull
    public final ImageView courseChatGoodImg;
    /**
     * The root and two unnamed views are private and are touched only by executeBindings.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TwinklingRefreshLayout refreshLayout;
    // variables
    @Nullable
    private CourseChatViewModel mViewModel;
    // Inverse Binding Event Handlers
    private InverseBindingListener chatContentInputandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when the EditText text changes and copies the text into viewModel.input. It does
        // nothing if the model or its field is null. The set raises bit 0x2 through
        // onChangeViewModelInput, so the next pass writes the same text back into the input.
        @Override
        public void onChange() {
            // Inverse of viewModel.input.get()
            //         is viewModel.input.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(chatContentInput);
            // viewModel
            CourseChatViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.input != null
            boolean viewModelInputJavaLangObjectNull = false;
            // viewModel.input
            android.databinding.ObservableField<java.lang.String> viewModelInput = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelInput = viewModel.input;

                viewModelInputJavaLangObjectNull = (viewModelInput) != (null);
                if (viewModelInputJavaLangObjectNull) {




                    viewModelInput.set(((java.lang.String) callbackArg_0));
                }
            }
        }
    };

    // runtime flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentCourseChatBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the number of observable fields watched: id 0 for goodNums and id 1 for input,
        // matching onFieldChange and updateRegistration. 8 is the size of the view array.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.chatContentInput = (EditText) bindings[4];
        this.chatContentInput.setTag(null);
        this.chatContentSendBtn = (Button) bindings[5];
        this.chatContentSendBtn.setTag(null);
        this.courseChatGoodImg = (ImageView) bindings[2];
        this.courseChatGoodImg.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Only the six tagged views (slots 0–5) have their tags cleared. The two views found by id
        // keep theirs.
        this.recyclerView = (RecyclerView) bindings[7];
        this.refreshLayout = (TwinklingRefreshLayout) bindings[6];
        setRootTag(root);
        // Queues the first full pass, which also installs the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 alone is inside every mask in executeBindings, so one pass refreshes all
                // views and attaches the watcher.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Id 1 is the viewModel variable, the same id reported by notifyPropertyChanged in
            // setViewModel. Other ids return false.
            if (1 == variableId) {
                setViewModel((CourseChatViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setViewModel(@Nullable CourseChatViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 reruns the click, goodNums and input branches but does not reinstall the
            // watcher. The watcher stays valid because the listener reads mViewModel on each
            // change.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public CourseChatViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow updateRegistration: 0 is goodNums and 1 is input. Any other id is
        // ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelGoodNums((ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelInput((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelGoodNums(ObservableField<java.lang.String> ViewModelGoodNums, int fieldId) {
        // Field id 0 is the whole-value notification that ObservableField.set sends. Returning
        // true makes the base class request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInput(ObservableField<java.lang.String> ViewModelInput, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taken and cleared under the lock, so bits set while views are being updated wait for
            // the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelInputGet = null;
        com.ixlevio.ui.vm.CourseChatViewModel viewModel = mViewModel;
        android.databinding.ObservableField<java.lang.String> viewModelGoodNums = null;
        java.lang.String viewModelGoodNumsGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelInput = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelSendOnClick = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelRewardOnClick = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelGoodOnClick = null;

        // 0xf is the union of every bit. Each inner mask is 0x8 plus 0x4 plus the field's own bit;
        // for example, 0xd is 0x8|0x4|0x1 for goodNums. The click mask 0xc has no field bit.
        if ((dirtyFlags & 0xfL) != 0) {
                if ((dirtyFlags & 0xcL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.sendOnClick
                            viewModelSendOnClick = viewModel.sendOnClick;
                            // read viewModel.rewardOnClick
                            viewModelRewardOnClick = viewModel.rewardOnClick;
                            // read viewModel.goodOnClick
                            viewModelGoodOnClick = viewModel.goodOnClick;
                        }
                }
                if ((dirtyFlags & 0xdL) != 0) {


                        if (viewModel != null) {
                            // read viewModel.goodNums
                            viewModelGoodNums = viewModel.goodNums;
                        }
                        // Moves the listener to the current goodNums field, so later sets on it
                        // raise bit 0x1. With no model, null is passed and the earlier field stops
                        // being watched.
                        updateRegistration(0, viewModelGoodNums);


                        if (viewModelGoodNums != null) {
                            // read viewModel.goodNums.get()
                            viewModelGoodNumsGet = viewModelGoodNums.get();
                        }
                }
                if ((dirtyFlags & 0xeL) != 0) {


                        if (viewModel != null) {
                            // read viewModel.input
                            viewModelInput = viewModel.input;
                        }
                        // Re-registers input in the same way, feeding bit 0x2. Example: a text
                        // edit sets input and raises only 0x2. Then 0x2 & 0xe is nonzero, so the
                        // input text is rewritten, while 0x2 & 0xc and 0x2 & 0xd are zero, so the
                        // click commands and goodNums are left alone.
                        updateRegistration(1, viewModelInput);


                        if (viewModelInput != null) {
                            // read viewModel.input.get()
                            viewModelInputGet = viewModelInput.get();
                        }
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // With no model or no input field, viewModelInputGet stays null and that is what is
            // passed.
            TextViewBindingAdapter.setText(this.chatContentInput, viewModelInputGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Attached only on full invalidation. The three null callbacks leave only the inverse
            // listener reporting edits.
            TextViewBindingAdapter.setTextWatcher(this.chatContentInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, chatContentInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Each view gets the model's matching command, or null when there is no model.
            // mboundView1 takes rewardOnClick.
            ViewAdapter.onClickCommand(this.chatContentSendBtn, viewModelSendOnClick, false);
            ViewAdapter.onClickCommand(this.courseChatGoodImg, viewModelGoodOnClick, false);
            ViewAdapter.onClickCommand(this.mboundView1, viewModelRewardOnClick, false);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // mboundView3 shows goodNums.get(), or null when the model or field is missing.
            TextViewBindingAdapter.setText(this.mboundView3, viewModelGoodNumsGet);
        }
    }
    @NonNull
    public static FragmentCourseChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCourseChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaches it to root when attachToRoot is true, and
        // returns this binding type.
        return DataBindingUtil.<FragmentCourseChatBinding>inflate(inflater, R.layout.fragment_course_chat, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentCourseChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCourseChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds the resulting view.
        return bind(inflater.inflate(R.layout.fragment_course_chat, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentCourseChatBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCourseChatBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. A view from any other layout, or an untagged one,
        // throws.
        if (!"layout/fragment_course_chat_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCourseChatBinding(bindingComponent, view);
    }
   
}
