/*
 * Gives typed access to the views of the custom_video_player_fragment layout: the player view,
 * preview and replay images, buffering indicator, the control containers, the play/pause
 * animation, the slider, and the elapsed and total time labels. It also holds the bound
 * CustomVideoPlayerViewModel. setViewModel is abstract, so the concrete binding decides how the
 * model's data reaches the views. The static factories fill in DataBindingUtil's default component
 * and inflate or bind this one layout.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.ralnoza.mea.R;
import com.ralnoza.mea.playerV2.view.normalvideoplayer.CustomPlayerView;
import com.ralnoza.mea.playerV2.viewmodel.CustomVideoPlayerViewModel;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.slider.Slider;

public abstract class CustomVideoPlayerFragmentBinding extends ViewDataBinding {
  @NonNull
  public final CircularProgressIndicator bufferingIndicator;

  @NonNull
  public final ImageView changeOrientationBtn;

  @NonNull
  public final CustomPlayerView customPlayerView;

  @NonNull
  public final TextView elapsedTime;

  @NonNull
  public final ConstraintLayout playerControlsContainer;

  @NonNull
  public final ConstraintLayout playerControlsParent;

  @NonNull
  public final ConstraintLayout playerHolder;

  @NonNull
  public final ConstraintLayout playerInfoContainer;

  @NonNull
  public final LottieAnimationView playerPlayPauseBtn;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final ImageView replay;

  @NonNull
  public final Slider seekbar;

  @NonNull
  public final TextView totalTime;

  /**
   * Written by the concrete setViewModel and read by its rebind pass; it stays null until a model
   * is set.
   */
  @Bindable
  protected CustomVideoPlayerViewModel mViewModel;

  /**
   * The concrete binding passes 3 as the local field count, one slot for each LiveData it
   * observes, and supplies each view from its mapped array.
   */
  protected CustomVideoPlayerFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircularProgressIndicator bufferingIndicator,
      ImageView changeOrientationBtn, CustomPlayerView customPlayerView, TextView elapsedTime,
      ConstraintLayout playerControlsContainer, ConstraintLayout playerControlsParent,
      ConstraintLayout playerHolder, ConstraintLayout playerInfoContainer,
      LottieAnimationView playerPlayPauseBtn, ImageView previewImage, ImageView replay,
      Slider seekbar, TextView totalTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bufferingIndicator = bufferingIndicator;
    this.changeOrientationBtn = changeOrientationBtn;
    this.customPlayerView = customPlayerView;
    this.elapsedTime = elapsedTime;
    this.playerControlsContainer = playerControlsContainer;
    this.playerControlsParent = playerControlsParent;
    this.playerHolder = playerHolder;
    this.playerInfoContainer = playerInfoContainer;
    this.playerPlayPauseBtn = playerPlayPauseBtn;
    this.previewImage = previewImage;
    this.replay = replay;
    this.seekbar = seekbar;
    this.totalTime = totalTime;
  }

  /**
   * The concrete binding stores the model, marks it dirty and schedules a rebind. Null is
   * accepted: the next pass then drops the LiveData observers, clears both time labels and moves
   * the slider to 0.
   */
  public abstract void setViewModel(@Nullable CustomVideoPlayerViewModel viewModel);

  /**
   * Returns the last model passed to setViewModel, or null if none was set.
   */
  @Nullable
  public CustomVideoPlayerViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CustomVideoPlayerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomVideoPlayerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout params, and attachToRoot chooses whether the inflated tree
    // is also added to that root.
    return ViewDataBinding.<CustomVideoPlayerFragmentBinding>inflateInternal(inflater, R.layout.custom_video_player_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static CustomVideoPlayerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomVideoPlayerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach getRoot() itself.
    return ViewDataBinding.<CustomVideoPlayerFragmentBinding>inflateInternal(inflater, R.layout.custom_video_player_fragment, null, false, component);
  }

  public static CustomVideoPlayerFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomVideoPlayerFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view's tree came from custom_video_player_fragment.
    return (CustomVideoPlayerFragmentBinding)bind(component, view, R.layout.custom_video_player_fragment);
  }
}
