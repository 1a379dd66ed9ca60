/*
 * Binding base for report_block_reason_summary_fragment. It holds six final view fields set once
 * by the constructor and a @Bindable ReportBlockReasonSummaryViewModel slot. Subclasses fill that
 * slot through the abstract setViewModel, and callers read it through getViewModel. Instances come
 * from the static inflate and bind methods. Each component-free overload passes
 * DataBindingUtil.getDefaultComponent() to the one that takes a component, which then calls
 * ViewDataBinding with this layout's id.
 */
package com.ralnoza.mea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnoza.mea.R;
import com.ralnoza.mea.user.reportblock.viewmodels.ReportBlockReasonSummaryViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class ReportBlockReasonSummaryFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout footNote;

  @NonNull
  public final TextView footNoteTitle;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final MaterialButton submitBtn;

  @NonNull
  public final TextView summary;

  @NonNull
  public final TextView title;

  /**
   * Null until setViewModel stores a model, and it can be set back to null. getViewModel returns
   * whatever was last stored.
   */
  @Bindable
  protected ReportBlockReasonSummaryViewModel mViewModel;

  /**
   * Three TextView parameters sit together here, and each must line up with the field it is meant
   * for, since a swap still compiles.
   */
  protected ReportBlockReasonSummaryFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout footNote, TextView footNoteTitle, ProgressBar loading,
      MaterialButton submitBtn, TextView summary, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.footNote = footNote;
    this.footNoteTitle = footNoteTitle;
    this.loading = loading;
    this.submitBtn = submitBtn;
    this.summary = summary;
    this.title = title;
  }

  /**
   * Implemented by the subclass, which decides whether storing the model also requests a rebind.
   */
  public abstract void setViewModel(@Nullable ReportBlockReasonSummaryViewModel viewModel);

  @Nullable
  public ReportBlockReasonSummaryViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ReportBlockReasonSummaryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReportBlockReasonSummaryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ReportBlockReasonSummaryFragmentBinding>inflateInternal(inflater, R.layout.report_block_reason_summary_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ReportBlockReasonSummaryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the root view is returned unattached
   * and the caller adds it to a container.
   */
  @NonNull
  @Deprecated
  public static ReportBlockReasonSummaryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ReportBlockReasonSummaryFragmentBinding>inflateInternal(inflater, R.layout.report_block_reason_summary_fragment, null, false, component);
  }

  public static ReportBlockReasonSummaryFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReportBlockReasonSummaryFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ReportBlockReasonSummaryFragmentBinding)bind(component, view, R.layout.report_block_reason_summary_fragment);
  }
}
