/*
 * Binds the report reason summary screen: collects the layout's seven views in one pass, hands six
 * to the parent's fields and keeps the root itself. Pending work is tracked in mDirtyFlags under
 * the instance lock. setVariable accepts the view model under a single variable id.
 * executeBindings pushes no values to views, so a rebind only clears the flag.
 */
package com.ralnoza.mea.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralnoza.mea.user.reportblock.viewmodels.ReportBlockReasonSummaryViewModel;
import com.google.android.material.button.MaterialButton;

import com.ralnoza.mea.R;

public class ReportBlockReasonSummaryFragmentBindingImpl extends ReportBlockReasonSummaryFragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The six ids take slots 1 to 6 and slot 0 is the root, so the array size is 7.
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(com.ralnoza.mea.R.id.summary, 2);
    sViewsWithIds.put(com.ralnoza.mea.R.id.foot_note, 3);
    sViewsWithIds.put(com.ralnoza.mea.R.id.foot_note_title, 4);
    sViewsWithIds.put(com.ralnoza.mea.R.id.submit_btn, 5);
    sViewsWithIds.put(com.ralnoza.mea.R.id.loading, 6);
  }
  @NonNull
  private final ConstraintLayout mboundView0;

  public ReportBlockReasonSummaryFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  /**
   * The bindings array is indexed by the slots in sViewsWithIds, not by the parameter order, so
   * for example footNote comes from slot 3 and title from slot 1.
   */
  private ReportBlockReasonSummaryFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[3]
        , (TextView) bindings[4]
        , (ProgressBar) bindings[6]
        , (MaterialButton) bindings[5]
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value makes hasPendingBindings return true until executeBindings resets it
        // to 0.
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
    // Any other id leaves the model unchanged and returns false to show the variable was not
    // taken.
    if (12 == variableId) {
      setViewModel((ReportBlockReasonSummaryViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ReportBlockReasonSummaryViewModel ViewModel) {
    // Stores only the reference: mDirtyFlags is not touched and no rebind is requested.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  /**
   * Starts with every bit set, and the constructor's invalidateAll call overwrites it before the
   * instance is returned.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
