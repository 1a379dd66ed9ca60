/*
 * Binds a SearchSection to the vertical section row by copying its title into the title text view,
 * while the recycler view is only kept as a field. A two-bit dirty mask records what is stale: 0x1
 * for a new item and 0x2 for a full refresh. Setters and invalidateAll mark bits and request a
 * rebind. executeBindings then takes and clears the mask under the lock and writes the title when
 * either bit is set.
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

public class ViewItemSearchVerticalSectionV2BindingImpl extends ViewItemSearchVerticalSectionV2Binding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the recycler view is matched by id, into slot 2; the title view and the root view are
    // found through their binding tags, in slots 1 and 0.
    sViewsWithIds.put(R.id.searchItemsRecyclerView, 2);
  }
  @NonNull
  private final ConstraintLayout mboundView0;

  public ViewItemSearchVerticalSectionV2BindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Sizes the mapped array at three slots, one each for the root, the title and the recycler
    // view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ViewItemSearchVerticalSectionV2BindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[2]
        , (MaterialTextView) bindings[1]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // After mapping, the binding tags on the root and the title are no longer needed, so they are
    // cleared; the recycler view matched by id keeps its tag.
    this.sectionTitleTv.setTag(null);
    setRootTag(root);
    // Overwrites the starting value of all bits set with 0x2, so the first scheduled pass writes
    // the title even if no item is ever set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Resetting to 0x2 discards any item bit that was set, but a full refresh covers it, since
      // the binding pass uses the same 0x3 check for both bits.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit, including the 0x2 left by the constructor, counts as a pending binding until
      // executeBindings clears the mask.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 7 is the only variable id this layout handles; for any other id the method returns false
    // and changes nothing.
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
      // ORs in the item bit so that a pending full refresh (0x2) is kept.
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
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // The mask is copied and zeroed together, so bits set after this point schedule a further
      // pass and are not lost.
      mDirtyFlags = 0;
    }
    java.lang.String itemTitle = null;
    com.ralnoza.mea.search_v2.models.SearchSection item = mItem;

    if ((dirtyFlags & 0x3L) != 0) {

        // When the item is null, itemTitle stays null and the title view still gets set, to empty
        // text.
        if (item != null) {
          // read item.title
          itemTitle = item.getTitle();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // Example: setItem on an idle binding makes the mask 0x1, 0x1 & 0x3 is nonzero, so the title
      // is written once from the current item.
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
