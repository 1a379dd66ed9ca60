/*
 * Base type holding final references to the layout's views, set once through the protected
 * constructor. Its static factories either inflate dialog_live_room_error or attach to an existing
 * view. The overloads without a component pass DataBindingUtil.getDefaultComponent() on to the
 * deprecated overloads that take one.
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

import com.ralnoza.mea.R;
import com.google.android.material.button.MaterialButton;

/**
 * Views of dialog_live_room_error: the blurred background, title, reason and description texts and
 * the OK button. It has no bound variables.
 */
public abstract class DialogLiveRoomErrorBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backgroundImageView;

  @NonNull
  public final TextView lrErrorDescTextView;

  @NonNull
  public final MaterialButton lrErrorOkButton;

  @NonNull
  public final TextView lrErrorReasonTextView;

  @NonNull
  public final TextView lrErrorTitleTextView;

  /**
   * The views arrive already found and cast, in field order; DialogLiveRoomErrorBindingImpl passes
   * 0 as _localFieldCount.
   */
  protected DialogLiveRoomErrorBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backgroundImageView, TextView lrErrorDescTextView, MaterialButton lrErrorOkButton, TextView lrErrorReasonTextView, TextView lrErrorTitleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundImageView = backgroundImageView;
    this.lrErrorDescTextView = lrErrorDescTextView;
    this.lrErrorOkButton = lrErrorOkButton;
    this.lrErrorReasonTextView = lrErrorReasonTextView;
    this.lrErrorTitleTextView = lrErrorTitleTextView;
  }

  @NonNull
  public static DialogLiveRoomErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component shortcut; with attachToRoot true the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLiveRoomErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.dialog_live_room_error and returns the binding for its
    // root.
    return ViewDataBinding.<DialogLiveRoomErrorBinding>inflateInternal(inflater, R.layout.dialog_live_room_error, root, attachToRoot, component);
  }

  @NonNull
  public static DialogLiveRoomErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLiveRoomErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the root's layout_ attributes are not applied; the caller must add the
    // view itself.
    return ViewDataBinding.<DialogLiveRoomErrorBinding>inflateInternal(inflater, R.layout.dialog_live_room_error, null, false, component);
  }

  public static DialogLiveRoomErrorBinding bind(@NonNull View view) {
    // view must be the root of an inflated dialog_live_room_error layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLiveRoomErrorBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a plain ViewDataBinding, hence the cast.
    return (DialogLiveRoomErrorBinding)bind(component, view, R.layout.dialog_live_room_error);
  }
}
