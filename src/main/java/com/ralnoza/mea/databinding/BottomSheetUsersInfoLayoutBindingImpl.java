/*
 * Wires the views of the users-info bottom sheet layout into the base binding's fields; the layout
 * has no expressions, so binding passes do no work. A static id-to-slot table drives mapBindings,
 * the private constructor hands the filled slots to the base class, and one dirty bit tracks
 * whether a pass is still pending until executeBindings clears it.
 */
package com.ralnoza.mea.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnoza.mea.R;

@SuppressWarnings("unchecked")
public class BottomSheetUsersInfoLayoutBindingImpl extends BottomSheetUsersInfoLayoutBinding {

    /**
     * Null since the layout has no include tags to map.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is taken by the root ConstraintLayout, so the ids here take slots 1 to 19.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.user_icon, 1);
        sViewsWithIds.put(R.id.user_name, 2);
        sViewsWithIds.put(R.id.user_role, 3);
        sViewsWithIds.put(R.id.user_role_action_container, 4);
        sViewsWithIds.put(R.id.user_ban_container, 5);
        sViewsWithIds.put(R.id.user_ban_btn, 6);
        sViewsWithIds.put(R.id.user_ban_label, 7);
        sViewsWithIds.put(R.id.user_remove_container, 8);
        sViewsWithIds.put(R.id.user_remove_btn, 9);
        sViewsWithIds.put(R.id.user_remove_label, 10);
        sViewsWithIds.put(R.id.user_moderator_container, 11);
        sViewsWithIds.put(R.id.user_moderator_btn, 12);
        sViewsWithIds.put(R.id.user_moderator_label, 13);
        sViewsWithIds.put(R.id.user_listener_container, 14);
        sViewsWithIds.put(R.id.user_listener_btn, 15);
        sViewsWithIds.put(R.id.user_listener_label, 16);
        sViewsWithIds.put(R.id.user_speaker_container, 17);
        sViewsWithIds.put(R.id.user_speaker_btn, 18);
        sViewsWithIds.put(R.id.user_speaker_label, 19);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public BottomSheetUsersInfoLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 slots: the root plus the 19 ids in the table; a new id placed at slot 20 or above
        // would need this count raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private BottomSheetUsersInfoLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order: userBanBtn comes first and
        // takes bindings[6], filled from R.id.user_ban_btn, while the container and label take
        // slots 5 and 7.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.ImageView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.TextView) bindings[19]
            );
        // The root from slot 0 has its mapping tag cleared, and setRootTag then registers this
        // binding on the root view.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the single flag and queues a binding pass, which has nothing to bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, since 0x1L is the only flag in use.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction or invalidateAll until executeBindings resets the flags
            // to zero.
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
        // No observable fields are registered here, so any field-change callback is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass only resets the flags, since the layout has no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
