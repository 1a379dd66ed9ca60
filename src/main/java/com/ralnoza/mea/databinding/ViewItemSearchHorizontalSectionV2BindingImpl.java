/*
 * Implements the search-section binding with a two-bit dirty mask that is guarded by the object's
 * lock. The constructor collects the layout's views into an array and passes them to the parent.
 * setItem and invalidateAll set bits and request a rebind. Later, executeBindings takes and clears
 * the mask and, if either bit was set, writes the item's title to sectionTitleTv, or null when
 * there is no item. No observable fields are watched, so onFieldChange returns false.
 */
package com.ralnoza.mea.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnoza.mea.R;
import com.ralnoza.mea.search_v2.models.SearchSection;
import com.google.android.material.textview.MaterialTextView;

public class ViewItemSearchHorizontalSectionV2BindingImpl extends ViewItemSearchHorizontalSectionV2Binding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Only the list view is listed here by id, at slot 2. The root takes slot 0, and the title
    // view, whose tag the constructor later clears, fills slot 1.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.searchItemsRecyclerView, 2);
  }
  @NonNull
  private final ConstraintLayout mboundView0;

  public ViewItemSearchHorizontalSectionV2BindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 3 is the size of the bindings array: the root, the title and the list.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ViewItemSearchHorizontalSectionV2BindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[2]
        , (MaterialTextView) bindings[1]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // The tags served only to locate the bound views, so they are cleared. setRootTag then links
    // this binding to the root, so bind on the same view can find it.
    this.mboundView0.setTag(null);
    this.sectionTitleTv.setTag(null);
    setRootTag(root);
    // Without this, a layout whose item is never set would never get its first binding pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the flag with no variable behind it. Setting it is enough because executeBindings
      // tests the mask 0x3.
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
    // 7 is the id this layout uses for item. For any other id nothing is stored and false tells
    // the caller that this layout has no such variable.
    if (7 == variableId) {
      setItem((SearchSection) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable SearchSection Item) {
    this.mItem = Item;
    synchronized(this) {
      // The flag is set under the lock so that a concurrent executeBindings either sees it or
      // leaves it for the next pass; it is never lost.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // The mask is copied and cleared in one locked step, so a setItem that arrives during this
    // pass sets fresh bits for the following pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String itemTitle = null;
    com.ralnoza.mea.search_v2.models.SearchSection item = mItem;

    if ((dirtyFlags & 0x3L) != 0) {

        // Example: after setItem(null) the flags are 0x1, itemTitle stays null, and setText clears
        // the title view.
        if (item != null) {
          // read item.title
          itemTitle = item.getTitle();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sectionTitleTv, itemTitle);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
    flag mapping end*/
}
