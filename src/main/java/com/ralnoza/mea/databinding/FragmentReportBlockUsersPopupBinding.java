/*
 * Exposes the six views of the report-and-block popup, including its back button, header, title
 * and separator. The static inflate overloads resolve R.layout.fragment_report_block_users_popup
 * through ViewDataBinding.inflateInternal, and bind wraps an already inflated view. The
 * non-deprecated versions only add DataBindingUtil.getDefaultComponent() and forward. The
 * subclass's constructor supplies every view from its mapped array, so each field is set once.
 */
package com.ralnoza.mea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnoza.mea.R;

/**
 * Views of fragment_report_block_users_popup; viewContainer hosts the steps' fragments. It has no
 * bound variables.
 */
public abstract class FragmentReportBlockUsersPopupBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ConstraintLayout headerView;

  @NonNull
  public final TextView title;

  @NonNull
  public final FrameLayout viewContainer;

  @NonNull
  public final ConstraintLayout viewHolder;

  /**
   * Typed as a plain View rather than a widget subclass, which matches the cast the subclass
   * applies to slot 6.
   */
  @NonNull
  public final View viewSeperator;

  /**
   * Parameters follow slots 1 to 6 of the subclass's bindings array. Both ConstraintLayout
   * arguments share a type, so swapping headerView and viewHolder would compile and assign the
   * wrong views.
   */
  protected FragmentReportBlockUsersPopupBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backBtn, ConstraintLayout headerView, TextView title, FrameLayout viewContainer, ConstraintLayout viewHolder, View viewSeperator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.headerView = headerView;
    this.title = title;
    this.viewContainer = viewContainer;
    this.viewHolder = viewHolder;
    this.viewSeperator = viewSeperator;
  }

  @NonNull
  public static FragmentReportBlockUsersPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component. attachToRoot true adds the tree to root, while false
    // only borrows root's layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReportBlockUsersPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentReportBlockUsersPopupBinding>inflateInternal(inflater, R.layout.fragment_report_block_users_popup, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReportBlockUsersPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReportBlockUsersPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the caller must add the returned root to a container.
    return ViewDataBinding.<FragmentReportBlockUsersPopupBinding>inflateInternal(inflater, R.layout.fragment_report_block_users_popup, null, false, component);
  }

  public static FragmentReportBlockUsersPopupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReportBlockUsersPopupBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows ViewDataBinding.bind's generic result to this type for the popup layout id.
    return (FragmentReportBlockUsersPopupBinding)bind(component, view, R.layout.fragment_report_block_users_popup);
  }
}
