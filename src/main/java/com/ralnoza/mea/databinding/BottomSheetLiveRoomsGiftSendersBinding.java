/*
 * Declares the views and the one bindable variable of the live-rooms gift-senders bottom sheet: a
 * FrameLayout container, a parent ConstraintLayout and a GiftSendersViewModel. Concrete bindings
 * fill mViewModel through the abstract setViewModel, and getViewModel reads it back. The inflate
 * and bind factories tie this type to bottom_sheet_live_rooms_gift_senders. Overloads without a
 * component use DataBindingUtil's default one.
 */
package com.ralnoza.mea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnoza.mea.R;
import com.ralnoza.mea.live_rooms.presentation.ui.bottom_sheets.giftsender.GiftSendersViewModel;

public abstract class BottomSheetLiveRoomsGiftSendersBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ConstraintLayout parent;

  /**
   * Holds the current view model for layout expressions. It is null until setViewModel is called.
   */
  @Bindable
  protected GiftSendersViewModel mViewModel;

  /**
   * Stores the two resolved views once. The base constructor sizes its observed-field table from
   * _localFieldCount.
   */
  protected BottomSheetLiveRoomsGiftSendersBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout container, ConstraintLayout parent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.parent = parent;
  }

  /**
   * Each concrete binding decides how storing the view model marks views for rebinding.
   */
  public abstract void setViewModel(@Nullable GiftSendersViewModel viewModel);

  @Nullable
  public GiftSendersViewModel getViewModel() {
    // Returns whatever was last stored, which may be null.
    return mViewModel;
  }

  @NonNull
  public static BottomSheetLiveRoomsGiftSendersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates with the default component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomSheetLiveRoomsGiftSendersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates the gift-senders layout, attaching it to the parent only when attachToParent is
    // true.
    return ViewDataBinding.<BottomSheetLiveRoomsGiftSendersBinding>inflateInternal(inflater, R.layout.bottom_sheet_live_rooms_gift_senders, parent, attachToParent, component);
  }

  @NonNull
  public static BottomSheetLiveRoomsGiftSendersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomSheetLiveRoomsGiftSendersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates the root on its own, with no parent and no attachment.
    return ViewDataBinding.<BottomSheetLiveRoomsGiftSendersBinding>inflateInternal(inflater, R.layout.bottom_sheet_live_rooms_gift_senders, null, false, component);
  }

  public static BottomSheetLiveRoomsGiftSendersBinding bind(@NonNull View view) {
    // Expects the root of an already inflated bottom_sheet_live_rooms_gift_senders layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetLiveRoomsGiftSendersBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps the existing view under this layout id and casts the result to this type.
    return (BottomSheetLiveRoomsGiftSendersBinding)bind(component, view, R.layout.bottom_sheet_live_rooms_gift_senders);
  }
}
