/*
 * Fills a search category card from a SearchItem. setItem stores the item, sets dirty bit 0x1 and
 * asks for a rebind; executeBindings later reads the item's title and image URL and pushes them
 * into the TextView and ImageView. invalidateAll sets bit 0x2, which forces the same refresh
 * without a new item. The flags are read and cleared under a lock on this, so flag updates and the
 * clear never interleave.
 */
package com.ralnoza.mea.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralnoza.mea.R;
import com.ralnoza.mea.search_v2.models.SearchItem;

public class ViewItemSearchCategoryV2BindingImpl extends ViewItemSearchCategoryV2Binding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the card container is found by id, in slot 3; the image and title carry binding tags,
    // and mapBindings places them in slots 1 and 2.
    sViewsWithIds.put(R.id.list_item_container, 3);
  }
  @NonNull
  private final ConstraintLayout mboundView0;

  public ViewItemSearchCategoryV2BindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four slots: root 0, image 1, title 2, card 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ViewItemSearchCategoryV2BindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (androidx.cardview.widget.CardView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    // The tags that located the image, root and title are cleared once the views are captured.
    this.image.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.title.setTag(null);
    setRootTag(root);
    // Queues a first pass so the views are filled even before any item is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assignment drops a pending 0x1, but 0x2 alone still passes the 0x3 mask, so no refresh is
      // skipped.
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
    // 7 is the item variable id that setItem also reports; a value that is not a SearchItem fails
    // the cast with ClassCastException, and any other id returns false.
    if (7 == variableId) {
      setItem((SearchItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable SearchItem Item) {
    this.mItem = Item;
    synchronized(this) {
      // OR keeps a pending 0x2 from invalidateAll.
      mDirtyFlags |= 0x1L;
    }
    // Listeners hear of the new item before the rebind is queued.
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
      mDirtyFlags = 0;
    }
    java.lang.String itemTitle = null;
    com.ralnoza.mea.search_v2.models.SearchItem item = mItem;
    java.lang.String itemImageURL = null;

    // Example: after setItem alone the flags are 0x1, and 0x1 & 0x3 is nonzero, so both getters
    // run; a null item leaves the title and URL null.
    if ((dirtyFlags & 0x3L) != 0) {

        if (item != null) {
          // read item.title
          itemTitle = item.getTitle();
          // read item.imageURL
          itemImageURL = item.getImageURL();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // Both adapters are called even when the values are null, so a null item passes null to
      // each.
      com.ralnoza.mea.utils.BindingAdaptersKt.setImageFromURL(this.image, itemImageURL);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemTitle);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
    flag mapping end*/
}
