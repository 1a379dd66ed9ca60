/*
 * Holds the view references for R.layout.fragment_manage_co_host_invites as public final fields.
 * Static inflate and bind factories all route into ViewDataBinding with that layout id. Overloads
 * without a component pass DataBindingUtil.getDefaultComponent() on to the deprecated overloads
 * that take one. The constructor only stores the seven views it receives; a concrete subclass
 * finds each one in the inflated tree and passes it in.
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

public abstract class FragmentManageCoHostInvitesBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout coHostLoaderView;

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
   * _localFieldCount goes to ViewDataBinding, which sizes its observable-field tracking from it.
   * The views are stored as given, with no null check.
   */
  protected FragmentManageCoHostInvitesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout coHostLoaderView, View lrActionsOverlay,
      RecyclerView lrCoHostsRecyclerView, TextView lrNotFoundTextView,
      ShimmerFrameLayout lrShimmerLayout, ProgressBar searchProgressBar, SearchView searchView) {
    // super(...) must come first, so ViewDataBinding knows its root and field count before any
    // view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.coHostLoaderView = coHostLoaderView;
    this.lrActionsOverlay = lrActionsOverlay;
    this.lrCoHostsRecyclerView = lrCoHostsRecyclerView;
    this.lrNotFoundTextView = lrNotFoundTextView;
    this.lrShimmerLayout = lrShimmerLayout;
    this.searchProgressBar = searchProgressBar;
    this.searchView = searchView;
  }

  @NonNull
  public static FragmentManageCoHostInvitesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, by way of the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentManageCoHostInvitesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means no container supplies layout params, so the caller must attach the
    // returned root itself.
    return ViewDataBinding.<FragmentManageCoHostInvitesBinding>inflateInternal(inflater, R.layout.fragment_manage_co_host_invites, null, false, component);
  }

  @NonNull
  public static FragmentManageCoHostInvitesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as below, using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentManageCoHostInvitesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root; when it is false, root only
    // supplies layout params.
    return ViewDataBinding.<FragmentManageCoHostInvitesBinding>inflateInternal(inflater, R.layout.fragment_manage_co_host_invites, root, attachToRoot, component);
  }

  public static FragmentManageCoHostInvitesBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, returns its binding using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentManageCoHostInvitesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result from ViewDataBinding.bind is cast to this type, which relies on the layout id
    // matching this binding.
    return (FragmentManageCoHostInvitesBinding)bind(component, view, R.layout.fragment_manage_co_host_invites);
  }
}
