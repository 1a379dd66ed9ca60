/*
 * Exposes the cancel and settings buttons of the permission dialog layout and creates bindings for
 * it. The inflate overloads all reach ViewDataBinding.inflateInternal with
 * R.layout.dialog_live_room_permission, and the bind overloads reach ViewDataBinding.bind. The
 * overloads without a component use DataBindingUtil.getDefaultComponent(). The subclass locates
 * both buttons and passes them to the protected constructor, so callers use the final fields
 * directly.
 */
package com.ralnoza.mea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnoza.mea.R;
import com.google.android.material.button.MaterialButton;

/**
 * The two buttons of dialog_live_room_permission. It has no bound variables.
 */
public abstract class DialogLiveRoomPermissionBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton lvPermissionCancelButton;

  @NonNull
  public final MaterialButton lvPermissionSettingsButton;

  /**
   * Keeps the two buttons as passed, with no null check, for the lifetime of this binding.
   */
  protected DialogLiveRoomPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton lvPermissionCancelButton, MaterialButton lvPermissionSettingsButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lvPermissionCancelButton = lvPermissionCancelButton;
    this.lvPermissionSettingsButton = lvPermissionSettingsButton;
  }

  @NonNull
  public static DialogLiveRoomPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and forwards to the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLiveRoomPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root; false uses root only for layout parameters; a null
    // root gives none.
    return ViewDataBinding.<DialogLiveRoomPermissionBinding>inflateInternal(inflater, R.layout.dialog_live_room_permission, root, attachToRoot, component);
  }

  @NonNull
  public static DialogLiveRoomPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLiveRoomPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<DialogLiveRoomPermissionBinding>inflateInternal(inflater, R.layout.dialog_live_room_permission, null, false, component);
  }

  public static DialogLiveRoomPermissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLiveRoomPermissionBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for a view inflated from this layout; the cast relies on the layout id
    // mapping to this type.
    return (DialogLiveRoomPermissionBinding)bind(component, view, R.layout.dialog_live_room_permission);
  }
}
