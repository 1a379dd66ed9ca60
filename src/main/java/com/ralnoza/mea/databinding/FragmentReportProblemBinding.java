/*
 * Holds typed references to the views of the fragment_report_problem layout and links them to a
 * ReportProblemViewModel. The static inflate methods build the view tree from that layout, and
 * bind wraps a view that already exists; all of them go through ViewDataBinding, which returns a
 * concrete subclass that fills these fields. Because setViewModel is abstract, storing the model
 * and refreshing the bound views is left to that subclass, while getViewModel only reads the
 * stored field.
 */
package com.ralnoza.mea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnoza.mea.R;
import com.ralnoza.mea.settings.reportproblem.viewmodel.ReportProblemViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class FragmentReportProblemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ConstraintLayout loadingView;

  @NonNull
  public final MaterialButton reportImagePickButton;

  @NonNull
  public final RecyclerView reportImagesListView;

  @NonNull
  public final TextView reportOptionDescriptionText;

  @NonNull
  public final TextView reportOptionText;

  @NonNull
  public final RecyclerView reportOptionsRecyclerview;

  @NonNull
  public final AppCompatEditText reportProblemEditText;

  @NonNull
  public final TextView reportProblemMessageTitle;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final ProgressBar submitProgressBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout toolbarLayout;

  @Bindable
  protected ReportProblemViewModel mViewModel;

  /**
   * Views arrive already found in the inflated tree, in this fixed parameter order. Several share
   * a type (five TextViews, two RecyclerViews, two ConstraintLayouts, two MaterialButtons), so
   * passing them in a different order would still compile but would attach the wrong views.
   */
  protected FragmentReportProblemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backBtn, TextView countText, ConstraintLayout loadingView,
      MaterialButton reportImagePickButton, RecyclerView reportImagesListView,
      TextView reportOptionDescriptionText, TextView reportOptionText,
      RecyclerView reportOptionsRecyclerview, AppCompatEditText reportProblemEditText,
      TextView reportProblemMessageTitle, MaterialButton submitButton,
      ProgressBar submitProgressBar, TextView titleText, ConstraintLayout toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.countText = countText;
    this.loadingView = loadingView;
    this.reportImagePickButton = reportImagePickButton;
    this.reportImagesListView = reportImagesListView;
    this.reportOptionDescriptionText = reportOptionDescriptionText;
    this.reportOptionText = reportOptionText;
    this.reportOptionsRecyclerview = reportOptionsRecyclerview;
    this.reportProblemEditText = reportProblemEditText;
    this.reportProblemMessageTitle = reportProblemMessageTitle;
    this.submitButton = submitButton;
    this.submitProgressBar = submitProgressBar;
    this.titleText = titleText;
    this.toolbarLayout = toolbarLayout;
  }

  /**
   * A null argument is allowed by the annotation.
   */
  public abstract void setViewModel(@Nullable ReportProblemViewModel viewModel);

  @Nullable
  public ReportProblemViewModel getViewModel() {
    // Returns null if no model has been set yet.
    return mViewModel;
  }

  @NonNull
  public static FragmentReportProblemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses DataBindingUtil's default component when the caller supplies none.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReportProblemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is true, the inflated root is added to parent; otherwise parent only
    // supplies layout parameters.
    return ViewDataBinding.<FragmentReportProblemBinding>inflateInternal(inflater, R.layout.fragment_report_problem, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentReportProblemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReportProblemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attach set to false, the root is created without being added to any view
    // group.
    return ViewDataBinding.<FragmentReportProblemBinding>inflateInternal(inflater, R.layout.fragment_report_problem, null, false, component);
  }

  @NonNull
  public static FragmentReportProblemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReportProblemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view coming from R.layout.fragment_report_problem, because that
    // layout id selects which binding type is produced.
    return (FragmentReportProblemBinding)bind(component, view, R.layout.fragment_report_problem);
  }
}
