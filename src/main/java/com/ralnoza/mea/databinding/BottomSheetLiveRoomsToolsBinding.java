/*
 * Holds the view references of the bottom_sheet_live_rooms_tools layout: the containers, icons and
 * arrows for the mic, camera, flip, activity and viewer-management rows, plus a title and two
 * dividers. The fields are final and are set once by the constructor from whatever views a
 * subclass passes in. The static inflate methods build the layout with a LayoutInflater, and the
 * bind methods wrap a view that has already been inflated. Every overload that takes no component
 * passes DataBindingUtil's default component to its counterpart that does.
 */
package com.ralnoza.mea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnoza.mea.R;

/**
 * Has no variables or observable fields of its own; it only exposes the views.
 */
public abstract class BottomSheetLiveRoomsToolsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout activityContainer;

  @NonNull
  public final ImageView activityForwardArrow;

  @NonNull
  public final ImageView activityImage;

  @NonNull
  public final ConstraintLayout camContainer;

  @NonNull
  public final ImageView camImage;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final ConstraintLayout flipContainer;

  @NonNull
  public final ImageView flipImage;

  @NonNull
  public final ConstraintLayout manageViewersContainer;

  @NonNull
  public final ConstraintLayout micContainer;

  @NonNull
  public final ImageView micImage;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView viewersForwardArrow;

  @NonNull
  public final ImageView viewersImage;

  /**
   * The views arrive in the order of this parameter list, which the subclass must match when it
   * casts its bindings array.
   */
  protected BottomSheetLiveRoomsToolsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout activityContainer, ImageView activityForwardArrow, ImageView activityImage,
      ConstraintLayout camContainer, ImageView camImage, View divider1, View divider2,
      ConstraintLayout flipContainer, ImageView flipImage, ConstraintLayout manageViewersContainer,
      ConstraintLayout micContainer, ImageView micImage, TextView title,
      ImageView viewersForwardArrow, ImageView viewersImage) {
    // The local field count is passed on to ViewDataBinding, which sizes its observer slots from
    // it.
    super(_bindingComponent, _root, _localFieldCount);
    this.activityContainer = activityContainer;
    this.activityForwardArrow = activityForwardArrow;
    this.activityImage = activityImage;
    this.camContainer = camContainer;
    this.camImage = camImage;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.flipContainer = flipContainer;
    this.flipImage = flipImage;
    this.manageViewersContainer = manageViewersContainer;
    this.micContainer = micContainer;
    this.micImage = micImage;
    this.title = title;
    this.viewersForwardArrow = viewersForwardArrow;
    this.viewersImage = viewersImage;
  }

  @NonNull
  public static BottomSheetLiveRoomsToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes on root and attachToRoot unchanged; attachToRoot adds the inflated layout to root as
    // LayoutInflater does.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetLiveRoomsToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.bottom_sheet_live_rooms_tools and returns the binding for
    // its root, cast to this type.
    return ViewDataBinding.<BottomSheetLiveRoomsToolsBinding>inflateInternal(inflater, R.layout.bottom_sheet_live_rooms_tools, root, attachToRoot, component);
  }

  @NonNull
  public static BottomSheetLiveRoomsToolsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, for callers that attach the view themselves.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetLiveRoomsToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root view is returned detached, and no parent
    // layout params are applied to it.
    return ViewDataBinding.<BottomSheetLiveRoomsToolsBinding>inflateInternal(inflater, R.layout.bottom_sheet_live_rooms_tools, null, false, component);
  }

  public static BottomSheetLiveRoomsToolsBinding bind(@NonNull View view) {
    // Use this for a view already inflated from this layout, such as one obtained without inflate.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetLiveRoomsToolsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the data binding library which binding class to build; the result is
    // cast to this abstract type.
    return (BottomSheetLiveRoomsToolsBinding)bind(component, view, R.layout.bottom_sheet_live_rooms_tools);
  }
}
