/*
 * Binds a plain String to the video header by writing it into the title text view each time the
 * dirty mask says the text is stale. setTitle stores the value, ORs in bit 0x1, fires a property
 * change and requests a rebind. invalidateAll sets the mask to 0x2. executeBindings takes and
 * clears the mask under the lock, then writes the text if either bit is set.
 */
package com.ralnoza.mea.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public class ViewItemSearchVideoHeaderV2BindingImpl extends ViewItemSearchVideoHeaderV2Binding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // No view is matched by id; both views in this layout are located through their binding tags.
    sViewsWithIds = null;
  }
  @NonNull
  private final ConstraintLayout mboundView0;

  public ViewItemSearchVideoHeaderV2BindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Two slots are enough: slot 0 holds the root and slot 1 holds the title view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ViewItemSearchVideoHeaderV2BindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (MaterialTextView) bindings[1]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Clears the binding tags that mapBindings used to find the root and the title view.
    this.sectionTitleTv.setTag(null);
    setRootTag(root);
    // Starts with a full-refresh mask, so the first pass writes the text even if no title has been
    // set, leaving the view empty.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // An assignment, not an OR, so any pending title bit gives way to a full refresh, which
      // executeBindings handles the same way.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // A nonzero mask means a pass is still due; it returns to false only after executeBindings
      // zeroes the mask.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // This layout accepts only variable id 10, which it casts to String and passes to setTitle;
    // other ids return false.
    if (10 == variableId) {
      setTitle((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTitle(@Nullable String Title) {
    this.mTitle = Title;
    synchronized(this) {
      // The bit is raised before notifyPropertyChanged and requestRebind, so the pass they lead to
      // sees the new text.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Zeroing the mask inside the lock lets a setTitle during the pass set its bit again and
      // cause another pass.
      mDirtyFlags = 0;
    }
    java.lang.String title = mTitle;

    if ((dirtyFlags & 0x3L) != 0) {

      // Example: setTitle on an idle binding gives a mask of 0x1, which passes the 0x3 test, so
      // the current mTitle, possibly null, is written into the view.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sectionTitleTv, title);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): title
      flag 1 (0x2L): null
    flag mapping end*/
}
