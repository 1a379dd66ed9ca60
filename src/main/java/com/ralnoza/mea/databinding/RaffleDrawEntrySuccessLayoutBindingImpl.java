/*
 * Shows five Integer LiveData values of SubmitRaffleDrawEntryViewModel in the success layout's
 * views, and routes two clicks back to the model. Each observed LiveData has a slot; onFieldChange
 * turns a change in a slot into a bit in mDirtyFlags. setViewModel and invalidateAll set bits of
 * their own and request a rebind. executeBindings then takes and clears the bits, reads only the
 * LiveData whose bits are set and writes only the matching views. mDirtyFlags is shared by the
 * change callbacks and executeBindings, so it is read and written only inside synchronized(this).
 */
package com.ralnoza.mea.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.ralnoza.mea.R;

public class RaffleDrawEntrySuccessLayoutBindingImpl extends RaffleDrawEntrySuccessLayoutBinding implements com.ralnoza.mea.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found by id rather than by binding tag get fixed slots after the tagged views 0–7:
        // linearLayout2 at 8 and guideline at 9. All of these live in the array of 10 that
        // mapBindings fills.
        sViewsWithIds.put(R.id.linearLayout2, 8);
        sViewsWithIds.put(R.id.guideline, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout boundView0;
    @NonNull
    private final android.widget.ImageView boundView1;
    @NonNull
    private final android.widget.TextView boundView4;
    @NonNull
    private final android.widget.TextView boundView5;
    @NonNull
    private final android.widget.TextView boundView7;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    // runtime fields
    private long mDirtyFlags = -1L;
    public RaffleDrawEntrySuccessLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private RaffleDrawEntrySuccessLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 here covers LiveData slots 0 to 4, the ids that updateLiveDataRegistration and
        // onFieldChange use. Each cast takes the view at the slot index that mapBindings assigned.
        super(bindingComponent, root, 5
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            , (android.widget.ProgressBar) bindings[3]
            );
        // The tags were needed only so mapBindings could find the views; once the views are held
        // in fields, the tags are cleared.
        this.entryCount.setTag(null);
        this.boundView0 = (android.widget.LinearLayout) bindings[0];
        this.boundView0.setTag(null);
        this.boundView1 = (android.widget.ImageView) bindings[1];
        this.boundView1.setTag(null);
        this.boundView4 = (android.widget.TextView) bindings[4];
        this.boundView4.setTag(null);
        this.boundView5 = (android.widget.TextView) bindings[5];
        this.boundView5.setTag(null);
        this.boundView7 = (android.widget.TextView) bindings[7];
        this.boundView7.setTag(null);
        this.profileImage.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.ralnoza.mea.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.ralnoza.mea.generated.callback.OnClickListener(this, 2);
        // This must run after mCallback1 and mCallback2 exist, because the 0x40 pass it schedules
        // attaches them to views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x40 is set, yet this still re-runs every block in executeBindings.
                // Every mask there (0x61, 0x62, 0x64, 0x68, 0x70) contains 0x40, so a full
                // invalidation refreshes all views and also reattaches the listeners.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left set means a change that executeBindings has not yet consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 12 is the id of the viewModel variable. Any other id returns false, so the caller knows
        // this binding did not take the variable.
        if (12 == variableId) {
            setViewModel((com.ralnoza.mea.raffle_draw.SubmitRaffleDrawEntryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.ralnoza.mea.raffle_draw.SubmitRaffleDrawEntryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 is part of every field mask, so a new model re-reads all five LiveData and
            // moves each registration to the new model's objects. Bit 0x40 stays clear, so the
            // listeners are not reattached.
            mDirtyFlags |= 0x20L;
        }
        // Tells anyone observing this binding's viewModel property that it changed, before the
        // rebind is requested.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings.
        // Returning true reports that a dirty bit was set and a rebind is needed; an unknown slot
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCurrentUserProfileImage((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelDrawCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelRaffleProgressPercentage((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelMaximumAllowedDraws((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelEntryCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCurrentUserProfileImage(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelCurrentUserProfileImage, int fieldId) {
        // fieldId 0 is the only change id acted on; any other id leaves the flags alone and
        // returns false. The four handlers below follow the same rule for bits 0x2, 0x4, 0x8 and
        // 0x10.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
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
    private boolean onChangeViewModelMaximumAllowedDraws(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelMaximumAllowedDraws, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEntryCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelEntryCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The bits are copied and cleared inside one lock. A change that arrives while the
            // views are being written sets fresh bits for another pass instead of being wiped out.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDrawCountIntegerToString = null;
        java.lang.String viewModelEntryCountIntegerToString = null;
        MutableLiveData<java.lang.Integer> viewModelRaffleProgressPercentage = null;
        java.lang.String viewModelMaximumAllowedDrawsIntegerToString = null;
        int viewModelRaffleProgressPercentageGetValue = 0;
        com.ralnoza.mea.raffle_draw.SubmitRaffleDrawEntryViewModel viewModel = mViewModel;
        MutableLiveData<java.lang.Integer> viewModelDrawCount = null;
        MutableLiveData<java.lang.Integer> viewModelCurrentUserProfileImage = null;
        MutableLiveData<java.lang.Integer> viewModelEntryCount = null;
        MutableLiveData<java.lang.Integer> viewModelMaximumAllowedDraws = null;
        int viewModelCurrentUserProfileImageGetValue = 0;

        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is the profile-image bit 0x1 plus the model bit 0x20 plus the full-invalidation
            // bit 0x40. For example, if only drawCount changes (0x2), only the 0x62 read and write
            // run.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.currentUserProfileImage
                        viewModelCurrentUserProfileImage = viewModel.getCurrentUserProfileImage();
                    }
                    // With a null model this passes null, which drops the old registration for
                    // slot 0, so the previous model's LiveData no longer sets bit 0x1.
                    updateLiveDataRegistration(0, viewModelCurrentUserProfileImage);


                    // safeUnbox turns a null value into 0, so an unset image LiveData gives
                    // resource id 0.
                    if (viewModelCurrentUserProfileImage != null) {
                        // read viewModel.currentUserProfileImage.getValue()
                        viewModelCurrentUserProfileImageGetValue = ViewDataBinding.safeUnbox(viewModelCurrentUserProfileImage.getValue());
                    }
            }
            // Bits 0x2, 0x20 or 0x40 trigger this. A null LiveData or a null value becomes the
            // text "0", and a value of 3 becomes "3".
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.drawCount
                        viewModelDrawCount = viewModel.getDrawCount();
                    }
                    updateLiveDataRegistration(1, viewModelDrawCount);


                    // read viewModel.drawCount.getValue()
                    viewModelDrawCountIntegerToString = java.lang.Integer.toString(ViewDataBinding.safeUnbox(viewModelDrawCount != null ? viewModelDrawCount.getValue() : null));
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.raffleProgressPercentage
                        viewModelRaffleProgressPercentage = viewModel.getRaffleProgressPercentage();
                    }
                    updateLiveDataRegistration(2, viewModelRaffleProgressPercentage);


                    if (viewModelRaffleProgressPercentage != null) {
                        // read viewModel.raffleProgressPercentage.getValue()
                        viewModelRaffleProgressPercentageGetValue = ViewDataBinding.safeUnbox(viewModelRaffleProgressPercentage.getValue());
                    }
            }
            // maximumAllowedDraws, and entryCount below, follow the same read, register and
            // toString steps as drawCount.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.maximumAllowedDraws
                        viewModelMaximumAllowedDraws = viewModel.getMaximumAllowedDraws();
                    }
                    updateLiveDataRegistration(3, viewModelMaximumAllowedDraws);


                    // read viewModel.maximumAllowedDraws.getValue()
                    viewModelMaximumAllowedDrawsIntegerToString = java.lang.Integer.toString(ViewDataBinding.safeUnbox(viewModelMaximumAllowedDraws != null ? viewModelMaximumAllowedDraws.getValue() : null));
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.entryCount
                        viewModelEntryCount = viewModel.getEntryCount();
                    }
                    updateLiveDataRegistration(4, viewModelEntryCount);


                    // read viewModel.entryCount.getValue()
                    viewModelEntryCountIntegerToString = java.lang.Integer.toString(ViewDataBinding.safeUnbox(viewModelEntryCount != null ? viewModelEntryCount.getValue() : null));
            }
        }
        // All view writes wait until every read is done. Each write is gated by the same mask as
        // its read, so a view changes only when its string or value was actually recomputed.
        if ((dirtyFlags & 0x70L) != 0) {

            TextViewBindingAdapter.setText(this.entryCount, viewModelEntryCountIntegerToString);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // The callback objects never change, so the listeners are attached only on the 0x40
            // pass: once from the constructor, and again on any later invalidateAll.
            this.boundView1.setOnClickListener(mCallback1);
            this.boundView7.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            TextViewBindingAdapter.setText(this.boundView4, viewModelDrawCountIntegerToString);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            TextViewBindingAdapter.setText(this.boundView5, viewModelMaximumAllowedDrawsIntegerToString);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // The model's Integer is passed to setImageResource as a resource id; it is 0 when the
            // LiveData or its value is null.
            this.profileImage.setImageResource(viewModelCurrentUserProfileImageGetValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // The percentage is 0 when the LiveData or its value is null; the animation itself is
            // left to animateProgress.
            com.ralnoza.mea.utils.BindingAdaptersKt.animateProgress(this.progressBar, viewModelRaffleProgressPercentageGetValue);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId 1 is a click on boundView1 and 2 is a click on boundView7. Both call
        // onSubmissionSuccessfulScreenDismissed, and a click is ignored while no model is bound.
        switch(sourceId) {
            case 1: {
                com.ralnoza.mea.raffle_draw.SubmitRaffleDrawEntryViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onSubmissionSuccessfulScreenDismissed();
                }
                break;
            }
            case 2: {
                com.ralnoza.mea.raffle_draw.SubmitRaffleDrawEntryViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onSubmissionSuccessfulScreenDismissed();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.currentUserProfileImage
        flag 1 (0x2L): viewModel.drawCount
        flag 2 (0x4L): viewModel.raffleProgressPercentage
        flag 3 (0x8L): viewModel.maximumAllowedDraws
        flag 4 (0x10L): viewModel.entryCount
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
