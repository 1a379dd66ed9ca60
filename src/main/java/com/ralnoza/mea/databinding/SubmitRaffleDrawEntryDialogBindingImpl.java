/*
 * Keeps the views of a raffle-entry dialog in step with a SubmitRaffleDrawEntryViewModel through
 * the AndroidX data binding library, and passes three view clicks back to that view model. Each of
 * thirteen MutableLiveData properties of the view model is observed under a local field id from 0
 * to 12. A change to one sets the matching bit in mDirtyFlags and leads to a rebind, while bit
 * 0x2000 marks a new view model and bit 0x4000 a full invalidation. executeBindings takes and
 * clears those bits under the object's lock, re-reads only the dirty properties, turns them into
 * text, visibility or progress values and writes them to the views. A nested binding for the
 * success layout gets the same view model, lifecycle owner, invalidation and pending-binding
 * checks, and clicks reach _internalCallbackOnClick with source id 1, 2 or 3.
 */
package com.ralnoza.mea.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implements the click-listener callback interface so the three listener objects built in the
 * constructor can hand clicks back here by source id; the view fields passed to the superclass
 * come from the same bindings array as the private fields below.
 */
public class SubmitRaffleDrawEntryDialogBindingImpl extends SubmitRaffleDrawEntryDialogBinding implements com.ralnoza.mea.generated.callback.OnClickListener.Listener {

