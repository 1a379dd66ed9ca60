/*
 * Concrete binding for the bottom bar. It maps the layout's views into an array, hands them to the
 * base class, and keeps a bit mask of changed variables so that executeBindings recomputes only
 * the affected views. Setting the view model or the current user ORs in a dirty bit and requests a
 * rebind. executeBindings then picks the mute and raise hand icons from the user's state and, on a
 * full pass, attaches two click listeners. Clicks return through _internalCallbackOnClick with
 * source id 1 for raise hand and 2 for mute, and both forward to the view model. Reads and writes
 * of the mask synchronize on the binding.
 */
package com.ralnoza.mea.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import com.ralnoza.mea.R;
import com.ralnoza.mea.generated.callback.OnClickListener;

public class AudioRoomBottomBarOptionsBindingImpl extends AudioRoomBottomBarOptionsBinding implements com.ralnoza.mea.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no expressions take slots 3 to 10. Slots 0 to 2 hold the root
        // card and the two icons that carry bindings, whose tags the constructor clears after
        // mapping.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.user_info_parent, 3);
        sViewsWithIds.put(R.id.share_icon, 4);
        sViewsWithIds.put(R.id.gift_icon, 5);
        sViewsWithIds.put(R.id.raise_hand_loading, 6);
        sViewsWithIds.put(R.id.mute_btn_filler, 7);
        sViewsWithIds.put(R.id.network_connection_status_container, 8);
        sViewsWithIds.put(R.id.network_connection_status_icon, 9);
        sViewsWithIds.put(R.id.network_connection_status_description, 10);
    }
    // views
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView0;
    // click callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback36;
    @Nullable
    private final android.view.View.OnClickListener mCallback37;

    public AudioRoomBottomBarOptionsBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the length of the bindings array, one slot for each index from 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private AudioRoomBottomBarOptionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields, since onFieldChange returns false for any change. Each
        // index matches sViewsWithIds; for example, slot 5 is gift_icon and is passed as giftIcon.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (com.ralnoza.mea.widget.AutoResizeTextView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            );
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        // The tags used to find these views during mapping are cleared before setRootTag marks the
        // root.
        this.mboundView0.setTag(null);
        this.muteIcon.setTag(null);
        this.raiseHandIcon.setTag(null);
        setRootTag(root);
        // listeners
        mCallback36 = new OnClickListener(this, 1);
        mCallback37 = new OnClickListener(this, 2);
        // Schedules the first full bind, which attaches the listeners and sets both icons.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR. Bit 0x4 alone makes executeBindings attach the
                // listeners, and since 0x4 & 0x6 is nonzero, it also forces both icon drawables to
                // be recomputed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero mask means a setter or invalidateAll has asked for a rebind that
            // executeBindings has not yet consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 12 and 3 are the ids for viewModel and currentUser. Other ids return false so callers
        // can tell the variable is not part of this layout. A value of the wrong type fails at the
        // cast.
        if (12 == variableId) {
            setViewModel((com.ralnoza.mea.audio_rooms.AudioRoomsViewModel) variable);
        }
        else if (3 == variableId) {
            setCurrentUser((com.ralnoza.mea.audio_rooms.models.AudioRoomUserDetails) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.ralnoza.mea.audio_rooms.AudioRoomsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 meets neither the 0x4 test nor the 0x6 test in executeBindings (0x1 & 0x6 is
            // 0), so a view model change alone refreshes no view. The click handlers read
            // mViewModel at click time instead.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    public void setCurrentUser(@Nullable com.ralnoza.mea.audio_rooms.models.AudioRoomUserDetails CurrentUser) {
        this.mCurrentUser = CurrentUser;
        synchronized(this) {
            // With 0x2 set, 0x2 & 0x6 is nonzero, so the next executeBindings reloads both icon
            // drawables.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared under the lock, so a setter that runs during this
            // pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralnoza.mea.audio_rooms.AudioRoomsViewModel viewModel = mViewModel;
        com.ralnoza.mea.audio_rooms.models.AudioRoomUserDetails currentUser = mCurrentUser;
        boolean currentUserIsMuted = false;
        boolean currentUserHasHandRaised = false;
        android.graphics.drawable.Drawable currentUserHasHandRaisedDrawable = null;
        android.graphics.drawable.Drawable currentUserIsMutedDrawable = null;

        // Entered when the current user changed (0x2) or on a full invalidation (0x4). A null user
        // leaves both booleans false, which selects the speak request and speaking outline
        // drawables.
        if ((dirtyFlags & 0x6L) != 0) {



                if (currentUser != null) {
                    // read currentUser.hasHandRaised
                    currentUserHasHandRaised = currentUser.getHasHandRaised();
                    // read currentUser.isMuted
                    currentUserIsMuted = currentUser.isMuted();
                }
            // The bits from 0x8 to 0x40 are ORed only into the local copy, recording which branch
            // of each drawable choice was taken.
            if((dirtyFlags & 0x6L) != 0) {
                if(currentUserHasHandRaised) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(currentUserIsMuted) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read currentUser.hasHandRaised ? @drawable/ic_raisehand_at_btn : @drawable/ic_speakreq_in_btn
                currentUserHasHandRaisedDrawable = AppCompatResources.getDrawable(raiseHandIcon.getContext(), currentUserHasHandRaised ? R.drawable.ic_raisehand_at_btn : R.drawable.ic_speakreq_in_btn);
                // read currentUser.isMuted ? @drawable/ic_speak_mut_btn : @drawable/ic_ar_btn_speakingoutline
                currentUserIsMutedDrawable = AppCompatResources.getDrawable(muteIcon.getContext(), currentUserIsMuted ? R.drawable.ic_speak_mut_btn : R.drawable.ic_ar_btn_speakingoutline);
        }
        // Only a full invalidation attaches the listeners. The same two listener objects are kept,
        // so later user changes do not reattach them.
        if ((dirtyFlags & 0x4L) != 0) {

            this.muteIcon.setOnClickListener(mCallback37);
            this.raiseHandIcon.setOnClickListener(mCallback36);
        }
        // For example, hasHandRaised true and isMuted false put ic_raisehand_at_btn on the raise
        // hand icon and ic_ar_btn_speakingoutline on the mute icon.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.muteIcon, currentUserIsMutedDrawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.raiseHandIcon, currentUserHasHandRaisedDrawable);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.ralnoza.mea.audio_rooms.AudioRoomsViewModel viewModel = mViewModel;
        // currentUser
        com.ralnoza.mea.audio_rooms.models.AudioRoomUserDetails currentUser = mCurrentUser;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // currentUser != null
        boolean currentUserJavaLangObjectNull = false;
        // currentUser.isMuted
        boolean currentUserIsMuted = false;



        // The fields were copied into locals at click time, so a click uses the latest view model
        // and user even if executeBindings has not run since they were set.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // A raise hand click before any view model is set does nothing.
                if (viewModelJavaLangObjectNull) {



                    viewModel.updateUserRaisedHand();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // currentUser != null
                currentUserJavaLangObjectNull = (currentUser) != (null);
                // viewModel != null && currentUser != null
                boolean viewModelJavaLangObjectNullCurrentUserJavaLangObjectNull = (viewModelJavaLangObjectNull) && (currentUserJavaLangObjectNull);
                // Both values must be non-null. The toggle passes the opposite of the current mute
                // state; for example, a muted user's tap calls toggleMicState with false.
                if (viewModelJavaLangObjectNullCurrentUserJavaLangObjectNull) {



                        // read currentUser.isMuted
                        currentUserIsMuted = currentUser.isMuted();

                    viewModel.toggleMicState(!currentUserIsMuted);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): currentUser
        flag 2 (0x4L): null
        flag 3 (0x8L): currentUser.isMuted ? @drawable/ic_speak_mut_btn : @drawable/ic_ar_btn_speakingoutline
        flag 4 (0x10L): currentUser.isMuted ? @drawable/ic_speak_mut_btn : @drawable/ic_ar_btn_speakingoutline
        flag 5 (0x20L): currentUser.hasHandRaised ? @drawable/ic_raisehand_at_btn : @drawable/ic_speakreq_in_btn
        flag 6 (0x40L): currentUser.hasHandRaised ? @drawable/ic_raisehand_at_btn : @drawable/ic_speakreq_in_btn
    flag mapping end*/
}
