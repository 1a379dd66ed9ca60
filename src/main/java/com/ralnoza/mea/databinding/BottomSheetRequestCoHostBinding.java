/*
 * Holds the views of the bottom_sheet_request_co_host layout: accept, decline, OK, request and
 * cancel buttons, two circular progress indicators, two circular avatars, several text views,
 * images, a divider and a guideline. The constructor stores each view in a final field in the
 * order a subclass passes them. The static inflate methods build the layout with a LayoutInflater,
 * and the bind methods wrap a view that was already inflated. Every overload that takes no
 * component delegates to its counterpart with DataBindingUtil's default component.
 */
package com.ralnoza.mea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnoza.mea.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * No variables or observed fields are declared here, so every change to the sheet is made through
 * these view fields.
 */
public abstract class BottomSheetRequestCoHostBinding extends ViewDataBinding {
  /**
   * This and each field below it is set exactly once, in the constructor.
   */
  @NonNull
  public final MaterialButton acceptButton;

  @NonNull
  public final CircularProgressIndicator buttonLoader;

  @NonNull
  public final MaterialButton canceledOkButton;

  @NonNull
  public final MaterialButton declineButton;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView dragbar;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final CircularProgressIndicator loader;

  @NonNull
  public final MaterialButton lrOkButton;

  @NonNull
  public final MaterialButton lrRequestCoHostButton;

  @NonNull
  public final MaterialButton lrRequestCoHostCancelButton;

  @NonNull
  public final CircleImageView lrRequestCoHostCoHostAvatar;

  @NonNull
  public final TextView lrRequestCoHostDescriptionText;

  @NonNull
  public final CircleImageView lrRequestCoHostHostAvatar;

  @NonNull
  public final ImageView lrRequestCoHostLoading;

  @NonNull
  public final TextView lrRequestCoHostSheetTitle;

  @NonNull
  public final TextView lrRequestCoHostTitleText;

  /**
   * The subclass must follow this parameter order. Many parameters share a type, such as the six
   * MaterialButtons, so a view passed in the wrong position would compile and be bound to the
   * wrong field.
   */
  protected BottomSheetRequestCoHostBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton acceptButton,
      CircularProgressIndicator buttonLoader, MaterialButton canceledOkButton,
      MaterialButton declineButton, View divider, ImageView dragbar, Guideline guideline2,
      ImageView imageView9, CircularProgressIndicator loader, MaterialButton lrOkButton,
      MaterialButton lrRequestCoHostButton, MaterialButton lrRequestCoHostCancelButton,
      CircleImageView lrRequestCoHostCoHostAvatar, TextView lrRequestCoHostDescriptionText,
      CircleImageView lrRequestCoHostHostAvatar, ImageView lrRequestCoHostLoading,
      TextView lrRequestCoHostSheetTitle, TextView lrRequestCoHostTitleText) {
    // The local field count goes to ViewDataBinding, which sizes its observer slots from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptButton = acceptButton;
    this.buttonLoader = buttonLoader;
    this.canceledOkButton = canceledOkButton;
    this.declineButton = declineButton;
    this.divider = divider;
    this.dragbar = dragbar;
    this.guideline2 = guideline2;
    this.imageView9 = imageView9;
    this.loader = loader;
    this.lrOkButton = lrOkButton;
    this.lrRequestCoHostButton = lrRequestCoHostButton;
    this.lrRequestCoHostCancelButton = lrRequestCoHostCancelButton;
    this.lrRequestCoHostCoHostAvatar = lrRequestCoHostCoHostAvatar;
    this.lrRequestCoHostDescriptionText = lrRequestCoHostDescriptionText;
    this.lrRequestCoHostHostAvatar = lrRequestCoHostHostAvatar;
    this.lrRequestCoHostLoading = lrRequestCoHostLoading;
    this.lrRequestCoHostSheetTitle = lrRequestCoHostSheetTitle;
    this.lrRequestCoHostTitleText = lrRequestCoHostTitleText;
  }

  @NonNull
  public static BottomSheetRequestCoHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and leaves root and attachToRoot unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetRequestCoHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.bottom_sheet_request_co_host and returns the binding for its root; with
    // attachToRoot true, the layout is also added to root.
    return ViewDataBinding.<BottomSheetRequestCoHostBinding>inflateInternal(inflater, R.layout.bottom_sheet_request_co_host, root, attachToRoot, component);
  }

  @NonNull
  public static BottomSheetRequestCoHostBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, for callers that place the root view themselves.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetRequestCoHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the root is returned detached, and no parent layout params are applied to
    // it.
    return ViewDataBinding.<BottomSheetRequestCoHostBinding>inflateInternal(inflater, R.layout.bottom_sheet_request_co_host, null, false, component);
  }

  public static BottomSheetRequestCoHostBinding bind(@NonNull View view) {
    // Builds a binding over a view that was already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetRequestCoHostBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the data binding library which binding class to create, and the result
    // is cast to this abstract type.
    return (BottomSheetRequestCoHostBinding)bind(component, view, R.layout.bottom_sheet_request_co_host);
  }
}
