/*
 * Keeps the live chat views in step with a LiveChatViewModel and passes user actions back to it. A
 * new view model, or a change in one of four observed LiveData values, sets a bit in mDirtyFlags
 * and asks for a rebind. executeBindings later takes and clears those bits under the lock, rereads
 * only the values behind them and writes them into the views. Clicks on four views and edits to
 * the message box go to numbered callback objects. These call _internalCallbackOnClick or
 * _internalCallbackAfterTextChanged with their source id, and those methods call the current view
 * model.
 */
package com.ralnoza.mea.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnoza.mea.R;

public class LiveChatFragmentBindingImpl extends LiveChatFragmentBinding implements com.ralnoza.mea.generated.callback.OnClickListener.Listener, com.ralnoza.mea.generated.callback.AfterTextChanged.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists the views reached by id with their fixed slots in the bindings array, from 9 to
        // 31. Slots 0 to 8 are not in this table and hold the remaining bound views. Every index
        // must stay below the 32 slots that mapBindings is given.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.gift_sent_parent, 9);
        sViewsWithIds.put(R.id.animate_view, 10);
        sViewsWithIds.put(R.id.gift_sent_icon, 11);
        sViewsWithIds.put(R.id.gift_sent_user_name, 12);
        sViewsWithIds.put(R.id.creator_message_parent, 13);
        sViewsWithIds.put(R.id.creator_message_user_icon, 14);
        sViewsWithIds.put(R.id.creator_message_user_name, 15);
        sViewsWithIds.put(R.id.creator_message_desc, 16);
        sViewsWithIds.put(R.id.creator_message_chat_icon, 17);
        sViewsWithIds.put(R.id.empty_chat_view, 18);
        sViewsWithIds.put(R.id.empty_chat_title, 19);
        sViewsWithIds.put(R.id.empty_chat_description, 20);
        sViewsWithIds.put(R.id.chat_messages_recyclerview, 21);
        sViewsWithIds.put(R.id.complementary_layout, 22);
        sViewsWithIds.put(R.id.rewards_anim_view, 23);
        sViewsWithIds.put(R.id.complementary_header_text, 24);
        sViewsWithIds.put(R.id.complementary_desc_text, 25);
        sViewsWithIds.put(R.id.complementary_send_btn, 26);
        sViewsWithIds.put(R.id.carousel_fragment_container, 27);
        sViewsWithIds.put(R.id.progressbar, 28);
        sViewsWithIds.put(R.id.drop_down_image, 29);
        sViewsWithIds.put(R.id.bottomLayout, 30);
        sViewsWithIds.put(R.id.messageInputContainer, 31);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView7;
    /**
     * Each callback carries a source id (mCallback13 is 1 through mCallback17 is 5) that the
     * _internalCallback methods switch on; the numbers in the field names are not those ids.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged mCallback16;
    @NonNull
    private final android.view.View.OnClickListener mCallback17;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;

    /**
     * mapBindings walks the root's view tree and fills a 32-slot array, which the private
     * constructor then casts slot by slot into the typed view fields.
     */
    public LiveChatFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private LiveChatFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observer slots: 0 showNewMessageToast, 1 onUserInputChange, 2
        // isSendButtonEnabled and 3 showEmptyView, matching the cases in onFieldChange.
        super(bindingComponent, root, 4
            , (com.ralnoza.mea.utils.AnimateImageView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (android.widget.FrameLayout) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (com.google.android.material.button.MaterialButton) bindings[26]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (com.google.android.material.card.MaterialCardView) bindings[13]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.ralnoza.mea.utils.KeyboardEditText) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[28]
            , (com.ralnoza.mea.utils.AnimateImageView) bindings[23]
            , (android.widget.ImageView) bindings[8]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[11]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            );
        // Clears the layout tags on the bound views, then links the root view to this binding with
        // setRootTag.
        this.chatParentLayout.setTag(null);
        this.emptyChatView.setTag(null);
        this.hideChatLayout.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.messageInput.setTag(null);
        this.newMessagesButton.setTag(null);
        this.parentLayout.setTag(null);
        this.sendMessageButton.setTag(null);
        this.writeMessageBtn.setTag(null);
        setRootTag(root);
        // listeners
        mCallback15 = new com.ralnoza.mea.generated.callback.OnClickListener(this, 3);
        mCallback16 = new com.ralnoza.mea.generated.callback.AfterTextChanged(this, 4);
        mCallback17 = new com.ralnoza.mea.generated.callback.OnClickListener(this, 5);
        mCallback13 = new com.ralnoza.mea.generated.callback.OnClickListener(this, 1);
        mCallback14 = new com.ralnoza.mea.generated.callback.OnClickListener(this, 2);
        // Runs last so the first executeBindings pass finds every listener object already built
        // before it attaches them.
        invalidateAll();
    }

    /**
     * Replaces all bits with 0x20 rather than ORing. Every guard in executeBindings (0x31, 0x32,
     * 0x34, 0x38 and 0x20) includes that bit, so the next pass refreshes every view and attaches
     * the listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * True from any change until executeBindings copies and zeroes the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 12, the view model, is accepted; any other id returns false and changes
     * nothing. An object of another type under id 12 fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (12 == variableId) {
            setViewModel((com.ralnoza.mea.chatview.LiveChatViewModel) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x10 is part of all four value guards, so a new view model makes the next pass reread
     * every LiveData and move every observer. The listener bit 0x20 is not set, so listeners are
     * not attached again. Null is accepted, and all reads then fall back to false, 0 or null.
     */
    @Override
    public void setViewModel(@Nullable com.ralnoza.mea.chatview.LiveChatViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot used in updateLiveDataRegistration. Returning true marks the
     * binding for a rebind, and an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowNewMessageToast((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelOnUserInputChange((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelIsSendButtonEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelShowEmptyView((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change of the whole LiveData value, sets bit 0x1; other field ids are
     * ignored. The next three methods follow the same rule with bits 0x2, 0x4 and 0x8.
     */
    private boolean onChangeViewModelShowNewMessageToast(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowNewMessageToast, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOnUserInputChange(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelOnUserInputChange, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsSendButtonEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsSendButtonEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowEmptyView(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowEmptyView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * The bits are copied and zeroed inside the lock, so a change that arrives during this pass
     * sets a fresh bit and causes another pass instead of being lost. All values are computed
     * first and the views are written afterwards.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelOnUserInputChangeToString = null;
        int viewModelMessageMaxLength = 0;
        int chatParentLayoutVisibilityAndViewModelShowEmptyViewViewINVISIBLEViewVISIBLE = 0;
        int viewModelOnUserInputChangeGetValueLength = 0;
        boolean viewModelIsSendButtonEnabledGetValue = false;
        int emptyChatViewVisibilityAndViewModelShowEmptyViewViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowNewMessageToast = null;
        float viewModelIsSendButtonEnabledGetValueFloat10f05f = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelOnUserInputChange = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsSendButtonEnabled = null;
        int newMessagesButtonVisibility = 0;
        com.ralnoza.mea.chatview.LiveChatViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowEmptyView = null;
        java.lang.String viewModelOnUserInputChangeGetValue = null;

        // 0x3f covers the six source bits. The branch bits from 0x40 up are only ever set on the
        // local copy inside this block.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showNewMessageToast
                        viewModelShowNewMessageToast = viewModel.getShowNewMessageToast();
                    }
                    // Moves observer slot 0 to the current LiveData, or releases it when there is
                    // no view model, so later changes reach onFieldChange case 0.
                    updateLiveDataRegistration(0, viewModelShowNewMessageToast);

                    // read ViewModel.showNewMessageToast.getValue()
                    boolean viewModelShowNewMessageToastGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowNewMessageToast != null ? viewModelShowNewMessageToast.getValue() : null);
                if((dirtyFlags & 0x31L) != 0) {
                    if(viewModelShowNewMessageToastGetValue) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read ViewModel.showNewMessageToast.getValue() ? View.VISIBLE : View.GONE
                    newMessagesButtonVisibility = ((viewModelShowNewMessageToastGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // With messageMaxLength 200 and input "hello", the text is Integer.toString(200 - 5),
            // which is "195". A null input counts as length 0 and gives "200", and with no view
            // model the text is "0". Input longer than the maximum shows a negative number, such
            // as "-3" for 203 characters.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.onUserInputChange
                        viewModelOnUserInputChange = viewModel.getOnUserInputChange();
                        // read viewModel.messageMaxLength
                        viewModelMessageMaxLength = viewModel.getMessageMaxLength();
                    }
                    updateLiveDataRegistration(1, viewModelOnUserInputChange);


                    if (viewModelOnUserInputChange != null) {
                        // read ViewModel.onUserInputChange.getValue()
                        viewModelOnUserInputChangeGetValue = viewModelOnUserInputChange.getValue();
                    }

                    if (viewModelOnUserInputChangeGetValue != null) {
                        // read ViewModel.onUserInputChange.getValue().length()
                        viewModelOnUserInputChangeGetValueLength = viewModelOnUserInputChangeGetValue.length();
                    }
                    // read viewModelMessageMaxLength - ViewModel.onUserInputChange.getValue().length()
                    viewModelOnUserInputChangeToString = java.lang.Integer.toString((viewModelMessageMaxLength) - (viewModelOnUserInputChangeGetValueLength));
            }
            // When enabled, the send button gets alpha 1f and is focusable and clickable. When
            // false, null or without a view model, it gets 0.5f and is neither.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isSendButtonEnabled
                        viewModelIsSendButtonEnabled = viewModel.isSendButtonEnabled();
                    }
                    updateLiveDataRegistration(2, viewModelIsSendButtonEnabled);


                    // read ViewModel.isSendButtonEnabled.getValue()
                    viewModelIsSendButtonEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsSendButtonEnabled != null ? viewModelIsSendButtonEnabled.getValue() : null);
                if((dirtyFlags & 0x34L) != 0) {
                    if(viewModelIsSendButtonEnabledGetValue) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read ViewModel.isSendButtonEnabled.getValue() ? 1f : 0.5f
                    viewModelIsSendButtonEnabledGetValueFloat10f05f = ((viewModelIsSendButtonEnabledGetValue) ? (1f) : (0.5f));
            }
            // When true, the empty view is VISIBLE and the chat layout INVISIBLE, so the chat
            // keeps its space. When false or null, the empty view is GONE and the chat is VISIBLE.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showEmptyView
                        viewModelShowEmptyView = viewModel.getShowEmptyView();
                    }
                    updateLiveDataRegistration(3, viewModelShowEmptyView);


                boolean viewModelShowEmptyViewGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowEmptyView != null ? viewModelShowEmptyView.getValue() : null);
                if((dirtyFlags & 0x38L) != 0) {
                    if(viewModelShowEmptyViewGetValue) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read ViewModel.showEmptyView.getValue() ? View.VISIBLE : View.GONE
                    emptyChatViewVisibilityAndViewModelShowEmptyViewViewVISIBLEViewGONE = ((viewModelShowEmptyViewGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read ViewModel.showEmptyView.getValue() ? View.INVISIBLE : View.VISIBLE
                    chatParentLayoutVisibilityAndViewModelShowEmptyViewViewINVISIBLEViewVISIBLE = ((viewModelShowEmptyViewGetValue) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
            }
        }
        // Each write below repeats its value's mask, so a view is only touched when a bit it
        // depends on was set.
        if ((dirtyFlags & 0x38L) != 0) {

            this.chatParentLayout.setVisibility(chatParentLayoutVisibilityAndViewModelShowEmptyViewViewINVISIBLEViewVISIBLE);
            this.emptyChatView.setVisibility(emptyChatViewVisibilityAndViewModelShowEmptyViewViewVISIBLEViewGONE);
        }
        // Only invalidateAll sets 0x20, so the listeners and the text watcher are attached once
        // rather than on every view model or value change.
        if ((dirtyFlags & 0x20L) != 0) {

            this.hideChatLayout.setOnClickListener(mCallback14);
            // Only the after-text-changed hook is installed, so every edit of messageInput ends in
            // _internalCallbackAfterTextChanged with source id 4.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.messageInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)mCallback16, (androidx.databinding.InverseBindingListener)null);
            this.newMessagesButton.setOnClickListener(mCallback13);
            this.writeMessageBtn.setOnClickListener(mCallback15);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelOnUserInputChangeToString);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.newMessagesButton.setVisibility(newMessagesButtonVisibility);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // View.setAlpha exists from API level 11, so older platforms keep the button's default
            // alpha.
            if (getBuildSdkInt() >= 11) {
                this.sendMessageButton.setAlpha(viewModelIsSendButtonEnabledGetValueFloat10f05f);
            }
            this.sendMessageButton.setFocusable(viewModelIsSendButtonEnabledGetValue);
            // The clickable flag is passed with the listener, so while sending is disabled the
            // button takes no taps.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.sendMessageButton, mCallback17, viewModelIsSendButtonEnabledGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.ralnoza.mea.chatview.LiveChatViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Ids: 1 new-messages button, 2 hide-chat layout, 3 write-message button, 5 send button.
        // Id 4 belongs to the text callback, and any other id does nothing. The local copy of
        // mViewModel makes the null check and the call use the same object even if setViewModel
        // runs in between.
        switch(sourceId) {
            case 3: {
                // viewModel.onWriteMessageClicked()
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onWriteMessageClicked();
                }
                break;
            }
            case 1: {
                // viewModel.onNewMessagesButtonPressed()
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onNewMessagesButtonPressed();
                }
                break;
            }
            case 2: {
                // viewModel.onHideChatFragmentClicked()
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onHideChatFragmentClicked();
                }
                break;
            }
            case 5: {
                // viewModel.onSendMessageButtonClicked()
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onSendMessageButtonClicked();
                }
                break;
            }
        }
    }
    /**
     * Only source id 4 uses this path, so sourceId is not checked. The Editable goes straight to
     * onMessageChanged, and without a view model the edit is dropped.
     */
    @Override
    public final void _internalCallbackAfterTextChanged(int sourceId , android.text.Editable callbackArg_0) {
        // localize variables for thread safety
        com.ralnoza.mea.chatview.LiveChatViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onMessageChanged(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.showNewMessageToast
        flag 1 (0x2L): viewModel.onUserInputChange
        flag 2 (0x4L): viewModel.isSendButtonEnabled
        flag 3 (0x8L): viewModel.showEmptyView
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flags 6, 7, 10, 11 (0x40L, 0x80L, 0x400L, 0x800L): viewModel.showEmptyView branches
        flags 8, 9 (0x100L, 0x200L): viewModel.isSendButtonEnabled branches
        flags 12, 13 (0x1000L, 0x2000L): viewModel.showNewMessageToast branches
    flag mapping end*/
}
