/*
 * Declares the typed view handle for the gifts carousel layout. It exposes the root
 * ConstraintLayout, the RecyclerView list and the scroll button as public final fields, along with
 * a bindable GiftsCarouselViewModel. The static inflate and bind factories load or attach
 * R.layout.fragment_gifts_carousel and return the concrete binding, which supplies setViewModel.
 */
package com.ralnoza.mea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnoza.mea.R;
import com.ralnoza.mea.gifts.carousel.viewmodel.GiftsCarouselViewModel;

public abstract class FragmentGiftsCarouselBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout carouselParentLayout;

  /**
   * No model value is bound to the list; only the scroll button's visibility and click are bound.
   */
  @NonNull
  public final RecyclerView giftsCarouselList;

  @NonNull
  public final ImageView scrollButton;

  /**
   * Set by the subclass's setViewModel and read back by getViewModel; it is null until a model is
   * set.
   */
  @Bindable
  protected GiftsCarouselViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many LiveData slots the subclass observes; the three
   * views are stored once.
   */
  protected FragmentGiftsCarouselBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout carouselParentLayout, RecyclerView giftsCarouselList,
      ImageView scrollButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.carouselParentLayout = carouselParentLayout;
    this.giftsCarouselList = giftsCarouselList;
    this.scrollButton = scrollButton;
  }

  public abstract void setViewModel(@Nullable GiftsCarouselViewModel viewModel);

  @Nullable
  public GiftsCarouselViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentGiftsCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and delegates to the overload that takes one explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGiftsCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated root is added to root; the binding for this layout
    // is returned either way.
    return ViewDataBinding.<FragmentGiftsCarouselBinding>inflateInternal(inflater, R.layout.fragment_gifts_carousel, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGiftsCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGiftsCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false mean the returned root is not attached anywhere.
    return ViewDataBinding.<FragmentGiftsCarouselBinding>inflateInternal(inflater, R.layout.fragment_gifts_carousel, null, false, component);
  }

  public static FragmentGiftsCarouselBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGiftsCarouselBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from the gifts carousel layout.
    return (FragmentGiftsCarouselBinding)bind(component, view, R.layout.fragment_gifts_carousel);
  }
}
