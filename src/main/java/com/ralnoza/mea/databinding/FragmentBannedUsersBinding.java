/*
 * Holds typed references to the recycler view and search view of the banned users layout, and
 * offers static methods that inflate that layout or bind an existing view to it. Overloads without
 * a component argument fill in DataBindingUtil's default component. Every path ends in the
 * superclass inflateInternal or bind with R.layout.fragment_banned_users.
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

public abstract class FragmentBannedUsersBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SearchView searchView;

  /**
   * The local field count is passed on so the superclass can size its table of observed fields.
   */
  protected FragmentBannedUsersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SearchView searchView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.searchView = searchView;
  }

  @NonNull
  public static FragmentBannedUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentBannedUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBannedUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the root only supplies layout parameters, and the caller must add
    // the returned binding's root view itself.
    return ViewDataBinding.<FragmentBannedUsersBinding>inflateInternal(inflater, R.layout.fragment_banned_users, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentBannedUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout parameters from a container.
    return ViewDataBinding.<FragmentBannedUsersBinding>inflateInternal(inflater, R.layout.fragment_banned_users, null, false, component);
  }

  public static FragmentBannedUsersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBannedUsersBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was already inflated from this layout; the cast assumes the binding found
    // matches this class.
    return (FragmentBannedUsersBinding)bind(component, view, R.layout.fragment_banned_users);
  }
}
