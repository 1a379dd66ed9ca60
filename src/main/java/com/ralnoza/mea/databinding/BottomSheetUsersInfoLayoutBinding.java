/*
 * Exposes each view of the users-info bottom sheet layout as a public final field and offers
 * static factories that either inflate the layout or attach to a view already inflated from it.
 * All the factories end in ViewDataBinding.inflateInternal or bind with
 * R.layout.bottom_sheet_users_info_layout, which choose the concrete subclass for that layout; the
 * overloads without a component argument pass DataBindingUtil's default component. The fields are
 * assigned once, in the protected constructor, and the layout declares no variables, so there are
 * no getters or setters.
 */
package com.ralnoza.mea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnoza.mea.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The five action groups (ban, remove, moderator, listener, speaker) each have three fields: a
 * ConstraintLayout container, an ImageView button and a TextView label.
 */
public abstract class BottomSheetUsersInfoLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView userBanBtn;

  @NonNull
  public final ConstraintLayout userBanContainer;

  @NonNull
  public final TextView userBanLabel;

  @NonNull
  public final CircleImageView userIcon;

  @NonNull
  public final ImageView userListenerBtn;

  @NonNull
  public final ConstraintLayout userListenerContainer;

  @NonNull
  public final TextView userListenerLabel;

  @NonNull
  public final ImageView userModeratorBtn;

  @NonNull
  public final ConstraintLayout userModeratorContainer;

  @NonNull
  public final TextView userModeratorLabel;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ImageView userRemoveBtn;

  @NonNull
  public final ConstraintLayout userRemoveContainer;

  @NonNull
  public final TextView userRemoveLabel;

  @NonNull
  public final TextView userRole;

  @NonNull
  public final ConstraintLayout userRoleActionContainer;

  @NonNull
  public final ImageView userSpeakerBtn;

  @NonNull
  public final ConstraintLayout userSpeakerContainer;

  @NonNull
  public final TextView userSpeakerLabel;

  /**
   * A subclass must pass the views in exactly this parameter order; several parameters share a
   * type, so swapping, for example, userBanBtn and userListenerBtn would still compile but would
   * store the wrong views.
   */
  protected BottomSheetUsersInfoLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView userBanBtn, ConstraintLayout userBanContainer,
      TextView userBanLabel, CircleImageView userIcon, ImageView userListenerBtn,
      ConstraintLayout userListenerContainer, TextView userListenerLabel, ImageView userModeratorBtn,
      ConstraintLayout userModeratorContainer, TextView userModeratorLabel, TextView userName,
      ImageView userRemoveBtn, ConstraintLayout userRemoveContainer, TextView userRemoveLabel,
      TextView userRole, ConstraintLayout userRoleActionContainer, ImageView userSpeakerBtn,
      ConstraintLayout userSpeakerContainer, TextView userSpeakerLabel) {
    // The base class records the component, root and count of observable fields before the view
    // fields are filled in.
    super(_bindingComponent, _root, _localFieldCount);
    this.userBanBtn = userBanBtn;
    this.userBanContainer = userBanContainer;
    this.userBanLabel = userBanLabel;
    this.userIcon = userIcon;
    this.userListenerBtn = userListenerBtn;
    this.userListenerContainer = userListenerContainer;
    this.userListenerLabel = userListenerLabel;
    this.userModeratorBtn = userModeratorBtn;
    this.userModeratorContainer = userModeratorContainer;
    this.userModeratorLabel = userModeratorLabel;
    this.userName = userName;
    this.userRemoveBtn = userRemoveBtn;
    this.userRemoveContainer = userRemoveContainer;
    this.userRemoveLabel = userRemoveLabel;
    this.userRole = userRole;
    this.userRoleActionContainer = userRoleActionContainer;
    this.userSpeakerBtn = userSpeakerBtn;
    this.userSpeakerContainer = userSpeakerContainer;
    this.userSpeakerLabel = userSpeakerLabel;
  }

  @NonNull
  public static BottomSheetUsersInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false for attachToRoot, with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetUsersInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the view comes back unattached, and the caller
    // has to add the returned root to a parent itself.
    return ViewDataBinding.<BottomSheetUsersInfoLayoutBinding>inflateInternal(inflater, R.layout.bottom_sheet_users_info_layout, null, false, component);
  }

  @NonNull
  public static BottomSheetUsersInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a parent lets the inflater use it for the root's layout params; attachToRoot decides
    // whether the root is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetUsersInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BottomSheetUsersInfoLayoutBinding>inflateInternal(inflater, R.layout.bottom_sheet_users_info_layout, root, attachToRoot, component);
  }

  @NonNull
  public static BottomSheetUsersInfoLayoutBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetUsersInfoLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The lookup is keyed on the layout id, and the cast depends on that id mapping to a subclass
    // of this type.
    return (BottomSheetUsersInfoLayoutBinding)bind(component, view, R.layout.bottom_sheet_users_info_layout);
  }
}
