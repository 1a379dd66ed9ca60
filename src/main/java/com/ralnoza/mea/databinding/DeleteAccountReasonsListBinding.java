/*
 * Base binding for one row of the delete-account reasons list, holding the reason label and its
 * selector image as final view fields. All the static inflate and bind overloads end in
 * ViewDataBinding's inflateInternal or bind with the delete_account_reasons_list layout id, using
 * DataBindingUtil's default component unless one is passed in.
 */
package com.ralnoza.mea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnoza.mea.R;

public abstract class DeleteAccountReasonsListBinding extends ViewDataBinding {
  public final TextView reasonLabel;

  public final ImageView reasonSelector;

  /**
   * Stores each view argument in its field once; a subclass supplies them after locating the
   * views.
   */
  protected DeleteAccountReasonsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView reasonLabel, ImageView reasonSelector) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reasonLabel = reasonLabel;
    this.reasonSelector = reasonSelector;
  }

  /**
   * Delegates to the component overload, passing DataBindingUtil's default component.
   */
  public static DeleteAccountReasonsListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeleteAccountReasonsListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // root and attachToRoot keep their usual LayoutInflater meaning: root supplies layout params,
    // and the view is added to it only when attachToRoot is true.
    return ViewDataBinding.<DeleteAccountReasonsListBinding>inflateInternal(inflater, R.layout.delete_account_reasons_list, root, attachToRoot, component);
  }

  public static DeleteAccountReasonsListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeleteAccountReasonsListBinding inflate(LayoutInflater inflater,
      Object component) {
    // Passes no parent, so the row is inflated without a parent and not attached.
    return ViewDataBinding.<DeleteAccountReasonsListBinding>inflateInternal(inflater, R.layout.delete_account_reasons_list, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, rather than inflating a new one.
   */
  public static DeleteAccountReasonsListBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeleteAccountReasonsListBinding bind(View view, Object component) {
    return (DeleteAccountReasonsListBinding)bind(component, view, R.layout.delete_account_reasons_list);
  }
}
