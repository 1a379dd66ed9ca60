/*
 * Binds the loader row of the discovery feed's live room list, exposing its ConstraintLayout
 * holder and ProgressBar as final fields. Callers either inflate
 * R.layout.discovery_feed_live_room_list_item_loader through an inflate overload or wrap an
 * existing view with bind. Each short overload supplies DataBindingUtil's default component and
 * forwards to a deprecated overload, which ends in a single ViewDataBinding call.
 */
package com.ralnoza.mea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnoza.mea.R;

public abstract class DiscoveryFeedLiveRoomListItemLoaderBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout parentHolder;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * _localFieldCount goes to the superclass unchanged; the two views come from the tree that was
   * just inflated or bound.
   */
  protected DiscoveryFeedLiveRoomListItemLoaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout parentHolder, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.parentHolder = parentHolder;
    this.progressBar = progressBar;
  }

  @NonNull
  public static DiscoveryFeedLiveRoomListItemLoaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiscoveryFeedLiveRoomListItemLoaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<DiscoveryFeedLiveRoomListItemLoaderBinding>inflateInternal(inflater, R.layout.discovery_feed_live_room_list_item_loader, root, attachToRoot, component);
  }

  @NonNull
  public static DiscoveryFeedLiveRoomListItemLoaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiscoveryFeedLiveRoomListItemLoaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root with attachToRoot false leaves the top view detached and without parent-derived
    // layout parameters, so the caller must place it afterwards.
    return ViewDataBinding.<DiscoveryFeedLiveRoomListItemLoaderBinding>inflateInternal(inflater, R.layout.discovery_feed_live_room_list_item_loader, null, false, component);
  }

  public static DiscoveryFeedLiveRoomListItemLoaderBinding bind(@NonNull View view) {
    // Performs no inflation and only wraps an existing tree, so the view must have come from this
    // layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DiscoveryFeedLiveRoomListItemLoaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DiscoveryFeedLiveRoomListItemLoaderBinding)bind(component, view, R.layout.discovery_feed_live_room_list_item_loader);
  }
}
