/*
 * Implements the report-problem row binding. It captures the row's views once, and whenever a
 * ReportOption is set, it writes that option's description into reportReasonText on the next
 * rebind. A long bit mask records pending work: setReportItem sets 0x1, invalidateAll sets 0x2,
 * and executeBindings takes and clears the mask under the object lock before reading the item. The
 * radio button is only held as a reference and is never written here.
 */
package com.ralnoza.mea.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralnoza.mea.R;

public class ReportProblemItemBindingImpl extends ReportProblemItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the radio button's id to slot 2 of the bindings array; slots 0 and 1, the root and
        // the reason text, are not listed here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.radio_button, 2);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ReportProblemItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 3 slots, one more than the highest index used, which is 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ReportProblemItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.reportReasonText.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that the first executeBindings runs even if setReportItem is
        // never called; with no item, the text is set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which can drop a pending 0x1 bit; executeBindings still
                // treats either bit the same under mask 0x3, so the text is rewritten.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any other id; a value that is not a ReportOption makes the cast throw
        // ClassCastException.
        boolean variableSet = true;
        // 9 is the variable id of reportItem
        if (9 == variableId) {
            setReportItem((com.ralnoza.mea.settings.reportproblem.model.ReportOption) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setReportItem(@Nullable com.ralnoza.mea.settings.reportproblem.model.ReportOption ReportItem) {
        // The option is stored before bit 0x1 is raised, so the rebind the flag triggers reads the
        // new value.
        this.mReportItem = ReportItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, because the local field count is 0, so nothing here
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared under the lock, so a setter that runs during the bind
            // raises a fresh bit for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralnoza.mea.settings.reportproblem.model.ReportOption reportItem = mReportItem;
        java.lang.String itemDescription = null;

        // For example, after setReportItem on a fresh binding the mask is 0x3 and the description
        // is read; with a null item, itemDescription stays null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (reportItem != null) {
                    // read reportItem.description
                    itemDescription = reportItem.getDescription();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reportReasonText, itemDescription);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): reportItem
        flag 1 (0x2L): null
    flag mapping end*/
}
