/*
 * Base binding for a confirmation dialog layout. It exposes the title, the description, the OK and
 * cancel buttons, the two dividers and the container as final view fields. Every inflate and bind
 * overload resolves to the dialog_confirmation layout, and the overloads that take no component
 * pass DataBindingUtil's default component.
 */
package com.ralnoza.mea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnoza.mea.R;

public abstract class DialogConfirmationBinding extends ViewDataBinding {
  public final Button cancelButton;

  public final TextView description;

  public final ConstraintLayout dialogContainer;

  /**
   * Plain View fields: the two dividers are typed only as View, so no widget-specific calls are
   * available on them.
   */
  public final View horizontalDivider;

  public final Button okButton;

  public final TextView title;

  public final View verticalDivider;

  /**
   * Each view argument is stored in the field of the same name; a subclass supplies them in this
   * order from the array it builds when binding.
   */
  protected DialogConfirmationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancelButton, TextView description, ConstraintLayout dialogContainer,
      View horizontalDivider, Button okButton, TextView title, View verticalDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.description = description;
    this.dialogContainer = dialogContainer;
    this.horizontalDivider = horizontalDivider;
    this.okButton = okButton;
    this.title = title;
    this.verticalDivider = verticalDivider;
  }

  /**
   * Delegates to the component overload with DataBindingUtil's default component.
   */
  public static DialogConfirmationBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogConfirmationBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates dialog_confirmation under root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<DialogConfirmationBinding>inflateInternal(inflater, R.layout.dialog_confirmation, root, attachToRoot, component);
  }

  public static DialogConfirmationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogConfirmationBinding inflate(LayoutInflater inflater,
      Object component) {
    // Passes a null parent and false, so the dialog view is returned unattached.
    return ViewDataBinding.<DialogConfirmationBinding>inflateInternal(inflater, R.layout.dialog_confirmation, null, false, component);
  }

  /**
   * Wraps an already inflated dialog_confirmation view instead of inflating a new one.
   */
  public static DialogConfirmationBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogConfirmationBinding bind(View view, Object component) {
    return (DialogConfirmationBinding)bind(component, view, R.layout.dialog_confirmation);
  }
}