    /**
     * Describes the one included layout: slot 0 (the root) holds raffle_draw_entry_success_layout,
     * whose binding is stored at index 16 of the bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to bindings indices for views that take no bound expression but are still
     * handed to the superclass as fields.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 32 is the slot count shared with mapBindings in the public constructor: indices 0 to 16
        // are bound or included views and 17 to 31 are the id-only views listed below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(32);
        // The three arrays run in parallel, pairing the include tag name with its bindings index
        // and its layout resource, so they must stay the same length.
        sIncludes.setIncludes(0, 
            new String[] {"raffle_draw_entry_success_layout"},
            new int[] {16},
            new int[] {com.ralnoza.mea.R.layout.raffle_draw_entry_success_layout});
        // None of these indices may collide with 0 to 16, or two views would be written into one
        // slot.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ralnoza.mea.R.id.dragger, 17);
        sViewsWithIds.put(com.ralnoza.mea.R.id.top_container, 18);
        sViewsWithIds.put(com.ralnoza.mea.R.id.points_guideline, 19);
        sViewsWithIds.put(com.ralnoza.mea.R.id.your_points_title, 20);
        sViewsWithIds.put(com.ralnoza.mea.R.id.diamond_icon, 21);
        sViewsWithIds.put(com.ralnoza.mea.R.id.scrollable_container, 22);
        sViewsWithIds.put(com.ralnoza.mea.R.id.progress_container, 23);
        sViewsWithIds.put(com.ralnoza.mea.R.id.card_entries_image, 24);
        sViewsWithIds.put(com.ralnoza.mea.R.id.splash, 25);
        sViewsWithIds.put(com.ralnoza.mea.R.id.guideline, 26);
        sViewsWithIds.put(com.ralnoza.mea.R.id.your_entries_title, 27);
        sViewsWithIds.put(com.ralnoza.mea.R.id.prize_title, 28);
        sViewsWithIds.put(com.ralnoza.mea.R.id.shadow_line, 29);
        sViewsWithIds.put(com.ralnoza.mea.R.id.footer, 30);
        // 31 is the highest index and must stay below the 32 slots allocated above.
        sViewsWithIds.put(com.ralnoza.mea.R.id.entry_cost_container, 31);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Binding of the included success layout at index 16; its root's visibility follows
     * ShowSubmissionSuccessful, and it receives this binding's view model and lifecycle owner.
     */
    @NonNull
    private final com.ralnoza.mea.databinding.RaffleDrawEntrySuccessLayoutBinding mboundView01;
    /**
     * TextView at index 14: its enabled state follows SubmitButtonIsEnabled, and a click on it
     * reaches onSubmitEntryClicked through source id 3.
     */
    @NonNull
    private final android.widget.TextView mboundView14;
    /**
     * ProgressBar at index 15, VISIBLE while SubmitButtonIsLoading is true and GONE otherwise, so
     * it takes no layout space when hidden.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView15;
    /**
     * The ProgressBars at indices 4 and 9 are VISIBLE while IsLoadingUserData is true and
     * INVISIBLE otherwise, the reverse of yourEntries and yourPoints.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView4;
    /**
     * Gets the same visibility value as mboundView4 in every binding pass.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback39;
    /**
     * Source id 3, attached to mboundView14 and routed to onSubmitEntryClicked; mCallback39 just
     * above carries id 2 and is attached to helpIcon.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback40;
    /**
     * Source id 1, attached to winnerIcon and routed to onWinnersListButtonClicked.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback38;

    // Dirty flag value, set all bits to dirty at load time.
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated root using the include and id tables and fills a 32-slot
     * array, which the private constructor then splits into typed fields.
     */
    public SubmitRaffleDrawEntryDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private SubmitRaffleDrawEntryDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 13 is the number of observable local fields, one per LiveData property numbered 0 to 12
        // in onFieldChange; the view arguments follow the superclass's field order, so reordering
        // them or changing an index would hand the wrong view to a field.
        super(bindingComponent, root, 13
            , (android.widget.ImageView) bindings[24]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[21]
            , (android.view.View) bindings[17]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (androidx.constraintlayout.widget.Guideline) bindings[26]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[19]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[28]
            , (android.widget.ProgressBar) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (android.widget.ScrollView) bindings[22]
            , (android.view.View) bindings[29]
            , (android.widget.TextView) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[20]
            );
        // Clears the tag on each bound view once mapping is done; the root instead receives the
        // binding's own tag through setRootTag below.
        this.currentProgress.setTag(null);
        this.details.setTag(null);
        this.entryCost.setTag(null);
        this.helpIcon.setTag(null);
        this.itemImage.setTag(null);
        this.max.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The included layout comes back already bound at index 16, and setContainedBinding
        // registers it as a child of this binding.
        this.mboundView01 = (com.ralnoza.mea.databinding.RaffleDrawEntrySuccessLayoutBinding) bindings[16];
        setContainedBinding(this.mboundView01);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.ProgressBar) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView4 = (android.widget.ProgressBar) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView9 = (android.widget.ProgressBar) bindings[9];
        this.mboundView9.setTag(null);
        this.prizeName.setTag(null);
        this.progressBar.setTag(null);
        this.winnerIcon.setTag(null);
        this.yourEntries.setTag(null);
        this.yourPoints.setTag(null);
        // Tags the root so this binding can later be looked up from the root view.
        setRootTag(root);
        // listeners
        mCallback39 = new com.ralnoza.mea.generated.callback.OnClickListener(this, 2);
        // Each OnClickListener holds this binding plus a source id, and those ids are the case
        // labels in _internalCallbackOnClick; the field numbers do not follow them, since
        // mCallback38 is id 1.
        mCallback40 = new com.ralnoza.mea.generated.callback.OnClickListener(this, 3);
        mCallback38 = new com.ralnoza.mea.generated.callback.OnClickListener(this, 1);
        // Queues the first full pass; the listeners must already exist at this point, because that
        // pass attaches them to their views.
        invalidateAll();
    }

    /**
     * Assigns only bit 0x4000, which replaces the -1 initial value. Every mask in executeBindings
     * includes 0x4000, so this single bit makes each property be re-read and also reattaches the
     * click listeners. The included binding is invalidated as well before a rebind is requested.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4000L;
        }
        mboundView01.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work when any dirty bit is set here or when the included binding still has
     * its own; the flags are read under the same lock that every writer takes.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts only variable id 12, which it casts to the view model; any other id leaves state
     * untouched and returns false, and a value of the wrong type throws ClassCastException at the
     * cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (12 == variableId) {
            setViewModel((com.ralnoza.mea.raffle_draw.SubmitRaffleDrawEntryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the new view model (null allowed) and sets bit 0x2000. Every property mask includes
     * that bit, so the next pass re-reads all thirteen LiveData fields from the new object and
     * moves the observers onto them.
     */
    @Override
    public void setViewModel(@Nullable com.ralnoza.mea.raffle_draw.SubmitRaffleDrawEntryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        // Notifies observers of this binding that variable 12 changed before the rebind is queued.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    /**
     * Passes the owner on to the included binding so that its LiveData observers follow the same
     * lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when a LiveData registered under localFieldId changes. The id is the one given to
     * updateLiveDataRegistration in executeBindings, so the cast in each case must match the
     * property type registered there. Unknown ids return false and cause no rebind.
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
                return onChangeViewModelPrizeName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelSubmitButtonIsLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelEntryCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeViewModelShowSubmissionSuccessful((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelTotalPoints((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 8 :
                return onChangeViewModelMaximumAllowedDraws((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 9 :
                return onChangeViewModelIsLoadingUserData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeViewModelEntryCost((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 11 :
                return onChangeViewModelSubmitButtonIsEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 12 :
                return onChangeViewModelPrizeDescription((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the whole value changed; that sets bit 0x1 for PrizeImageURL and returns
     * true so a rebind follows, while any other fieldId is ignored.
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
     * Same pattern for DrawCount with bit 0x2; each handler below differs only in its bit, which
     * is 1 shifted left by the local field id, so EntryCost at id 10 sets 0x400.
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
    private boolean onChangeViewModelPrizeName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPrizeName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubmitButtonIsLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSubmitButtonIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEntryCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelEntryCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowSubmissionSuccessful(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowSubmissionSuccessful, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTotalPoints(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelTotalPoints, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMaximumAllowedDraws(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelMaximumAllowedDraws, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLoadingUserData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsLoadingUserData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEntryCost(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelEntryCost, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubmitButtonIsEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSubmitButtonIsEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * PrizeDescription takes 0x1000, the last of the thirteen property bits, leaving 0x2000 for
     * the view model and 0x4000 for full invalidation.
     */
    private boolean onChangeViewModelPrizeDescription(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPrizeDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Snapshots the dirty bits and clears them under the lock, so a change arriving during this
     * pass sets fresh bits and is handled on the next pass instead of being lost. It then re-reads
     * each property whose mask matches, converts it and writes only the views that depend on it.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand in for properties not re-read in this pass; each is written to a
        // view only under the same mask that would have filled it, so a default never reaches a
        // view on its own.
        java.lang.String viewModelPrizeImageURLGetValue = null;
        java.lang.String viewModelDrawCountGetValueString = null;
        java.lang.Integer viewModelRaffleProgressPercentageGetValue = 0;
        java.lang.String viewModelPrizeNameGetValue = null;
        boolean viewModelSubmitButtonIsLoadingGetValue = false;
        java.lang.Integer viewModelEntryCountGetValue = 0;
        java.lang.Boolean viewModelShowSubmissionSuccessfulGetValue = null;
        java.lang.String viewModelEntryCountGetValueString = null;
        java.lang.String viewModelMaximumAllowedDrawsGetValueString = null;
        java.lang.Integer viewModelEntryCostGetValue = 0;
        java.lang.Integer viewModelTotalPointsGetValue = 0;
        java.lang.String viewModelEntryCostGetValueString = null;
        java.lang.Boolean viewModelIsLoadingUserDataGetValue = null;
        int viewModelShowSubmissionSuccessfulViewGONEViewVISIBLE = 0;
        java.lang.Integer viewModelDrawCountGetValue = 0;
        int viewModelSubmitButtonIsLoadingViewGONEViewVISIBLE = 0;
        java.lang.String viewModelTotalPointsGetValueString = null;
        java.lang.String viewModelPrizeDescriptionGetValue = null;
        int viewModelIsLoadingUserDataViewINVISIBLEViewVISIBLE = 0;
        java.lang.Boolean viewModelSubmitButtonIsEnabledGetValue = null;
        // Reads the view model field once, so the whole pass works on one object even if
        // setViewModel runs meanwhile.
        com.ralnoza.mea.raffle_draw.SubmitRaffleDrawEntryViewModel viewModel = mViewModel;
        java.lang.Integer viewModelMaximumAllowedDrawsGetValue = 0;
        int viewModelIsLoadingUserDataViewVISIBLEViewINVISIBLE = 0;

        // 0x7fff covers bits 0 to 14: the thirteen properties, the view model bit and the
        // invalidate bit.
        if ((dirtyFlags & 0x7fffL) != 0) {


            // 0x6001 is the property's own bit plus 0x2000 and 0x4000, so the image URL is re-read
            // when it changed, when the view model was replaced, or after invalidateAll.
            if ((dirtyFlags & 0x6001L) != 0) {
                    // read viewModel != null ? viewModel.PrizeImageURL : null
                    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPrizeImageURLViewModelPrizeImageURL = null;
                if ((dirtyFlags & 0x6001L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.PrizeImageURL
                        viewModelPrizeImageURLViewModelPrizeImageURL = viewModel.getPrizeImageURL();
                    }
                    // Moves the observation for local field 0 onto the current LiveData and drops
                    // the one on any previous instance; with no view model the argument is null
                    // and the field stops being observed.
                    updateLiveDataRegistration(0, viewModelPrizeImageURLViewModelPrizeImageURL);


                    // With no LiveData the URL stays null, and null is what setImageFromURL then
                    // receives.
                    if (viewModelPrizeImageURLViewModelPrizeImageURL != null) {
                            // read viewModel.PrizeImageURL.getValue()
                            viewModelPrizeImageURLGetValue = viewModelPrizeImageURLViewModelPrizeImageURL.getValue();
                    }
                }
            }
            if ((dirtyFlags & 0x6002L) != 0) {
                    // read viewModel != null ? viewModel.DrawCount : null
                    androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelDrawCountViewModelDrawCount = null;
                    // read viewModel != null ? viewModel.DrawCount.getValue() : null
                    java.lang.Integer viewModelDrawCountViewModelDrawCountGetValue = null;
                if ((dirtyFlags & 0x6002L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.DrawCount
                        viewModelDrawCountViewModelDrawCount = viewModel.getDrawCount();
                    }
                    updateLiveDataRegistration(1, viewModelDrawCountViewModelDrawCount);


                    if (viewModelDrawCountViewModelDrawCount != null) {
                            // read viewModel.DrawCount.getValue()
                            viewModelDrawCountViewModelDrawCountGetValue = viewModelDrawCountViewModelDrawCount.getValue();
                    }
                }


                // safeUnbox turns a null Integer into 0, so with no view model or an unset
                // DrawCount the text becomes "0", while a value of 7 becomes "7".
                viewModelDrawCountGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDrawCountViewModelDrawCountGetValue);

                viewModelDrawCountGetValueString = java.lang.Integer.toString(viewModelDrawCountGetValue);
            }
            if ((dirtyFlags & 0x6004L) != 0) {
                    // read viewModel != null ? viewModel.RaffleProgressPercentage : null
                    androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelRaffleProgressPercentageViewModelRaffleProgressPercentage = null;
                if ((dirtyFlags & 0x6004L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.RaffleProgressPercentage
                        viewModelRaffleProgressPercentageViewModelRaffleProgressPercentage = viewModel.getRaffleProgressPercentage();
                    }
                    // Local field 2 here matches case 2 in onFieldChange, which casts to
                    // MutableLiveData of Integer.
                    updateLiveDataRegistration(2, viewModelRaffleProgressPercentageViewModelRaffleProgressPercentage);


                    if (viewModelRaffleProgressPercentageViewModelRaffleProgressPercentage != null) {
                            // read viewModel.RaffleProgressPercentage.getValue()
                            viewModelRaffleProgressPercentageGetValue = viewModelRaffleProgressPercentageViewModelRaffleProgressPercentage.getValue();
                    }
                }


                // A null percentage unboxes to 0 and is passed to animateProgress as 0.
                viewModelRaffleProgressPercentageGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRaffleProgressPercentageGetValue);
            }
            if ((dirtyFlags & 0x6008L) != 0) {
                    // read viewModel != null ? viewModel.PrizeName : null
                    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPrizeNameViewModelPrizeName = null;
                if ((dirtyFlags & 0x6008L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.PrizeName
                        viewModelPrizeNameViewModelPrizeName = viewModel.getPrizeName();
                    }
                    // Local field 3 tracks PrizeName; a missing LiveData leaves the name null.
                    updateLiveDataRegistration(3, viewModelPrizeNameViewModelPrizeName);


                    if (viewModelPrizeNameViewModelPrizeName != null) {
                            // read viewModel.PrizeName.getValue()
                            viewModelPrizeNameGetValue = viewModelPrizeNameViewModelPrizeName.getValue();
                    }
                }
            }
            if ((dirtyFlags & 0x6010L) != 0) {
                    // read viewModel != null ? viewModel.SubmitButtonIsLoading : null
                    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelSubmitButtonIsLoadingViewModelSubmitButtonIsLoading = null;
                    // read viewModel != null ? viewModel.SubmitButtonIsLoading.getValue() : null
                    java.lang.Boolean viewModelSubmitButtonIsLoadingViewModelSubmitButtonIsLoadingGetValue = null;
                if ((dirtyFlags & 0x6010L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.SubmitButtonIsLoading
                        viewModelSubmitButtonIsLoadingViewModelSubmitButtonIsLoading = viewModel.getSubmitButtonIsLoading();
                    }
                    updateLiveDataRegistration(4, viewModelSubmitButtonIsLoadingViewModelSubmitButtonIsLoading);


                    if (viewModelSubmitButtonIsLoadingViewModelSubmitButtonIsLoading != null) {
                            // read viewModel.SubmitButtonIsLoading.getValue()
                            viewModelSubmitButtonIsLoadingViewModelSubmitButtonIsLoadingGetValue = viewModelSubmitButtonIsLoadingViewModelSubmitButtonIsLoading.getValue();
                    }
                }


                // A null loading flag unboxes to false.
                viewModelSubmitButtonIsLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSubmitButtonIsLoadingViewModelSubmitButtonIsLoadingGetValue);
                if((dirtyFlags & 0x6010L) != 0) {
                    if(viewModelSubmitButtonIsLoadingGetValue) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }


                // true gives VISIBLE and false gives GONE for the ProgressBar at index 15.
                viewModelSubmitButtonIsLoadingViewGONEViewVISIBLE = ((viewModelSubmitButtonIsLoadingGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x6020L) != 0) {
                    // read viewModel != null ? viewModel.EntryCount : null
                    androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelEntryCountViewModelEntryCount = null;
                    // read viewModel != null ? viewModel.EntryCount.getValue() : null
                    java.lang.Integer viewModelEntryCountViewModelEntryCountGetValue = null;
                if ((dirtyFlags & 0x6020L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.EntryCount
                        viewModelEntryCountViewModelEntryCount = viewModel.getEntryCount();
                    }
                    updateLiveDataRegistration(5, viewModelEntryCountViewModelEntryCount);


                    if (viewModelEntryCountViewModelEntryCount != null) {
                            // read viewModel.EntryCount.getValue()
                            viewModelEntryCountViewModelEntryCountGetValue = viewModelEntryCountViewModelEntryCount.getValue();
                    }
                }


                // EntryCount follows the same null-to-0 rule before it becomes the text of
                // yourEntries.
                viewModelEntryCountGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEntryCountViewModelEntryCountGetValue);

                viewModelEntryCountGetValueString = java.lang.Integer.toString(viewModelEntryCountGetValue);
            }
            if ((dirtyFlags & 0x6040L) != 0) {
                    // read viewModel != null ? viewModel.ShowSubmissionSuccessful : null
                    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowSubmissionSuccessfulViewModelShowSubmissionSuccessful = null;
                    // read viewModel != null ? viewModel.ShowSubmissionSuccessful.getValue() : null
                    java.lang.Boolean viewModelShowSubmissionSuccessfulViewModelShowSubmissionSuccessfulGetValue = null;
                if ((dirtyFlags & 0x6040L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.ShowSubmissionSuccessful
                        viewModelShowSubmissionSuccessfulViewModelShowSubmissionSuccessful = viewModel.getShowSubmissionSuccessful();
                    }
                    updateLiveDataRegistration(6, viewModelShowSubmissionSuccessfulViewModelShowSubmissionSuccessful);


                    if (viewModelShowSubmissionSuccessfulViewModelShowSubmissionSuccessful != null) {
                            // read viewModel.ShowSubmissionSuccessful.getValue()
                            viewModelShowSubmissionSuccessfulViewModelShowSubmissionSuccessfulGetValue = viewModelShowSubmissionSuccessfulViewModelShowSubmissionSuccessful.getValue();
                    }
                }


                // A null ShowSubmissionSuccessful becomes false, which both removes the success
                // layout and is passed to fadedIn.
                viewModelShowSubmissionSuccessfulGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowSubmissionSuccessfulViewModelShowSubmissionSuccessfulGetValue);
                if((dirtyFlags & 0x6040L) != 0) {
                    if(viewModelShowSubmissionSuccessfulGetValue) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                viewModelShowSubmissionSuccessfulViewGONEViewVISIBLE = ((viewModelShowSubmissionSuccessfulGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x6080L) != 0) {
                    // read viewModel != null ? viewModel.TotalPoints : null
                    androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelTotalPointsViewModelTotalPoints = null;
                    // read viewModel != null ? viewModel.TotalPoints.getValue() : null
                    java.lang.Integer viewModelTotalPointsViewModelTotalPointsGetValue = null;
                if ((dirtyFlags & 0x6080L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.TotalPoints
                        viewModelTotalPointsViewModelTotalPoints = viewModel.getTotalPoints();
                    }
                    updateLiveDataRegistration(7, viewModelTotalPointsViewModelTotalPoints);


                    if (viewModelTotalPointsViewModelTotalPoints != null) {
                            // read viewModel.TotalPoints.getValue()
                            viewModelTotalPointsViewModelTotalPointsGetValue = viewModelTotalPointsViewModelTotalPoints.getValue();
                    }
                }


                // TotalPoints follows the same rule; for example 1250 is shown as "1250", since
                // Integer.toString adds no grouping separators.
                viewModelTotalPointsGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelTotalPointsViewModelTotalPointsGetValue);

                viewModelTotalPointsGetValueString = java.lang.Integer.toString(viewModelTotalPointsGetValue);
            }
            if ((dirtyFlags & 0x6100L) != 0) {
                    // read viewModel != null ? viewModel.MaximumAllowedDraws : null
                    androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelMaximumAllowedDrawsViewModelMaximumAllowedDraws = null;
                    // read viewModel != null ? viewModel.MaximumAllowedDraws.getValue() : null
                    java.lang.Integer viewModelMaximumAllowedDrawsViewModelMaximumAllowedDrawsGetValue = null;
                if ((dirtyFlags & 0x6100L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.MaximumAllowedDraws
                        viewModelMaximumAllowedDrawsViewModelMaximumAllowedDraws = viewModel.getMaximumAllowedDraws();
                    }
                    updateLiveDataRegistration(8, viewModelMaximumAllowedDrawsViewModelMaximumAllowedDraws);


                    if (viewModelMaximumAllowedDrawsViewModelMaximumAllowedDraws != null) {
                            // read viewModel.MaximumAllowedDraws.getValue()
                            viewModelMaximumAllowedDrawsViewModelMaximumAllowedDrawsGetValue = viewModelMaximumAllowedDrawsViewModelMaximumAllowedDraws.getValue();
                    }
                }


                // MaximumAllowedDraws goes to the max view the same way, so a null value shows
                // "0".
                viewModelMaximumAllowedDrawsGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMaximumAllowedDrawsViewModelMaximumAllowedDrawsGetValue);

                viewModelMaximumAllowedDrawsGetValueString = java.lang.Integer.toString(viewModelMaximumAllowedDrawsGetValue);
            }
            if ((dirtyFlags & 0x6200L) != 0) {
                    // read viewModel != null ? viewModel.IsLoadingUserData : null
                    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsLoadingUserDataViewModelIsLoadingUserData = null;
                    // read viewModel != null ? viewModel.IsLoadingUserData.getValue() : null
                    java.lang.Boolean viewModelIsLoadingUserDataViewModelIsLoadingUserDataGetValue = null;
                if ((dirtyFlags & 0x6200L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.IsLoadingUserData
                        viewModelIsLoadingUserDataViewModelIsLoadingUserData = viewModel.isLoadingUserData();
                    }
                    updateLiveDataRegistration(9, viewModelIsLoadingUserDataViewModelIsLoadingUserData);


                    if (viewModelIsLoadingUserDataViewModelIsLoadingUserData != null) {
                            // read viewModel.IsLoadingUserData.getValue()
                            viewModelIsLoadingUserDataViewModelIsLoadingUserDataGetValue = viewModelIsLoadingUserDataViewModelIsLoadingUserData.getValue();
                    }
                }


                // A null IsLoadingUserData counts as false, which shows the entry and point texts
                // and hides the two loading bars.
                viewModelIsLoadingUserDataGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLoadingUserDataViewModelIsLoadingUserDataGetValue);

                // Two opposite visibilities come from the one flag: true gives VISIBLE to the bars
                // and INVISIBLE to the texts, and false the reverse; INVISIBLE keeps each view's
                // space, so the layout keeps its size during loading.
                viewModelIsLoadingUserDataViewVISIBLEViewINVISIBLE = ((viewModelIsLoadingUserDataGetValue)?(android.view.View.VISIBLE):(android.view.View.INVISIBLE));
                viewModelIsLoadingUserDataViewINVISIBLEViewVISIBLE = ((viewModelIsLoadingUserDataGetValue)?(android.view.View.INVISIBLE):(android.view.View.VISIBLE));
                if((dirtyFlags & 0x6200L) != 0) {
                    if(viewModelIsLoadingUserDataGetValue) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                if((dirtyFlags & 0x6200L) != 0) {
                    if(viewModelIsLoadingUserDataGetValue) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
            }
            if ((dirtyFlags & 0x6400L) != 0) {
                    // read viewModel != null ? viewModel.EntryCost : null
                    androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelEntryCostViewModelEntryCost = null;
                    // read viewModel != null ? viewModel.EntryCost.getValue() : null
                    java.lang.Integer viewModelEntryCostViewModelEntryCostGetValue = null;
                if ((dirtyFlags & 0x6400L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.EntryCost
                        viewModelEntryCostViewModelEntryCost = viewModel.getEntryCost();
                    }
                    updateLiveDataRegistration(10, viewModelEntryCostViewModelEntryCost);


                    if (viewModelEntryCostViewModelEntryCost != null) {
                            // read viewModel.EntryCost.getValue()
                            viewModelEntryCostViewModelEntryCostGetValue = viewModelEntryCostViewModelEntryCost.getValue();
                    }
                }


                // EntryCost follows the same null-to-0 rule; for example 50 is shown as "50".
                viewModelEntryCostGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEntryCostViewModelEntryCostGetValue);

                viewModelEntryCostGetValueString = java.lang.Integer.toString(viewModelEntryCostGetValue);
            }
            if ((dirtyFlags & 0x6800L) != 0) {
                    // read viewModel != null ? viewModel.SubmitButtonIsEnabled : null
                    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelSubmitButtonIsEnabledViewModelSubmitButtonIsEnabled = null;
                    // read viewModel != null ? viewModel.SubmitButtonIsEnabled.getValue() : null
                    java.lang.Boolean viewModelSubmitButtonIsEnabledViewModelSubmitButtonIsEnabledGetValue = null;
                if ((dirtyFlags & 0x6800L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.SubmitButtonIsEnabled
                        viewModelSubmitButtonIsEnabledViewModelSubmitButtonIsEnabled = viewModel.getSubmitButtonIsEnabled();
                    }
                    updateLiveDataRegistration(11, viewModelSubmitButtonIsEnabledViewModelSubmitButtonIsEnabled);


                    if (viewModelSubmitButtonIsEnabledViewModelSubmitButtonIsEnabled != null) {
                            // read viewModel.SubmitButtonIsEnabled.getValue()
                            viewModelSubmitButtonIsEnabledViewModelSubmitButtonIsEnabledGetValue = viewModelSubmitButtonIsEnabledViewModelSubmitButtonIsEnabled.getValue();
                    }
                }


                // A null SubmitButtonIsEnabled unboxes to false, so the submit view stays disabled
                // until the LiveData holds true.
                viewModelSubmitButtonIsEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSubmitButtonIsEnabledViewModelSubmitButtonIsEnabledGetValue);
            }
            // 0x7000 is bit 0x1000 plus the two shared bits 0x2000 and 0x4000.
            if ((dirtyFlags & 0x7000L) != 0) {
                    // read viewModel != null ? viewModel.PrizeDescription : null
                    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPrizeDescriptionViewModelPrizeDescription = null;
                if ((dirtyFlags & 0x7000L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.PrizeDescription
                        viewModelPrizeDescriptionViewModelPrizeDescription = viewModel.getPrizeDescription();
                    }
                    updateLiveDataRegistration(12, viewModelPrizeDescriptionViewModelPrizeDescription);


                    if (viewModelPrizeDescriptionViewModelPrizeDescription != null) {
                            // read viewModel.PrizeDescription.getValue()
                            viewModelPrizeDescriptionGetValue = viewModelPrizeDescriptionViewModelPrizeDescription.getValue();
                    }
                }
            }
        }
        // Each write below uses the same mask as its read above, so a view changes only when its
        // own value was recomputed in this pass.
        if ((dirtyFlags & 0x6002L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.currentProgress, viewModelDrawCountGetValueString);
        }
        if ((dirtyFlags & 0x7000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.details, viewModelPrizeDescriptionGetValue);
        }
        if ((dirtyFlags & 0x6400L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.entryCost, viewModelEntryCostGetValueString);
        }
        // Listeners are attached only under 0x4000, which only invalidateAll sets, so they are set
        // at construction and after any later invalidateAll, not on each property change.
        if ((dirtyFlags & 0x4000L) != 0) {

            this.helpIcon.setOnClickListener(mCallback39);
            this.mboundView14.setOnClickListener(mCallback40);
            this.winnerIcon.setOnClickListener(mCallback38);
        }
        if ((dirtyFlags & 0x6001L) != 0) {

            // setImageFromURL receives null when there is no URL or no view model.
            com.ralnoza.mea.utils.BindingAdaptersKt.setImageFromURL(this.itemImage, viewModelPrizeImageURLGetValue);
        }
        if ((dirtyFlags & 0x6100L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.max, viewModelMaximumAllowedDrawsGetValueString);
        }
        if ((dirtyFlags & 0x6040L) != 0) {

            // The included root is shown or removed first, then fadedIn is called with the same
            // flag, autoboxed back to Boolean.
            this.mboundView01.getRoot().setVisibility(viewModelShowSubmissionSuccessfulViewGONEViewVISIBLE);
            com.ralnoza.mea.utils.BindingAdaptersKt.fadedIn(this.mboundView01.getRoot(), viewModelShowSubmissionSuccessfulGetValue);
        }
        if ((dirtyFlags & 0x6000L) != 0) {

            // The included binding receives the view model only when the variable changed or on a
            // full invalidation, not on property changes.
            this.mboundView01.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x6800L) != 0) {

            // setEnabled takes a primitive, so the Boolean is auto-unboxed here; it cannot be null
            // under this mask, because safeUnbox already replaced null with false.
            this.mboundView14.setEnabled(viewModelSubmitButtonIsEnabledGetValue);
        }
        if ((dirtyFlags & 0x6010L) != 0) {

            this.mboundView15.setVisibility(viewModelSubmitButtonIsLoadingViewGONEViewVISIBLE);
        }
        // All four views change together under one mask, so the loading bars and the texts never
        // disagree after a pass.
        if ((dirtyFlags & 0x6200L) != 0) {

            this.mboundView4.setVisibility(viewModelIsLoadingUserDataViewVISIBLEViewINVISIBLE);
            this.mboundView9.setVisibility(viewModelIsLoadingUserDataViewVISIBLEViewINVISIBLE);
            this.yourEntries.setVisibility(viewModelIsLoadingUserDataViewINVISIBLEViewVISIBLE);
            this.yourPoints.setVisibility(viewModelIsLoadingUserDataViewINVISIBLEViewVISIBLE);
        }
        if ((dirtyFlags & 0x6008L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.prizeName, viewModelPrizeNameGetValue);
        }
        if ((dirtyFlags & 0x6004L) != 0) {

            // The progress value is always an int here, 0 when the percentage is missing.
            com.ralnoza.mea.utils.BindingAdaptersKt.animateProgress(this.progressBar, viewModelRaffleProgressPercentageGetValue);
        }
        if ((dirtyFlags & 0x6020L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.yourEntries, viewModelEntryCountGetValueString);
        }
        if ((dirtyFlags & 0x6080L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.yourPoints, viewModelTotalPointsGetValueString);
        }
        // Runs the included binding's pending pass last, after it has been given the view model
        // above, so it binds against the current object.
        executeBindingsOn(mboundView01);
    }
    /**
     * Shared target of all three click listeners: sourceId picks the action, and the clicked view
     * argument is not used.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        switch(sourceId) {
            // Id 2 comes from helpIcon.
            case 2: {
                // localize variables for thread safety
                com.ralnoza.mea.raffle_draw.SubmitRaffleDrawEntryViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // The null check is made on the local copy, so a view model cleared by another
                // thread cannot be called through null; with no view model the click does nothing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onHelpButtonClicked();
                }
                break;
            }
            // Id 3 comes from mboundView14, whose enabled state follows SubmitButtonIsEnabled.
            case 3: {
                // localize variables for thread safety
                com.ralnoza.mea.raffle_draw.SubmitRaffleDrawEntryViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onSubmitEntryClicked();
                }
                break;
            }
            // Id 1 comes from winnerIcon and, like the other cases, is dropped while no view model
            // is set.
            case 1: {
                // localize variables for thread safety
                com.ralnoza.mea.raffle_draw.SubmitRaffleDrawEntryViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onWinnersListButtonClicked();
                }
                break;
            }
        }
    }
}
