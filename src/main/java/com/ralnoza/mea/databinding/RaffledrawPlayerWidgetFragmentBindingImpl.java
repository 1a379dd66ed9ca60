/*
 * Binds a raffle-draw widget layout to a view model that exposes twelve LiveData values and reacts
 * to four card clicks. A long bit mask of dirty flags links the pieces: each LiveData change sets
 * one bit, setting the view model or invalidating everything sets a shared high bit, and
 * executeBindings reads only the changed values and pushes them into the views. The state value
 * picks which of three cards shows, or hides the whole container. All four click listeners call
 * the same view model method.
 */
package com.ralnoza.mea.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnoza.mea.R;

/**
 * The base binding holds the named view fields and mViewModel. The click-listener interface lets
 * the four callbacks route back here through _internalCallbackOnClick with a numeric source id.
 */
public class RaffledrawPlayerWidgetFragmentBindingImpl extends RaffledrawPlayerWidgetFragmentBinding implements com.ralnoza.mea.generated.callback.OnClickListener.Listener {

    /**
     * Stays null because the layout has no included sub-bindings to map.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array for views that have an id but no binding tag,
     * so mapBindings can still find them.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 16 and 17 fill the two array positions the constructor reads for the card
        // container and the ended-raffle animation view. No binding expression touches either
        // view.
        sViewsWithIds.put(R.id.card_container, 16);
        sViewsWithIds.put(R.id.raffle_ended_animation_view, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView11;
    /**
     * The mboundView fields hold views with bindings but no id, so they only exist here. 12 and 13
     * receive the two draw-count strings, 11 receives the entry-count visibility, and 14 receives
     * the progress visibility.
     */
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.RelativeLayout mboundView14;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * The four listeners are created once in the constructor with source ids 1 to 4. Each forwards
     * to _internalCallbackOnClick with its id.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    /**
     * Starts as all ones so any mask test passes before the first real invalidation. Bits 0x1 to
     * 0x800 track the twelve LiveData slots, 0x1000 tracks the view model reference, and 0x2000
     * means rebind everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Walks the inflated hierarchy once and collects 18 views into an array. Tagged views take
     * their slots from their tags and the two id-only views take theirs from sViewsWithIds.
     */
    public RaffledrawPlayerWidgetFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private RaffledrawPlayerWidgetFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 12 passed here is the number of LiveData observer slots, which matches localFieldId
        // 0 to 11 in onFieldChange. The array indices must line up with the view order the base
        // class constructor expects.
        super(bindingComponent, root, 12
            , (androidx.cardview.widget.CardView) bindings[16]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ProgressBar) bindings[15]
            , (com.airbnb.lottie.LottieAnimationView) bindings[17]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        // Clearing each binding tag after capture leaves the views with no leftover tag and marks
        // them as already bound.
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.RelativeLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.ongoingRaffleCard.setTag(null);
        this.ongoingRaffleCardEnterButton.setTag(null);
        this.ongoingRaffleCardPrizeImage.setTag(null);
        this.progressBar.setTag(null);
        this.raffleEndedCard.setTag(null);
        this.raffleEndedCardPrizeImage.setTag(null);
        this.raffleWinnerAnnouncedCard.setTag(null);
        this.raffledrawPlayerWidgetContainer.setTag(null);
        this.ribbonImage.setTag(null);
        this.winnerCardPrizeImage.setTag(null);
        this.winnerCardUserProfileImage.setTag(null);
        this.winnerCardUsernameLabel.setTag(null);
        // Tags the root so this binding can be found again from the root view.
        setRootTag(root);
        // listeners
        mCallback2 = new com.ralnoza.mea.generated.callback.OnClickListener(this, 2);
        mCallback1 = new com.ralnoza.mea.generated.callback.OnClickListener(this, 1);
        mCallback4 = new com.ralnoza.mea.generated.callback.OnClickListener(this, 4);
        mCallback3 = new com.ralnoza.mea.generated.callback.OnClickListener(this, 3);
        // Called last, after the listeners exist, because the first executeBindings attaches them
        // under the 0x2000 bit.
        invalidateAll();
    }

    /**
     * Replaces the whole mask with 0x2000 instead of OR-ing. Every executeBindings mask includes
     * 0x2000, so all values are re-read and all listeners are reattached.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 8192L;
        }
        // Schedules the binding pass rather than running it now, so several invalidations in a row
        // collapse into one executeBindings.
        requestRebind();
    }

    /**
     * Reads the mask under the same lock the writers use. It stays true from construction until
     * the first executeBindings clears the flags.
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
     * Accepts only variable id 12 and returns false for any other id, so callers can tell the
     * variable was not set. A value of the wrong type for id 12 fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 12 is the id of the viewModel variable
        if (12 == variableId) {
            setViewModel((com.ralnoza.mea.raffle_draw.widget.RaffleDrawPlayerWidgetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the reference before setting 0x1000. Every binding mask includes 0x1000, so the next
     * pass fetches all twelve LiveData objects again from the new model, or from none if it is
     * null.
     */
    @Override
    public void setViewModel(@Nullable com.ralnoza.mea.raffle_draw.widget.RaffleDrawPlayerWidgetViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        // Tells observers of this binding that the view model property changed, and then asks for
        // a rebind.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot number given to updateLiveDataRegistration in executeBindings. For
     * example, slot 4 is currentCard and maps to bit 0x10. An unknown slot returns false, so no
     * rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPrizeImageURL((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelDrawCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelRaffleProgressPercentage((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelEntryCountContainerVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelCurrentCard((androidx.lifecycle.MutableLiveData<com.ralnoza.mea.raffle_draw.enums.RaffleDrawState>) object, fieldId);
            case 5 :
                return onChangeViewModelEntryCountUsesBoldFont((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelWinnerName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelMaximumAllowedDraws((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 8 :
                return onChangeViewModelWinnerImageURL((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelCardRibbonVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeViewModelCardRibbonText((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 11 :
                return onChangeViewModelProgressBarVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * A LiveData change arrives with fieldId 0. That sets this slot's bit (1 << slot, here 0x1)
     * and returns true so the change counts as needing a rebind. Any other fieldId is ignored. The
     * eleven handlers below follow the same pattern for slots 1 to 11.
     */
    private boolean onChangeViewModelPrizeImageURL(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPrizeImageURL, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, bit 0x2. For example, drawCount changing to 3 sets 0x2, mask 0x3002 then matches,
     * and mboundView12 shows "3".
     */
    private boolean onChangeViewModelDrawCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelDrawCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRaffleProgressPercentage(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelRaffleProgressPercentage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEntryCountContainerVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEntryCountContainerVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, bit 0x10. This drives the visibility of all three cards and of the container at
     * once.
     */
    private boolean onChangeViewModelCurrentCard(androidx.lifecycle.MutableLiveData<com.ralnoza.mea.raffle_draw.enums.RaffleDrawState> ViewModelCurrentCard, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEntryCountUsesBoldFont(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEntryCountUsesBoldFont, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWinnerName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelWinnerName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMaximumAllowedDraws(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelMaximumAllowedDraws, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWinnerImageURL(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelWinnerImageURL, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCardRibbonVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCardRibbonVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10, bit 0x400. The value is an integer that executeBindings resolves as a string
     * resource.
     */
    private boolean onChangeViewModelCardRibbonText(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelCardRibbonText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgressBarVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelProgressBarVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads and clears the mask in one locked step. A change that lands while views are being
     * updated sets fresh bits and gets a later pass instead of being lost. Each value is computed
     * in the first block and applied to views in the second, and both blocks are gated by the same
     * mask.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDrawCountToString = null;
        java.lang.String viewModelMaximumAllowedDrawsToString = null;
        java.lang.String viewModelWinnerNameGetValue = null;
        java.lang.String viewModelPrizeImageURLGetValue = null;
        java.lang.String viewModelWinnerImageURLGetValue = null;
        int viewModelRaffleProgressPercentageSafeUnbox = 0;
        boolean viewModelEntryCountUsesBoldFontSafeUnbox = false;
        boolean viewModelEntryCountContainerVisibleBoolean = false;
        int viewModelEntryCountContainerVisibleViewVISIBLEViewGONE = 0;
        com.ralnoza.mea.raffle_draw.enums.RaffleDrawState viewModelCurrentCardGetValue = null;
        boolean viewModelCurrentCardInactiveBoolean = false;
        boolean viewModelCurrentCardEndedBoolean = false;
        boolean viewModelCurrentCardWinnerAnnouncedBoolean = false;
        boolean viewModelCurrentCardActiveBoolean = false;
        int viewModelCurrentCardInactiveViewGONEViewVISIBLE = 0;
        int viewModelCurrentCardEndedViewVISIBLEViewGONE = 0;
        int viewModelCurrentCardWinnerAnnouncedViewVISIBLEViewGONE = 0;
        int viewModelCurrentCardActiveViewVISIBLEViewGONE = 0;
        boolean viewModelCardRibbonVisibleBoolean = false;
        int viewModelCardRibbonVisibleViewVISIBLEViewGONE = 0;
        int viewModelCardRibbonTextSafeUnbox = 0;
        java.lang.String contextGetStringViewModelCardRibbonText = null;
        boolean viewModelProgressBarVisibleBoolean = false;
        int viewModelProgressBarVisibleViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPrizeImageURL = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelDrawCount = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelRaffleProgressPercentage = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelEntryCountContainerVisible = null;
        androidx.lifecycle.MutableLiveData<com.ralnoza.mea.raffle_draw.enums.RaffleDrawState> viewModelCurrentCard = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelEntryCountUsesBoldFont = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelWinnerName = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelMaximumAllowedDraws = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelWinnerImageURL = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelCardRibbonVisible = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelCardRibbonText = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelProgressBarVisible = null;
        // Copied once into a local, so every read in this pass uses the same model even if
        // setViewModel runs at the same time.
        com.ralnoza.mea.raffle_draw.widget.RaffleDrawPlayerWidgetViewModel viewModel = mViewModel;

        // 0x3fff covers the twelve slot bits plus 0x1000 and 0x2000. A pass that carries no such
        // bit skips all LiveData reads.
        if ((dirtyFlags & 0x3fffL) != 0) {


            // Each mask is 0x3000 plus one slot bit. The value is re-read when that LiveData
            // fired, when the model was replaced, or when everything was invalidated.
            if ((dirtyFlags & 0x3001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.prizeImageURL
                        viewModelPrizeImageURL = viewModel.getPrizeImageURL();
                    }
                    // Observes the current LiveData under slot 0 so later changes reach
                    // onFieldChange. If there is no view model, null is passed and the old
                    // observation for the slot is dropped.
                    updateLiveDataRegistration(0, viewModelPrizeImageURL);


                    // A missing LiveData or an unset value leaves the URL null, and that null is
                    // still passed to all three prize images.
                    if (viewModelPrizeImageURL != null) {
                        // read viewModel.prizeImageURL.getValue()
                        viewModelPrizeImageURLGetValue = viewModelPrizeImageURL.getValue();
                    }
            }
            if ((dirtyFlags & 0x3002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.drawCount
                        viewModelDrawCount = viewModel.getDrawCount();
                    }
                    updateLiveDataRegistration(1, viewModelDrawCount);


                    // read Integer.toString(safeUnbox(viewModel.drawCount.getValue()))
                    viewModelDrawCountToString = java.lang.Integer.toString(androidx.databinding.ViewDataBinding.safeUnbox(viewModelDrawCount != null ? viewModelDrawCount.getValue() : null));
            }
            if ((dirtyFlags & 0x3004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.raffleProgressPercentage
                        viewModelRaffleProgressPercentage = viewModel.getRaffleProgressPercentage();
                    }
                    updateLiveDataRegistration(2, viewModelRaffleProgressPercentage);


                    // read safeUnbox(viewModel.raffleProgressPercentage.getValue())
                    viewModelRaffleProgressPercentageSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRaffleProgressPercentage != null ? viewModelRaffleProgressPercentage.getValue() : null);
            }
            // A null Boolean unboxes to false, which hides the entry-count container
            // (mboundView11).
            if ((dirtyFlags & 0x3008L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.entryCountContainerVisible
                        viewModelEntryCountContainerVisible = viewModel.getEntryCountContainerVisible();
                    }
                    updateLiveDataRegistration(3, viewModelEntryCountContainerVisible);


                    // read safeUnbox(viewModel.entryCountContainerVisible.getValue())
                    viewModelEntryCountContainerVisibleBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEntryCountContainerVisible != null ? viewModelEntryCountContainerVisible.getValue() : null);
                if((dirtyFlags & 0x3008L) != 0) {
                    if(viewModelEntryCountContainerVisibleBoolean) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }

                    // read safeUnbox(viewModel.entryCountContainerVisible.getValue()) ? View.VISIBLE : View.GONE
                    viewModelEntryCountContainerVisibleViewVISIBLEViewGONE = ((viewModelEntryCountContainerVisibleBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // All four state booleans come from one value. A null model, LiveData or value makes
            // all four false, which leaves the container visible with every card gone.
            if ((dirtyFlags & 0x3010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.currentCard
                        viewModelCurrentCard = viewModel.getCurrentCard();
                    }
                    updateLiveDataRegistration(4, viewModelCurrentCard);


                    if (viewModelCurrentCard != null) {
                        // read viewModel.currentCard.getValue()
                        viewModelCurrentCardGetValue = viewModelCurrentCard.getValue();
                    }


                    // These are identity comparisons on enum constants. At most one of the four
                    // can be true.
                    viewModelCurrentCardInactiveBoolean = (viewModelCurrentCardGetValue) == (com.ralnoza.mea.raffle_draw.enums.RaffleDrawState.inactive);
                    viewModelCurrentCardEndedBoolean = (viewModelCurrentCardGetValue) == (com.ralnoza.mea.raffle_draw.enums.RaffleDrawState.ended);
                    viewModelCurrentCardWinnerAnnouncedBoolean = (viewModelCurrentCardGetValue) == (com.ralnoza.mea.raffle_draw.enums.RaffleDrawState.winnerAnnounced);
                    viewModelCurrentCardActiveBoolean = (viewModelCurrentCardGetValue) == (com.ralnoza.mea.raffle_draw.enums.RaffleDrawState.active);
                if((dirtyFlags & 0x3010L) != 0) {
                    if(viewModelCurrentCardInactiveBoolean) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
                if((dirtyFlags & 0x3010L) != 0) {
                    if(viewModelCurrentCardEndedBoolean) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }
                if((dirtyFlags & 0x3010L) != 0) {
                    if(viewModelCurrentCardWinnerAnnouncedBoolean) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                if((dirtyFlags & 0x3010L) != 0) {
                    if(viewModelCurrentCardActiveBoolean) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }

                    // the whole widget is hidden while the raffle is inactive
                    viewModelCurrentCardInactiveViewGONEViewVISIBLE = ((viewModelCurrentCardInactiveBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // For example, state ended gives the ended card VISIBLE, the other cards GONE,
                    // and the container VISIBLE, because only inactive hides the container.
                    viewModelCurrentCardEndedViewVISIBLEViewGONE = ((viewModelCurrentCardEndedBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    viewModelCurrentCardWinnerAnnouncedViewVISIBLEViewGONE = ((viewModelCurrentCardWinnerAnnouncedBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    viewModelCurrentCardActiveViewVISIBLEViewGONE = ((viewModelCurrentCardActiveBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // A null value unboxes to false and is passed straight to the bold-font adapter for
            // mboundView12.
            if ((dirtyFlags & 0x3020L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.entryCountUsesBoldFont
                        viewModelEntryCountUsesBoldFont = viewModel.getEntryCountUsesBoldFont();
                    }
                    updateLiveDataRegistration(5, viewModelEntryCountUsesBoldFont);


                    // read safeUnbox(viewModel.entryCountUsesBoldFont.getValue())
                    viewModelEntryCountUsesBoldFontSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEntryCountUsesBoldFont != null ? viewModelEntryCountUsesBoldFont.getValue() : null);
            }
            if ((dirtyFlags & 0x3040L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.winnerName
                        viewModelWinnerName = viewModel.getWinnerName();
                    }
                    updateLiveDataRegistration(6, viewModelWinnerName);


                    if (viewModelWinnerName != null) {
                        // read viewModel.winnerName.getValue()
                        viewModelWinnerNameGetValue = viewModelWinnerName.getValue();
                    }
            }
            // Follows the same path as drawCount. The maximum is turned into text for
            // mboundView13, and a null value becomes "0".
            if ((dirtyFlags & 0x3080L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.maximumAllowedDraws
                        viewModelMaximumAllowedDraws = viewModel.getMaximumAllowedDraws();
                    }
                    updateLiveDataRegistration(7, viewModelMaximumAllowedDraws);


                    // read Integer.toString(safeUnbox(viewModel.maximumAllowedDraws.getValue()))
                    viewModelMaximumAllowedDrawsToString = java.lang.Integer.toString(androidx.databinding.ViewDataBinding.safeUnbox(viewModelMaximumAllowedDraws != null ? viewModelMaximumAllowedDraws.getValue() : null));
            }
            if ((dirtyFlags & 0x3100L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.winnerImageURL
                        viewModelWinnerImageURL = viewModel.getWinnerImageURL();
                    }
                    updateLiveDataRegistration(8, viewModelWinnerImageURL);


                    if (viewModelWinnerImageURL != null) {
                        // read viewModel.winnerImageURL.getValue()
                        viewModelWinnerImageURLGetValue = viewModelWinnerImageURL.getValue();
                    }
            }
            // Ribbon visibility follows the same unbox-to-false rule, so a missing value hides
            // ribbonImage.
            if ((dirtyFlags & 0x3200L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.cardRibbonVisible
                        viewModelCardRibbonVisible = viewModel.getCardRibbonVisible();
                    }
                    updateLiveDataRegistration(9, viewModelCardRibbonVisible);


                    // read safeUnbox(viewModel.cardRibbonVisible.getValue())
                    viewModelCardRibbonVisibleBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCardRibbonVisible != null ? viewModelCardRibbonVisible.getValue() : null);
                if((dirtyFlags & 0x3200L) != 0) {
                    if(viewModelCardRibbonVisibleBoolean) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }

                    // read safeUnbox(viewModel.cardRibbonVisible.getValue()) ? View.VISIBLE : View.GONE
                    viewModelCardRibbonVisibleViewVISIBLEViewGONE = ((viewModelCardRibbonVisibleBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x3400L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.cardRibbonText
                        viewModelCardRibbonText = viewModel.getCardRibbonText();
                    }
                    // The unboxed integer is looked up as a string resource id through the root
                    // view's context, so the value must be a valid resource id.
                    updateLiveDataRegistration(10, viewModelCardRibbonText);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.cardRibbonText.getValue())
                    viewModelCardRibbonTextSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCardRibbonText != null ? viewModelCardRibbonText.getValue() : null);


                    // read (context.getString(androidx.databinding.ViewDataBinding.safeUnbox(viewModel.cardRibbonText.getValue())))
                    contextGetStringViewModelCardRibbonText = (getRoot().getContext().getString(viewModelCardRibbonTextSafeUnbox));
            }
            // Controls mboundView14. The progress bar itself gets its value separately through the
            // 0x3004 branch.
            if ((dirtyFlags & 0x3800L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.progressBarVisible
                        viewModelProgressBarVisible = viewModel.getProgressBarVisible();
                    }
                    updateLiveDataRegistration(11, viewModelProgressBarVisible);


                    // read safeUnbox(viewModel.progressBarVisible.getValue())
                    viewModelProgressBarVisibleBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelProgressBarVisible != null ? viewModelProgressBarVisible.getValue() : null);
                if((dirtyFlags & 0x3800L) != 0) {
                    if(viewModelProgressBarVisibleBoolean) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }

                    // read safeUnbox(viewModel.progressBarVisible.getValue()) ? View.VISIBLE : View.GONE
                    viewModelProgressBarVisibleViewVISIBLEViewGONE = ((viewModelProgressBarVisibleBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // The apply phase reuses the same masks as the read phase. A view is only touched when the
        // value it depends on was recomputed in this pass.
        if ((dirtyFlags & 0x3008L) != 0) {

            this.mboundView11.setVisibility(viewModelEntryCountContainerVisibleViewVISIBLEViewGONE);
        }
        // Both the bold-font setting and the draw-count text go to mboundView12, under separate
        // masks. A change to either one touches only its own property.
        if ((dirtyFlags & 0x3020L) != 0) {

            com.ralnoza.mea.utils.BindingAdaptersKt.usesBoldFont(this.mboundView12, viewModelEntryCountUsesBoldFontSafeUnbox);
        }
        if ((dirtyFlags & 0x3002L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, viewModelDrawCountToString);
        }
        if ((dirtyFlags & 0x3080L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, viewModelMaximumAllowedDrawsToString);
        }
        if ((dirtyFlags & 0x3800L) != 0) {

            this.mboundView14.setVisibility(viewModelProgressBarVisibleViewVISIBLEViewGONE);
        }
        // 0x2000 alone gates the listeners. They are attached on the first pass or after
        // invalidateAll, not on setViewModel, and still work after a new model is set because they
        // read mViewModel when clicked.
        if ((dirtyFlags & 0x2000L) != 0) {

            this.ongoingRaffleCard.setOnClickListener(mCallback1);
            this.ongoingRaffleCardEnterButton.setOnClickListener(mCallback2);
            this.raffleEndedCard.setOnClickListener(mCallback3);
            this.raffleWinnerAnnouncedCard.setOnClickListener(mCallback4);
        }
        // The three cards and the container always update together from one state value, so their
        // visibility stays consistent.
        if ((dirtyFlags & 0x3010L) != 0) {

            this.ongoingRaffleCard.setVisibility(viewModelCurrentCardActiveViewVISIBLEViewGONE);
            this.raffleEndedCard.setVisibility(viewModelCurrentCardEndedViewVISIBLEViewGONE);
            this.raffleWinnerAnnouncedCard.setVisibility(viewModelCurrentCardWinnerAnnouncedViewVISIBLEViewGONE);
            this.raffledrawPlayerWidgetContainer.setVisibility(viewModelCurrentCardInactiveViewGONEViewVISIBLE);
        }
        // One prize URL feeds the images on all three cards, so each card shows the same prize.
        if ((dirtyFlags & 0x3001L) != 0) {

            com.ralnoza.mea.utils.BindingAdaptersKt.setImageFromURL(this.ongoingRaffleCardPrizeImage, viewModelPrizeImageURLGetValue);
            com.ralnoza.mea.utils.BindingAdaptersKt.setImageFromURL(this.raffleEndedCardPrizeImage, viewModelPrizeImageURLGetValue);
            com.ralnoza.mea.utils.BindingAdaptersKt.setImageFromURL(this.winnerCardPrizeImage, viewModelPrizeImageURLGetValue);
        }
        // The progress value is handed to animateProgress as an int. A missing value arrives as 0.
        if ((dirtyFlags & 0x3004L) != 0) {

            com.ralnoza.mea.utils.BindingAdaptersKt.animateProgress(this.progressBar, viewModelRaffleProgressPercentageSafeUnbox);
        }
        if ((dirtyFlags & 0x3200L) != 0) {

            this.ribbonImage.setVisibility(viewModelCardRibbonVisibleViewVISIBLEViewGONE);
        }
        // Ribbon text and ribbon visibility use separate bits, so changing one does not re-apply
        // the other.
        if ((dirtyFlags & 0x3400L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ribbonImage, contextGetStringViewModelCardRibbonText);
        }
        // The winner photo and winner name use separate slots (8 and 6) and update independently.
        if ((dirtyFlags & 0x3100L) != 0) {

            com.ralnoza.mea.utils.BindingAdaptersKt.setImageFromURL(this.winnerCardUserProfileImage, viewModelWinnerImageURLGetValue);
        }
        if ((dirtyFlags & 0x3040L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.winnerCardUsernameLabel, viewModelWinnerNameGetValue);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // sourceId is the number each listener was built with. The ongoing card (1), its enter
        // button (2), the ended card (3) and the winner card (4) all end in onCardClick.
        switch(sourceId) {
            // The model is read into a local and null-checked. A click that arrives while no model
            // is set does nothing.
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.ralnoza.mea.raffle_draw.widget.RaffleDrawPlayerWidgetViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {





                    viewModel.onCardClick();
                }
                break;
            }
            // Enter-button click on the ongoing card. It takes the same null-guarded path as the
            // card itself.
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.ralnoza.mea.raffle_draw.widget.RaffleDrawPlayerWidgetViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {





                    viewModel.onCardClick();
                }
                break;
            }
            // Click on the ended card, handled the same way.
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.ralnoza.mea.raffle_draw.widget.RaffleDrawPlayerWidgetViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {





                    viewModel.onCardClick();
                }
                break;
            }
            // Click on the winner-announced card, handled the same way.
            case 4: {
                // localize variables for thread safety
                // viewModel
                com.ralnoza.mea.raffle_draw.widget.RaffleDrawPlayerWidgetViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {





                    viewModel.onCardClick();
                }
                break;
            }
        }
    }
}
