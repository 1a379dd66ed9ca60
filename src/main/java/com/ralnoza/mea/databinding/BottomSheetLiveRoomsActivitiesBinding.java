/*
 * Declares the view references for the live-rooms activities bottom sheet: a close button, a
 * divider, a title text and a RecyclerView of top senders. The static inflate overloads create the
 * layout bottom_sheet_live_rooms_activities, and the bind overloads wrap an existing root view of
 * that layout. Each overload that lacks a component delegates with DataBindingUtil's default one.
 * ViewDataBinding performs the actual inflation or binding.
 */
package com.ralnoza.mea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnoza.mea.R;

public abstract class BottomSheetLiveRoomsActivitiesBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView topSendersRecyclerview;

  /**
   * Stores each resolved view once in its final field. The local field count passes through to
   * ViewDataBinding unchanged.
   */
  protected BottomSheetLiveRoomsActivitiesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView closeButton, View divider, TextView titleText,
      RecyclerView topSendersRecyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.divider = divider;
    this.titleText = titleText;
    this.topSendersRecyclerview = topSendersRecyclerview;
  }

  @NonNull
  public static BottomSheetLiveRoomsActivitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates with the default component so the caller only gives the parent and the attach
    // choice.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomSheetLiveRoomsActivitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The parent attaches the inflated root only when attachToParent is true. The explicit type
    // argument types the result as this binding.
    return ViewDataBinding.<BottomSheetLiveRoomsActivitiesBinding>inflateInternal(inflater, R.layout.bottom_sheet_live_rooms_activities, parent, attachToParent, component);
  }

  @NonNull
  public static BottomSheetLiveRoomsActivitiesBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomSheetLiveRoomsActivitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false inflates the root on its own, so no container layout params
    // are applied.
    return ViewDataBinding.<BottomSheetLiveRoomsActivitiesBinding>inflateInternal(inflater, R.layout.bottom_sheet_live_rooms_activities, null, false, component);
  }

  public static BottomSheetLiveRoomsActivitiesBinding bind(@NonNull View view) {
    // The view must be the root of an already inflated bottom_sheet_live_rooms_activities layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetLiveRoomsActivitiesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps the existing view under this layout id and casts the result to this type.
    return (BottomSheetLiveRoomsActivitiesBinding)bind(component, view, R.layout.bottom_sheet_live_rooms_activities);
  }
}
