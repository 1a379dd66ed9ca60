/*
 * Binding base for report_block_reasons_list_fragment. It holds final references to eight of the
 * layout's views, including a RecyclerView, a ShimmerFrameLayout and a CircleImageView, and a
 * @Bindable ReportBlockReasonsListViewModel that subclasses set through the abstract setViewModel.
 * Callers create it with the static inflate methods or attach it to an existing view with bind.
 * Each overload without a component forwards DataBindingUtil.getDefaultComponent() to the overload
 * that takes one, and that overload calls ViewDataBinding with this layout's id.
 */
package com.ralnoza.mea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnoza.mea.R;
import com.ralnoza.mea.user.reportblock.viewmodels.ReportBlockReasonsListViewModel;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ReportBlockReasonsListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton continueBtn;

  @NonNull
  public final ConstraintLayout headerView;

  @NonNull
  public final RecyclerView optionsList;

  @NonNull
  public final TextView reasonText;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View seperatorView;

  @NonNull
  public final ShimmerFrameLayout shimmerLoading;

  @NonNull
  public final CircleImageView userImg;

  @NonNull
  public final TextView userName;

  /**
   * Starts null and holds whatever setViewModel last stored; getViewModel hands it back as is.
   */
  @Bindable
  protected ReportBlockReasonsListViewModel mViewModel;

  /**
   * Parameter order differs from the slot order in which the subclass finds the views. reasonText
   * and userName are both TextView, so mixing them up would compile.
   */
  protected ReportBlockReasonsListFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton continueBtn, ConstraintLayout headerView,
      RecyclerView optionsList, TextView reasonText, View seperatorView,
      ShimmerFrameLayout shimmerLoading, CircleImageView userImg, TextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueBtn = continueBtn;
    this.headerView = headerView;
    this.optionsList = optionsList;
    this.reasonText = reasonText;
    this.seperatorView = seperatorView;
    this.shimmerLoading = shimmerLoading;
    this.userImg = userImg;
    this.userName = userName;
  }

  public abstract void setViewModel(@Nullable ReportBlockReasonsListViewModel viewModel);

  @Nullable
  public ReportBlockReasonsListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ReportBlockReasonsListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReportBlockReasonsListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ReportBlockReasonsListFragmentBinding>inflateInternal(inflater, R.layout.report_block_reasons_list_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the returned root view is not yet in any
   * container.
   */
  @NonNull
  public static ReportBlockReasonsListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReportBlockReasonsListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ReportBlockReasonsListFragmentBinding>inflateInternal(inflater, R.layout.report_block_reasons_list_fragment, null, false, component);
  }

  /**
   * Reuses a view already inflated from this layout instead of creating a new hierarchy.
   */
  public static ReportBlockReasonsListFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReportBlockReasonsListFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ReportBlockReasonsListFragmentBinding)bind(component, view, R.layout.report_block_reasons_list_fragment);
  }
}
