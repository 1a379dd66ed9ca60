/*
 * Gives the remove-cohost dialog layout typed access to its title and its cancel and remove
 * buttons, and builds those bindings. Inflating goes through ViewDataBinding.inflateInternal with
 * R.layout.dialog_lr_remove_cohost, and binding an existing view goes through
 * ViewDataBinding.bind. Component-less overloads insert DataBindingUtil.getDefaultComponent(). The
 * subclass supplies the views to the protected constructor once, and they stay fixed afterwards.
 */
package com.ralnoza.mea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnoza.mea.R;
import com.google.android.material.button.MaterialButton;

/**
 * Title and buttons of dialog_lr_remove_cohost. It has no bound variables.
 */
public abstract class DialogLrRemoveCohostBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton removeButton;

  @NonNull
  public final TextView title;

  /**
   * Takes the views already resolved from the tree and keeps them unchanged; nothing here checks
   * for null.
   */
  protected DialogLrRemoveCohostBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton cancelButton, MaterialButton removeButton, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.removeButton = removeButton;
    this.title = title;
  }

  @NonNull
  public static DialogLrRemoveCohostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component so callers avoid the deprecated signature.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLrRemoveCohostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the parent only shapes layout parameters; with true the inflated
    // tree becomes its child.
    return ViewDataBinding.<DialogLrRemoveCohostBinding>inflateInternal(inflater, R.layout.dialog_lr_remove_cohost, root, attachToRoot, component);
  }

  @NonNull
  public static DialogLrRemoveCohostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLrRemoveCohostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the tree is returned detached and without parent layout parameters.
    return ViewDataBinding.<DialogLrRemoveCohostBinding>inflateInternal(inflater, R.layout.dialog_lr_remove_cohost, null, false, component);
  }

  public static DialogLrRemoveCohostBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLrRemoveCohostBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout; the cast holds because this layout id maps
    // to this binding type.
    return (DialogLrRemoveCohostBinding)bind(component, view, R.layout.dialog_lr_remove_cohost);
  }
}
