/*
 * Binds the active users fragment's layout, giving direct access to its RecyclerView list and its
 * SearchView. The layout is either inflated from R.layout.fragment_active_users by an inflate
 * overload or, when a view tree for it already exists, wrapped by bind. The component-free
 * overloads look up DataBindingUtil's default component and forward it to the deprecated overloads
 * that accept one.
 */
package com.ralnoza.mea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnoza.mea.R;

public abstract class FragmentActiveUsersBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SearchView searchView;

  protected FragmentActiveUsersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerview, SearchView searchView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerview = recyclerview;
    this.searchView = searchView;
  }

  @NonNull
  public static FragmentActiveUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentActiveUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root as part of inflation; with false, root only
    // shapes the layout parameters.
    return ViewDataBinding.<FragmentActiveUsersBinding>inflateInternal(inflater, R.layout.fragment_active_users, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentActiveUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentActiveUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentActiveUsersBinding>inflateInternal(inflater, R.layout.fragment_active_users, null, false, component);
  }

  public static FragmentActiveUsersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentActiveUsersBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a tree inflated from fragment_active_users; the cast narrows
    // the inherited ViewDataBinding result.
    return (FragmentActiveUsersBinding)bind(component, view, R.layout.fragment_active_users);
  }
}
