/*
 * Fills the onboarding binding's view fields from a slot array and keeps the standard dirty-flag
 * cycle running, even though no data reaches any view. Only flag 0 exists, and invalidateAll sets
 * it. executeBindings clears it without touching a view, so each rebind pass only resets the
 * pending state.
 */
package com.ralnoza.mea.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralnoza.mea.R;

public class ActivityOnboardingV2BindingImpl extends ActivityOnboardingV2Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 4 hold the views that have ids, and slot 0 is the root ConstraintLayout,
        // which makes the 5 slots passed to mapBindings.
        sViewsWithIds.put(R.id.orion_container_place_holder, 1);
        sViewsWithIds.put(R.id.normal_video_view, 2);
        sViewsWithIds.put(R.id.skipGradient, 3);
        sViewsWithIds.put(R.id.skipButton, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityOnboardingV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityOnboardingV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields, which matches onFieldChange returning false for every id.
        super(bindingComponent, root, 0
            , (com.google.android.exoplayer2.ui.StyledPlayerView) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (android.widget.ImageView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            // Returns true for any id without storing the value.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all this pass does, and it makes hasPendingBindings report
            // false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
