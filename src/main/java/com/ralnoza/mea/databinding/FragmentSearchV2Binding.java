/*
 * Declares the binding type for the search layout. It holds five views found in that layout: an
 * empty-state view, a results list, a progress bar, a search field and a shimmer placeholder. Each
 * inflate overload loads R.layout.fragment_search_v2, and each bind overload wraps a view
 * hierarchy that is already inflated. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the ones that take one.
 */
package com.ralnoza.mea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnoza.mea.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class FragmentSearchV2Binding extends ViewDataBinding {
  @NonNull
  public final View emptySearchLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ProgressBar searchProgressBar;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  /**
   * Only stores the views handed in by a concrete subclass; _localFieldCount is passed up as the
   * number of observable slots that subclass uses.
   */
  protected FragmentSearchV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      View emptySearchLayout, RecyclerView recyclerView, ProgressBar searchProgressBar,
      SearchView searchView, ShimmerFrameLayout shimmerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptySearchLayout = emptySearchLayout;
    this.recyclerView = recyclerView;
    this.searchProgressBar = searchProgressBar;
    this.searchView = searchView;
    this.shimmerLayout = shimmerLayout;
  }

  @NonNull
  public static FragmentSearchV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated layout is added to root, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSearchV2Binding>inflateInternal(inflater, R.layout.fragment_search_v2, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSearchV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<FragmentSearchV2Binding>inflateInternal(inflater, R.layout.fragment_search_v2, null, false, component);
  }

  @NonNull
  public static FragmentSearchV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchV2Binding bind(@NonNull View view, @Nullable Object component) {
    // Uses the layout id to bind the existing views to this layout's binding type.
    return (FragmentSearchV2Binding)bind(component, view, R.layout.fragment_search_v2);
  }
}
