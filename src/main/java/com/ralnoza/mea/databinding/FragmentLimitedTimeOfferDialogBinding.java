/*
 * Holds the close ImageView and the MaterialButton of the fragment_limited_time_offer_dialog
 * layout and offers static factories that inflate that layout or bind an existing root view. Calls
 * without a component argument fetch the default DataBindingComponent and forward to the overloads
 * that take one. Those overloads, marked deprecated, make the actual inflateInternal or bind call
 * keyed by the layout id, and the concrete subclass created there fills both final fields through
 * the protected constructor.
 */
package com.ralnoza.mea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnoza.mea.R;
import com.google.android.material.button.MaterialButton;

public abstract class FragmentLimitedTimeOfferDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final MaterialButton ltoOpenButton;

  /**
   * Both fields are final and set once here, so they keep pointing at the same two views for the
   * binding's lifetime.
   */
  protected FragmentLimitedTimeOfferDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView closeButton, MaterialButton ltoOpenButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.ltoOpenButton = ltoOpenButton;
  }

  @NonNull
  public static FragmentLimitedTimeOfferDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLimitedTimeOfferDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLimitedTimeOfferDialogBinding>inflateInternal(inflater, R.layout.fragment_limited_time_offer_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLimitedTimeOfferDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLimitedTimeOfferDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root view has no parent until the caller
    // attaches it.
    return ViewDataBinding.<FragmentLimitedTimeOfferDialogBinding>inflateInternal(inflater, R.layout.fragment_limited_time_offer_dialog, null, false, component);
  }

  public static FragmentLimitedTimeOfferDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLimitedTimeOfferDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of a fragment_limited_time_offer_dialog layout, since the
    // lookup uses that layout id.
    return (FragmentLimitedTimeOfferDialogBinding)bind(component, view, R.layout.fragment_limited_time_offer_dialog);
  }
}
