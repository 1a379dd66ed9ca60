/*
 * Holds the views of the bottom_sheet_manage_co_host layout: a close button, a ViewPager2 with a
 * TabLayout, and two text views. The constructor stores each view in a final field, taking them in
 * the order a subclass passes them. The static inflate and bind methods return an instance of this
 * type. The overloads without a component delegate to those that take one, using DataBindingUtil's
 * default component.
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
 * Declares no variables, so a caller reaches the views only through these fields.
 */
public abstract class BottomSheetManageCoHostBinding extends ViewDataBinding {
  @NonNull
  public final ImageView lrCloseButton;

  @NonNull
  public final ViewPager2 manageViewersViewPager;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView13;

  /**
   * A subclass must pass the views in this exact order; passing two views of the same type the
   * wrong way round would not fail at compile time.
   */
  protected BottomSheetManageCoHostBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView lrCloseButton, ViewPager2 manageViewersViewPager,
      TabLayout tabLayout, TextView textView11, TextView textView13) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lrCloseButton = lrCloseButton;
    this.manageViewersViewPager = manageViewersViewPager;
    this.tabLayout = tabLayout;
    this.textView11 = textView11;
    this.textView13 = textView13;
  }

  @NonNull
  public static BottomSheetManageCoHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides, as in LayoutInflater, whether the inflated layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetManageCoHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.bottom_sheet_manage_co_host through the data binding library and returns
    // the binding for its root.
    return ViewDataBinding.<BottomSheetManageCoHostBinding>inflateInternal(inflater, R.layout.bottom_sheet_manage_co_host, root, attachToRoot, component);
  }

  @NonNull
  public static BottomSheetManageCoHostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetManageCoHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the returned root is detached and gets no
    // parent layout params.
    return ViewDataBinding.<BottomSheetManageCoHostBinding>inflateInternal(inflater, R.layout.bottom_sheet_manage_co_host, null, false, component);
  }

  public static BottomSheetManageCoHostBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetManageCoHostBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class for the view; the result is then cast to this abstract
    // type.
    return (BottomSheetManageCoHostBinding)bind(component, view, R.layout.bottom_sheet_manage_co_host);
  }
}
