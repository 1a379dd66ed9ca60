/*
 * Wires the tools bottom sheet's views to the fields of its parent class, with no variables and
 * nothing observed. The static block maps fifteen view ids to slots 1 through 15. mapBindings
 * fills a sixteen-slot array from that map, with the root ConstraintLayout at slot 0. The
 * constructor casts those slots in the order the parent's constructor expects. After that, the
 * dirty-flag methods only track whether the first pass has run: invalidateAll sets bit 0x1, and
 * executeBindings clears it without touching any view.
 */
package com.ralnoza.mea.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnoza.mea.R;

public class BottomSheetLiveRoomsToolsBindingImpl extends BottomSheetLiveRoomsToolsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The slot numbers follow the order in which the ids are put into the map; each one is the
        // index used in the casts below.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(com.ralnoza.mea.R.id.divider_1, 2);
        sViewsWithIds.put(com.ralnoza.mea.R.id.mic_container, 3);
        sViewsWithIds.put(com.ralnoza.mea.R.id.mic_image, 4);
        sViewsWithIds.put(com.ralnoza.mea.R.id.cam_container, 5);
        sViewsWithIds.put(com.ralnoza.mea.R.id.cam_image, 6);
        sViewsWithIds.put(com.ralnoza.mea.R.id.flip_container, 7);
        sViewsWithIds.put(com.ralnoza.mea.R.id.flip_image, 8);
        sViewsWithIds.put(com.ralnoza.mea.R.id.divider_2, 9);
        sViewsWithIds.put(com.ralnoza.mea.R.id.activity_container, 10);
        sViewsWithIds.put(com.ralnoza.mea.R.id.activity_image, 11);
        sViewsWithIds.put(com.ralnoza.mea.R.id.activity_forward_arrow, 12);
        sViewsWithIds.put(com.ralnoza.mea.R.id.manage_viewers_container, 13);
        sViewsWithIds.put(com.ralnoza.mea.R.id.viewers_image, 14);
        sViewsWithIds.put(com.ralnoza.mea.R.id.viewers_forward_arrow, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public BottomSheetLiveRoomsToolsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is one more than the highest mapped slot (15) and leaves room for the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private BottomSheetLiveRoomsToolsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed. Arguments follow the parent's
        // parameter order, not slot order; for example, activityContainer comes first but is read
        // from bindings[10].
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[14]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared once mapping is done.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the single flag, so hasPendingBindings reports true until the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding uses.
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
        // Reports true for every id without storing anything, since the layout declares no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change from outside ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag, so hasPendingBindings returns false after the first pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
