/*
 * Wraps the horizontal search-section layout so callers can reach its title text view and its
 * items RecyclerView as fields, and holds the SearchSection shown in them. The item is stored in
 * mItem only through the abstract setItem, which the concrete subclass supplies; getItem reads it
 * back. The inflate overloads all end in ViewDataBinding.inflateInternal with this layout's id,
 * and bind wraps a view that is already inflated. Where no component is given,
 * DataBindingUtil.getDefaultComponent() is passed.
 */
package com.ralnoza.mea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnoza.mea.R;
import com.ralnoza.mea.search_v2.models.SearchSection;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for R.layout.view_item_search_horizontal_section_v2. It holds the section's list and title views
 * and the SearchSection shown in them.
 */
public abstract class ViewItemSearchHorizontalSectionV2Binding extends ViewDataBinding {
  @NonNull
  public final RecyclerView searchItemsRecyclerView;

  @NonNull
  public final MaterialTextView sectionTitleTv;

  @Bindable
  protected SearchSection mItem;

  /**
   * The subclass finds both views in the inflated tree and passes them here, so the public fields
   * are final and set once. The concrete subclass passes 0 for _localFieldCount because it
   * observes no fields.
   */
  protected ViewItemSearchHorizontalSectionV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView searchItemsRecyclerView, MaterialTextView sectionTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchItemsRecyclerView = searchItemsRecyclerView;
    this.sectionTitleTv = sectionTitleTv;
  }

  /**
   * The implementation stores the item, marks it dirty and requests a rebind, so the title changes
   * on the next binding pass, not during this call.
   */
  public abstract void setItem(@Nullable SearchSection item);

  @Nullable
  public SearchSection getItem() {
    // Returns the last value given to setItem, or null if none was set or null was passed.
    return mItem;
  }

  @NonNull
  public static ViewItemSearchHorizontalSectionV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated view is added to root; when false, root is only used
    // for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewItemSearchHorizontalSectionV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewItemSearchHorizontalSectionV2Binding>inflateInternal(inflater, R.layout.view_item_search_horizontal_section_v2, root, attachToRoot, component);
  }

  @NonNull
  public static ViewItemSearchHorizontalSectionV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewItemSearchHorizontalSectionV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the view is inflated without parent layout
    // parameters.
    return ViewDataBinding.<ViewItemSearchHorizontalSectionV2Binding>inflateInternal(inflater, R.layout.view_item_search_horizontal_section_v2, null, false, component);
  }

  @NonNull
  public static ViewItemSearchHorizontalSectionV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view is the root of view_item_search_horizontal_section_v2. A view from another
   * layout will not bind as this type.
   */
  @Nullable
  @Deprecated
  public static ViewItemSearchHorizontalSectionV2Binding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewItemSearchHorizontalSectionV2Binding)bind(component, view, R.layout.view_item_search_horizontal_section_v2);
  }
}
