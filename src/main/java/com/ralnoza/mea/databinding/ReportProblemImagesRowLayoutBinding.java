/*
 * Gives typed access to the delete button and image view of one row of the report-problem images
 * layout, either by inflating that layout or by binding a view already inflated from it. Each
 * factory that takes no component forwards to its deprecated twin with DataBindingUtil's default
 * component, so every path ends in inflateInternal or bind with the same
 * report_problem_images_row_layout resource.
 */
package com.ralnoza.mea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnoza.mea.R;

/**
 * Declares no bindable variable; the binding only carries the two view references, fixed once in
 * the constructor.
 */
public abstract class ReportProblemImagesRowLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView deleteBtn;

  @NonNull
  public final ImageView imageView;

  protected ReportProblemImagesRowLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView deleteBtn, ImageView imageView) {
    // The parent keeps the root view and the count of observed local fields before the final view
    // fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteBtn = deleteBtn;
    this.imageView = imageView;
  }

  @NonNull
  public static ReportProblemImagesRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers of this overload never deal with the deprecated
    // parameter.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReportProblemImagesRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ReportProblemImagesRowLayoutBinding>inflateInternal(inflater, R.layout.report_problem_images_row_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ReportProblemImagesRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReportProblemImagesRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root that the caller must add to a
    // hierarchy itself.
    return ViewDataBinding.<ReportProblemImagesRowLayoutBinding>inflateInternal(inflater, R.layout.report_problem_images_row_layout, null, false, component);
  }

  @NonNull
  public static ReportProblemImagesRowLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReportProblemImagesRowLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind is looked up by this layout's resource id, and its result is cast to this
    // binding type.
    return (ReportProblemImagesRowLayoutBinding)bind(component, view, R.layout.report_problem_images_row_layout);
  }
}
