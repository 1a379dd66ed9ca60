/*
 * Gives typed access to three views of the custom_player_view layout: an outer parent layout, an
 * inner container and the StyledPlayerView. It also offers static factories that inflate that
 * layout or attach to an already inflated tree. The shorter inflate and bind overloads fill in
 * DataBindingUtil.getDefaultComponent() and forward to the component-taking overloads. Those
 * overloads pass R.layout.custom_player_view to ViewDataBinding, so a binding from here always
 * matches this layout.
 */
package com.ralnoza.mea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnoza.mea.R;
import com.google.android.exoplayer2.ui.StyledPlayerView;

public abstract class CustomPlayerViewBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout playerContainer;

  @NonNull
  public final ConstraintLayout playerParent;

  @NonNull
  public final StyledPlayerView playerView;

  /**
   * The base class stores the root and the count of observed local fields, then the three view
   * references are kept as final fields; the concrete binding supplies them from its mapped view
   * array.
   */
  protected CustomPlayerViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout playerContainer, ConstraintLayout playerParent, StyledPlayerView playerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playerContainer = playerContainer;
    this.playerParent = playerParent;
    this.playerView = playerView;
  }

  @NonNull
  public static CustomPlayerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When a root is given, the inflated tree takes its layout params from it, and attachToRoot
    // chooses whether the tree is also added to it.
    return ViewDataBinding.<CustomPlayerViewBinding>inflateInternal(inflater, R.layout.custom_player_view, root, attachToRoot, component);
  }

  @NonNull
  public static CustomPlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and no attach: the caller must add getRoot() to a parent itself, and the views
    // carry no parent-derived layout params until then.
    return ViewDataBinding.<CustomPlayerViewBinding>inflateInternal(inflater, R.layout.custom_player_view, null, false, component);
  }

  public static CustomPlayerViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomPlayerViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from custom_player_view.
    return (CustomPlayerViewBinding)bind(component, view, R.layout.custom_player_view);
  }
}
