/*
 * Concrete binding for list_item_lr_gift_sender that finds each view and keeps the dirty-flag
 * state ViewDataBinding uses to schedule rebinding. mapBindings fills a five-slot array: slot 0 is
 * the root, and slots 1 to 4 are the ids in sViewsWithIds. The private constructor then casts
 * these slots into the abstract parent. No variables or expressions are declared, so rebinding
 * only clears the flags.
 */
package com.ralnoza.mea.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnoza.mea.R;

public class ListItemLrGiftSenderBindingImpl extends ListItemLrGiftSenderBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers must match the indices read in the private constructor; for example,
     * gift_score_text is slot 4 and is passed first as bindings[4].
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ralnoza.mea.R.id.rank_text, 1);
        sViewsWithIds.put(R.id.sender_imageview, 2);
        sViewsWithIds.put(R.id.sender_name_text, 3);
        sViewsWithIds.put(R.id.gift_score_text, 4);
    }

    public ListItemLrGiftSenderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the array size: the root plus four mapped ids. sIncludes is null because nothing is
        // included.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ListItemLrGiftSenderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // The root itself is parentContainer, so its tag is cleared through that field, and
        // setRootTag then stores this binding on the view.
        this.parentContainer.setTag(null);
        setRootTag(root);
        // Sets a single dirty bit, replacing the all-ones starting value, and requests the first
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero flag means a rebind is still pending. executeBindings is the only place that
        // sets it back to 0.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable ids are defined. Every call is ignored and reports true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions, so this only resets the flags, under the same lock as
        // invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
