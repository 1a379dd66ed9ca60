/*
 * Exposes typed handles to the search category item views and its item property, and offers
 * factories that either inflate view_item_search_category_v2 or bind a view already inflated from
 * it. This class only keeps the item in mItem; the subclass's setItem stores it and schedules the
 * pass that pushes its title and image URL into the views. Each factory without a component
 * argument forwards to its deprecated twin with DataBindingUtil.getDefaultComponent().
 */
package com.ralnoza.mea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnoza.mea.R;
import com.ralnoza.mea.search_v2.models.SearchItem;

/**
 * Binding for R.layout.view_item_search_category_v2. It holds the image, card container and title
 * views, plus the SearchItem they show.
 */
public abstract class ViewItemSearchCategoryV2Binding extends ViewDataBinding {
  /**
   * The three view handles are set once in the constructor and never reassigned.
   */
  @NonNull
  public final ImageView image;

  @NonNull
  public final CardView listItemContainer;

  @NonNull
  public final TextView title;

  @Bindable
  protected SearchItem mItem;

  /**
   * _localFieldCount is the number of observable fields the binding tracks; the subclass passes 0.
   */
  protected ViewItemSearchCategoryV2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView image, CardView listItemContainer, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.listItemContainer = listItemContainer;
    this.title = title;
  }

  /**
   * Storing the item does not change the views at once; they update on the next binding pass.
   */
  public abstract void setItem(@Nullable SearchItem item);

  @Nullable
  public SearchItem getItem() {
    // Null until an item is set, and null again after setItem(null).
    return mItem;
  }

  @NonNull
  public static ViewItemSearchCategoryV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewItemSearchCategoryV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params and the inflated view is not
    // added to it.
    return ViewDataBinding.<ViewItemSearchCategoryV2Binding>inflateInternal(inflater, R.layout.view_item_search_category_v2, root, attachToRoot, component);
  }

  @NonNull
  public static ViewItemSearchCategoryV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewItemSearchCategoryV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the view comes back detached and without parent layout params.
    return ViewDataBinding.<ViewItemSearchCategoryV2Binding>inflateInternal(inflater, R.layout.view_item_search_category_v2, null, false, component);
  }

  @NonNull
  public static ViewItemSearchCategoryV2Binding bind(@NonNull View view) {
    // Use on a view already inflated from this layout; no new views are created.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes view_item_search_category_v2. Any other layout's root cannot bind as this type.
   */
  @Nullable
  @Deprecated
  public static ViewItemSearchCategoryV2Binding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewItemSearchCategoryV2Binding)bind(component, view, R.layout.view_item_search_category_v2);
  }
}
