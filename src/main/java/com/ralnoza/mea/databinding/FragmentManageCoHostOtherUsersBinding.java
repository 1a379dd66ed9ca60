/*
 * Holds the view references for R.layout.fragment_manage_co_host_other_users as public final
 * fields. Static inflate and bind factories all route through ViewDataBinding with that layout id.
 * Overloads without a component pass DataBindingUtil.getDefaultComponent() on to the deprecated
 * overloads that accept one. The constructor only stores the seven views handed to it by a
 * concrete subclass, which finds them in the inflated tree. The field set matches the invites
 * binding, except that inviteLoaderView replaces coHostLoaderView.
 */
package com.ralnoza.mea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnoza.mea.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class FragmentManageCoHostOtherUsersBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout inviteLoaderView;

  @NonNull
  public final View lrActionsOverlay;

  @NonNull
  public final RecyclerView lrCoHostsRecyclerView;

  @NonNull
  public final TextView lrNotFoundTextView;

  @NonNull
  public final ShimmerFrameLayout lrShimmerLayout;

  @NonNull
  public final ProgressBar searchProgressBar;

  @NonNull
  public final SearchView searchView;

  /**
   * _localFieldCount goes to ViewDataBinding for its observable-field tracking. The views are
   * stored exactly as passed, with no null check.
   */
  protected FragmentManageCoHostOtherUsersBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout inviteLoaderView, View lrActionsOverlay,
      RecyclerView lrCoHostsRecyclerView, TextView lrNotFoundTextView,
      ShimmerFrameLayout lrShimmerLayout, ProgressBar searchProgressBar, SearchView searchView) {
    // super(...) runs first, so the root and field count are set before any view field is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.inviteLoaderView = inviteLoaderView;
    this.lrActionsOverlay = lrActionsOverlay;
    this.lrCoHostsRecyclerView = lrCoHostsRecyclerView;
    this.lrNotFoundTextView = lrNotFoundTextView;
    this.lrShimmerLayout = lrShimmerLayout;
    this.searchProgressBar = searchProgressBar;
    this.searchView = searchView;
  }

  @NonNull
  public static FragmentManageCoHostOtherUsersBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and attachToRoot false, by way of the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentManageCoHostOtherUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent no layout params are applied, and the caller must attach the returned
    // root.
    return ViewDataBinding.<FragmentManageCoHostOtherUsersBinding>inflateInternal(inflater, R.layout.fragment_manage_co_host_other_users, null, false, component);
  }

  @NonNull
  public static FragmentManageCoHostOtherUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as below, using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentManageCoHostOtherUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated layout to root; false uses root only for layout params.
    return ViewDataBinding.<FragmentManageCoHostOtherUsersBinding>inflateInternal(inflater, R.layout.fragment_manage_co_host_other_users, root, attachToRoot, component);
  }

  public static FragmentManageCoHostOtherUsersBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, returns its binding using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentManageCoHostOtherUsersBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, which relies on the view coming from this layout.
    return (FragmentManageCoHostOtherUsersBinding)bind(component, view, R.layout.fragment_manage_co_host_other_users);
  }
}
