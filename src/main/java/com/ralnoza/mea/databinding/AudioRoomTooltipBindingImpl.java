/*
 * Binds the audio-room tooltip layout to an AudioRoomsViewModel, showing the host user's name and
 * the gift prompt message in two text views. Changes arrive in two ways. setViewModel (or
 * setVariable with id 12) replaces the model, and the observed audioRoomDetails LiveData reports
 * new values through onFieldChange. Both set bits in mDirtyFlags and request a rebind.
 * executeBindings then takes those bits, re-reads the whole chain from the model down to the two
 * strings, and writes them into the views. The lock on this guards mDirtyFlags, which the setters
 * and the binding pass share.
 */
package com.ralnoza.mea.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralnoza.mea.R;

public class AudioRoomTooltipBindingImpl extends AudioRoomTooltipBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slots 0 to 2 (the root layout,
        // hostName and messageDescription) are found by their binding tags instead, which is why
        // mapBindings is asked for 7 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline, 3);
        sViewsWithIds.put(R.id.triangleIcon, 4);
        sViewsWithIds.put(R.id.questionCardView, 5);
        sViewsWithIds.put(R.id.host_profile_image, 6);
    }

    public AudioRoomTooltipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private AudioRoomTooltipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 covers the single observed LiveData, which is slot 0 in
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            );
        this.hostName.setTag(null);
        this.messageDescription.setTag(null);
        this.questionaireLayout.setTag(null);
        setRootTag(root);
        // Sets flag 0x4, so the first binding pass reads every value before anything else has
        // changed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 alone already falls inside the 0x7 mask
                // that executeBindings tests, so any earlier bits add nothing.
                mDirtyFlags = 0x4L;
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
        // Id 12 is the same id that setViewModel notifies. Any other id returns false, which tells
        // the caller this layout has no such variable.
        if (12 == variableId) {
            setViewModel((com.ralnoza.mea.audio_rooms.AudioRoomsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ralnoza.mea.audio_rooms.AudioRoomsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x2 marks the model as replaced, so the next pass reads audioRoomDetails from
            // the new model and registers its observer there.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the audioRoomDetails LiveData registered in executeBindings. Any other
        // field returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAudioRoomDetails((androidx.lifecycle.MutableLiveData<com.ralnoza.mea.audio_rooms.models.AudioRoomDetails>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAudioRoomDetails(androidx.lifecycle.MutableLiveData<com.ralnoza.mea.audio_rooms.models.AudioRoomDetails> ViewModelAudioRoomDetails, int fieldId) {
        // Only field id 0 sets flag 0x1 and returns true to trigger a rebind. Other ids are
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step. A change that lands during this pass
        // therefore sets fresh bits and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelAudioRoomDetailsHostUserName = null;
        com.ralnoza.mea.audio_rooms.models.HostUser viewModelAudioRoomDetailsHostUser = null;
        java.lang.String viewModelAudioRoomDetailsGiftPromptMessageMessage = null;
        com.ralnoza.mea.audio_rooms.AudioRoomsViewModel viewModel = mViewModel;
        com.ralnoza.mea.audio_rooms.models.GiftPromptMessage viewModelAudioRoomDetailsGiftPromptMessage = null;
        androidx.lifecycle.MutableLiveData<com.ralnoza.mea.audio_rooms.models.AudioRoomDetails> viewModelAudioRoomDetails = null;
        com.ralnoza.mea.audio_rooms.models.AudioRoomDetails viewModelAudioRoomDetailsValue = null;

        // Every flag leads to the same full re-read, because both texts depend on the model and on
        // its LiveData.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.audioRoomDetails
                    viewModelAudioRoomDetails = viewModel.getAudioRoomDetails();
                }
                // Runs even when viewModel is null, so slot 0 is always pointed at the current
                // LiveData or at null.
                updateLiveDataRegistration(0, viewModelAudioRoomDetails);


                if (viewModelAudioRoomDetails != null) {
                    // read viewModel.audioRoomDetails.getValue()
                    viewModelAudioRoomDetailsValue = viewModelAudioRoomDetails.getValue();
                }


                // A null at any link (the model, the LiveData, its value, hostUser or
                // giftPromptMessage) leaves the matching string null instead of throwing.
                if (viewModelAudioRoomDetailsValue != null) {
                    // read viewModel.audioRoomDetails.getValue().hostUser
                    viewModelAudioRoomDetailsHostUser = viewModelAudioRoomDetailsValue.getHostUser();
                    // read viewModel.audioRoomDetails.getValue().giftPromptMessage
                    viewModelAudioRoomDetailsGiftPromptMessage = viewModelAudioRoomDetailsValue.getGiftPromptMessage();
                }


                if (viewModelAudioRoomDetailsHostUser != null) {
                    // read viewModel.audioRoomDetails.getValue().hostUser.name
                    viewModelAudioRoomDetailsHostUserName = viewModelAudioRoomDetailsHostUser.getName();
                }
                if (viewModelAudioRoomDetailsGiftPromptMessage != null) {
                    // read viewModel.audioRoomDetails.getValue().giftPromptMessage.message
                    viewModelAudioRoomDetailsGiftPromptMessageMessage = viewModelAudioRoomDetailsGiftPromptMessage.getMessage();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Both texts are set on every pass. A string left null by the chain above is passed to
            // its view as null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hostName, viewModelAudioRoomDetailsHostUserName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageDescription, viewModelAudioRoomDetailsGiftPromptMessageMessage);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.audioRoomDetails
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
