/*
 * Binds the live-room fragment layout to its view references. A static table maps 87 view ids to
 * slots 1–87 of an 88-slot array, and mapBindings fills that array from the inflated root. The
 * private constructor then casts each slot to its widget type and hands it to the superclass,
 * while slot 0, the root ConstraintLayout, stays in this class. One dirty-flag word tracks whether
 * a rebind is pending: the constructor marks it dirty, and executeBindings only clears it, so no
 * view property is written from here. setVariable and setViewModel can both supply the view model,
 * but neither of them marks the binding dirty.
 */
package com.ralnoza.mea.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnoza.mea.R;

/**
 * Every widget field lives in the superclass; this class only supplies their values plus the
 * rebind bookkeeping.
 */
public class FragmentLiveRoomsBindingImpl extends FragmentLiveRoomsBinding {

    /**
     * Always null, so mapBindings is told there are no included layouts to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view's R.id to its slot in the array that mapBindings builds; the value is the
     * array index the constructor reads later, not a position in the view tree.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // dirty flag
    private  long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Filled once in the static block, before any instance exists, and only read afterwards.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.waiting_room_layout, 1);
        sViewsWithIds.put(R.id.waiting_text_label, 2);
        sViewsWithIds.put(R.id.waiting_room_close_btn, 3);
        sViewsWithIds.put(R.id.cameraContainer, 4);
        sViewsWithIds.put(R.id.lr_background_image_view, 5);
        sViewsWithIds.put(R.id.lr_live_count_down_layout, 6);
        sViewsWithIds.put(R.id.lr_going_live_text_view, 7);
        sViewsWithIds.put(R.id.lr_go_back_button, 8);
        sViewsWithIds.put(R.id.lr_going_live_progress, 9);
        sViewsWithIds.put(R.id.lr_going_live_counter_text_view, 10);
        sViewsWithIds.put(R.id.lr_main_layout, 11);
        sViewsWithIds.put(R.id.live_room_video_view, 12);
        sViewsWithIds.put(R.id.host_video_view, 13);
        sViewsWithIds.put(R.id.host_video_view_container, 14);
        sViewsWithIds.put(R.id.active_border, 15);
        sViewsWithIds.put(R.id.host_tag, 16);
        sViewsWithIds.put(R.id.host_gradient_overlay, 17);
        sViewsWithIds.put(R.id.host_options_view, 18);
        sViewsWithIds.put(R.id.host_camera_icon_card, 19);
        sViewsWithIds.put(R.id.host_camera_icon, 20);
        sViewsWithIds.put(R.id.host_camera_icon_progress_bar, 21);
        // The order of the put calls does not matter, because lookup is by id and each slot number
        // from 1 to 87 appears exactly once. Here host_flip_icon goes to slot 25 and
        // flip_camera_icon to 26, even though slots 22–24 are added just after them.
        sViewsWithIds.put(R.id.host_flip_icon, 25);
        sViewsWithIds.put(R.id.flip_camera_icon, 26);
        sViewsWithIds.put(R.id.host_mute_icon_card, 22);
        sViewsWithIds.put(R.id.host_mute_icon, 23);
        sViewsWithIds.put(R.id.host_mute_icon_progress_bar, 24);
        sViewsWithIds.put(R.id.host_profile_view, 27);
        sViewsWithIds.put(R.id.host_profile_img, 28);
        sViewsWithIds.put(R.id.host_ripple_img, 29);
        sViewsWithIds.put(R.id.host_ripple_card, 30);
        sViewsWithIds.put(R.id.host_profile_icon_img, 31);
        sViewsWithIds.put(R.id.host_mic_off_image_parent_layout, 32);
        sViewsWithIds.put(R.id.host_mic_off_image, 33);
        sViewsWithIds.put(R.id.host_minimize_layout, 34);
        sViewsWithIds.put(R.id.lr_reconnect_bottom_view, 35);
        sViewsWithIds.put(R.id.lr_reconnect_bottom_text_view, 36);
        sViewsWithIds.put(R.id.vertical_guideline, 37);
        sViewsWithIds.put(R.id.cohost_view_container, 38);
        sViewsWithIds.put(R.id.horizontal_guideline, 39);
        sViewsWithIds.put(R.id.top_horizontal_guideline, 40);
        sViewsWithIds.put(R.id.top_toolbar_container, 41);
        sViewsWithIds.put(R.id.close_button, 42);
        sViewsWithIds.put(R.id.status_layout, 43);
        sViewsWithIds.put(R.id.top_profile_image, 44);
        sViewsWithIds.put(R.id.top_mute_icon, 45);
        sViewsWithIds.put(R.id.top_voice_icon, 46);
        sViewsWithIds.put(R.id.top_profile_name, 47);
        sViewsWithIds.put(R.id.sent_gifts_layout, 48);
        sViewsWithIds.put(R.id.senders_linear_layout, 49);
        sViewsWithIds.put(R.id.sender_profile_image_1, 50);
        sViewsWithIds.put(R.id.sender_profile_image_2, 51);
        sViewsWithIds.put(R.id.sender_profile_image_3, 52);
        sViewsWithIds.put(R.id.giftsPointsCountContainer, 53);
        sViewsWithIds.put(R.id.gifts_icon, 54);
        sViewsWithIds.put(R.id.gifts_count, 55);
        sViewsWithIds.put(R.id.points_view, 56);
        sViewsWithIds.put(R.id.points_count, 57);
        sViewsWithIds.put(R.id.manage_viewers_layout, 58);
        sViewsWithIds.put(R.id.viewers_vertical_guideline, 59);
        sViewsWithIds.put(R.id.users_count, 60);
        sViewsWithIds.put(R.id.bottom_gradient_overlay, 61);
        sViewsWithIds.put(R.id.bottom_user_tab_layout, 62);
        sViewsWithIds.put(R.id.bottom_toolbar_container, 63);
        sViewsWithIds.put(R.id.manage_co_hosts_button, 64);
        sViewsWithIds.put(R.id.manage_co_hosts_badge, 65);
        sViewsWithIds.put(R.id.share_button, 66);
        sViewsWithIds.put(R.id.chat_button, 67);
        sViewsWithIds.put(R.id.raise_hand_button, 68);
        sViewsWithIds.put(R.id.raise_hand_badge, 69);
        sViewsWithIds.put(R.id.gift_button, 70);
        sViewsWithIds.put(R.id.like_tools_barrier, 71);
        sViewsWithIds.put(R.id.tools_button, 72);
        sViewsWithIds.put(R.id.mute_toggle_button, 73);
        sViewsWithIds.put(R.id.muted_warning_view, 74);
        sViewsWithIds.put(R.id.lr_reconnect_full_view, 75);
        sViewsWithIds.put(R.id.lr_reconnect_text_view, 76);
        sViewsWithIds.put(R.id.gift_sent_parent, 77);
        sViewsWithIds.put(R.id.animate_view, 78);
        sViewsWithIds.put(R.id.gift_sent_user_icon, 79);
        sViewsWithIds.put(R.id.gift_sent_user_name, 80);
        sViewsWithIds.put(R.id.creator_message_parent, 81);
        sViewsWithIds.put(R.id.creator_message_user_icon, 82);
        sViewsWithIds.put(R.id.creator_message_user_name, 83);
        sViewsWithIds.put(R.id.creator_message_desc, 84);
        sViewsWithIds.put(R.id.creator_message_chat_icon, 85);
        sViewsWithIds.put(R.id.lr_progress_bar, 86);
        sViewsWithIds.put(R.id.loading_overlay, 87);
    }

    /**
     * mapBindings walks the root's view tree and returns an 88-element array: the 87 table slots
     * plus slot 0 for the root. The private constructor then unpacks that array.
     */
    public FragmentLiveRoomsBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Chaining through this(...) lets the array be computed before the superclass constructor
        // runs, since Java allows no statements before super(...).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 88, sIncludes, sViewsWithIds));
    }

    /**
     * Reads the array by slot number. For example, R.id.host_flip_icon was mapped to 25, so
     * bindings[25] is cast to CardView and passed in that argument position. A cast that doesn't
     * match the inflated view's class throws ClassCastException here.
     */
    private FragmentLiveRoomsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields, which matches onFieldChange always
        // returning false. The arguments follow the superclass constructor's parameter order, not
        // slot order, so reordering either side breaks the mapping.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[15]
            , (com.ralnoza.mea.utils.AnimateImageView) bindings[78]
            , (android.widget.ImageView) bindings[61]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[63]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ImageView) bindings[67]
            , (android.widget.FrameLayout) bindings[62]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.ImageView) bindings[85]
            , (android.widget.TextView) bindings[84]
            , (com.google.android.material.card.MaterialCardView) bindings[81]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[82]
            , (android.widget.TextView) bindings[83]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[70]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[77]
            , (android.widget.TextView) bindings[80]
            , (android.widget.TextView) bindings[55]
            , (android.widget.ImageView) bindings[54]
            , (android.widget.LinearLayout) bindings[53]
            , (androidx.constraintlayout.widget.Guideline) bindings[39]
            , (android.widget.ImageView) bindings[20]
            , (androidx.cardview.widget.CardView) bindings[19]
            , (android.widget.ProgressBar) bindings[21]
            , (androidx.cardview.widget.CardView) bindings[25]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (android.widget.ImageView) bindings[23]
            , (androidx.cardview.widget.CardView) bindings[22]
            , (android.widget.ProgressBar) bindings[24]
            , (android.widget.TextView) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (androidx.cardview.widget.CardView) bindings[30]
            , (android.widget.ImageView) bindings[29]
            , (com.google.android.material.button.MaterialButton) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.ImageView) bindings[73]
            , (androidx.constraintlayout.widget.Barrier) bindings[71]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.view.View) bindings[87]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.Button) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ProgressBar) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.ProgressBar) bindings[86]
            , (android.widget.TextView) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[75]
            , (android.widget.TextView) bindings[76]
            , (android.view.View) bindings[65]
            , (android.widget.ImageView) bindings[64]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[58]
            , (com.google.android.material.button.MaterialButton) bindings[74]
            , (android.widget.TextView) bindings[57]
            , (android.widget.ImageView) bindings[56]
            , (android.widget.ImageView) bindings[69]
            , (android.widget.ImageView) bindings[68]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[50]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[51]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[52]
            , (android.widget.LinearLayout) bindings[49]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[48]
            , (android.widget.ImageView) bindings[66]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[43]
            , (android.widget.ImageView) bindings[72]
            , (androidx.constraintlayout.widget.Guideline) bindings[40]
            , (android.widget.ImageView) bindings[45]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[44]
            , (android.widget.TextView) bindings[47]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[41]
            , (android.widget.ImageView) bindings[46]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[79]
            , (android.widget.TextView) bindings[60]
            , (androidx.constraintlayout.widget.Guideline) bindings[37]
            , (androidx.constraintlayout.widget.Guideline) bindings[59]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Slot 0 always holds the root view that was handed to mapBindings.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the tag the root view carried into mapBindings, now that it has been read.
        this.mboundView0.setTag(null);
        // Stores this binding as a tag on the root, so DataBindingUtil can return this same object
        // for that view later.
        setRootTag(root);
        // Marks the binding dirty and schedules a first pass, so hasPendingBindings reports true
        // until executeBindings has run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is the only bit this class sets, and any nonzero value means a pass is
                // pending. The initial -1L also counts as dirty until this line runs.
                mDirtyFlags = 0x2L;
        }
        // Called outside the lock, after the flag is set, so the scheduled pass sees the dirty
        // value.
        requestRebind();
    }

    /**
     * Reports whether executeBindings still has to run.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending. The lock keeps this read consistent with the writes
            // in invalidateAll and executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic setter keyed by a numeric variable id; the return value says whether this binding
     * accepted the variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 12 is accepted, and it is routed to setViewModel. The value is cast, so an
        // object of another type throws ClassCastException, while null passes through.
        if (12 == variableId) {
            setViewModel((com.ralnoza.mea.live_rooms.presentation.viewmodels.LiveRoomsViewModel) variable);
        }
        else {
            // Any other id leaves the binding untouched and makes the method return false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ralnoza.mea.live_rooms.presentation.viewmodels.LiveRoomsViewModel ViewModel) {
        // Stores the view model without setting a dirty bit or calling requestRebind, so no view
        // update follows from this call alone.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observable local fields there is nothing to react to, so every change report
        // is declined.
        return false;
    }

    /**
     * Runs when a scheduled rebind fires. It sets no view property, so a pass amounts to clearing
     * the dirty flag.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 is what makes hasPendingBindings return false afterwards.
            mDirtyFlags = 0;
        }
    }
}
