/*
 * Holds typed references to the views of the audio room bottom bar layout, plus two bindable
 * variables: the current user and the view model. It also offers static factories that inflate or
 * bind that layout through the data binding library. The constructor only stores views that a
 * subclass has already located. The variable setters are abstract, so the concrete subclass
 * decides how a change marks the layout for rebinding. Each inflate and bind overload that takes
 * no component passes DataBindingUtil's default component, and every overload resolves the same
 * layout resource.
 */
package com.ralnoza.mea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnoza.mea.R;
import com.ralnoza.mea.audio_rooms.AudioRoomsViewModel;
import com.ralnoza.mea.audio_rooms.models.AudioRoomUserDetails;
import com.ralnoza.mea.widget.AutoResizeTextView;

public abstract class AudioRoomBottomBarOptionsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView giftIcon;

  @NonNull
  public final ImageView muteBtnFiller;

  @NonNull
  public final ImageView muteIcon;

  @NonNull
  public final ConstraintLayout networkConnectionStatusContainer;

  @NonNull
  public final AutoResizeTextView networkConnectionStatusDescription;

  @NonNull
  public final ImageView networkConnectionStatusIcon;

  @NonNull
  public final ImageView raiseHandIcon;

  @NonNull
  public final ProgressBar raiseHandLoading;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final ConstraintLayout userInfoParent;

  /**
   * Written by the concrete setCurrentUser and read back by getCurrentUser; it is null until a
   * user is set.
   */
  @Bindable
  protected AudioRoomUserDetails mCurrentUser;

  /**
   * Read by getViewModel and by the subclass when handling clicks; it is null until set.
   */
  @Bindable
  protected AudioRoomsViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The view arguments
   * must arrive already cast from the layout's mapped views, in exactly this parameter order.
   */
  protected AudioRoomBottomBarOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView giftIcon, ImageView muteBtnFiller, ImageView muteIcon,
      ConstraintLayout networkConnectionStatusContainer,
      AutoResizeTextView networkConnectionStatusDescription, ImageView networkConnectionStatusIcon,
      ImageView raiseHandIcon, ProgressBar raiseHandLoading, ImageView shareIcon,
      ConstraintLayout userInfoParent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.giftIcon = giftIcon;
    this.muteBtnFiller = muteBtnFiller;
    this.muteIcon = muteIcon;
    this.networkConnectionStatusContainer = networkConnectionStatusContainer;
    this.networkConnectionStatusDescription = networkConnectionStatusDescription;
    this.networkConnectionStatusIcon = networkConnectionStatusIcon;
    this.raiseHandIcon = raiseHandIcon;
    this.raiseHandLoading = raiseHandLoading;
    this.shareIcon = shareIcon;
    this.userInfoParent = userInfoParent;
  }

  /**
   * The concrete subclass stores the value, marks it dirty and schedules a rebind; a null user is
   * accepted.
   */
  public abstract void setCurrentUser(@Nullable AudioRoomUserDetails currentUser);

  @Nullable
  public AudioRoomsViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable AudioRoomsViewModel viewModel);

  @Nullable
  public AudioRoomUserDetails getCurrentUser() {
    return mCurrentUser;
  }

  @NonNull
  public static AudioRoomBottomBarOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Convenience overload that fills in the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AudioRoomBottomBarOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the bottom bar layout into root, attaching it only when
    // attachToRoot is true, and returns the binding for it.
    return ViewDataBinding.<AudioRoomBottomBarOptionsBinding>inflateInternal(inflater, R.layout.audio_room_bottom_bar_options, root, attachToRoot, component);
  }

  @NonNull
  public static AudioRoomBottomBarOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AudioRoomBottomBarOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view is inflated unattached.
    return ViewDataBinding.<AudioRoomBottomBarOptionsBinding>inflateInternal(inflater, R.layout.audio_room_bottom_bar_options, null, false, component);
  }

  @NonNull
  public static AudioRoomBottomBarOptionsBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from the bottom bar layout instead of inflating a new
    // one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AudioRoomBottomBarOptionsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view coming from the bottom bar layout, whose id is passed so the
    // matching binding is produced.
    return (AudioRoomBottomBarOptionsBinding)bind(component, view, R.layout.audio_room_bottom_bar_options);
  }
}
