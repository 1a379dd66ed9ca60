/*
 * Binds the winners list header: finds the layout's views once, exposes them through the parent's
 * fields, and tracks whether a rebind is pending with a flag word guarded by the instance lock. No
 * view is updated from data, so a rebind only clears that flag.
 */
package com.ralnoza.mea.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralnoza.mea.R;

public class RaffledrawWinnerslistHeaderBindingImpl extends RaffledrawWinnerslistHeaderBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Each id maps to the slot of the bindings array the constructor reads. Slot 0 is left for the
    // view passed as container, which is why mapBindings is asked for 5 slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.imageView5, 1);
    sViewsWithIds.put(com.ralnoza.mea.R.id.title, 2);
    sViewsWithIds.put(R.id.draw_date, 3);
    sViewsWithIds.put(R.id.ongoing_raffle_card_enter_button, 4);
  }

  public RaffledrawWinnerslistHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private RaffledrawWinnerslistHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[0]
        , (TextView) bindings[3]
        , (ImageView) bindings[1]
        , (AppCompatButton) bindings[4]
        , (TextView) bindings[2]
        );
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value makes hasPendingBindings return true until executeBindings sets it
        // back to 0.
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
      mDirtyFlags = 0;
    }
  }

  /**
   * Starts with every bit set, and the constructor's invalidateAll call replaces it before the
   * instance is returned.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
