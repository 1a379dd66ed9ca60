/*
 * Gives typed access to the views of the gifts_tab_layout layout, a RecyclerView list and a
 * shimmer loading placeholder, plus a bindable view model slot. The static inflate methods create
 * the view tree and its binding in one step, while bind wraps a view tree that already exists.
 * Both routes use the default binding component unless one is passed. Subclasses supply
 * setViewModel and decide what a new view model does to the views.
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
import com.ralnoza.mea.gifts.viewmodel.GiftsFragmentViewModel;
import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class GiftsTabLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView giftsListView;

  @NonNull
  public final ShimmerFrameLayout shimmerLoading;

  @Bindable
  protected GiftsFragmentViewModel mViewModel;

  /**
   * Receives views that the concrete subclass has already located in the inflated tree; the count
   * of observed local fields goes straight to ViewDataBinding.
   */
  protected GiftsTabLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView giftsListView, ShimmerFrameLayout shimmerLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.giftsListView = giftsListView;
    this.shimmerLoading = shimmerLoading;
  }

  /**
   * Left abstract so the concrete binding decides whether setting a model marks anything dirty or
   * schedules a rebind.
   */
  public abstract void setViewModel(@Nullable GiftsFragmentViewModel viewModel);

  @Nullable
  public GiftsFragmentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static GiftsTabLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GiftsTabLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When root is given with attachToRoot false, root supplies the layout parameters but the new
    // tree is not added to it.
    return ViewDataBinding.<GiftsTabLayoutBinding>inflateInternal(inflater, R.layout.gifts_tab_layout, root, attachToRoot, component);
  }

  @NonNull
  public static GiftsTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GiftsTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the XML root's layout parameters only take effect once the tree is added
    // somewhere.
    return ViewDataBinding.<GiftsTabLayoutBinding>inflateInternal(inflater, R.layout.gifts_tab_layout, null, false, component);
  }

  public static GiftsTabLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GiftsTabLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by the gifts_tab_layout id, so view has to be the root of that layout
    // for the cast to hold.
    return (GiftsTabLayoutBinding)bind(component, view, R.layout.gifts_tab_layout);
  }
}
