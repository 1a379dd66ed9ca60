/*
 * Exposes the three views of the item_live_room_manage_co_host_empty layout, a title, a
 * description and an icon, as final fields for code that fills them directly. There is no bindable
 * variable, so every change to these views is made by the caller rather than by a binding pass.
 * Instances come from inflate, which creates the layout, or from bind, which wraps a root view
 * that is already inflated. The shorter overloads pass the default binding component on to the
 * deprecated ones.
 */
package com.ralnoza.mea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnoza.mea.R;

public abstract class ItemLiveRoomManageCoHostEmptyBinding extends ViewDataBinding {
  @NonNull
  public final TextView lrManageCoHostEmptyDesc;

  @NonNull
  public final ImageView lrManageCoHostEmptyIcon;

  @NonNull
  public final TextView lrManageCoHostEmptyTitle;

  /**
   * Views arrive in the order description, icon, title. Description and title are both TextView,
   * so swapping those two arguments would compile but fill the wrong fields.
   */
  protected ItemLiveRoomManageCoHostEmptyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView lrManageCoHostEmptyDesc, ImageView lrManageCoHostEmptyIcon,
      TextView lrManageCoHostEmptyTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lrManageCoHostEmptyDesc = lrManageCoHostEmptyDesc;
    this.lrManageCoHostEmptyIcon = lrManageCoHostEmptyIcon;
    this.lrManageCoHostEmptyTitle = lrManageCoHostEmptyTitle;
  }

  @NonNull
  public static ItemLiveRoomManageCoHostEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLiveRoomManageCoHostEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root, and the binding, not root, is still
    // what comes back.
    return ViewDataBinding.<ItemLiveRoomManageCoHostEmptyBinding>inflateInternal(inflater, R.layout.item_live_room_manage_co_host_empty, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLiveRoomManageCoHostEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLiveRoomManageCoHostEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Produces a tree with no parent, so the XML root's layout parameters apply only once it is
    // added.
    return ViewDataBinding.<ItemLiveRoomManageCoHostEmptyBinding>inflateInternal(inflater, R.layout.item_live_room_manage_co_host_empty, null, false, component);
  }

  public static ItemLiveRoomManageCoHostEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLiveRoomManageCoHostEmptyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The lookup uses this layout's id, so view must be its root for the cast to succeed.
    return (ItemLiveRoomManageCoHostEmptyBinding)bind(component, view, R.layout.item_live_room_manage_co_host_empty);
  }
}
