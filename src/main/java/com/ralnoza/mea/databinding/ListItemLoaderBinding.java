/*
 * Wraps the list_item_loader layout, whose only exposed view is a progress bar, so list code can
 * inflate a loading row and reach the bar without findViewById. It has no bindable variables. The
 * inflate overloads create the layout and bind adopts an existing root, each falling back to the
 * default binding component when none is given.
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

public abstract class ListItemLoaderBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  /**
   * Takes the progress bar the subclass found; the local field count is forwarded to
   * ViewDataBinding.
   */
  protected ListItemLoaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
  }

  @NonNull
  public static ListItemLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Used with a parent and false, the row takes its layout parameters from root without being
    // added to it.
    return ViewDataBinding.<ListItemLoaderBinding>inflateInternal(inflater, R.layout.list_item_loader, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemLoaderBinding>inflateInternal(inflater, R.layout.list_item_loader, null, false, component);
  }

  public static ListItemLoaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemLoaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup uses the list_item_loader id, so view must be that layout's root.
    return (ListItemLoaderBinding)bind(component, view, R.layout.list_item_loader);
  }
}
