/*
 * Binds the confirmation-code screen's views to typed fields and keeps rebind bookkeeping, but it
 * has no bindable variables, so no expression ever updates a view. The static table gives each
 * view id a slot in the array that mapBindings fills. The public constructor builds that array,
 * and the private one passes slots 1 to 15 to the superclass, keeps slot 0 as the root and marks
 * everything dirty. invalidateAll sets the single dirty bit, hasPendingBindings reports it, and
 * executeBindings only clears it.
 */
package com.ralnoza.mea.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnoza.mea.R;

public class FragmentConfirmationCodeBindingImpl extends FragmentConfirmationCodeBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each key is a view id and each value is that view's index in the bindings array; index 0 is
     * kept for the root layout, so numbering starts at 1.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.back_button, 1);
        sViewsWithIds.put(R.id.forgot_text, 2);
        sViewsWithIds.put(R.id.title_description, 3);
        sViewsWithIds.put(R.id.confirmation_code_text, 4);
        sViewsWithIds.put(R.id.code_input_layout, 5);
        sViewsWithIds.put(R.id.code_input_1, 6);
        sViewsWithIds.put(R.id.code_input_2, 7);
        sViewsWithIds.put(R.id.code_input_3, 8);
        sViewsWithIds.put(R.id.code_input_4, 9);
        sViewsWithIds.put(R.id.code_input_5, 10);
        sViewsWithIds.put(R.id.code_input_6, 11);
        sViewsWithIds.put(R.id.error_text, 12);
        sViewsWithIds.put(R.id.reset_button, 13);
        sViewsWithIds.put(R.id.email_received_text, 14);
        sViewsWithIds.put(R.id.resend_code_text, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentConfirmationCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the array size: the root at index 0 plus the fifteen ids at 1 through 15.
        // sIncludes is null because this layout includes no other layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentConfirmationCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observables are tracked locally. Each cast assumes the layout's view has
        // that type; a different type would throw ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.ralnoza.mea.utils.KeyboardEditText) bindings[6]
            , (com.ralnoza.mea.utils.KeyboardEditText) bindings[7]
            , (com.ralnoza.mea.utils.KeyboardEditText) bindings[8]
            , (com.ralnoza.mea.utils.KeyboardEditText) bindings[9]
            , (com.ralnoza.mea.utils.KeyboardEditText) bindings[10]
            , (com.ralnoza.mea.utils.KeyboardEditText) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (com.google.android.material.button.MaterialButton) bindings[13]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag attaches this binding to the root view so the binding can later be found from
        // that view.
        setRootTag(root);
        // Marks the binding dirty so one rebind pass runs after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is only read or written while holding this object's monitor, as in
        // hasPendingBindings and executeBindings.
        synchronized(this) {
                // 0x1L is the only flag this layout defines (mapped to null below), so a plain
                // assignment is enough and no OR is needed.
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
        // Every id, known or not, is reported as set, and the value is ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions, a binding pass only clears the flag, so hasPendingBindings
            // returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
