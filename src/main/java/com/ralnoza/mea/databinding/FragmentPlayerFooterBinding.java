/*
 * Gives typed access to the footer layout through one public ConstraintLayout field. The static
 * inflate and bind methods resolve R.layout.fragment_player_footer through ViewDataBinding and
 * return this binding type. The plain overloads pass DataBindingUtil.getDefaultComponent() to
 * their deprecated counterparts, so every entry point ends in inflateInternal or bind with the
 * same layout id.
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

/**
 * The footer view of fragment_player_footer, faded by PlayerFooterFragment.setAlpha. It has no
 * bound variables.
 */
public abstract class FragmentPlayerFooterBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout footerView;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks, and the subclass
   * passes 0. The footer view has already been found in the inflated tree and is handed in here to
   * be stored once.
   */
  protected FragmentPlayerFooterBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout footerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.footerView = footerView;
  }

  @NonNull
  public static FragmentPlayerFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root. With false, root only supplies
    // layout parameters, and a null root gives none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlayerFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPlayerFooterBinding>inflateInternal(inflater, R.layout.fragment_player_footer, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPlayerFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlayerFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root gets no layout parameters from a container until
    // the caller adds it to one.
    return ViewDataBinding.<FragmentPlayerFooterBinding>inflateInternal(inflater, R.layout.fragment_player_footer, null, false, component);
  }

  public static FragmentPlayerFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPlayerFooterBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout id, and the cast narrows the generic
    // result to this binding type.
    return (FragmentPlayerFooterBinding)bind(component, view, R.layout.fragment_player_footer);
  }
}
