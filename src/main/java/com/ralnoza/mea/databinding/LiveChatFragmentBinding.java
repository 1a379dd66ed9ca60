/*
 * Holds typed references to the views of the live_chat_fragment layout, plus the LiveChatViewModel
 * bound to it. The protected constructor stores thirty-one views, each marked @NonNull, and passes
 * the binding component, root and local field count up to ViewDataBinding. The static inflate
 * overloads either inflate a new view tree through inflateInternal or, with bind, wrap an existing
 * root. The non-deprecated overloads fill in DataBindingUtil's default component and pass it on to
 * the deprecated ones. setViewModel is abstract, so a subclass decides how a new view model
 * reaches the views.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class LiveChatFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AnimateImageView animateView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final FrameLayout carouselFragmentContainer;

  @NonNull
  public final ConstraintLayout chatLayout;

  @NonNull
  public final RecyclerView chatMessagesRecyclerview;

  @NonNull
  public final ConstraintLayout chatParentLayout;

  @NonNull
  public final TextView complementaryDescText;

  @NonNull
  public final TextView complementaryHeaderText;

  @NonNull
  public final ConstraintLayout complementaryLayout;

  @NonNull
  public final MaterialButton complementarySendBtn;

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
  public final ImageView dropDownImage;

  @NonNull
  public final TextView emptyChatDescription;

  @NonNull
  public final TextView emptyChatTitle;

  @NonNull
  public final ConstraintLayout emptyChatView;

  @NonNull
  public final ConstraintLayout giftSentParent;

  @NonNull
  public final TextView giftSentUserName;

  @NonNull
  public final ConstraintLayout hideChatLayout;

  /**
   * Typed as the app's KeyboardEditText, not a plain EditText, so callers can use its added
   * members directly.
   */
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
  public final AnimateImageView rewardsAnimView;

  @NonNull
  public final ImageView sendMessageButton;

  @NonNull
  public final CircleImageView userIcon;

  @NonNull
  public final MaterialButton writeMessageBtn;

  @Bindable
  protected LiveChatViewModel mViewModel;

  /**
   * Views arrive in alphabetical order of their field names. Many share a type (ConstraintLayout,
   * TextView, MaterialButton, ImageView), so a caller that swaps two of them still compiles and
   * wires the wrong view to a field.
   */
  protected LiveChatFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AnimateImageView animateView, ConstraintLayout bottomLayout,
      FrameLayout carouselFragmentContainer, ConstraintLayout chatLayout,
      RecyclerView chatMessagesRecyclerview, ConstraintLayout chatParentLayout,
      TextView complementaryDescText, TextView complementaryHeaderText,
      ConstraintLayout complementaryLayout, MaterialButton complementarySendBtn,
      ImageView creatorMessageChatIcon, TextView creatorMessageDesc,
      MaterialCardView creatorMessageParent, CircleImageView creatorMessageUserIcon,
      TextView creatorMessageUserName, ImageView dropDownImage, TextView emptyChatDescription,
      TextView emptyChatTitle, ConstraintLayout emptyChatView, ConstraintLayout giftSentParent,
      TextView giftSentUserName, ConstraintLayout hideChatLayout, KeyboardEditText messageInput,
      ConstraintLayout messageInputContainer, MaterialButton newMessagesButton,
      ConstraintLayout parentLayout, ProgressBar progressBar, AnimateImageView rewardsAnimView,
      ImageView sendMessageButton, CircleImageView userIcon, MaterialButton writeMessageBtn) {
    // _localFieldCount is passed through unchanged; this class adds no observable fields of its
    // own.
    super(_bindingComponent, _root, _localFieldCount);
    this.animateView = animateView;
    this.bottomLayout = bottomLayout;
    this.carouselFragmentContainer = carouselFragmentContainer;
    this.chatLayout = chatLayout;
    this.chatMessagesRecyclerview = chatMessagesRecyclerview;
    this.chatParentLayout = chatParentLayout;
    this.complementaryDescText = complementaryDescText;
    this.complementaryHeaderText = complementaryHeaderText;
    this.complementaryLayout = complementaryLayout;
    this.complementarySendBtn = complementarySendBtn;
    this.creatorMessageChatIcon = creatorMessageChatIcon;
    this.creatorMessageDesc = creatorMessageDesc;
    this.creatorMessageParent = creatorMessageParent;
    this.creatorMessageUserIcon = creatorMessageUserIcon;
    this.creatorMessageUserName = creatorMessageUserName;
    this.dropDownImage = dropDownImage;
    this.emptyChatDescription = emptyChatDescription;
    this.emptyChatTitle = emptyChatTitle;
    this.emptyChatView = emptyChatView;
    this.giftSentParent = giftSentParent;
    this.giftSentUserName = giftSentUserName;
    this.hideChatLayout = hideChatLayout;
    this.messageInput = messageInput;
    this.messageInputContainer = messageInputContainer;
    this.newMessagesButton = newMessagesButton;
    this.parentLayout = parentLayout;
    this.progressBar = progressBar;
    this.rewardsAnimView = rewardsAnimView;
    this.sendMessageButton = sendMessageButton;
    this.userIcon = userIcon;
    this.writeMessageBtn = writeMessageBtn;
  }

  /**
   * A subclass supplies the body; nothing here stores the value into mViewModel.
   */
  public abstract void setViewModel(@Nullable LiveChatViewModel viewModel);

  @Nullable
  public LiveChatViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LiveChatFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; the inflated view is attached to root only when attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LiveChatFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Always inflates R.layout.live_chat_fragment; the component may be null and is handed
    // straight to inflateInternal.
    return ViewDataBinding.<LiveChatFragmentBinding>inflateInternal(inflater, R.layout.live_chat_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static LiveChatFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so none of a container's layout params are applied to the root
    // view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LiveChatFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and attachToRoot false, so the caller must add the returned root view to
    // a hierarchy itself.
    return ViewDataBinding.<LiveChatFragmentBinding>inflateInternal(inflater, R.layout.live_chat_fragment, null, false, component);
  }

  public static LiveChatFragmentBinding bind(@NonNull View view) {
    // Wraps an already-inflated view and does not inflate a new one; it uses the default
    // component, like the other short overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LiveChatFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for the given view and R.layout.live_chat_fragment, then casts the
    // result to this class.
    return (LiveChatFragmentBinding)bind(component, view, R.layout.live_chat_fragment);
  }
}
