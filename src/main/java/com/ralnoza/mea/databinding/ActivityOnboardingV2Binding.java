/*
 * Declares typed handles for the four views in the onboarding layout: a video player view, a
 * FrameLayout placeholder, a skip button and a gradient image. It also provides static entry
 * points that create or attach the binding. No bindable variables are declared, so the binding
 * only gives direct access to views. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_onboarding_v2, and bind casts the result
 * of ViewDataBinding.bind for that id.
 */
package com.ralnoza.mea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnoza.mea.R;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.button.MaterialButton;

public abstract class ActivityOnboardingV2Binding extends ViewDataBinding {
  @NonNull
  public final StyledPlayerView normalVideoView;

  @NonNull
  public final FrameLayout orionContainerPlaceHolder;

  @NonNull
  public final MaterialButton skipButton;

  @NonNull
  public final ImageView skipGradient;

  /**
   * The subclass passes in views it has already found. Because the fields are final, each binding
   * keeps the same view objects for its lifetime.
   */
  protected ActivityOnboardingV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      StyledPlayerView normalVideoView, FrameLayout orionContainerPlaceHolder,
      MaterialButton skipButton, ImageView skipGradient) {
    super(_bindingComponent, _root, _localFieldCount);
    this.normalVideoView = normalVideoView;
    this.orionContainerPlaceHolder = orionContainerPlaceHolder;
    this.skipButton = skipButton;
    this.skipGradient = skipGradient;
  }

  /**
   * Uses the default component. With attachToRoot true, the tree is added to root; with false,
   * root only supplies layout parameters.
   */
  @NonNull
  public static ActivityOnboardingV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOnboardingV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOnboardingV2Binding>inflateInternal(inflater, R.layout.activity_onboarding_v2, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the root view gets no container layout parameters until it is added
   * somewhere.
   */
  @NonNull
  public static ActivityOnboardingV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOnboardingV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityOnboardingV2Binding>inflateInternal(inflater, R.layout.activity_onboarding_v2, null, false, component);
  }

  /**
   * Expects view to be the root of an inflated activity_onboarding_v2 layout, since the result is
   * cast to this binding type.
   */
  public static ActivityOnboardingV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOnboardingV2Binding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityOnboardingV2Binding)bind(component, view, R.layout.activity_onboarding_v2);
  }
}
