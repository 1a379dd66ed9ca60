/*
 * Implements the live-room sent-gift row. The constructor resolves the row's ten views into a
 * bindings array, and each SentGift that is set becomes three texts on the next rebind. From the
 * item it reads the date, the Gift<GiftPresentationInfo> description and the GiftUser sender's
 * name. It writes "+" plus the description to points, passes the date through
 * BindingAdaptersKt.setTimeDescription to timeStamp, and puts the name in userName. A lock-guarded
 * bit mask tracks pending work: setGiftItem sets 0x1, invalidateAll sets 0x2, and executeBindings
 * takes and clears it before reading the item.
 */
package com.ralnoza.mea.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralnoza.mea.R;
import com.ralnoza.mea.gifts.models.gifts.Gift;
import com.ralnoza.mea.live_rooms.data.models.gifts.GiftPresentationInfo;

public class SentGiftLiveRoomCarousalRowBindingImpl extends SentGiftLiveRoomCarousalRowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id fill slots 4 to 9; slots 0 to 3 (root, userName, timeStamp and points)
        // are absent here, matching the casts below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.item_cardview, 4);
        sViewsWithIds.put(R.id.user_icon, 5);
        sViewsWithIds.put(R.id.message_description, 6);
        sViewsWithIds.put(R.id.recepient_name, 7);
        sViewsWithIds.put(R.id.anim_view, 8);
        sViewsWithIds.put(R.id.placeholder_view, 9);
    }

    public SentGiftLiveRoomCarousalRowBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Ten slots, indices 0 through 9, one more than the highest index in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private SentGiftLiveRoomCarousalRowBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: for example, slot 3
        // becomes points and slot 1 becomes userName. The table and these indices must change
        // together.
        super(bindingComponent, root, 0
            , (com.ralnoza.mea.utils.AnimateImageView) bindings[8]
            , (com.google.android.material.card.MaterialCardView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[9]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        // Tags are reset only on the root and the three views the binding writes, which are the
        // ones taken from unlisted slots.
        this.parentLayout.setTag(null);
        this.points.setTag(null);
        this.timeStamp.setTag(null);
        this.userName.setTag(null);
        setRootTag(root);
        // Forces a first bind so the views are filled even without setGiftItem; points then reads
        // "+null" and timeStamp gets 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, but a dropped 0x1 bit still rebinds, because
                // executeBindings tests mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 is the variable id of giftItem
        if (5 == variableId) {
            setGiftItem((com.ralnoza.mea.live_rooms.data.models.gifts.SentGift) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGiftItem(@Nullable com.ralnoza.mea.live_rooms.data.models.gifts.SentGift GiftItem) {
        // The item is stored before bit 0x1 is raised, so the rebind the flag requests reads the
        // new value.
        this.mGiftItem = GiftItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, because the local field count is 0, so field
        // changes never trigger a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared under the lock, so a setGiftItem call during the bind
            // raises a new bit instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralnoza.mea.live_rooms.data.models.gifts.SentGift giftItem = mGiftItem;
        // These are the values written when part of the chain is missing: date 0 and null for the
        // gift, sender and texts.
        long giftItemGetDate = 0L;
        com.ralnoza.mea.live_rooms.data.models.gifts.GiftUser giftItemGetSender = null;
        java.lang.String recepientName = null;
        java.lang.String giftItemGetGiftGetDescription = null;
        Gift<GiftPresentationInfo> giftItemGetGift = null;
        java.lang.String giftItemGetSenderGetName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item skips all three reads, leaving the defaults above.
                if (giftItem != null) {
                    // read giftItem.date
                    giftItemGetDate = giftItem.getDate();
                    // read giftItem.gift
                    giftItemGetGift = giftItem.getGift();
                    // read giftItem.sender
                    giftItemGetSender = giftItem.getSender();
                }


                // The gift and the sender are checked separately, so either one can be missing
                // without hiding the other's text.
                if (giftItemGetGift != null) {
                    // read giftItem.gift.description
                    giftItemGetGiftGetDescription = giftItemGetGift.getDescription();
                }
                if (giftItemGetSender != null) {
                    // read giftItem.sender.name
                    giftItemGetSenderGetName = giftItemGetSender.getName();
                }


                // read ('+') + (giftItem.gift.description)
                recepientName = ("+") + (giftItemGetGiftGetDescription);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.points, recepientName);
            // Passes the raw long date; its formatting is left to setTimeDescription.
            com.ralnoza.mea.utils.BindingAdaptersKt.setTimeDescription(this.timeStamp, giftItemGetDate);
            // With no item or sender, the name is null and userName gets null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userName, giftItemGetSenderGetName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): giftItem
        flag 1 (0x2L): null
    flag mapping end*/
}
