/*
 * Concrete binding for list_item_lr_active_users that finds each view and keeps the dirty-flag
 * state that ViewDataBinding uses to schedule rebinding. The public constructor lets mapBindings
 * walk the inflated tree into a nine-slot array: slot 0 is the root, and slots 1 to 8 are the ids
 * registered in sViewsWithIds. The private constructor then casts each slot and passes it to the
 * abstract parent. The layout declares no variables or expressions, so a rebind only clears the
 * flags.
 */
package com.ralnoza.mea.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnoza.mea.R;

public class ListItemLrActiveUsersBindingImpl extends ListItemLrActiveUsersBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. These numbers must match the indices
     * the private constructor reads; for example, ban_container is slot 5 and is passed as
     * bindings[5].
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.viewer_imageview, 1);
        sViewsWithIds.put(R.id.viewer_name, 2);
        sViewsWithIds.put(R.id.kick_container, 3);
        sViewsWithIds.put(R.id.kick_imageview, 4);
        sViewsWithIds.put(R.id.ban_container, 5);
        sViewsWithIds.put(R.id.ban_imageview, 6);
        sViewsWithIds.put(R.id.set_moderator_container, 7);
        sViewsWithIds.put(R.id.set_mod_imageview, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ListItemLrActiveUsersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the array size, made up of the root plus the eight mapped ids. sIncludes is null
        // because the layout includes no other layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ListItemLrActiveUsersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that the data binding layout places on the root view.
        this.mboundView0.setTag(null);
        // Stores this binding on the root, so a later bind on that view returns the same binding.
        setRootTag(root);
        // Marks the binding dirty so that executeBindings runs once on the next rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Field initializers run after super() returns, so the all-ones starting value is replaced
        // here by a single bit. Any nonzero value makes hasPendingBindings report true until
        // executeBindings resets it to 0.
        synchronized(this) {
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
        // No variables exist. The id and value are ignored, and true is returned for every call.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, which matches the local field count of 0 passed to the parent.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so running the bindings only clears the pending
        // flag, under the same lock that invalidateAll uses.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
