/*
 * Wraps the section player layout, whose only captured view is its root, reachable through
 * getRoot. The inflate overloads end in ViewDataBinding.inflateInternal with the
 * you_tube_section_player_view id, and bind wraps a view already inflated from it. Where no
 * component is given, DataBindingUtil.getDefaultComponent() is used.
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

/**
 * Binding for you_tube_section_player_view: only its root. It has no bound variables.
 */
public abstract class YouTubeSectionPlayerViewBinding extends ViewDataBinding {
  /**
   * No view fields are passed because the layout captures no child views.
   */
  protected YouTubeSectionPlayerViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static YouTubeSectionPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static YouTubeSectionPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<YouTubeSectionPlayerViewBinding>inflateInternal(inflater, R.layout.you_tube_section_player_view, root, attachToRoot, component);
  }

  @NonNull
  public static YouTubeSectionPlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static YouTubeSectionPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated with no parent, so no parent layout parameters are applied.
    return ViewDataBinding.<YouTubeSectionPlayerViewBinding>inflateInternal(inflater, R.layout.you_tube_section_player_view, null, false, component);
  }

  public static YouTubeSectionPlayerViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static YouTubeSectionPlayerViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for the root view of you_tube_section_player_view.
    return (YouTubeSectionPlayerViewBinding)bind(component, view, R.layout.you_tube_section_player_view);
  }
}
