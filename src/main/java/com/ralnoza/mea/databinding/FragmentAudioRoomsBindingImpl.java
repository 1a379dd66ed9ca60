/*
 * Binds the audio rooms screen layout to an AudioRoomsViewModel and a current-user value. It maps
 * the inflated views once. On each rebind it copies LiveData values from the view model into the
 * text and visibility of its views, and passes the view model and user into the two included
 * layout bindings. Setters and LiveData change callbacks only set bits in mDirtyFlags and request
 * a rebind. executeBindings then snapshots and clears those bits under the object's lock and
 * touches only the views whose bits are set. Three click listeners, created once in the
 * constructor, route leave, info and tooltip clicks back through _internalCallbackOnClick to the
 * view model.
 */
package com.ralnoza.mea.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralnoza.mea.BR;
import com.ralnoza.mea.R;

/**
 * Implements the click-listener interface so one method, switched on a numeric source id, serves
 * all three listeners. That method reads the view model at click time, so a later setMyViewModel
 * takes effect without attaching listeners again.
 */
public class FragmentAudioRoomsBindingImpl extends FragmentAudioRoomsBinding implements com.ralnoza.mea.generated.callback.OnClickListener.Listener {

    /**
     * Describes the two layouts included inside this one: the include under view slot 1 fills slot
     * 10 with the tooltip layout, and the one under slot 9 fills slot 11 with the bottom bar
     * options layout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 52 to match the slot count passed to mapBindings in the public constructor; slots
        // 12 to 51 are filled from sViewsWithIds below.
        sIncludes = new ViewDataBinding.IncludedLayouts(52);
        sIncludes.setIncludes(1, new String[] {"audio_room_tooltip"}, new int[] {10}, new int[] {R.layout.audio_room_tooltip});
        sIncludes.setIncludes(9, new String[] {"audio_room_bottom_bar_options"}, new int[] {11}, new int[] {R.layout.audio_room_bottom_bar_options});
        // Maps view ids to slot indexes in the bindings array, so mapBindings can place views that
        // have an id but no binding expression.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_bar, 12);
        sViewsWithIds.put(R.id.timer_text, 13);
        sViewsWithIds.put(R.id.audio_room_info_layout, 14);
        sViewsWithIds.put(R.id.mic_rm_ico, 15);
        sViewsWithIds.put(R.id.speakers_count_txt, 16);
        sViewsWithIds.put(R.id.guideline, 17);
        sViewsWithIds.put(R.id.speaker_rm_ico, 18);
        sViewsWithIds.put(R.id.participants_count_txt, 19);
        sViewsWithIds.put(R.id.search_btn, 20);
        sViewsWithIds.put(R.id.options_btn, 21);
        sViewsWithIds.put(2131362802, 22);
        sViewsWithIds.put(2131361952, 23);
        sViewsWithIds.put(R.id.search_container, 24);
        sViewsWithIds.put(2131363932, 25);
        sViewsWithIds.put(R.id.search_cancel_btn, 26);
        sViewsWithIds.put(R.id.host_info_layout, 27);
        sViewsWithIds.put(2131363645, 28);
        sViewsWithIds.put(R.id.gifts_icon, 29);
        sViewsWithIds.put(R.id.diamond_icon, 30);
        sViewsWithIds.put(R.id.speakers_list_view, 31);
        sViewsWithIds.put(R.id.audio_room_action_overlay, 32);
        sViewsWithIds.put(2131363647, 33);
        sViewsWithIds.put(R.id.recyclerview_offset_view, 34);
        sViewsWithIds.put(R.id.carousel_fragment_ref_view, 35);
        sViewsWithIds.put(R.id.carousel_fragment_container, 36);
        sViewsWithIds.put(R.id.notification_layout_container, 37);
        sViewsWithIds.put(R.id.notification_layout_text, 38);
        sViewsWithIds.put(R.id.room_feed_parent, 39);
        sViewsWithIds.put(R.id.room_feed_label, 40);
        sViewsWithIds.put(R.id.room_feed_count, 41);
        sViewsWithIds.put(R.id.room_feed_action_parent, 42);
        sViewsWithIds.put(R.id.room_feed_tab_layout, 43);
        sViewsWithIds.put(R.id.feed_frame_container, 44);
        sViewsWithIds.put(R.id.room_feed_visibility_btn, 45);
        sViewsWithIds.put(R.id.user_info_guideline, 46);
        sViewsWithIds.put(R.id.waiting_room_view_container, 47);
        sViewsWithIds.put(R.id.waiting_progressBar, 48);
        sViewsWithIds.put(R.id.waiting_guideline, 49);
        sViewsWithIds.put(R.id.waiting_title, 50);
        sViewsWithIds.put(R.id.waiting_message, 51);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    /**
     * Stores the user and sets bit 0x20. executeBindings tests it with mask 0xa0, so the only
     * effect is handing the user to the bottom bar binding. notifyPropertyChanged uses id 3, the
     * same id setVariable routes here.
     */
    @Override
    public void setCurrentUser(@Nullable com.ralnoza.mea.audio_rooms.models.AudioRoomUserDetails CurrentUser) {
        this.mCurrentUser = CurrentUser;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Sets bit 0x40, which is part of every view-model mask in executeBindings (0xc1, 0xc2, 0xc8,
     * 0xc0). A new view model therefore causes all three LiveData fields to be read again, their
     * observers to be registered again, and the model to be pushed into both included bindings.
     */
    @Override
    public void setMyViewModel(@Nullable com.ralnoza.mea.audio_rooms.AudioRoomsViewModel MyViewModel) {
        this.mMyViewModel = MyViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * mapBindings walks the root view tree once and returns a 52-slot array of views and included
     * bindings, which the private constructor casts into named fields.
     */
    public FragmentAudioRoomsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 52, sIncludes, sViewsWithIds));
    }
    private FragmentAudioRoomsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed local fields, matching ids 0 to 4 handled in
        // onFieldChange.
        super(bindingComponent, root, 5
            , (com.airbnb.lottie.LottieAnimationView) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (androidx.cardview.widget.CardView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[36]
            , (android.view.View) bindings[35]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.FrameLayout) bindings[44]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.widget.ImageView) bindings[29]
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            , (android.widget.TextView) bindings[5]
            , (com.google.android.material.card.MaterialCardView) bindings[27]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
            , (com.google.android.material.button.MaterialButton) bindings[38]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.TextView) bindings[19]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[28]
            , (android.widget.ProgressBar) bindings[33]
            , (android.view.View) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[42]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[40]
            , (com.google.android.material.card.MaterialCardView) bindings[39]
            , (com.google.android.material.tabs.TabLayout) bindings[43]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.TextView) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.appcompat.widget.SearchView) bindings[25]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[31]
            , (com.google.android.material.button.MaterialButton) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (com.ralnoza.mea.databinding.AudioRoomTooltipBinding) bindings[10]
            , (android.widget.LinearLayout) bindings[12]
            , (android.view.View) bindings[46]
            , (com.ralnoza.mea.databinding.AudioRoomBottomBarOptionsBinding) bindings[11]
            , (android.view.View) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[49]
            , (com.ralnoza.mea.widget.AutoResizeTextView) bindings[51]
            , (android.widget.ProgressBar) bindings[48]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[47]
            , (android.widget.TextView) bindings[50]
            );
        this.audioRoomParentContainer.setTag(null);
        this.bottomUserView.setTag(null);
        this.creatorRewardsInfoButton.setTag(null);
        this.hostGiftsCountText.setTag(null);
        this.hostPointsText.setTag(null);
        this.leaveBtn.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameText.setTag(null);
        this.titleText.setTag(null);
        // Marks each included binding as contained in this one, so a rebind it requests is routed
        // through this binding instead of running on its own.
        setContainedBinding(this.tooltip);
        setContainedBinding(this.userInfoParent);
        this.verticalSeparator.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new com.ralnoza.mea.generated.callback.OnClickListener(this, 3);
        mCallback9 = new com.ralnoza.mea.generated.callback.OnClickListener(this, 1);
        mCallback10 = new com.ralnoza.mea.generated.callback.OnClickListener(this, 2);
        // Leaves only bit 0x80 set. Every mask in executeBindings contains 0x80, so the first pass
        // attaches listeners and evaluates every expression.
        invalidateAll();
    }

    /**
     * Assigns 0x80 rather than ORing it, dropping any individual bits, which is enough because
     * every mask below includes 0x80. Both included bindings are invalidated too, so they also
     * recompute in full.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        tooltip.invalidateAll();
        userInfoParent.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding's flags are nonzero or either included binding has
     * pending work, so nested changes count as pending here too.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (tooltip.hasPendingBindings()) {
            return true;
        }
        if (userInfoParent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Id 3 routes to setCurrentUser and id 8 to setMyViewModel; any other id stores nothing and
     * returns false. A value of the wrong type for its id fails at the cast with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setCurrentUser((com.ralnoza.mea.audio_rooms.models.AudioRoomUserDetails) variable);
        }
        else if (8 == variableId) {
            setMyViewModel((com.ralnoza.mea.audio_rooms.AudioRoomsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Passes the owner down so LiveData observed by the included bindings follows the same
     * lifecycle as this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        tooltip.setLifecycleOwner(lifecycleOwner);
        userInfoParent.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * The local field id selects which dirty bit to set, and a true result tells the superclass a
     * rebind is needed. Ids outside 0 to 4 return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMyViewModelAudioRoomEarnings((androidx.lifecycle.MutableLiveData<com.ralnoza.mea.audio_rooms.models.AudioRoomEarnings>) object, fieldId);
            case 1 :
                return onChangeMyViewModelShowInfoButton((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeTooltip((com.ralnoza.mea.databinding.AudioRoomTooltipBinding) object, fieldId);
            case 3 :
                return onChangeMyViewModelAudioRoomDetails((androidx.lifecycle.MutableLiveData<com.ralnoza.mea.audio_rooms.models.AudioRoomDetails>) object, fieldId);
            case 4 :
                return onChangeUserInfoParent((com.ralnoza.mea.databinding.AudioRoomBottomBarOptionsBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all), which is what a LiveData value change reports, sets
     * bit 0x1; any other field id is ignored and returns false.
     */
    private boolean onChangeMyViewModelAudioRoomEarnings(androidx.lifecycle.MutableLiveData<com.ralnoza.mea.audio_rooms.models.AudioRoomEarnings> MyViewModelAudioRoomEarnings, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, for bit 0x2, which drives the info button and separator visibility.
     */
    private boolean onChangeMyViewModelShowInfoButton(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MyViewModelShowInfoButton, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 appears in none of the masks in executeBindings, so it only triggers a pass whose
     * effect here is running executeBindingsOn for the included bindings.
     */
    private boolean onChangeTooltip(com.ralnoza.mea.databinding.AudioRoomTooltipBinding Tooltip, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, for bit 0x8, which drives the title and host name texts.
     */
    private boolean onChangeMyViewModelAudioRoomDetails(androidx.lifecycle.MutableLiveData<com.ralnoza.mea.audio_rooms.models.AudioRoomDetails> MyViewModelAudioRoomDetails, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10, like 0x4, matches no mask below, so the resulting pass only runs the included
     * bindings.
     */
    private boolean onChangeUserInfoParent(com.ralnoza.mea.databinding.AudioRoomBottomBarOptionsBinding UserInfoParent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the dirty bits under the lock before reading anything, so a change
     * arriving mid-pass sets fresh bits and schedules another pass instead of being lost. Each
     * block combines its own bit with 0x40 (view model replaced) and 0x80 (full invalidate).
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stringValueOfAudioRoomDetailsGifts = null;
        com.ralnoza.mea.audio_rooms.models.AudioRoomUserDetails currentUser = mCurrentUser;
        com.ralnoza.mea.audio_rooms.AudioRoomsViewModel myViewModel = mMyViewModel;
        int ShowInfoButtonViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<com.ralnoza.mea.audio_rooms.models.AudioRoomEarnings> MyViewModelAudioRoomEarningsAudioRoomEarnings = null;
        com.ralnoza.mea.audio_rooms.models.AudioRoomEarnings audioRoomEarnings = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> MyViewModelShowInfoButton = null;
        com.ralnoza.mea.audio_rooms.models.Currency audioRoomEarningsCurrency = null;
        java.lang.Boolean ShowInfoButtonGet = null;
        java.lang.String stringValueOfAudioRoomDetailsCurrencyGpointsCurrentBalance = null;
        int AudioRoomDetailsCurrencyGpointsCurrentBalance = 0;
        java.lang.String AudioRoomDetailsHostUserName = null;
        com.ralnoza.mea.audio_rooms.models.AudioRoomDetails audioRoomDetails = null;
        androidx.lifecycle.MutableLiveData<com.ralnoza.mea.audio_rooms.models.AudioRoomDetails> MyViewModelAudioRoomDetailsAudioRoomDetails = null;
        com.ralnoza.mea.audio_rooms.models.HostUser audioRoomDetailsHostUser = null;
        java.lang.String AudioRoomDetailsTitle = null;
        int AudioRoomEarningsGifts = 0;

        // Mask 0xc1 means earnings changed, view model replaced or full invalidate. Example: with
        // only 0x2 dirty, 0x2 & 0xc1 is 0, so this block and the earnings text update below are
        // skipped.
        if ((dirtyFlags & 0xc1L) != 0) {



                if (myViewModel != null) {
                    // read MyViewModel.audioRoomEarnings
                    MyViewModelAudioRoomEarningsAudioRoomEarnings = myViewModel.getAudioRoomEarnings();
                }
                // Runs even when the LiveData is null, so the observer for local field 0 follows
                // whatever the current view model returns, including nothing.
                updateLiveDataRegistration(0, MyViewModelAudioRoomEarningsAudioRoomEarnings);


                if (MyViewModelAudioRoomEarningsAudioRoomEarnings != null) {
                    // read MyViewModel.audioRoomEarnings.getValue()
                    audioRoomEarnings = MyViewModelAudioRoomEarningsAudioRoomEarnings.getValue();
                }


                if (audioRoomEarnings != null) {
                    // read MyViewModel.audioRoomEarnings.getValue().gifts
                    AudioRoomEarningsGifts = audioRoomEarnings.getGifts();
                    // read MyViewModel.audioRoomEarnings.getValue().currency
                    audioRoomEarningsCurrency = audioRoomEarnings.getCurrency();
                }


                // With no earnings value or no currency the counters stay 0, so both texts show
                // "0" rather than being empty.
                if (audioRoomEarningsCurrency != null) {
                    // read MyViewModel.audioRoomEarnings.getValue().currency.currentBalance
                    AudioRoomDetailsCurrencyGpointsCurrentBalance = audioRoomEarningsCurrency.getCurrentBalance();
                }


                // read Integer.toString(MyViewModel.audioRoomEarnings.getValue().gifts)
                stringValueOfAudioRoomDetailsGifts = java.lang.Integer.toString(AudioRoomEarningsGifts);
                // read Integer.toString(MyViewModel.audioRoomEarnings.getValue().currency.currentBalance)
                stringValueOfAudioRoomDetailsCurrencyGpointsCurrentBalance = java.lang.Integer.toString(AudioRoomDetailsCurrencyGpointsCurrentBalance);
        }
        if ((dirtyFlags & 0xc2L) != 0) {



                if (myViewModel != null) {
                    // read MyViewModel.showInfoButton
                    MyViewModelShowInfoButton = myViewModel.getShowInfoButton();
                }
                // Keeps the observer for local field 1 on the current view model's showInfoButton,
                // or drops it when there is none.
                updateLiveDataRegistration(1, MyViewModelShowInfoButton);


                // A null LiveData or null value unboxes to false through safeUnbox and gives
                // View.GONE; only true gives View.VISIBLE.
                if (MyViewModelShowInfoButton != null) {
                    // read MyViewModel.showInfoButton.getValue()
                    ShowInfoButtonGet = MyViewModelShowInfoButton.getValue();
                }


                // read MyViewModel.showInfoButton.getValue() ? View.VISIBLE : View.GONE
                ShowInfoButtonViewVISIBLEViewGONE = ((androidx.databinding.ViewDataBinding.safeUnbox(ShowInfoButtonGet)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0xc8L) != 0) {



                if (myViewModel != null) {
                    // read MyViewModel.audioRoomDetails
                    MyViewModelAudioRoomDetailsAudioRoomDetails = myViewModel.getAudioRoomDetails();
                }
                // Keeps the observer for local field 3 on the current audioRoomDetails. Unlike
                // earnings, missing details leave title and host name null, and setText then
                // receives null.
                updateLiveDataRegistration(3, MyViewModelAudioRoomDetailsAudioRoomDetails);


                if (MyViewModelAudioRoomDetailsAudioRoomDetails != null) {
                    // read MyViewModel.audioRoomDetails.getValue()
                    audioRoomDetails = MyViewModelAudioRoomDetailsAudioRoomDetails.getValue();
                }


                if (audioRoomDetails != null) {
                    // read MyViewModel.audioRoomDetails.getValue().hostUser
                    audioRoomDetailsHostUser = audioRoomDetails.getHostUser();
                    // read MyViewModel.audioRoomDetails.getValue().title
                    AudioRoomDetailsTitle = audioRoomDetails.getTitle();
                }


                // The host name is read only when both the details value and its hostUser are
                // non-null.
                if (audioRoomDetailsHostUser != null) {
                    // read MyViewModel.audioRoomDetails.getValue().hostUser.name
                    AudioRoomDetailsHostUserName = audioRoomDetailsHostUser.getName();
                }
        }
        // Listeners are attached only on a full invalidate, which the constructor triggers. The
        // listener fields are final, so attaching them once is enough.
        if ((dirtyFlags & 0x80L) != 0) {

            this.creatorRewardsInfoButton.setOnClickListener(mCallback10);
            this.leaveBtn.setOnClickListener(mCallback9);
            this.tooltip.getRoot().setOnClickListener(mCallback11);
        }
        // One visibility value drives both the info button and the separator, so they show and
        // hide together.
        if ((dirtyFlags & 0xc2L) != 0) {

            this.creatorRewardsInfoButton.setVisibility(ShowInfoButtonViewVISIBLEViewGONE);
            this.verticalSeparator.setVisibility(ShowInfoButtonViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hostGiftsCountText, stringValueOfAudioRoomDetailsGifts);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hostPointsText, stringValueOfAudioRoomDetailsCurrencyGpointsCurrentBalance);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, AudioRoomDetailsHostUserName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, AudioRoomDetailsTitle);
        }
        // Runs only when the view model is replaced or on a full invalidate; a value change inside
        // the same model's LiveData does not pass it on again.
        if ((dirtyFlags & 0xc0L) != 0) {

            this.tooltip.setViewModel(myViewModel);
            this.userInfoParent.setViewModel(myViewModel);
        }
        // Mask 0xa0 is current user changed or full invalidate, so replacing the view model alone
        // does not pass the user on again.
        if ((dirtyFlags & 0xa0L) != 0) {

            this.userInfoParent.setCurrentUser(currentUser);
        }
        // The included bindings run last, after receiving the view model and user above, so they
        // bind against the updated values in this same pass.
        executeBindingsOn(tooltip);
        executeBindingsOn(userInfoParent);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // myViewModel != null
        boolean myViewModelJavaLangObjectNull = false;
        // myViewModel
        com.ralnoza.mea.audio_rooms.AudioRoomsViewModel myViewModel = mMyViewModel;



        // Source ids come from the constructor: 1 is the leave button, 2 the info button, 3 the
        // tooltip root. Each case does nothing when no view model is set, so clicks before
        // setMyViewModel are dropped.
        switch(sourceId) {
            case 1: {
                // myViewModel != null
                myViewModelJavaLangObjectNull = (myViewModel) != (null);
                if (myViewModelJavaLangObjectNull) {

                    // callback bind
                    myViewModel.leaveRoomButtonClicked();
                }
                break;
            }
            case 3: {
                // myViewModel != null
                myViewModelJavaLangObjectNull = (myViewModel) != (null);
                if (myViewModelJavaLangObjectNull) {

                    // callback bind
                    myViewModel.onTooltipPressed();
                }
                break;
            }
            case 2: {
                // myViewModel != null
                myViewModelJavaLangObjectNull = (myViewModel) != (null);
                if (myViewModelJavaLangObjectNull) {

                    // callback bind
                    myViewModel.onInfoButtonClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): myViewModel.audioRoomEarnings
        flag 1 (0x2L): myViewModel.showInfoButton
        flag 2 (0x4L): tooltip
        flag 3 (0x8L): myViewModel.audioRoomDetails
        flag 4 (0x10L): userInfoParent
        flag 5 (0x20L): currentUser
        flag 6 (0x40L): myViewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
