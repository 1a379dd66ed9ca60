/*
 * Exposes typed references to the eighteen views of the fragment_join_live_room layout and
 * provides static factories that inflate that layout or bind a view that already exists. The
 * factories without a component argument look up the default DataBindingComponent and forward to
 * the overloads that take one. Those overloads make the one real call, either inflateInternal or
 * bind, keyed by R.layout.fragment_join_live_room, and the concrete subclass created there fills
 * every final field through the protected constructor. Callers then reach the form fields,
 * toggles, buttons and progress indicators directly through these fields.
 */
package com.ralnoza.mea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnoza.mea.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class FragmentJoinLiveRoomBinding extends ViewDataBinding {
  /**
   * Barrier is a ConstraintLayout helper that positions itself against a set of referenced views;
   * it lays out other views rather than taking input.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final FrameLayout cameraContainer;

  @NonNull
  public final CircleImageView lrAvatar;

  @NonNull
  public final ImageView lrBackgroundImageView;

  /**
   * CheckedTextView keeps a checked state, so the camera, microphone and flip controls can be read
   * and set as toggles through isChecked and setChecked.
   */
  @NonNull
  public final CheckedTextView lrCameraEnable;

  @NonNull
  public final CheckedTextView lrCameraFlip;

  @NonNull
  public final Button lrCancelButton;

  @NonNull
  public final ProgressBar lrCancellingProgressIndicator;

  @NonNull
  public final TextView lrCharCountTextView;

  @NonNull
  public final ImageView lrCloseButton;

  /**
   * Exposes the ConstraintLayout container itself, so changing its visibility affects all of its
   * child views at once.
   */
  @NonNull
  public final ConstraintLayout lrCreationFormGroup;

  @NonNull
  public final Button lrGoLiveButton;

  @NonNull
  public final TextView lrJoinLiveRoomCancellingTitle;

  @NonNull
  public final TextView lrJoinLiveRoomDesc;

  @NonNull
  public final TextView lrJoinLiveRoomTitle;

  @NonNull
  public final CheckedTextView lrMicEnable;

  @NonNull
  public final ProgressBar lrProgressIndicator;

  @NonNull
  public final EditText lrTitleEditText;

  /**
   * Argument order must match the subclass call exactly; several parameters share a type, such as
   * three CheckedTextView, four TextView and two ProgressBar parameters, so swapping two of them
   * would still compile but point fields at the wrong views.
   */
  protected FragmentJoinLiveRoomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, FrameLayout cameraContainer, CircleImageView lrAvatar,
      ImageView lrBackgroundImageView, CheckedTextView lrCameraEnable, CheckedTextView lrCameraFlip,
      Button lrCancelButton, ProgressBar lrCancellingProgressIndicator, TextView lrCharCountTextView,
      ImageView lrCloseButton, ConstraintLayout lrCreationFormGroup, Button lrGoLiveButton,
      TextView lrJoinLiveRoomCancellingTitle, TextView lrJoinLiveRoomDesc, TextView lrJoinLiveRoomTitle,
      CheckedTextView lrMicEnable, ProgressBar lrProgressIndicator, EditText lrTitleEditText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.cameraContainer = cameraContainer;
    this.lrAvatar = lrAvatar;
    this.lrBackgroundImageView = lrBackgroundImageView;
    this.lrCameraEnable = lrCameraEnable;
    this.lrCameraFlip = lrCameraFlip;
    this.lrCancelButton = lrCancelButton;
    this.lrCancellingProgressIndicator = lrCancellingProgressIndicator;
    this.lrCharCountTextView = lrCharCountTextView;
    this.lrCloseButton = lrCloseButton;
    this.lrCreationFormGroup = lrCreationFormGroup;
    this.lrGoLiveButton = lrGoLiveButton;
    this.lrJoinLiveRoomCancellingTitle = lrJoinLiveRoomCancellingTitle;
    this.lrJoinLiveRoomDesc = lrJoinLiveRoomDesc;
    this.lrJoinLiveRoomTitle = lrJoinLiveRoomTitle;
    this.lrMicEnable = lrMicEnable;
    this.lrProgressIndicator = lrProgressIndicator;
    this.lrTitleEditText = lrTitleEditText;
  }

  @NonNull
  public static FragmentJoinLiveRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentJoinLiveRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentJoinLiveRoomBinding>inflateInternal(inflater, R.layout.fragment_join_live_room, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentJoinLiveRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentJoinLiveRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned ScrollView root has no parent until the
    // caller adds it.
    return ViewDataBinding.<FragmentJoinLiveRoomBinding>inflateInternal(inflater, R.layout.fragment_join_live_room, null, false, component);
  }

  public static FragmentJoinLiveRoomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentJoinLiveRoomBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a fragment_join_live_room layout, since the lookup uses
    // that layout id.
    return (FragmentJoinLiveRoomBinding)bind(component, view, R.layout.fragment_join_live_room);
  }
}
