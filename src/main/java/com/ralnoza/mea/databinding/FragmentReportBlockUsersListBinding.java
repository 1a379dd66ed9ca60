/*
 * Holds the views of the report-and-block user list layout and a view model slot. The static
 * inflate and bind overloads resolve R.layout.fragment_report_block_users_list through
 * ViewDataBinding, and the plain overloads supply DataBindingUtil.getDefaultComponent() to the
 * deprecated ones. The subclass's constructor fills the five view fields from the mapped tree.
 * setViewModel is left abstract here; it writes mViewModel, which getViewModel returns.
 */
package com.ralnoza.mea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnoza.mea.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.ralnoza.mea.user.reportblock.viewmodels.ReportBlockUsersListViewModel;

/**
 * Views of fragment_report_block_users_list and its viewModel variable, which no expression reads.
 */
public abstract class FragmentReportBlockUsersListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout loader;

  @NonNull
  public final LinearLayout noUserView;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final ShimmerFrameLayout shimmerLoading;

  @NonNull
  public final RecyclerView usersList;

  @Bindable
  protected ReportBlockUsersListViewModel mViewModel;

  /**
   * The five views arrive in the order of the subclass's bindings array, slots 1 to 5. Swapping
   * two of the same type, such as loader and noUserView, would silently assign them to the wrong
   * fields.
   */
  protected FragmentReportBlockUsersListBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout loader, LinearLayout noUserView, SearchView searchView, ShimmerFrameLayout shimmerLoading, RecyclerView usersList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loader = loader;
    this.noUserView = noUserView;
    this.searchView = searchView;
    this.shimmerLoading = shimmerLoading;
    this.usersList = usersList;
  }

  /**
   * Subclasses must store the value in mViewModel, since getViewModel reads only that field.
   */
  public abstract void setViewModel(@Nullable ReportBlockUsersListViewModel viewModel);

  @Nullable
  public ReportBlockUsersListViewModel getViewModel() {
    // Returns whatever mViewModel holds, which is null before any value is stored.
    return mViewModel;
  }

  @NonNull
  public static FragmentReportBlockUsersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated tree is added to root or only takes its layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReportBlockUsersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentReportBlockUsersListBinding>inflateInternal(inflater, R.layout.fragment_report_block_users_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReportBlockUsersListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReportBlockUsersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller attaches the returned root view itself.
    return ViewDataBinding.<FragmentReportBlockUsersListBinding>inflateInternal(inflater, R.layout.fragment_report_block_users_list, null, false, component);
  }

  public static FragmentReportBlockUsersListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReportBlockUsersListBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view of this layout; the cast narrows the framework's generic
    // result.
    return (FragmentReportBlockUsersListBinding)bind(component, view, R.layout.fragment_report_block_users_list);
  }
}
