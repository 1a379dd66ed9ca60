/*
 * Exposes the radio-button image and reason text of one report-problem row, plus a bindable
 * ReportOption that supplies the row's text. Callers obtain an instance through the inflate or
 * bind factories, all of which resolve to report_problem_item, and then call setReportItem.
 * ReportProblemItemBindingImpl implements that setter by storing the option in mReportItem and
 * scheduling a rebind that writes the description. getReportItem returns whatever was last set,
 * and null before the first call.
 */
package com.ralnoza.mea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnoza.mea.R;
import com.ralnoza.mea.settings.reportproblem.model.ReportOption;

public abstract class ReportProblemItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView radioButton;

  @NonNull
  public final TextView reportReasonText;

  @Bindable
  protected ReportOption mReportItem;

  protected ReportProblemItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView radioButton, TextView reportReasonText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radioButton = radioButton;
    this.reportReasonText = reportReasonText;
  }

  /**
   * Implementations store the value and request a rebind; null is accepted and leaves the reason
   * text null on the next bind.
   */
  public abstract void setReportItem(@Nullable ReportOption ReportItem);

  @Nullable
  public ReportOption getReportItem() {
    return mReportItem;
  }

  @NonNull
  public static ReportProblemItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with DataBindingUtil's default component, like every other overload that takes no
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReportProblemItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ReportProblemItemBinding>inflateInternal(inflater, R.layout.report_problem_item, root, attachToRoot, component);
  }

  @NonNull
  public static ReportProblemItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReportProblemItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root that the caller must attach
    // itself.
    return ViewDataBinding.<ReportProblemItemBinding>inflateInternal(inflater, R.layout.report_problem_item, null, false, component);
  }

  @NonNull
  public static ReportProblemItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReportProblemItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind is looked up by the report_problem_item resource id, and its result is cast to
    // this type.
    return (ReportProblemItemBinding)bind(component, view, R.layout.report_problem_item);
  }
}
