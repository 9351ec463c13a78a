/*
 * Binds the chat screen's views to a ChatContentViewModel. The model's title is shown one way in a
 * TextView, its input field is two-way bound to the message EditText, and its back and send
 * commands go to the back image and send button. Dirty bits set by setViewModel, invalidateAll and
 * observable callbacks decide which of these executeBindings refreshes. The toolbar, refresh
 * layout and recycler view are exposed as fields and receive no bindings here.
 */
package com.ixlevio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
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
import com.ixlevio.ui.vm.ChatContentViewModel;

public class ActivityChatContentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views with no binding expression are found by resource id and placed after the tagged
        // views, at slots 5 to 7 of the bindings array.
        sViewsWithIds.put(R.id.my_toolbar, 5);
        sViewsWithIds.put(R.id.refresh_layout, 6);
        sViewsWithIds.put(R.id.recycler_view, 7);
    }

    @NonNull
    public final EditText chatContentInput;
    @NonNull
    public final Button chatContentSendBtn;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    public final Toolbar myToolbar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TwinklingRefreshLayout refreshLayout;
    // variables.
    @Nullable
    private ChatContentViewModel mViewModel;
    // Inverse Binding Event Handlers
    private InverseBindingListener chatContentInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.input.get()
            //         is viewModel.input.set((java.lang.String) newValue)
            String newValue = TextViewBindingAdapter.getTextString(chatContentInput);
            // Reads mViewModel at call time; with a null model or a null input field the typed
            // text is not stored anywhere.
            ChatContentViewModel viewModel = mViewModel;
            if (viewModel != null) {
                // viewModel.input != null
                android.databinding.ObservableField<java.lang.String> viewModelInput = viewModel.input;
                if (viewModelInput != null) {
                    // viewModel.input.set
                    viewModelInput.set(newValue);
                }
            }
        }
    };

    /**
     * Dirty bits: 0x1 title changed, 0x2 input changed, 0x4 view model replaced, 0x8 full rebind.
     * All bits start set, so pending bindings read true until the first pass clears them.
     */
    private long mDirtyFlags = -1L;

    public ActivityChatContentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 observable slots: 0 for title, 1 for input, matching onFieldChange.
        super(bindingComponent, root, 2);
        // 8 views: indices 0 to 4 carry expressions and have their tags cleared; 5, 6 and 7 are
        // the id-found toolbar, refresh layout and recycler view, which keep their tags.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.chatContentInput = (EditText) bindings[3];
        this.chatContentInput.setTag(null);
        this.chatContentSendBtn = (Button) bindings[4];
        this.chatContentSendBtn.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.myToolbar = (Toolbar) bindings[5];
        this.recyclerView = (RecyclerView) bindings[7];
        this.refreshLayout = (TwinklingRefreshLayout) bindings[6];
        setRootTag(root);
        // Schedules the first full pass, which sets the title and input text, attaches both
        // commands and installs the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 alone matches every mask in executeBindings, so a full pass refreshes
            // everything.
            mDirtyFlags = 0x8L;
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
        boolean variableSet = true;
        // Only variable id 1 is handled, and it goes to setViewModel; any other id returns false,
        // and a wrong type fails at the cast.
        if (1 == variableId) {
            setViewModel((ChatContentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ChatContentViewModel ViewModel) {
        // Bit 0x4 makes the next pass re-read both commands and re-register title and input of the
        // new model, or drop them if it is null.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public ChatContentViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is title, slot 1 is input; returning true asks for a rebind, and any other slot
        // returns false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onChangeViewModelInput((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelTitle(android.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        // Only fieldId 0, as reported by ObservableField.set, marks bit 0x1; other ids return
        // false.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelInput(android.databinding.ObservableField<java.lang.String> ViewModelInput, int fieldId) {
        // Same rule for input, marking bit 0x2.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset under the lock so bits set during this pass start another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitleGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelBackOnClick = null;
        java.lang.String viewModelInputGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelSendOnClick = null;
        android.databinding.ObservableField<java.lang.String> viewModelInput = null;
        com.ixlevio.ui.vm.ChatContentViewModel viewModel = mViewModel;

        // Example: a new input value gives dirtyFlags 0x2; 0x2 & 0xe is nonzero but 0x2 & 0xc and
        // 0x2 & 0xd are zero, so only the EditText text is reapplied, not the title or commands.
        if ((dirtyFlags & 0xfL) != 0) {
            // Commands depend only on the model reference, so they are re-read on bits 0x4 or 0x8
            // and never after a text change.
            if ((dirtyFlags & 0xcL) != 0) {
                if (viewModel != null) {
                    // read viewModel.backOnClick
                    viewModelBackOnClick = viewModel.backOnClick;
                    // read viewModel.sendOnClick
                    viewModelSendOnClick = viewModel.sendOnClick;
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {


                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                }
                // Title has no inverse listener, so this registration is its only link: a later
                // title.set reaches the TextView through slot 0 and bit 0x1.
                updateRegistration(0, viewModelTitle);


                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {


                if (viewModel != null) {
                    // read viewModel.input
                    viewModelInput = viewModel.input;
                }
                // Registers input under slot 1, replacing any earlier field; a null model drops
                // it.
                updateRegistration(1, viewModelInput);


                if (viewModelInput != null) {
                    // read viewModel.input.get()
                    viewModelInputGet = viewModelInput.get();
                }
            }
        }
        // Text the watcher writes into input returns here as bit 0x2; setText skips a view whose
        // text is already equal, so the round trip does not rewrite the box.
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.chatContentInput, viewModelInputGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The watcher is added only on a full pass, which the constructor requests once.
            TextViewBindingAdapter.setTextWatcher(this.chatContentInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, chatContentInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // With a null view model both commands passed here are null.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.chatContentSendBtn, viewModelSendOnClick, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelBackOnClick, false);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, viewModelTitleGet);
        }
    }

    @NonNull
    public static ActivityChatContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChatContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under the given parent, adding it when attachToRoot
        // is true.
        return (ActivityChatContentBinding) DataBindingUtil.<ActivityChatContentBinding>inflate(inflater, R.layout.activity_chat_content, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityChatContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChatContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then checks the root tag through bind.
        return bind(inflater.inflate(R.layout.activity_chat_content, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityChatContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChatContentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root view from this layout carries this tag; any other view makes bind throw.
        if (!"layout/activity_chat_content_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityChatContentBinding(bindingComponent, view);
    }
}
