/*
 * Holds the view handles for the video player screen's layout and the factory methods that inflate
 * or bind it. Callers get an instance through inflate or bind, which pass
 * R.layout.normal_video_player_fragment to the data binding library. They then reach views through
 * the public final fields and attach a NormalVideoPlayerViewModel with setViewModel, which each
 * implementing subclass must provide.
 */
package com.ralnoza.mea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.ralnoza.mea.R;
import com.ralnoza.mea.playerV2.viewmodel.NormalVideoPlayerViewModel;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Every view field is final and set once in the constructor, so these handles stay fixed for the
 * binding's whole lifetime.
 */
public abstract class NormalVideoPlayerFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView celebFollowersText;

  @NonNull
  public final TextView celebNameText;

  @NonNull
  public final CircleImageView celebProfileImage;

  @NonNull
  public final ConstraintLayout channelDetailsContainer;

  @NonNull
  public final ConstraintLayout channelInfoLayout;

  @NonNull
  public final ConstraintLayout chatContainer;

  @NonNull
  public final FragmentContainerView chatFrameLayout;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView collapseExpandBtn;

  @NonNull
  public final ProgressBar followProgress;

  @NonNull
  public final MaterialButton followUnfollowBtn;

  @NonNull
  public final ImageView liveTag;

  @NonNull
  public final ImageView options;

  @NonNull
  public final ConstraintLayout playerContainer;

  @NonNull
  public final ConstraintLayout playerContainerParent;

  @NonNull
  public final FragmentContainerView playerContainerView;

  @NonNull
  public final ConstraintLayout playerOptionsContainer;

  @NonNull
  public final ShimmerFrameLayout playerShimmerLoading;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final View titleHolder;

  @NonNull
  public final ConstraintLayout titleHolderParent;

  @NonNull
  public final TextView videoTitle;

  /**
   * Protected so a subclass setter can store the model here. getViewModel returns this field,
   * which is null until a model is stored.
   */
  @Bindable
  protected NormalVideoPlayerViewModel mViewModel;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observable slots a subclass may
   * register. The view arguments are assigned one-to-one to the same-named fields.
   */
  protected NormalVideoPlayerFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView celebFollowersText, TextView celebNameText, CircleImageView celebProfileImage,
      ConstraintLayout channelDetailsContainer, ConstraintLayout channelInfoLayout,
      ConstraintLayout chatContainer, FragmentContainerView chatFrameLayout, ImageView close,
      ImageView collapseExpandBtn, ProgressBar followProgress, MaterialButton followUnfollowBtn,
      ImageView liveTag, ImageView options, ConstraintLayout playerContainer,
      ConstraintLayout playerContainerParent, FragmentContainerView playerContainerView,
      ConstraintLayout playerOptionsContainer, ShimmerFrameLayout playerShimmerLoading,
      ImageView previewImage, View titleHolder, ConstraintLayout titleHolderParent, TextView videoTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.celebFollowersText = celebFollowersText;
    this.celebNameText = celebNameText;
    this.celebProfileImage = celebProfileImage;
    this.channelDetailsContainer = channelDetailsContainer;
    this.channelInfoLayout = channelInfoLayout;
    this.chatContainer = chatContainer;
    this.chatFrameLayout = chatFrameLayout;
    this.close = close;
    this.collapseExpandBtn = collapseExpandBtn;
    this.followProgress = followProgress;
    this.followUnfollowBtn = followUnfollowBtn;
    this.liveTag = liveTag;
    this.options = options;
    this.playerContainer = playerContainer;
    this.playerContainerParent = playerContainerParent;
    this.playerContainerView = playerContainerView;
    this.playerOptionsContainer = playerOptionsContainer;
    this.playerShimmerLoading = playerShimmerLoading;
    this.previewImage = previewImage;
    this.titleHolder = titleHolder;
    this.titleHolderParent = titleHolderParent;
    this.videoTitle = videoTitle;
  }

  /**
   * getViewModel reads mViewModel, so an implementation must store its argument there for the
   * model to be read back.
   */
  public abstract void setViewModel(@Nullable NormalVideoPlayerViewModel viewModel);

  @Nullable
  public NormalVideoPlayerViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component. When attachToParent is true, the inflated root is added to
   * parent.
   */
  @NonNull
  public static NormalVideoPlayerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NormalVideoPlayerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the player layout into parent and returns its binding, typed here
    // by the explicit type argument.
    return ViewDataBinding.<NormalVideoPlayerFragmentBinding>inflateInternal(inflater, R.layout.normal_video_player_fragment, parent, attachToParent, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout parameters from a
   * container.
   */
  @NonNull
  public static NormalVideoPlayerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NormalVideoPlayerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NormalVideoPlayerFragmentBinding>inflateInternal(inflater, R.layout.normal_video_player_fragment, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one, using the
   * default component.
   */
  @NonNull
  public static NormalVideoPlayerFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NormalVideoPlayerFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so the library can build the binding for this specific layout and cast
    // it to this type.
    return (NormalVideoPlayerFragmentBinding)bind(component, view, R.layout.normal_video_player_fragment);
  }
}
