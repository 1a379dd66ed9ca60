/*
 * Binds the report reasons list screen. The constructor maps nine views in one pass, passes eight
 * to the parent, keeps the root ConstraintLayout as mboundView0, and ends by requesting a rebind.
 * After that, only mViewModel and mDirtyFlags change, and mDirtyFlags is read and written only
 * under the instance lock. executeBindings just resets the flag, so views get no data from the
 * model here.
 */
package com.ralnoza.mea.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnoza.mea.R;
import com.ralnoza.mea.user.reportblock.viewmodels.ReportBlockReasonsListViewModel;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;

import de.hdodenhof.circleimageview.CircleImageView;

public class ReportBlockReasonsListFragmentBindingImpl extends ReportBlockReasonsListFragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 1 is absent from this map, yet the constructor reads it as shimmerLoading and clears
    // its tag, as it does for the root in slot 0. With slots 0 to 8, mapBindings is asked for 9.
    sViewsWithIds.put(R.id.header_view, 2);
    sViewsWithIds.put(R.id.reason_text, 3);
    sViewsWithIds.put(R.id.user_img, 4);
    sViewsWithIds.put(R.id.user_name, 5);
    sViewsWithIds.put(R.id.seperator_view, 6);
    sViewsWithIds.put(R.id.options_list, 7);
    sViewsWithIds.put(R.id.continue_btn, 8);
  }
  @NonNull
  private final ConstraintLayout mboundView0;

  public ReportBlockReasonsListFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ReportBlockReasonsListFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (MaterialButton) bindings[8]
        , (ConstraintLayout) bindings[2]
        , (RecyclerView) bindings[7]
        , (TextView) bindings[3]
        , (View) bindings[6]
        , (ShimmerFrameLayout) bindings[1]
        , (CircleImageView) bindings[4]
        , (TextView) bindings[5]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.shimmerLoading.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value keeps hasPendingBindings true until executeBindings sets it to 0.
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
    // Only this one id is accepted; for any other id nothing is stored and false is returned.
    if (12 == variableId) {
      setViewModel((ReportBlockReasonsListViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ReportBlockReasonsListViewModel ViewModel) {
    // Stores the reference without changing mDirtyFlags or calling requestRebind.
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
   * Starts with every bit set, and the constructor's invalidateAll call replaces it before the
   * instance is returned.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
