/*
 * Gives typed access to three views of report_block_options_layout: the LinearLayout views
 * blockUserBtn and reportUserBtn and the MaterialButton closeBtn. Instances come from the static
 * inflate or bind methods. Their component-free overloads pass
 * DataBindingUtil.getDefaultComponent() to the overloads that take a component, which call
 * ViewDataBinding with this layout's id.
 */
package com.ralnoza.mea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnoza.mea.R;
import com.google.android.material.button.MaterialButton;

public abstract class ReportBlockOptionsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout blockUserBtn;

  @NonNull
  public final MaterialButton closeBtn;

  @NonNull
  public final LinearLayout reportUserBtn;

  /**
   * blockUserBtn and reportUserBtn have the same type, so swapping them at the call site compiles
   * but makes each field refer to the other view.
   */
  protected ReportBlockOptionsLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout blockUserBtn, MaterialButton closeBtn,
      LinearLayout reportUserBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blockUserBtn = blockUserBtn;
    this.closeBtn = closeBtn;
    this.reportUserBtn = reportUserBtn;
  }

  /**
   * With attachToRoot true the inflated view is added to root. With false, root only supplies
   * layout parameters and may be null.
   */
  @NonNull
  public static ReportBlockOptionsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReportBlockOptionsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ReportBlockOptionsLayoutBinding>inflateInternal(inflater, R.layout.report_block_options_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ReportBlockOptionsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReportBlockOptionsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ReportBlockOptionsLayoutBinding>inflateInternal(inflater, R.layout.report_block_options_layout, null, false, component);
  }

  /**
   * Binds a view already inflated from report_block_options_layout instead of inflating a new one.
   */
  public static ReportBlockOptionsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReportBlockOptionsLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ReportBlockOptionsLayoutBinding)bind(component, view, R.layout.report_block_options_layout);
  }
}
