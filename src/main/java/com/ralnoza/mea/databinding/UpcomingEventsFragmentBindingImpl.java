/*
 * Completes the fragment binding. The constructor asks mapBindings to collect the layout's views
 * into an array of 11 slots. Slots 2 to 10 go to the superclass fields, and slots 0 and 1 are kept
 * privately; the constructor then marks the binding dirty. State lives in mDirtyFlags under
 * synchronized(this): invalidateAll sets it and requests a rebind, hasPendingBindings reads it,
 * and executeBindings clears it. No view is written from the view model here, so a rebind only
 * resets the flags.
 */
package com.ralnoza.mea.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralnoza.mea.R;

public class UpcomingEventsFragmentBindingImpl extends UpcomingEventsFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. For example, R.id.back_btn goes to
        // slot 3, which the private constructor casts to ImageView for backBtn.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ralnoza.mea.R.id.header, 2);
        sViewsWithIds.put(com.ralnoza.mea.R.id.back_btn, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(com.ralnoza.mea.R.id.swiperefresh, 5);
        sViewsWithIds.put(com.ralnoza.mea.R.id.upcoming_list_view, 6);
        sViewsWithIds.put(com.ralnoza.mea.R.id.no_events_container, 7);
        sViewsWithIds.put(com.ralnoza.mea.R.id.frame, 8);
        sViewsWithIds.put(com.ralnoza.mea.R.id.no_event_found_txt, 9);
        sViewsWithIds.put(com.ralnoza.mea.R.id.events_low_fi_view, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public UpcomingEventsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the number of slots. Indices 2 to 10 come from sViewsWithIds; 0 and 1 are the root
        // and a LinearLayout, neither of which is listed there.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private UpcomingEventsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: this binding watches no observable fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags on the two privately held views. setRootTag then records this binding on
        // the root view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with the single bit 0x2, so
                // hasPendingBindings reports true until executeBindings runs.
                mDirtyFlags = 0x2L;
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
        // Only variable id 12 is accepted, and it is routed to setViewModel. Any other id returns
        // false so the caller can tell the value was ignored.
        if (12 == variableId) {
            setViewModel((com.ralnoza.mea.upcomingevents.UpcomingEventsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ralnoza.mea.upcomingevents.UpcomingEventsViewModel ViewModel) {
        // Only stores the reference. No dirty bit is set and no rebind is requested, so the views
        // are not touched.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields registered, no field change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions are evaluated; clearing the flags is the whole rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
