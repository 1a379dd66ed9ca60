/*
 * Gives the creator-rewards info sheet a binding with no variables and no observed fields. Its
 * views are found by id at construction, and executeBindings only clears the dirty flag. The
 * constructor resolves ten view slots through mapBindings and hands nine of them to the base type.
 * It keeps the root ConstraintLayout in its own field. invalidateAll and hasPendingBindings share
 * the same synchronized flag, so exactly one empty bind pass clears the pending state.
 */
package com.ralnoza.mea.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnoza.mea.R;

public class BottomSheetCreatorRewardsInfoBindingImpl extends BottomSheetCreatorRewardsInfoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps each view id to its slot in the bindings array. Slots 1 to 9 must match the casts
        // in the private constructor, and slot 0 is the root.
        sViewsWithIds.put(R.id.back_button, 1);
        sViewsWithIds.put(R.id.header_text, 2);
        sViewsWithIds.put(R.id.info_text, 3);
        sViewsWithIds.put(R.id.gift_imageview, 4);
        sViewsWithIds.put(R.id.gift_text, 5);
        sViewsWithIds.put(R.id.diamond_imageview, 6);
        sViewsWithIds.put(R.id.diamon_text, 7);
        sViewsWithIds.put(R.id.coin_imageview, 8);
        sViewsWithIds.put(R.id.coin_text, 9);
    }
    /**
     * The root layout is kept here because the base constructor has no parameter for it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public BottomSheetCreatorRewardsInfoBindingImpl(
            @Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 10 is the array size, covering the root at slot 0 and the nine id-mapped views.
        this(
                bindingComponent,
                root,
                mapBindings(
                        bindingComponent,
                        root,
                        10,
                        sIncludes,
                        sViewsWithIds
                )
        );
    }

    private BottomSheetCreatorRewardsInfoBindingImpl(
            @NonNull androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root,
            @NonNull Object[] bindings) {
        // A local field count of 0 means this binding observes nothing.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[7]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that identified the root during mapBindings.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit this class ever sets. Any nonzero value means a pass is pending.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id without storing the variable, since the layout declares none.
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole bind step, so after one pass hasPendingBindings
            // returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
