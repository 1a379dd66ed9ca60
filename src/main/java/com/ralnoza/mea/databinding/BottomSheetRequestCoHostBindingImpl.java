/*
 * Wires the views of the request-co-host bottom sheet layout into the view fields of its base
 * binding class, with no data expressions to evaluate. A static table gives each view id a slot in
 * the array that mapBindings fills from the inflated tree, and the private constructor casts those
 * slots into the base constructor's parameters. A single dirty bit records only whether a binding
 * pass is pending, and executeBindings just clears it.
 */
package com.ralnoza.mea.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnoza.mea.R;

public class BottomSheetRequestCoHostBindingImpl extends BottomSheetRequestCoHostBinding {

    /**
     * Null because the layout pulls in no other layouts through include tags, so mapBindings has
     * none to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view resource id to its slot in the bindings array; slot 0 is kept for the root
     * ConstraintLayout, so the ids take slots 1 to 18.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.dragbar, 1);
        sViewsWithIds.put(R.id.lr_request_co_host_sheet_title, 2);
        sViewsWithIds.put(R.id.divider, 3);
        sViewsWithIds.put(R.id.lr_request_co_host_title_text, 4);
        sViewsWithIds.put(R.id.lr_request_co_host_description_text, 5);
        sViewsWithIds.put(R.id.lr_request_co_host_loading, 6);
        sViewsWithIds.put(R.id.lr_request_co_host_co_host_avatar, 7);
        sViewsWithIds.put(R.id.lr_request_co_host_host_avatar, 8);
        sViewsWithIds.put(R.id.guideline2, 9);
        sViewsWithIds.put(R.id.imageView9, 10);
        sViewsWithIds.put(R.id.lr_request_co_host_button, 11);
        sViewsWithIds.put(R.id.lr_ok_button, 12);
        sViewsWithIds.put(R.id.lr_request_co_host_cancel_button, 13);
        sViewsWithIds.put(R.id.loader, 14);
        sViewsWithIds.put(R.id.button_loader, 15);
        sViewsWithIds.put(R.id.decline_button, 16);
        sViewsWithIds.put(R.id.accept_button, 17);
        sViewsWithIds.put(R.id.canceled_ok_button, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public BottomSheetRequestCoHostBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 19 is the array size and must be the highest slot plus one (18 + 1); a view given
        // slot 19 in the table would not fit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private BottomSheetRequestCoHostBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's parameter order, not slot order: the first
        // view parameter takes bindings[17], which the table filled from R.id.accept_button. The 0
        // means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[17]
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[15]
            , (com.google.android.material.button.MaterialButton) bindings[18]
            , (com.google.android.material.button.MaterialButton) bindings[16]
            , (android.view.View) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[14]
            , (com.google.android.material.button.MaterialButton) bindings[12]
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (com.google.android.material.button.MaterialButton) bindings[13]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // The root comes from slot 0; clearing its tag drops the layout marker used during
        // mapping, and setRootTag then links this binding to the root view.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the one flag and schedules the first, empty, binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only flag listed in the mapping below, so this replaces any earlier
                // state rather than adding to it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means invalidateAll has run since the last executeBindings.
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
        // No observable fields are registered (field count 0), so there are no changes to react
        // to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to bind, the pass only clears the flags, so hasPendingBindings then
            // returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
