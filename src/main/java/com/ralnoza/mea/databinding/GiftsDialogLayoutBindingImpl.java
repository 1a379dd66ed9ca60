/*
 * Implements the gifts dialog binding by mapping the layout's views into the fields, observing six
 * LiveData values of GiftsDialogViewModel and writing their values into views when a binding pass
 * runs. All pending work is one bit mask, mDirtyFlags, guarded by synchronizing on this.
 * setViewModel, invalidateAll and the LiveData change handlers set bits and request a rebind;
 * executeBindings takes the mask, clears it and reruns only the sections whose bits are set.
 * Clicks on the buy points and send buttons return through _internalCallbackOnClick with a source
 * id and are forwarded to the current view model.
 */
package com.ralnoza.mea.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralnoza.mea.R;

/**
 * Implementing OnClickListener.Listener lets the click listener objects built with this binding
 * and a source id call back into _internalCallbackOnClick.
 */
public class GiftsDialogLayoutBindingImpl extends GiftsDialogLayoutBinding implements com.ralnoza.mea.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts are mapped, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to their slot in the bindings array for views that take no values from the
     * view model.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 14 to 39 come from this map. The lower slots 0 to 13 hold the views that
        // executeBindings writes to, the same views whose tags the constructor clears, slot 0
        // being the root layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.points_parent, 14);
        sViewsWithIds.put(R.id.pointsLayout, 15);
        sViewsWithIds.put(R.id.points_img, 16);
        sViewsWithIds.put(R.id.my_points_progress_bar, 17);
        sViewsWithIds.put(R.id.points_text, 18);
        sViewsWithIds.put(R.id.points, 19);
        sViewsWithIds.put(R.id.diamond_icon, 20);
        sViewsWithIds.put(R.id.seperator, 21);
        sViewsWithIds.put(R.id.user_list_divider, 22);
        sViewsWithIds.put(R.id.search_container, 23);
        sViewsWithIds.put(R.id.search_view, 24);
        sViewsWithIds.put(R.id.search_cancel_btn, 25);
        sViewsWithIds.put(R.id.no_items_found, 26);
        sViewsWithIds.put(R.id.choose_gifts_label, 27);
        sViewsWithIds.put(R.id.tab_layout, 28);
        sViewsWithIds.put(R.id.gifts_viewPager, 29);
        sViewsWithIds.put(R.id.overlay_layout_parent, 30);
        sViewsWithIds.put(R.id.overlay_shimmer_layout, 31);
        sViewsWithIds.put(R.id.banner_shimmer_layout, 32);
        sViewsWithIds.put(R.id.shimmer_layout_1, 33);
        sViewsWithIds.put(R.id.user_holder_list_layout, 34);
        sViewsWithIds.put(R.id.shimmer_layout_2, 35);
        sViewsWithIds.put(R.id.gift_holder_list_layout, 36);
        sViewsWithIds.put(R.id.send_message_parent, 37);
        sViewsWithIds.put(R.id.user_icon, 38);
        sViewsWithIds.put(R.id.message, 39);
    }
    // listeners
    private final android.view.View.OnClickListener mCallback8;
    /**
     * Listener for the buy points button, built with source id 1; mCallback8 just above uses
     * source id 2 for the send button.
     */
    private final android.view.View.OnClickListener mCallback7;
    /**
     * Progress bar at slot 12 with no field in the base class, kept here so executeBindings can
     * show it while a message is being sent.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView12;

    /**
     * mapBindings walks the root view and fills an array of 40 slots, one per mapped view, which
     * the private constructor then passes to the base class.
     */
    public GiftsDialogLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    /**
     * The 6 passed as local field count matches the six LiveData ids handled in onFieldChange;
     * each cast must match the view type at that slot of the layout.
     */
    private GiftsDialogLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6
            , (android.widget.TextView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[32]
            , (android.widget.TextView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.TextView) bindings[27]
            , (android.widget.ImageView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[36]
            , (androidx.viewpager2.widget.ViewPager2) bindings[29]
            , (android.widget.ImageView) bindings[3]
            , (com.google.android.material.card.MaterialCardView) bindings[2]
            , (android.widget.EditText) bindings[39]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ProgressBar) bindings[17]
            , (android.widget.TextView) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[31]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[7]
            , (androidx.appcompat.widget.SearchView) bindings[24]
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[37]
            , (android.view.View) bindings[21]
            , (androidx.cardview.widget.CardView) bindings[33]
            , (androidx.cardview.widget.CardView) bindings[35]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[8]
            , (com.google.android.material.tabs.TabLayout) bindings[28]
            , (android.view.View) bindings[10]
            , (android.widget.LinearLayout) bindings[34]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[38]
            , (android.view.View) bindings[22]
            , (android.widget.TextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            );
        // Each view that executeBindings writes to has its tag reset to null here, and setRootTag
        // then stores this binding on the root view so that a later bind on that root can find it.
        this.bannerDescription.setTag(null);
        this.bannerTitle.setTag(null);
        this.buyPointsBtn.setTag(null);
        this.giftDialogParentLayout.setTag(null);
        this.iconImageview.setTag(null);
        this.infoBannerLayout.setTag(null);
        // Assigned here rather than through super because the base class declares no field for
        // this progress bar.
        this.mboundView12 = (android.widget.ProgressBar) bindings[12];
        this.mboundView12.setTag(null);
        this.messageCount.setTag(null);
        this.searchIcon.setTag(null);
        this.sendBtn.setTag(null);
        this.shimmerLoading.setTag(null);
        this.userGiftsDivider.setTag(null);
        this.userListHeader.setTag(null);
        this.userListView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new com.ralnoza.mea.generated.callback.OnClickListener(this, 2);
        mCallback7 = new com.ralnoza.mea.generated.callback.OnClickListener(this, 1);
        // Runs last so the first pass finds all views and listeners in place. The field
        // initializer has already set mDirtyFlags to all ones, and this call replaces that with
        // 0x80.
        invalidateAll();
    }

    /**
     * Replaces the mask with 0x80 instead of OR-ing into it. Because 0x80 is part of every section
     * mask in executeBindings (0xc1, 0xe0, 0xc2, 0xc4, 0xc8, 0xd0 and 0x80 itself), the next pass
     * reruns every section and reattaches the click listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * True while any bit of mDirtyFlags is set, that is, from the moment a change is recorded
     * until executeBindings clears the mask.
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
     * Only variable id 12 is accepted, the same id setViewModel passes to notifyPropertyChanged.
     * Any other id returns false and changes nothing, and a value of the wrong type for id 12
     * fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (12 == variableId) {
            setViewModel((com.ralnoza.mea.gifts.GiftsDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Flag 0x40 is in every section mask, so the next pass rereads every LiveData from the new
     * view model and moves each observer registration to it. With null, every LiveData reads as
     * null and the registrations are dropped.
     */
    public void setViewModel(@Nullable com.ralnoza.mea.gifts.GiftsDialogViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        // Tells anyone observing this binding that the view model variable changed, before the
        // rebind is requested.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    /**
     * localFieldId is the index the LiveData was registered under with updateLiveDataRegistration,
     * 0 to 5 in the order of the flag mapping; any other id returns false. Each handler sets the
     * matching low bit, 0x1 to 0x20, and a true result tells the base class that a rebind is
     * needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsSendMessageLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelInfoBannerVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelShouldHideUserList((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelInfoBannerResponse((androidx.lifecycle.MutableLiveData<com.ralnoza.mea.gifts.models.GiftsInfoBanner>) object, fieldId);
            case 4 :
                return onChangeViewModelIsSendButtonEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelGiftMessage((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsSendMessageLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsSendMessageLoading, int fieldId) {
        // fieldId 0 is the whole-value change reported for a LiveData; any other field id leaves
        // the mask alone and returns false. The five handlers below follow the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInfoBannerVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelInfoBannerVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShouldHideUserList(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShouldHideUserList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInfoBannerResponse(androidx.lifecycle.MutableLiveData<com.ralnoza.mea.gifts.models.GiftsInfoBanner> ViewModelInfoBannerResponse, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsSendButtonEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsSendButtonEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGiftMessage(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelGiftMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the mask in one synchronized step means a change arriving during
        // this pass sets bits again and leads to a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The pass reads mViewModel once, so every section uses the same view model even if
        // setViewModel runs meanwhile.
        com.ralnoza.mea.gifts.GiftsDialogViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsSendMessageLoading = null;
        int viewModelMaxMessageSize = 0;
        androidx.lifecycle.MutableLiveData<com.ralnoza.mea.gifts.models.GiftsInfoBanner> viewModelInfoBannerResponse = null;
        java.lang.String stringValueOfViewModelMaxMessageSizeViewModelGiftMessageGetValueLength = null;
        com.ralnoza.mea.gifts.models.GiftsInfoBanner viewModelInfoBannerResponseGetValue = null;
        int viewModelShouldHideUserListGetValueViewGONEViewVISIBLE = 0;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelInfoBannerResponseGetValueIconURL = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelInfoBannerVisible = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelIsSendMessageLoadingGetValueViewModelGiftMessageGetValueLengthBannerDescription = null;
        int viewModelInfoBannerVisibleGetValueViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsSendButtonEnabled = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelGiftMessageGetValueLength = 0;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelIsSendMessageLoadingGetValueViewModelGiftMessageGetValueLengthAndroidStringGiftSendBannerTitle = null;
        boolean viewModelIsSendButtonEnabledGetValue = false;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelIsSendMessageLoadingGetValueViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShouldHideUserList = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelIsSendMessageLoadingViewModelIsSendMessageLoadingGetValueStringEmptyAndroidStringGiftSend = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelMaxMessageSize = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsSendMessageLoading = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelGiftMessage = null;
        java.lang.String viewModelGiftMessageGetValue = null;

        // 0xff covers the eight base flags 0x1 to 0x80; the reading sections below run only when
        // at least one of them is set.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xc1 is 0x80 | 0x40 | 0x1, so this section runs on full invalidation, a new view
            // model, or a change of isSendMessageLoading.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isSendMessageLoading()
                        viewModelIsSendMessageLoading = viewModel.isSendMessageLoading();
                    }
                    // Registering under id 0 routes later changes of this LiveData to
                    // onFieldChange case 0; with no view model the LiveData is null and the
                    // previous registration is dropped.
                    updateLiveDataRegistration(0, viewModelIsSendMessageLoading);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isSendMessageLoading().getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsSendMessageLoading = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsSendMessageLoading != null ? viewModelIsSendMessageLoading.getValue() : null);
                if((dirtyFlags & 0xc1L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsSendMessageLoading) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x10000L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isSendMessageLoading().getValue()) ? View.VISIBLE : View.GONE
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsSendMessageLoadingGetValueViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsSendMessageLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isSendMessageLoading().getValue()) ? "" : @string/gift_send
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsSendMessageLoadingViewModelIsSendMessageLoadingGetValueStringEmptyAndroidStringGiftSend = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsSendMessageLoading) ? ("") : (sendBtn.getResources().getString(R.string.gift_send)));
            }
            // 0xe0 is 0x80 | 0x40 | 0x20, so the remaining count is recomputed on full
            // invalidation, a new view model, or a change of the gift message. getMaxMessageSize
            // is read as a plain int and is not observed, so a change to it alone does not refresh
            // the count.
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getMaxMessageSize()
                        viewModelMaxMessageSize = viewModel.getMaxMessageSize();
                        // read viewModel.getGiftMessage()
                        viewModelGiftMessage = viewModel.getGiftMessage();
                    }
                    // Id 5 routes gift message changes to onFieldChange case 5, which sets 0x20
                    // and so brings this section back.
                    updateLiveDataRegistration(5, viewModelGiftMessage);


                    if (viewModelGiftMessage != null) {
                        // read viewModel.getGiftMessage().getValue()
                        viewModelGiftMessageGetValue = viewModelGiftMessage.getValue();
                    }


                    // A null message counts as length 0. With a maximum of 150, the message
                    // "hello" gives 150 - 5 = 145, shown as "145"; a null message shows "150".
                    if (viewModelGiftMessageGetValue != null) {
                        // read viewModel.getGiftMessage().getValue().length()
                        androidxDatabindingViewDataBindingSafeUnboxViewModelGiftMessageGetValueLength = viewModelGiftMessageGetValue.length();
                    }


                    // read viewModel.getMaxMessageSize() - (viewModel.getGiftMessage().getValue() != null ? viewModel.getGiftMessage().getValue().length() : 0)
                    androidxDatabindingViewDataBindingSafeUnboxViewModelMaxMessageSize = (viewModelMaxMessageSize) - (androidxDatabindingViewDataBindingSafeUnboxViewModelGiftMessageGetValueLength);
                    // read String.valueOf of the remaining message size
                    stringValueOfViewModelMaxMessageSizeViewModelGiftMessageGetValueLength = java.lang.String.valueOf(androidxDatabindingViewDataBindingSafeUnboxViewModelMaxMessageSize);
            }
            // 0xc2 adds flag 0x2. The boolean
            // androidxDatabindingViewDataBindingSafeUnboxViewModelIsSendMessageLoading is reused
            // here to hold the banner flag; its loading value is not read after the first section,
            // so any new use of the loading value must come before this point.
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getInfoBannerVisible()
                        viewModelInfoBannerVisible = viewModel.getInfoBannerVisible();
                    }
                    // Id 1 routes banner visibility changes to onFieldChange case 1.
                    updateLiveDataRegistration(1, viewModelInfoBannerVisible);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getInfoBannerVisible().getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsSendMessageLoading = androidx.databinding.ViewDataBinding.safeUnbox(viewModelInfoBannerVisible != null ? viewModelInfoBannerVisible.getValue() : null);
                if((dirtyFlags & 0xc2L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsSendMessageLoading) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getInfoBannerVisible().getValue()) ? View.VISIBLE : View.GONE
                    viewModelInfoBannerVisibleGetValueViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsSendMessageLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0xc4 adds flag 0x4, and the same reused boolean now holds shouldHideUserList. Here
            // true maps to GONE, the reverse of the other visibility values.
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getShouldHideUserList()
                        viewModelShouldHideUserList = viewModel.getShouldHideUserList();
                    }
                    // Id 2 routes user list visibility changes to onFieldChange case 2.
                    updateLiveDataRegistration(2, viewModelShouldHideUserList);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getShouldHideUserList().getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsSendMessageLoading = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShouldHideUserList != null ? viewModelShouldHideUserList.getValue() : null);
                if((dirtyFlags & 0xc4L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsSendMessageLoading) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getShouldHideUserList().getValue()) ? View.GONE : View.VISIBLE
                    viewModelShouldHideUserListGetValueViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsSendMessageLoading) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // 0xc8 adds flag 0x8. When the banner LiveData or its value is null, description, icon
            // URL and title all stay null and the views receive null.
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getInfoBannerResponse()
                        viewModelInfoBannerResponse = viewModel.getInfoBannerResponse();
                    }
                    // Id 3 routes banner response changes to onFieldChange case 3.
                    updateLiveDataRegistration(3, viewModelInfoBannerResponse);


                    if (viewModelInfoBannerResponse != null) {
                        // read viewModel.getInfoBannerResponse().getValue()
                        viewModelInfoBannerResponseGetValue = viewModelInfoBannerResponse.getValue();
                    }


                    if (viewModelInfoBannerResponseGetValue != null) {
                        // read viewModel.getInfoBannerResponse().getValue().getDescription()
                        androidxDatabindingViewDataBindingSafeUnboxViewModelIsSendMessageLoadingGetValueViewModelGiftMessageGetValueLengthBannerDescription = viewModelInfoBannerResponseGetValue.getDescription();
                        // read viewModel.getInfoBannerResponse().getValue().getIconURL()
                        androidxDatabindingViewDataBindingSafeUnboxViewModelInfoBannerResponseGetValueIconURL = viewModelInfoBannerResponseGetValue.getIconURL();
                        // read viewModel.getInfoBannerResponse().getValue().getTitle()
                        androidxDatabindingViewDataBindingSafeUnboxViewModelIsSendMessageLoadingGetValueViewModelGiftMessageGetValueLengthAndroidStringGiftSendBannerTitle = viewModelInfoBannerResponseGetValue.getTitle();
                    }
            }
            // 0xd0 adds flag 0x10; a null LiveData or null value unboxes to false, which leaves
            // the send button disabled.
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isSendButtonEnabled()
                        viewModelIsSendButtonEnabled = viewModel.isSendButtonEnabled();
                    }
                    // Id 4 routes send button state changes to onFieldChange case 4.
                    updateLiveDataRegistration(4, viewModelIsSendButtonEnabled);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isSendButtonEnabled().getValue())
                    viewModelIsSendButtonEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsSendButtonEnabled != null ? viewModelIsSendButtonEnabled.getValue() : null);
                if((dirtyFlags & 0xd0L) != 0) {
                    if(viewModelIsSendButtonEnabledGetValue) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
            }
        }

        // Banner texts and icon are written only when the banner response or the view model
        // changed, or on full invalidation; the icon URL string goes to setImageFromURL in
        // BindingAdaptersKt for iconImageview.
        if ((dirtyFlags & 0xc8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bannerDescription, androidxDatabindingViewDataBindingSafeUnboxViewModelIsSendMessageLoadingGetValueViewModelGiftMessageGetValueLengthBannerDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bannerTitle, androidxDatabindingViewDataBindingSafeUnboxViewModelIsSendMessageLoadingGetValueViewModelGiftMessageGetValueLengthAndroidStringGiftSendBannerTitle);
            com.ralnoza.mea.utils.BindingAdaptersKt.setImageFromURL(this.iconImageview, androidxDatabindingViewDataBindingSafeUnboxViewModelInfoBannerResponseGetValueIconURL);
        }
        // Only flag 0x80 attaches the click listeners, so a new view model does not reattach them;
        // the listeners read mViewModel at click time instead.
        if ((dirtyFlags & 0x80L) != 0) {

            this.buyPointsBtn.setOnClickListener(mCallback7);
            this.sendBtn.setOnClickListener(mCallback8);
        }
        // True gives VISIBLE and false or null gives GONE for the info banner card.
        if ((dirtyFlags & 0xc2L) != 0) {

            this.infoBannerLayout.setVisibility(viewModelInfoBannerVisibleGetValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // With loading true the progress bar is VISIBLE and the send button text is empty;
            // with false or null (safeUnbox gives false) the bar is GONE and the text is the
            // gift_send string.
            this.mboundView12.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelIsSendMessageLoadingGetValueViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sendBtn, androidxDatabindingViewDataBindingSafeUnboxViewModelIsSendMessageLoadingViewModelIsSendMessageLoadingGetValueStringEmptyAndroidStringGiftSend);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // Shows the string computed from the maximum size minus the current length, for
            // example "145".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageCount, stringValueOfViewModelMaxMessageSizeViewModelGiftMessageGetValueLength);
        }
        // One visibility value drives four views, so the search icon, divider, header and user
        // list always hide or show together.
        if ((dirtyFlags & 0xc4L) != 0) {

            this.searchIcon.setVisibility(viewModelShouldHideUserListGetValueViewGONEViewVISIBLE);
            this.userGiftsDivider.setVisibility(viewModelShouldHideUserListGetValueViewGONEViewVISIBLE);
            this.userListHeader.setVisibility(viewModelShouldHideUserListGetValueViewGONEViewVISIBLE);
            this.userListView.setVisibility(viewModelShouldHideUserListGetValueViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // The enabled state comes straight from the unboxed isSendButtonEnabled value, false
            // when it is null.
            this.sendBtn.setEnabled(viewModelIsSendButtonEnabledGetValue);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to the listener at creation: 2 comes from the send button and 1
        // from the buy points button; any other id does nothing.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.ralnoza.mea.gifts.GiftsDialogViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // With no view model set, the send click is dropped without an error.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Whatever this call changes in the observed LiveData values comes back
                    // through onFieldChange and a later binding pass.
                    viewModel.onSendMessageClicked();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.ralnoza.mea.gifts.GiftsDialogViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // With no view model set, the buy points click is likewise dropped.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Uses the same snapshot of mViewModel that was checked above.
                    viewModel.showBuyPointsDialog();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isSendMessageLoading()
        flag 1 (0x2L): viewModel.getInfoBannerVisible()
        flag 2 (0x4L): viewModel.getShouldHideUserList()
        flag 3 (0x8L): viewModel.getInfoBannerResponse()
        flag 4 (0x10L): viewModel.isSendButtonEnabled()
        flag 5 (0x20L): viewModel.getGiftMessage()
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
        flag 8 (0x100L): viewModel.isSendMessageLoading() value false
        flag 9 (0x200L): viewModel.isSendMessageLoading() value true
        flag 10 (0x400L): viewModel.getShouldHideUserList() value false
        flag 11 (0x800L): viewModel.getShouldHideUserList() value true
        flag 12 (0x1000L): viewModel.isSendButtonEnabled() value false
        flag 13 (0x2000L): viewModel.isSendButtonEnabled() value true
        flag 14 (0x4000L): viewModel.getInfoBannerVisible() value false
        flag 15 (0x8000L): viewModel.getInfoBannerVisible() value true
        flag 16 (0x10000L): viewModel.isSendMessageLoading() value false
        flag 17 (0x20000L): viewModel.isSendMessageLoading() value true
      flag mapping end*/
}
