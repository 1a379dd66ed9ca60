/*
 * Fills the other-users binding from an inflated view tree. mapBindings builds an eight-slot
 * array, and the private constructor casts seven slots into the superclass fields, keeping slot 0,
 * the root ConstraintLayout, here. One flag word tracks whether a rebind is pending; invalidateAll
 * sets it and executeBindings clears it without writing any view property. No variables are held
 * and no observable fields are watched.
 */
package com.ralnoza.mea.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnoza.mea.R;

public class FragmentManageCoHostOtherUsersBindingImpl extends FragmentManageCoHostOtherUsersBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // dirty flag
    private  long mDirtyFlags = -1L;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids map to slots 2–7. Slot 1 has no id entry here, so mapBindings locates it by its tag;
        // the constructor then passes that slot as the shimmer layout.
        sViewsWithIds.put(R.id.searchView, 2);
        sViewsWithIds.put(R.id.searchProgressBar, 3);
        sViewsWithIds.put(R.id.lr_co_hosts_recycler_view, 4);
        sViewsWithIds.put(R.id.lr_actions_overlay, 5);
        sViewsWithIds.put(R.id.lr_not_found_text_view, 6);
        sViewsWithIds.put(R.id.invite_loader_view, 7);
    }

    public FragmentManageCoHostOtherUsersBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the six ids in the table plus slots 0 and 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentManageCoHostOtherUsersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1] is passed as the shimmer layout argument, while bindings[7] comes first as
        // inviteLoaderView.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[7]
            , (android.view.View) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[1]
            , (android.widget.ProgressBar) bindings[3]
            , (androidx.appcompat.widget.SearchView) bindings[2]
            );
        // lrShimmerLayout was already assigned by the superclass constructor, so its tag can be
        // cleared here; it is the slot-1 view found by tag.
        this.lrShimmerLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so a later bind on the same root can return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only dirty bit; any nonzero value means a pass is pending.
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
            // Clearing the flag is the whole pass, after which hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
}
