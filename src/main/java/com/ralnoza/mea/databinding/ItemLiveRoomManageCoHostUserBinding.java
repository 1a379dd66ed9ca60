/*
 * Holds the views of one row of the item_live_room_manage_co_host_user layout as final public
 * fields: an avatar, a name, a status label, an action button, an X icon, an overlay view and one
 * more plain view. The class carries no bound variable, so callers such as a list adapter set
 * text, images and click handling on these fields themselves. Rows are created with inflate or
 * attached to an existing view with bind. Both routes go through the layout id of
 * item_live_room_manage_co_host_user.
 */
package com.ralnoza.mea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnoza.mea.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ItemLiveRoomManageCoHostUserBinding extends ViewDataBinding {
  @NonNull
  public final Button lrActionButton;

  /**
   * Typed as a plain View, so only View methods such as visibility or alpha are available without
   * a cast.
   */
  @NonNull
  public final View lrItemOverlay;

  @NonNull
  public final TextView lrStatusLabel;

  @NonNull
  public final CircleImageView lrUserAvatarImageView;

  @NonNull
  public final TextView lrUserNameTextView;

  @NonNull
  public final ImageView lrXImageView;

  /**
   * Also exposed as a plain View with no more specific widget type.
   */
  @NonNull
  public final View view7;

  /**
   * Seven views follow in a fixed order. The two plain Views share a type, as do the two
   * TextViews, so swapped arguments of the same type would still compile.
   */
  protected ItemLiveRoomManageCoHostUserBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button lrActionButton, View lrItemOverlay, TextView lrStatusLabel,
      CircleImageView lrUserAvatarImageView, TextView lrUserNameTextView, ImageView lrXImageView,
      View view7) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lrActionButton = lrActionButton;
    this.lrItemOverlay = lrItemOverlay;
    this.lrStatusLabel = lrStatusLabel;
    this.lrUserAvatarImageView = lrUserAvatarImageView;
    this.lrUserNameTextView = lrUserNameTextView;
    this.lrXImageView = lrXImageView;
    this.view7 = view7;
  }

  @NonNull
  public static ItemLiveRoomManageCoHostUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a parent with attachToRoot false gives the row correct layout parameters without
    // adding it to the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLiveRoomManageCoHostUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLiveRoomManageCoHostUserBinding>inflateInternal(inflater, R.layout.item_live_room_manage_co_host_user, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLiveRoomManageCoHostUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLiveRoomManageCoHostUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemLiveRoomManageCoHostUserBinding>inflateInternal(inflater, R.layout.item_live_room_manage_co_host_user, null, false, component);
  }

  public static ItemLiveRoomManageCoHostUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLiveRoomManageCoHostUserBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The lookup is keyed by this layout id, so view must be that layout's root for the cast to
    // hold.
    return (ItemLiveRoomManageCoHostUserBinding)bind(component, view, R.layout.item_live_room_manage_co_host_user);
  }
}
