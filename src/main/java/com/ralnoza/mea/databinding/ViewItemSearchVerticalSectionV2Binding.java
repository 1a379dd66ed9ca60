/*
 * Declares the typed binding for the vertical search section row: it exposes that row's recycler
 * view and title view and holds the bound SearchSection in mItem. Instances come from the inflate
 * overloads, which inflate R.layout.view_item_search_vertical_section_v2, or from bind on an
 * existing view. The overloads without a component fill in the default binding component and pass
 * it to the deprecated overloads that take one. Assigning the section through the subclass's
 * setItem is what causes the title to be redrawn.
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

public abstract class ViewItemSearchVerticalSectionV2Binding extends ViewDataBinding {
  @NonNull
  public final RecyclerView searchItemsRecyclerView;

  @NonNull
  public final MaterialTextView sectionTitleTv;

  /**
   * Written by the subclass's setItem and read back by getItem; it stays null until an item is
   * assigned.
   */
  @Bindable
  protected SearchSection mItem;

  /**
   * Receives the recycler view and the title view that the subclass pulled out of the mapped
   * bindings array.
   */
  protected ViewItemSearchVerticalSectionV2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView searchItemsRecyclerView, MaterialTextView sectionTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchItemsRecyclerView = searchItemsRecyclerView;
    this.sectionTitleTv = sectionTitleTv;
  }

  public abstract void setItem(@Nullable SearchSection item);

  @Nullable
  public SearchSection getItem() {
    return mItem;
  }

  @NonNull
  public static ViewItemSearchVerticalSectionV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component on, so attaching to a parent always goes through the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewItemSearchVerticalSectionV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout into root, adding it to root only if attachToRoot is true, and returns
    // the binding created for it.
    return ViewDataBinding.<ViewItemSearchVerticalSectionV2Binding>inflateInternal(inflater, R.layout.view_item_search_vertical_section_v2, root, attachToRoot, component);
  }

  @NonNull
  public static ViewItemSearchVerticalSectionV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewItemSearchVerticalSectionV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attachment, the returned root view has not yet been added to any
    // hierarchy.
    return ViewDataBinding.<ViewItemSearchVerticalSectionV2Binding>inflateInternal(inflater, R.layout.view_item_search_vertical_section_v2, null, false, component);
  }

  @NonNull
  public static ViewItemSearchVerticalSectionV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  @Deprecated
  public static ViewItemSearchVerticalSectionV2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for the given view under this layout id and casts it; only this
    // component overload is declared nullable.
    return (ViewItemSearchVerticalSectionV2Binding)bind(component, view, R.layout.view_item_search_vertical_section_v2);
  }
}
