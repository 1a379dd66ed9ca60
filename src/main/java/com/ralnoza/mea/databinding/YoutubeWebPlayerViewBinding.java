/*
 * Wraps the web player layout, exposing its WebView as playerView and its preview ImageView, and
 * holds a YouTubePlayerViewModel in mViewModel. The subclass supplies setViewModel, and
 * getViewModel returns the stored model. The inflate overloads end in
 * ViewDataBinding.inflateInternal with the youtube_web_player_view id, and bind wraps an existing
 * view. Where no component is given, DataBindingUtil.getDefaultComponent() is used.
 */
package com.ralnoza.mea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnoza.mea.R;
import com.ralnoza.mea.playerV2.viewmodel.YouTubePlayerViewModel;

/**
 * Web player and preview image of youtube_web_player_view, and its viewModel variable, which no
 * expression reads.
 */
public abstract class YoutubeWebPlayerViewBinding extends ViewDataBinding {
  @NonNull
  public final WebView playerView;

  @NonNull
  public final ImageView previewImage;

  @Bindable
  protected YouTubePlayerViewModel mViewModel;

  /**
   * The subclass passes the WebView and the preview image that it found by id, so both fields are
   * final.
   */
  protected YoutubeWebPlayerViewBinding(Object _bindingComponent, View _root, int _localFieldCount, WebView playerView, ImageView previewImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playerView = playerView;
    this.previewImage = previewImage;
  }

  /**
   * The implementation stores the model without scheduling a rebind, so no view changes when it is
   * called.
   */
  public abstract void setViewModel(@Nullable YouTubePlayerViewModel viewModel);

  @Nullable
  public YouTubePlayerViewModel getViewModel() {
    // Null until a model has been set.
    return mViewModel;
  }

  @NonNull
  public static YoutubeWebPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static YoutubeWebPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the view is added to root; otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<YoutubeWebPlayerViewBinding>inflateInternal(inflater, R.layout.youtube_web_player_view, root, attachToRoot, component);
  }

  @NonNull
  public static YoutubeWebPlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static YoutubeWebPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so parent layout parameters are not applied.
    return ViewDataBinding.<YoutubeWebPlayerViewBinding>inflateInternal(inflater, R.layout.youtube_web_player_view, null, false, component);
  }

  public static YoutubeWebPlayerViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static YoutubeWebPlayerViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for the root view of youtube_web_player_view.
    return (YoutubeWebPlayerViewBinding)bind(component, view, R.layout.youtube_web_player_view);
  }
}
