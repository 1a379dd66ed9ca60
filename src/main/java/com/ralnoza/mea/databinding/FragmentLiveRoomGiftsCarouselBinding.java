/*
 * Declares the typed view fields and the view model holder for the gifts carousel layout, and
 * offers static ways to create a binding. Every inflate and bind overload resolves to
 * ViewDataBinding using the fragment_live_room_gifts_carousel layout. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent(). Subclasses supply setViewModel and fill
 * the view fields through the constructor.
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
import com.ralnoza.mea.livechatV2.carousel.viewmodel.LiveRoomsGiftsCarouselViewModel;

public abstract class FragmentLiveRoomGiftsCarouselBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout carouselParentLayout;

  @NonNull
  public final RecyclerView giftsCarouselList;

  @NonNull
  public final View newGiftBadge;

  @NonNull
  public final ImageView scrollButton;

  /**
   * Written by the subclass's setViewModel and read during binding and click handling. It is null
   * until a view model is set.
   */
  @Bindable
  protected LiveRoomsGiftsCarouselViewModel mViewModel;

  /**
   * The subclass resolves the four views from the inflated layout and passes them in.
   * _localFieldCount tells ViewDataBinding how many observable slots to reserve.
   */
  protected FragmentLiveRoomGiftsCarouselBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout carouselParentLayout, RecyclerView giftsCarouselList,
      View newGiftBadge, ImageView scrollButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.carouselParentLayout = carouselParentLayout;
    this.giftsCarouselList = giftsCarouselList;
    this.newGiftBadge = newGiftBadge;
    this.scrollButton = scrollButton;
  }

  /**
   * Implementations must store the model in mViewModel and request a rebind so that the views pick
   * up the new data.
   */
  public abstract void setViewModel(@Nullable LiveRoomsGiftsCarouselViewModel viewModel);

  @Nullable
  public LiveRoomsGiftsCarouselViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentLiveRoomGiftsCarouselBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the new view is not attached to anything.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiveRoomGiftsCarouselBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null root and false for attachToRoot, so the caller must add the returned root view
    // to a parent.
    return ViewDataBinding.<FragmentLiveRoomGiftsCarouselBinding>inflateInternal(inflater, R.layout.fragment_live_room_gifts_carousel, null, false, component);
  }

  @NonNull
  public static FragmentLiveRoomGiftsCarouselBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the component overload below, using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiveRoomGiftsCarouselBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root as it is created.
    return ViewDataBinding.<FragmentLiveRoomGiftsCarouselBinding>inflateInternal(inflater, R.layout.fragment_live_room_gifts_carousel, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLiveRoomGiftsCarouselBinding bind(@NonNull View view) {
    // Uses the default component for a view that is already inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiveRoomGiftsCarouselBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from this layout, because the lookup is keyed
    // by the layout id.
    return (FragmentLiveRoomGiftsCarouselBinding)bind(component, view, R.layout.fragment_live_room_gifts_carousel);
  }
}
