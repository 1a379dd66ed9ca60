/*
 * Binds the live chat screen's views to a LiveChatViewModel. Five LiveData values from the view
 * model drive the new-messages button, the remaining-characters counter, the send button's alpha
 * and clickability, the empty-chat view and the gift button's visibility. Six listeners send
 * clicks and text edits back to the view model. Each change sets a bit in mDirtyFlags: one bit per
 * LiveData, 0x20 for a new view model and 0x40 for a full refresh. requestRebind then schedules
 * executeBindings, which reads and clears those bits and updates only the views whose bits are
 * set.
 */
package com.ralnoza.mea.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnoza.mea.BR;
import com.ralnoza.mea.R;

/**
 * Each callback object made in the constructor gets this instance and a number, and its events
 * come back through the two _internalCallback methods keyed by that number; that is why the class
 * implements both listener interfaces.
 */
public class NormalVideoLiveChatFragmentBindingImpl extends NormalVideoLiveChatFragmentBinding implements com.ralnoza.mea.generated.callback.OnClickListener.Listener, com.ralnoza.mea.generated.callback.AfterTextChanged.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // View ids registered here fill slots 11 to 28 of the 29-slot array that mapBindings
        // builds. The lower slots, 0 to 10, hold the views whose tags the constructor clears, plus
        // mboundView9.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.chat_messages_recyclerview, 11);
        sViewsWithIds.put(R.id.carousel_fragment_container, 12);
        sViewsWithIds.put(R.id.empty_chat_image, 13);
        sViewsWithIds.put(R.id.empty_chat_title, 14);
        sViewsWithIds.put(R.id.gift_sent_parent, 15);
        sViewsWithIds.put(R.id.animate_view, 16);
        sViewsWithIds.put(R.id.gift_sent_user_img, 17);
        sViewsWithIds.put(R.id.gift_sent_user_name, 18);
        sViewsWithIds.put(R.id.creator_message_parent, 19);
        sViewsWithIds.put(R.id.creator_message_user_icon, 20);
        sViewsWithIds.put(R.id.creator_message_user_name, 21);
        sViewsWithIds.put(R.id.creator_message_desc, 22);
        sViewsWithIds.put(R.id.creator_message_chat_icon, 23);
        sViewsWithIds.put(R.id.progress_bar, 24);
        sViewsWithIds.put(R.id.bottomLayout, 25);
        sViewsWithIds.put(R.id.bottom_overlay_layout, 26);
        sViewsWithIds.put(R.id.user_photo, 27);
        sViewsWithIds.put(R.id.messageInputContainer, 28);
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @NonNull
    private final android.widget.TextView mboundView9;
    @Nullable
    private final androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    /**
     * Bit layout: 0x1 showNewMessageToast, 0x2 onUserInputChange, 0x4 isSendButtonEnabled, 0x8
     * showEmptyView, 0x10 showGiftsButtonUiState, 0x20 view model replaced, 0x40 full refresh. The
     * starting value of -1 is overwritten with 0x40 by invalidateAll at the end of the
     * constructor.
     */
    private long mDirtyFlags = -1L;

    public NormalVideoLiveChatFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 is the size of the bindings array, so it covers indices 0 to 28, the highest slot
        // used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private NormalVideoLiveChatFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the count of observable local fields, matching the LiveData slots 0 to 4 that
        // executeBindings registers and onFieldChange handles.
        super(bindingComponent, root, 5
            , (com.ralnoza.mea.utils.AnimateImageView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (com.google.android.material.card.MaterialCardView) bindings[19]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (com.ralnoza.mea.utils.KeyboardEditText) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[24]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[17]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[27]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            );
        // Clears the tags that mapBindings used to find these views while the layout was mapped.
        this.bottomShimmer.setTag(null);
        this.chatEmptyView.setTag(null);
        this.chatShimmer.setTag(null);
        this.giftButton.setTag(null);
        // This counter view is held only in this class, not in the base class, because only the
        // remaining-characters text is written to it.
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.messageInput.setTag(null);
        this.newMessagesButton.setTag(null);
        this.parentLayout.setTag(null);
        this.sendMessageButton.setTag(null);
        this.shareButton.setTag(null);
        this.writeMessageBtn.setTag(null);
        // Links the root view to this binding so the binding can later be looked up from the root.
        setRootTag(root);
        // listeners
        mCallback1 = new com.ralnoza.mea.generated.callback.OnClickListener(this, 1);
        mCallback4 = new com.ralnoza.mea.generated.callback.OnClickListener(this, 4);
        mCallback2 = new com.ralnoza.mea.generated.callback.OnClickListener(this, 2);
        mCallback6 = new com.ralnoza.mea.generated.callback.OnClickListener(this, 6);
        mCallback5 = new com.ralnoza.mea.generated.callback.AfterTextChanged(this, 5);
        mCallback3 = new com.ralnoza.mea.generated.callback.OnClickListener(this, 3);
        // Runs after every callback field is assigned, so the first executeBindings can attach all
        // listeners and compute every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x40 is enough, because every mask tested in executeBindings
                // includes 0x40. Assigning instead of OR-ing is harmless, because any pending bit
                // is covered by the full refresh.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any pending bit counts, including the time between requestRebind and the next
            // executeBindings pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 12 is the only variable id this binding accepts, and it routes to setViewModel. Any
        // other id returns false and changes nothing.
        if (12 == variableId) {
            setViewModel((com.ralnoza.mea.chatview.LiveChatViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.ralnoza.mea.chatview.LiveChatViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Every LiveData block's mask includes 0x20, so all five values are read again and
            // registered against the new model, or dropped when it is null.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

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
            case 4 :
                return onChangeViewModelShowGiftsButtonUiState((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowNewMessageToast(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowNewMessageToast, int fieldId) {
        switch (fieldId) {
            // LiveData changes arrive with BR._all. Returning true tells the base class to
            // schedule a rebind, and bit 0x1 selects only the blocks tested with mask 0x61.
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x2 re-runs only the counter block (mask 0x62).
     */
    private boolean onChangeViewModelOnUserInputChange(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelOnUserInputChange, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x4 re-runs only the send-button block (mask 0x64).
     */
    private boolean onChangeViewModelIsSendButtonEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsSendButtonEnabled, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x8 re-runs only the empty-view block (mask 0x68).
     */
    private boolean onChangeViewModelShowEmptyView(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowEmptyView, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x10 re-runs only the gift-button block (mask 0x70).
     */
    private boolean onChangeViewModelShowGiftsButtonUiState(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowGiftsButtonUiState, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then clearing under the lock means a change that arrives during this
            // pass sets fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralnoza.mea.chatview.LiveChatViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowNewMessageToast = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelOnUserInputChange = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsSendButtonEnabled = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowEmptyView = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowGiftsButtonUiState = null;
        java.lang.String viewModelOnUserInputChangeGetValue = null;
        int messageMaxLength = 0;
        boolean viewModelShowNewMessageToastJavaLangObjectNull = false;
        boolean viewModelIsSendButtonEnabledJavaLangObjectNull = false;
        boolean viewModelShowEmptyViewJavaLangObjectNull = false;
        boolean viewModelShowGiftsButtonUiStateJavaLangObjectNull = false;
        float colorAlpha = 0;
        int newMessagesButtonViewVISIBLEViewGONE = 0;
        int viewModelShowEmptyViewViewVISIBLEViewGONE = 0;
        int viewModelShowGiftsButtonUiStateViewVISIBLEViewGONE = 0;
        java.lang.String messageCounterTextJavaLangInteger = null;

        // 0x7f covers all seven bits, so nothing is read from the view model when no bit is
        // pending.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is 0x40 | 0x20 | 0x1: a full refresh, a new view model or a showNewMessageToast
            // change.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showNewMessageToast
                        viewModelShowNewMessageToast = viewModel.getShowNewMessageToast();
                    }
                    // Replaces the LiveData observed in slot 0 with the current one. With a null
                    // view model it passes null, so the old LiveData is no longer observed.
                    updateLiveDataRegistration(0, viewModelShowNewMessageToast);


                    // read viewModel.showNewMessageToast.getValue()
                    viewModelShowNewMessageToastJavaLangObjectNull = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowNewMessageToast != null ? viewModelShowNewMessageToast.getValue() : null);
                if((dirtyFlags & 0x61L) != 0) {
                    if(viewModelShowNewMessageToastJavaLangObjectNull) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                // safeUnbox turns a null LiveData or a null value into false, so a missing value
                // leaves the button GONE.
                if (viewModelShowNewMessageToastJavaLangObjectNull) {
                    newMessagesButtonViewVISIBLEViewGONE = android.view.View.VISIBLE;
                } else {
                    newMessagesButtonViewVISIBLEViewGONE = android.view.View.GONE;
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    // With a null view model, the LiveData stays null and messageMaxLength stays
                    // 0, so the counter shows "0".
                    if (viewModel != null) {
                        // read viewModel.onUserInputChange
                        viewModelOnUserInputChange = viewModel.getOnUserInputChange();
                        // read viewModel.messageMaxLength
                        messageMaxLength = viewModel.getMessageMaxLength();
                    }
                    updateLiveDataRegistration(1, viewModelOnUserInputChange);


                    // Counter = messageMaxLength minus the input length, with null text counted as
                    // 0. With a maximum of 200, the input "hello" gives "195" and no text gives
                    // "200". Input longer than the maximum gives a negative number, for example
                    // 203 characters gives "-3".
                    if (viewModelOnUserInputChange != null) {
                        // read viewModel.onUserInputChange.getValue()
                        viewModelOnUserInputChangeGetValue = viewModelOnUserInputChange.getValue();
                    }
                    // read Integer.toString(viewModel.messageMaxLength - viewModel.onUserInputChange.getValue().length())
                    messageCounterTextJavaLangInteger = java.lang.Integer.toString(messageMaxLength - (viewModelOnUserInputChangeGetValue != null ? viewModelOnUserInputChangeGetValue.length() : 0));
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isSendButtonEnabled
                        viewModelIsSendButtonEnabled = viewModel.isSendButtonEnabled();
                    }
                    updateLiveDataRegistration(2, viewModelIsSendButtonEnabled);


                    // read viewModel.isSendButtonEnabled.getValue()
                    viewModelIsSendButtonEnabledJavaLangObjectNull = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsSendButtonEnabled != null ? viewModelIsSendButtonEnabled.getValue() : null);
                if((dirtyFlags & 0x64L) != 0) {
                    if(viewModelIsSendButtonEnabledJavaLangObjectNull) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                // true gives full opacity. false or a null value gives 0.5, dimming the send
                // button.
                if (viewModelIsSendButtonEnabledJavaLangObjectNull) {
                    colorAlpha = 1.0f;
                } else {
                    colorAlpha = 0.5f;
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showEmptyView
                        viewModelShowEmptyView = viewModel.getShowEmptyView();
                    }
                    updateLiveDataRegistration(3, viewModelShowEmptyView);


                    // read viewModel.showEmptyView.getValue()
                    viewModelShowEmptyViewJavaLangObjectNull = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowEmptyView != null ? viewModelShowEmptyView.getValue() : null);
                if((dirtyFlags & 0x68L) != 0) {
                    if(viewModelShowEmptyViewJavaLangObjectNull) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                // Null or false hides the empty-chat view with GONE, so it takes no layout space.
                if (viewModelShowEmptyViewJavaLangObjectNull) {
                    viewModelShowEmptyViewViewVISIBLEViewGONE = android.view.View.VISIBLE;
                } else {
                    viewModelShowEmptyViewViewVISIBLEViewGONE = android.view.View.GONE;
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showGiftsButtonUiState
                        viewModelShowGiftsButtonUiState = viewModel.getShowGiftsButtonUiState();
                    }
                    updateLiveDataRegistration(4, viewModelShowGiftsButtonUiState);


                    // read viewModel.showGiftsButtonUiState.getValue()
                    viewModelShowGiftsButtonUiStateJavaLangObjectNull = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowGiftsButtonUiState != null ? viewModelShowGiftsButtonUiState.getValue() : null);
                if((dirtyFlags & 0x70L) != 0) {
                    if(viewModelShowGiftsButtonUiStateJavaLangObjectNull) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                // The gift button is shown only when the LiveData holds true.
                if (viewModelShowGiftsButtonUiStateJavaLangObjectNull) {
                    viewModelShowGiftsButtonUiStateViewVISIBLEViewGONE = android.view.View.VISIBLE;
                } else {
                    viewModelShowGiftsButtonUiStateViewVISIBLEViewGONE = android.view.View.GONE;
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x68L) != 0) {

            // View writes run after all values are computed, and each one is gated by the same
            // mask as the block that computed its value.
            this.chatEmptyView.setVisibility(viewModelShowEmptyViewViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // Listeners are attached only on a full refresh. A new view model (0x20) needs no
            // reattachment, because each callback reads mViewModel when the event fires.
            this.giftButton.setOnClickListener(mCallback4);
            // Only the after-change hook, callback 5, is installed on messageInput. The
            // before-change, on-change and inverse-binding hooks are null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.messageInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)mCallback5, (androidx.databinding.InverseBindingListener)null);
            this.newMessagesButton.setOnClickListener(mCallback1);
            this.shareButton.setOnClickListener(mCallback3);
            this.writeMessageBtn.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            this.giftButton.setVisibility(viewModelShowGiftsButtonUiStateViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // Writes the remaining-characters string computed in the 0x62 block.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, messageCounterTextJavaLangInteger);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.newMessagesButton.setVisibility(newMessagesButtonViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // api target 11
            if(getBuildSdkInt() >= 11) {

                this.sendMessageButton.setAlpha(colorAlpha);
            }

            // Focusability and clickability both follow isSendButtonEnabled. setOnClick attaches
            // callback 6 and sets clickable to the same flag, so a disabled button ignores taps.
            this.sendMessageButton.setFocusable(viewModelIsSendButtonEnabledJavaLangObjectNull);
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.sendMessageButton, mCallback6, viewModelIsSendButtonEnabledJavaLangObjectNull);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The view model is read once into a local, so the null check and the call use the same
        // object even if setViewModel runs at the same moment. With no view model, the click is
        // ignored.
        boolean viewModelNotNull = false;
        // localize variables for thread safety
        com.ralnoza.mea.chatview.LiveChatViewModel viewModel = mViewModel;
        // viewModel != null
        viewModelNotNull = viewModel != null;
        // Ids follow the listener setup: 1 newMessagesButton, 2 writeMessageBtn, 3 shareButton, 4
        // giftButton, 6 sendMessageButton. Id 5 belongs to the text watcher, and any id not listed
        // does nothing.
        switch(sourceId) {
            case 6: {
                if (viewModelNotNull) {
                    viewModel.onSendMessageButtonClicked();
                }
                break;
            }
            case 2: {
                if (viewModelNotNull) {
                    viewModel.onWriteMessageClicked();
                }
                break;
            }
            case 3: {
                if (viewModelNotNull) {
                    viewModel.onShareClicked();
                }
                break;
            }
            case 1: {
                if (viewModelNotNull) {
                    viewModel.onNewMessagesButtonPressed();
                }
                break;
            }
            case 4: {
                if (viewModelNotNull) {
                    viewModel.showGiftDialog();
                }
                break;
            }
        }
    }
    /**
     * Runs after each edit of messageInput and passes the Editable to the view model as it is.
     * With no view model, the edit is not forwarded.
     */
    public final void _internalCallbackAfterTextChanged(int sourceId , android.text.Editable callbackArg_0) {
        boolean viewModelNotNull = false;
        // localize variables for thread safety
        com.ralnoza.mea.chatview.LiveChatViewModel viewModel = mViewModel;
        // viewModel != null
        viewModelNotNull = viewModel != null;
        if (viewModelNotNull) {
            // viewModel.onMessageChanged(callbackArg_0)
            viewModel.onMessageChanged(callbackArg_0);
        }
    }
}
