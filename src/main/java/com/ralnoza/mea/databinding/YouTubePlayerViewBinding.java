/*
 * Wraps the player layout, exposing its FrameLayout container as playerView and its preview
 * ImageView, and holds a YouTubePlayerViewModel in mViewModel. The concrete subclass supplies
 * setViewModel; getViewModel returns what was stored. The inflate overloads go through
 * ViewDataBinding.inflateInternal with the you_tube_player_view id, and bind wraps a view that is
 * already inflated. Where no component is given, DataBindingUtil.getDefaultComponent() is used.
 */
package com.ralnoza.mea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnoza.mea.R;
import com.ralnoza.mea.playerV2.viewmodel.YouTubePlayerViewModel;

/**
 * Player container and preview image of you_tube_player_view, and its viewModel variable, which no
 * expression reads.
 */
public abstract class YouTubePlayerViewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout playerView;

  @NonNull
  public final ImageView previewImage;

  /**
   * Written only by the subclass's setViewModel, and read back by getViewModel.
   */
  @Bindable
  protected YouTubePlayerViewModel mViewModel;

  /**
   * The subclass passes the container and the preview image that it found by id, so both public
   * fields are final.
   */
  protected YouTubePlayerViewBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout playerView, ImageView previewImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playerView = playerView;
    this.previewImage = previewImage;
  }

  /**
   * The implementation only stores the model and schedules no rebind, so calling it changes no
   * view.
   */
  public abstract void setViewModel(@Nullable YouTubePlayerViewModel viewModel);

  @Nullable
  public YouTubePlayerViewModel getViewModel() {
    // Null until setViewModel is called with a non-null model.
    return mViewModel;
  }

  @NonNull
  public static YouTubePlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static YouTubePlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view joins root; otherwise root only provides layout
    // parameters.
    return ViewDataBinding.<YouTubePlayerViewBinding>inflateInternal(inflater, R.layout.you_tube_player_view, root, attachToRoot, component);
  }

  @NonNull
  public static YouTubePlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static YouTubePlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated with no parent, so no parent layout parameters apply.
    return ViewDataBinding.<YouTubePlayerViewBinding>inflateInternal(inflater, R.layout.you_tube_player_view, null, false, component);
  }

  public static YouTubePlayerViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static YouTubePlayerViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for the root view of you_tube_player_view.
    return (YouTubePlayerViewBinding)bind(component, view, R.layout.you_tube_player_view);
  }
}
