/*
 * Declares the view references for the creator-rewards bottom sheet layout: a back button, an info
 * button, header and description texts, and a rewards table with its first row. The static inflate
 * and bind methods return this type. The shorter overloads pass the default component from
 * DataBindingUtil to the deprecated overloads. Those in turn hand the layout resource to
 * ViewDataBinding, which builds the concrete binding.
 */
package com.ralnoza.mea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnoza.mea.R;

public abstract class BottomSheetCreatorRewardsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final ImageView infoButton;

  @NonNull
  public final TableLayout rewardsTableLayout;

  @NonNull
  public final TableRow row1;

  /**
   * Each view arrives already resolved and is stored once in a final field. _localFieldCount
   * passes through to ViewDataBinding, which sizes its table of observed fields from it.
   */
  protected BottomSheetCreatorRewardsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backButton, TextView descriptionText, TextView headerText,
      ImageView infoButton, TableLayout rewardsTableLayout, TableRow row1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.descriptionText = descriptionText;
    this.headerText = headerText;
    this.infoButton = infoButton;
    this.rewardsTableLayout = rewardsTableLayout;
    this.row1 = row1;
  }

  @NonNull
  public static BottomSheetCreatorRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses DataBindingUtil's default component so callers need not supply one.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomSheetCreatorRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates bottom_sheet_creator_rewards under the given parent. The parent attaches the new
    // root only when attachToParent is true, and the result is typed through the explicit type
    // argument.
    return ViewDataBinding.<BottomSheetCreatorRewardsBinding>inflateInternal(inflater, R.layout.bottom_sheet_creator_rewards, parent, attachToParent, component);
  }

  @NonNull
  public static BottomSheetCreatorRewardsBinding inflate(@NonNull LayoutInflater inflater) {
    // The parentless form delegates with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomSheetCreatorRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attach mean the root is inflated standalone, so layout params from a
    // would-be parent are not applied.
    return ViewDataBinding.<BottomSheetCreatorRewardsBinding>inflateInternal(inflater, R.layout.bottom_sheet_creator_rewards, null, false, component);
  }

  public static BottomSheetCreatorRewardsBinding bind(@NonNull View view) {
    // The view passed in must be the root of a bottom_sheet_creator_rewards layout that is already
    // inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetCreatorRewardsBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps the existing view instead of inflating a new one. The result is cast to this type.
    return (BottomSheetCreatorRewardsBinding)bind(component, view, R.layout.bottom_sheet_creator_rewards);
  }
}
