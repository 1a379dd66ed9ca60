/*
 * Declares the view references for the creator-rewards info bottom sheet: a back button, header
 * and info texts, and three icon-and-label pairs for gift, diamond and coin. The static factories
 * either inflate bottom_sheet_creator_rewards_info or wrap an existing root view. Each factory
 * ends in ViewDataBinding, and the two-argument and single-argument overloads supply
 * DataBindingUtil's default component. No bindable variables are declared, so the type only
 * exposes views.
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

public abstract class BottomSheetCreatorRewardsInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView coinImageview;

  @NonNull
  public final TextView coinText;

  @NonNull
  public final TextView diamonText;

  @NonNull
  public final ImageView diamondImageview;

  @NonNull
  public final ImageView giftImageview;

  @NonNull
  public final TextView giftText;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView infoText;

  /**
   * Assigns each resolved view to its final field once. The base constructor receives the binding
   * component, the root view and the count of observed local fields.
   */
  protected BottomSheetCreatorRewardsInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backButton, ImageView coinImageview, TextView coinText,
      TextView diamonText, ImageView diamondImageview, ImageView giftImageview, TextView giftText,
      TextView headerText, TextView infoText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.coinImageview = coinImageview;
    this.coinText = coinText;
    this.diamonText = diamonText;
    this.diamondImageview = diamondImageview;
    this.giftImageview = giftImageview;
    this.giftText = giftText;
    this.headerText = headerText;
    this.infoText = infoText;
  }

  @NonNull
  public static BottomSheetCreatorRewardsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates with the default component so the caller only picks the parent and whether to
    // attach.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomSheetCreatorRewardsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The layout resource is fixed here, so every binding of this type comes from
    // bottom_sheet_creator_rewards_info. The parent is attached only when attachToParent is true.
    return ViewDataBinding.<BottomSheetCreatorRewardsInfoBinding>inflateInternal(inflater, R.layout.bottom_sheet_creator_rewards_info, parent, attachToParent, component);
  }

  @NonNull
  public static BottomSheetCreatorRewardsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomSheetCreatorRewardsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent with attach false inflates the layout on its own, without layout
    // params from any container.
    return ViewDataBinding.<BottomSheetCreatorRewardsInfoBinding>inflateInternal(inflater, R.layout.bottom_sheet_creator_rewards_info, null, false, component);
  }

  public static BottomSheetCreatorRewardsInfoBinding bind(@NonNull View view) {
    // Expects the root view of an already inflated bottom_sheet_creator_rewards_info layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetCreatorRewardsInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds the existing view under this layout id and casts the result to this type.
    return (BottomSheetCreatorRewardsInfoBinding)bind(component, view, R.layout.bottom_sheet_creator_rewards_info);
  }
}
