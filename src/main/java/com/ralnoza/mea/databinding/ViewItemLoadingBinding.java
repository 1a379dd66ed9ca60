/*
 * Holds the single ProgressBar of the view_item_loading layout and supplies the usual inflate and
 * bind methods for it. This layout binds no variables, so once it is created, only progressBar2 is
 * read.
 */
package com.ralnoza.mea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnoza.mea.R;

public abstract class ViewItemLoadingBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar2;

  /**
   * Local field count and component come from the concrete subclass, and the base class is set up
   * before progressBar2 is assigned.
   */
  protected ViewItemLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar2 = progressBar2;
  }

  @NonNull
  public static ViewItemLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot has LayoutInflater's meaning, and the default component is supplied here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ViewItemLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path reaches inflateInternal with the view_item_loading layout id.
    return ViewDataBinding.<ViewItemLoadingBinding>inflateInternal(inflater, R.layout.view_item_loading, root, attachToRoot, component);
  }

  @NonNull
  public static ViewItemLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not added to any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ViewItemLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewItemLoadingBinding>inflateInternal(inflater, R.layout.view_item_loading, null, false, component);
  }

  public static ViewItemLoadingBinding bind(@NonNull View view) {
    // The view must be the root of an already inflated view_item_loading layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ViewItemLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for the view belongs to this layout.
    return (ViewItemLoadingBinding)bind(component, view, R.layout.view_item_loading);
  }
}
