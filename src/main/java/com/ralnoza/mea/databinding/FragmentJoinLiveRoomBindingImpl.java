/*
 * Concrete binding that finds the fragment_join_live_room views in one pass and passes them to the
 * abstract parent. A static table maps each view id to a slot in a nineteen-element array filled
 * by mapBindings; slot 0 is the ScrollView root. The constructor casts each slot to its parent
 * field, clears the root tag, stores itself on the root and schedules one rebind. With no
 * variables and no observed fields, that rebind only clears a dirty flag under the object's lock.
 */
package com.ralnoza.mea.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralnoza.mea.R;

public class FragmentJoinLiveRoomBindingImpl extends FragmentJoinLiveRoomBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids map to slots 1 through 18; slot 0 is left for the root ScrollView, which is not in
        // this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cameraContainer, 1);
        sViewsWithIds.put(R.id.lr_background_image_view, 2);
        sViewsWithIds.put(R.id.lr_close_button, 3);
        sViewsWithIds.put(R.id.lr_creation_form_group, 4);
        sViewsWithIds.put(R.id.lr_avatar, 5);
        sViewsWithIds.put(R.id.barrier, 6);
        sViewsWithIds.put(R.id.lr_join_live_room_title, 7);
        sViewsWithIds.put(R.id.lr_join_live_room_desc, 8);
        sViewsWithIds.put(R.id.lr_title_edit_text, 9);
        sViewsWithIds.put(R.id.lr_char_count_text_view, 10);
        sViewsWithIds.put(R.id.lr_camera_enable, 11);
        sViewsWithIds.put(R.id.lr_mic_enable, 12);
        sViewsWithIds.put(R.id.lr_camera_flip, 13);
        sViewsWithIds.put(R.id.lr_go_live_button, 14);
        sViewsWithIds.put(R.id.lr_progress_indicator, 15);
        sViewsWithIds.put(R.id.lr_cancel_button, 16);
        sViewsWithIds.put(R.id.lr_join_live_room_cancelling_title, 17);
        sViewsWithIds.put(R.id.lr_cancelling_progress_indicator, 18);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentJoinLiveRoomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length 19 covers slots 0 through 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentJoinLiveRoomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the parent constructor, not slot order: R.id.barrier is put at 6, so
        // bindings[6] is the first view argument, and lr_title_edit_text at 9 becomes the last.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[6]
            , (android.widget.FrameLayout) bindings[1]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.CheckedTextView) bindings[11]
            , (android.widget.CheckedTextView) bindings[13]
            , (android.widget.Button) bindings[16]
            , (android.widget.ProgressBar) bindings[18]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.Button) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.CheckedTextView) bindings[12]
            , (android.widget.ProgressBar) bindings[15]
            , (android.widget.EditText) bindings[9]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the root view's tag now that it sits in slot 0.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so a later lookup from the root view returns it.
        setRootTag(root);
        // Sets the dirty flag and asks for a rebind, so executeBindings runs once for the new
        // views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means pending work; the lock orders this write with the read
                // in hasPendingBindings and the reset in executeBindings.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, a rebind only resets the flag, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
