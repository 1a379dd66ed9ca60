/*
 * Fills the co-host invites binding from an inflated view tree. mapBindings builds a nine-slot
 * array, seven slots go to the superclass fields, and slots 0 and 1 stay here as the root
 * ConstraintLayout and a LinearLayout. Dirty tracking uses one flag word, which invalidateAll sets
 * and executeBindings clears without writing any view property. No variables are held and no
 * observable fields are watched.
 */
package com.ralnoza.mea.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnoza.mea.R;

public class FragmentManageCoHostInvitesBindingImpl extends FragmentManageCoHostInvitesBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    // dirty flag
    private  long mDirtyFlags = -1L;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids map to slots 2–8. Slots 0 and 1 have no entry, so mapBindings finds those views by
        // their tags instead of by id.
        sViewsWithIds.put(R.id.searchView, 2);
        sViewsWithIds.put(R.id.searchProgressBar, 3);
        sViewsWithIds.put(R.id.lr_co_hosts_recycler_view, 4);
        sViewsWithIds.put(R.id.lr_actions_overlay, 5);
        sViewsWithIds.put(R.id.lr_not_found_text_view, 6);
        sViewsWithIds.put(R.id.lr_shimmer_layout, 7);
        sViewsWithIds.put(R.id.coHostLoaderView, 8);
    }

    public FragmentManageCoHostInvitesBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the seven ids in the table plus slots 0 and 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentManageCoHostInvitesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's order, so bindings[8], the
        // coHostLoaderView slot, comes first and bindings[2] comes last.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[8]
            , (android.view.View) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[7]
            , (android.widget.ProgressBar) bindings[3]
            , (androidx.appcompat.widget.SearchView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 1 is found without an id entry; its tag is cleared once mapBindings has used it.
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Records this binding on the root view so a later bind on the same root can return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is this binding's only dirty bit; any nonzero value means a pass is
                // pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The lock keeps this read consistent with the writes in invalidateAll and
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for any id without storing anything.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observable local fields, so every change report is declined.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass; hasPendingBindings returns false after it.
            mDirtyFlags = 0;
        }
    }
}
