/*
 * Holds the views of the bottom_sheet_manage_viewers layout: a back button, a header text, and a
 * ViewPager2 paired with a TabLayout. Each view goes into a final field once, set by the
 * constructor from the views a subclass passes in. The static inflate methods create the layout,
 * and the bind methods wrap a view that already exists. Overloads that take no component pass
 * DataBindingUtil's default component on to their counterparts.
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
import androidx.viewpager2.widget.ViewPager2;

import com.ralnoza.mea.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Declares no variables of its own and exposes only view references.
 */
public abstract class BottomSheetManageViewersBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final ViewPager2 manageViewersViewPager;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * The subclass supplies the views in this order; the local field count goes on to
   * ViewDataBinding.
   */
  protected BottomSheetManageViewersBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backButton, TextView headerText,
      ViewPager2 manageViewersViewPager, TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.headerText = headerText;
    this.manageViewersViewPager = manageViewersViewPager;
    this.tabLayout = tabLayout;
  }

  @NonNull
  public static BottomSheetManageViewersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Hands root and attachToRoot through unchanged, with the default component added.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetManageViewersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.bottom_sheet_manage_viewers, so the layout's root has to match what this
    // binding expects.
    return ViewDataBinding.<BottomSheetManageViewersBinding>inflateInternal(inflater, R.layout.bottom_sheet_manage_viewers, root, attachToRoot, component);
  }

  @NonNull
  public static BottomSheetManageViewersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetManageViewersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root view comes back unattached and without parent layout params.
    return ViewDataBinding.<BottomSheetManageViewersBinding>inflateInternal(inflater, R.layout.bottom_sheet_manage_viewers, null, false, component);
  }

  public static BottomSheetManageViewersBinding bind(@NonNull View view) {
    // For a view built from this layout by other means, this returns its binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetManageViewersBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is looked up from the layout id and cast to this type.
    return (BottomSheetManageViewersBinding)bind(component, view, R.layout.bottom_sheet_manage_viewers);
  }
}
