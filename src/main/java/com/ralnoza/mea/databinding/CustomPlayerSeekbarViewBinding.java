/*
 * Gives typed access to the container layout and the StyledPlayerView of the
 * custom_player_seekbar_view layout, and offers static factories that build a binding either by
 * inflating that layout or by attaching to an existing view tree. Each factory that takes no
 * component passes DataBindingUtil.getDefaultComponent() to its component-taking overload. Those
 * overloads call ViewDataBinding with the layout resource fixed, so every binding returned here
 * belongs to this one layout.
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

public abstract class CustomPlayerSeekbarViewBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout playerContainer;

  @NonNull
  public final StyledPlayerView playerView;

  /**
   * The base constructor records the root and the number of observed local fields before the two
   * view references are stored; callers obtain instances through the static factories rather than
   * this constructor.
   */
  protected CustomPlayerSeekbarViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout playerContainer, StyledPlayerView playerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playerContainer = playerContainer;
    this.playerView = playerView;
  }

  @NonNull
  public static CustomPlayerSeekbarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomPlayerSeekbarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root lets the inflated views take layout params from that parent, and
    // attachToRoot decides whether they are also added to it.
    return ViewDataBinding.<CustomPlayerSeekbarViewBinding>inflateInternal(inflater, R.layout.custom_player_seekbar_view, root, attachToRoot, component);
  }

  @NonNull
  public static CustomPlayerSeekbarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomPlayerSeekbarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and no attach, the views get no parent layout params and stay detached
    // until the caller adds getRoot() to a parent.
    return ViewDataBinding.<CustomPlayerSeekbarViewBinding>inflateInternal(inflater, R.layout.custom_player_seekbar_view, null, false, component);
  }

  public static CustomPlayerSeekbarViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomPlayerSeekbarViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds when the view was inflated from custom_player_seekbar_view.
    return (CustomPlayerSeekbarViewBinding)bind(component, view, R.layout.custom_player_seekbar_view);
  }
}
