/*
 * Concrete binding that collects the fragment_interests views in one pass over the inflated tree
 * and hands them to the abstract parent. A static table maps view ids to slots in a ten-element
 * array filled by mapBindings, and the constructor casts each slot to its field. With no variables
 * and no observed fields, the rebind cycle only sets and clears a dirty flag under the object's
 * lock.
 */
package com.ralnoza.mea.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralnoza.mea.R;

public class FragmentInterestsBindingImpl extends FragmentInterestsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slot indices in the bindings array; slots 0 and 1, the
        // root ConstraintLayout and the GridLayout, are not in this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivTopLogo, 2);
        sViewsWithIds.put(R.id.backBtn, 3);
        sViewsWithIds.put(R.id.interests_title_text_view, 4);
        sViewsWithIds.put(R.id.interests_description_text_view, 5);
        sViewsWithIds.put(R.id.interests_recycler_view, 6);
        sViewsWithIds.put(R.id.btFinish, 7);
        sViewsWithIds.put(R.id.save_progress, 8);
        sViewsWithIds.put(R.id.interests_shimmer_view, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.GridLayout mboundView1;

    public FragmentInterestsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length 10 covers slots 0 to 9, one past the highest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentInterestsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers come from the static table, for example R.id.backBtn maps to 3, so
        // bindings[3] becomes backBtn; the count of 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.Button) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ProgressBar) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the view's tag now that the view sits in its slot.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.GridLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root so a later lookup from the root view returns it.
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind, so executeBindings runs once for the new
        // views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means pending work; the lock orders this write with the read
                // in hasPendingBindings and the reset in executeBindings.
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, a rebind only resets the flag, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
