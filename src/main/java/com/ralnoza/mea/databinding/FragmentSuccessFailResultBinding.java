/*
 * Exposes the five views of the success/fail result layout as final fields and offers static
 * factories that inflate that layout or attach to an existing view of it. Every inflate overload
 * ends in inflateInternal with R.layout.fragment_success_fail_result. The overloads without a
 * component take the default component from DataBindingUtil. bind(View) does the same and casts
 * the result to this type. The concrete subclass supplies the views it finds in the layout.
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
import com.ralnoza.mea.widget.RippleBackground;

/**
 * Views of fragment_success_fail_result. It has no bound variables.
 */
public abstract class FragmentSuccessFailResultBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton okBtn;

  @NonNull
  public final TextView resultDescription;

  @NonNull
  public final ImageView resultImageView;

  @NonNull
  public final TextView resultText;

  @NonNull
  public final RippleBackground rippleImageContainer;

  protected FragmentSuccessFailResultBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton okBtn, TextView resultDescription, ImageView resultImageView, TextView resultText, RippleBackground rippleImageContainer) {
    // _localFieldCount is passed straight to ViewDataBinding. The subclass passes 0 because this
    // layout observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.okBtn = okBtn;
    this.resultDescription = resultDescription;
    this.resultImageView = resultImageView;
    this.resultText = resultText;
    this.rippleImageContainer = rippleImageContainer;
  }

  @NonNull
  public static FragmentSuccessFailResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This overload only adds the default component. root and attachToRoot go through unchanged to
    // the deprecated overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSuccessFailResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so every inflate path produces this layout whatever root is
    // given.
    return ViewDataBinding.<FragmentSuccessFailResultBinding>inflateInternal(inflater, R.layout.fragment_success_fail_result, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSuccessFailResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSuccessFailResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false for attachToRoot mean the inflated view is returned unattached, and
    // the caller must add it to a parent.
    return ViewDataBinding.<FragmentSuccessFailResultBinding>inflateInternal(inflater, R.layout.fragment_success_fail_result, null, false, component);
  }

  public static FragmentSuccessFailResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSuccessFailResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general binding returned for the view to this class. The view is
    // expected to come from fragment_success_fail_result.
    return (FragmentSuccessFailResultBinding)bind(component, view, R.layout.fragment_success_fail_result);
  }
}
