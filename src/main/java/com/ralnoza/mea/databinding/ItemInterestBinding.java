/*
 * Typed holder for the item_interest layout's views: a material card, an icon and a text label,
 * with no bindable variables. Code gets an instance by inflating the layout through one of the
 * inflate overloads, or by wrapping an already inflated view with bind. It then sets the icon and
 * text directly through the public fields. The overloads without a component argument delegate to
 * the deprecated ones, passing the default binding component.
 */
package com.ralnoza.mea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnoza.mea.R;
import com.google.android.material.card.MaterialCardView;

public abstract class ItemInterestBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView interestItemCard;

  @NonNull
  public final ImageView interestItemIcon;

  @NonNull
  public final TextView interestItemText;

  /**
   * Stores views the concrete subclass has already found in the inflated tree; no lookup happens
   * here.
   */
  protected ItemInterestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView interestItemCard, ImageView interestItemIcon, TextView interestItemText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.interestItemCard = interestItemCard;
    this.interestItemIcon = interestItemIcon;
    this.interestItemText = interestItemText;
  }

  @NonNull
  public static ItemInterestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root is used only for layout parameters unless attachToRoot is true, in which case the new
    // tree is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInterestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemInterestBinding>inflateInternal(inflater, R.layout.item_interest, root, attachToRoot, component);
  }

  @NonNull
  public static ItemInterestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInterestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attach produce a detached view tree.
    return ViewDataBinding.<ItemInterestBinding>inflateInternal(inflater, R.layout.item_interest, null, false, component);
  }

  public static ItemInterestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemInterestBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by the item_interest id, so the view must come from that layout for the
    // cast to hold.
    return (ItemInterestBinding)bind(component, view, R.layout.item_interest);
  }
}
