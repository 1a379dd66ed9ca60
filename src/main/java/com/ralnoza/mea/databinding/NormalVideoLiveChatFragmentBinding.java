/*
 * Holds the typed view references and the view model slot for the normal_video_live_chat_fragment
 * layout, with static helpers to inflate or bind it. A subclass supplies setViewModel and the
 * binding logic. The protected constructor passes the root and local field count to
 * ViewDataBinding and stores each view it is given. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id, using DataBindingUtil's default component
 * when none is given. bind wraps a view that already exists.
 */
package com.ralnoza.mea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnoza.mea.R;
import com.ralnoza.mea.chatview.LiveChatViewModel;
import com.ralnoza.mea.utils.AnimateImageView;
import com.ralnoza.mea.utils.KeyboardEditText;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Every view field is final and set once in the constructor, so views cannot be swapped after
 * construction.
 */
public abstract class NormalVideoLiveChatFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AnimateImageView animateView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ConstraintLayout bottomOverlayLayout;

  @NonNull
  public final ShimmerFrameLayout bottomShimmer;

  @NonNull
  public final FrameLayout carouselFragmentContainer;

  @NonNull
  public final ConstraintLayout chatEmptyView;

  @NonNull
  public final RecyclerView chatMessagesRecyclerview;

  @NonNull
  public final ShimmerFrameLayout chatShimmer;

  @NonNull
  public final ImageView creatorMessageChatIcon;

  @NonNull
  public final TextView creatorMessageDesc;

  @NonNull
  public final MaterialCardView creatorMessageParent;

  @NonNull
  public final CircleImageView creatorMessageUserIcon;

  @NonNull
  public final TextView creatorMessageUserName;

  @NonNull
  public final ImageView emptyChatImage;

  @NonNull
  public final TextView emptyChatTitle;

  @NonNull
  public final ImageView giftButton;

  @NonNull
  public final ConstraintLayout giftSentParent;

  @NonNull
  public final TextView giftSentUserName;

  @NonNull
  public final KeyboardEditText messageInput;

  @NonNull
  public final ConstraintLayout messageInputContainer;

  @NonNull
  public final MaterialButton newMessagesButton;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView sendMessageButton;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final CircleImageView userIcon;

  @NonNull
  public final CircleImageView userPhoto;

  @NonNull
  public final MaterialButton writeMessageBtn;

  @Bindable
  protected LiveChatViewModel mViewModel;

  /**
   * _localFieldCount is the number of observer slots the subclass uses. The arguments are stored
   * in the order given, and many share a type, such as several ConstraintLayouts and ImageViews. A
   * swapped argument still compiles but binds the wrong view to the field.
   */
  protected NormalVideoLiveChatFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AnimateImageView animateView, ConstraintLayout bottomLayout,
      ConstraintLayout bottomOverlayLayout, ShimmerFrameLayout bottomShimmer,
      FrameLayout carouselFragmentContainer, ConstraintLayout chatEmptyView,
      RecyclerView chatMessagesRecyclerview, ShimmerFrameLayout chatShimmer,
      ImageView creatorMessageChatIcon, TextView creatorMessageDesc,
      MaterialCardView creatorMessageParent, CircleImageView creatorMessageUserIcon,
      TextView creatorMessageUserName, ImageView emptyChatImage, TextView emptyChatTitle,
      ImageView giftButton, ConstraintLayout giftSentParent, TextView giftSentUserName,
      KeyboardEditText messageInput, ConstraintLayout messageInputContainer,
      MaterialButton newMessagesButton, ConstraintLayout parentLayout, ProgressBar progressBar,
      ImageView sendMessageButton, ImageView shareButton, CircleImageView userIcon,
      CircleImageView userPhoto, MaterialButton writeMessageBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animateView = animateView;
    this.bottomLayout = bottomLayout;
    this.bottomOverlayLayout = bottomOverlayLayout;
    this.bottomShimmer = bottomShimmer;
    this.carouselFragmentContainer = carouselFragmentContainer;
    this.chatEmptyView = chatEmptyView;
    this.chatMessagesRecyclerview = chatMessagesRecyclerview;
    this.chatShimmer = chatShimmer;
    this.creatorMessageChatIcon = creatorMessageChatIcon;
    this.creatorMessageDesc = creatorMessageDesc;
    this.creatorMessageParent = creatorMessageParent;
    this.creatorMessageUserIcon = creatorMessageUserIcon;
    this.creatorMessageUserName = creatorMessageUserName;
    this.emptyChatImage = emptyChatImage;
    this.emptyChatTitle = emptyChatTitle;
    this.giftButton = giftButton;
    this.giftSentParent = giftSentParent;
    this.giftSentUserName = giftSentUserName;
    this.messageInput = messageInput;
    this.messageInputContainer = messageInputContainer;
    this.newMessagesButton = newMessagesButton;
    this.parentLayout = parentLayout;
    this.progressBar = progressBar;
    this.sendMessageButton = sendMessageButton;
    this.shareButton = shareButton;
    this.userIcon = userIcon;
    this.userPhoto = userPhoto;
    this.writeMessageBtn = writeMessageBtn;
  }

  /**
   * Implemented by the subclass, which stores the view model and schedules a rebind so the views
   * pick up its values.
   */
  public abstract void setViewModel(@Nullable LiveChatViewModel viewModel);

  @Nullable
  public LiveChatViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates without a parent, using the default binding component.
   */
  @NonNull
  public static NormalVideoLiveChatFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true, the inflated layout is added to root. Otherwise root only takes part
   * in the inflation and the view stays detached.
   */
  @NonNull
  public static NormalVideoLiveChatFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * All the inflate overloads funnel into this form or the next one, which both take the component
   * explicitly.
   */
  @NonNull
  @Deprecated
  public static NormalVideoLiveChatFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NormalVideoLiveChatFragmentBinding>inflateInternal(inflater, R.layout.normal_video_live_chat_fragment, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and false, so the inflated view has no parent until the caller adds it.
   */
  @NonNull
  @Deprecated
  public static NormalVideoLiveChatFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NormalVideoLiveChatFragmentBinding>inflateInternal(inflater, R.layout.normal_video_live_chat_fragment, null, false, component);
  }

  /**
   * Wraps a view already inflated from normal_video_live_chat_fragment, using the default
   * component.
   */
  public static NormalVideoLiveChatFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NormalVideoLiveChatFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a ViewDataBinding for the given layout id, which is then cast to this
    // type.
    return (NormalVideoLiveChatFragmentBinding)bind(component, view, R.layout.normal_video_live_chat_fragment);
  }
}
