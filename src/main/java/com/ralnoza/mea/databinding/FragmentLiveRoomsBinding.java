/*
 * Holds the views of the fragment_live_rooms layout as final fields, plus one @Bindable
 * LiveRoomsViewModel slot, and offers static factories that inflate that layout or wrap a view
 * already inflated from it. Each factory ends in a ViewDataBinding call keyed by
 * R.layout.fragment_live_rooms, and that call builds the concrete subclass. The subclass passes
 * every found view to the protected constructor in one long positional list, and the constructor
 * copies them into the fields once. The view model is set through the abstract setViewModel, which
 * the concrete subclass implements, and is read back through getViewModel.
 */
package com.ralnoza.mea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnoza.mea.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.ralnoza.mea.live_rooms.presentation.viewmodels.LiveRoomsViewModel;
import com.ralnoza.mea.utils.AnimateImageView;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Views of fragment_live_rooms, looked up by id, and the viewModel variable, which no expression
 * reads.
 */
public abstract class FragmentLiveRoomsBinding extends ViewDataBinding {
  /**
   * Each field name is the camel-case form of a view id in the layout. Every field is final and
   * assigned only in the constructor, so a view cannot be swapped after binding.
   */
  @NonNull
  public final LinearLayout activeBorder;

  /**
   * Typed as the app's AnimateImageView rather than ImageView, so its own methods can be called
   * without a cast.
   */
  @NonNull
  public final AnimateImageView animateView;

  @NonNull
  public final ImageView bottomGradientOverlay;

  /**
   * ConstraintLayout fields like this one are containers. Changing a container's visibility also
   * hides or shows every child view inside it.
   */
  @NonNull
  public final ConstraintLayout bottomToolbarContainer;

  /**
   * A FrameLayout stacks its children, and later children are drawn over earlier ones.
   */
  @NonNull
  public final FrameLayout cameraContainer;

  @NonNull
  public final ImageView chatButton;

  @NonNull
  public final FrameLayout chatLayout;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final LinearLayout cohostViewContainer;

  @NonNull
  public final ImageView creatorMessageChatIcon;

  @NonNull
  public final TextView creatorMessageDesc;

  /**
   * MaterialCardView is the Material Components card, a CardView subclass that adds stroke and
   * checkable-state support.
   */
  @NonNull
  public final MaterialCardView creatorMessageParent;

  /**
   * CircleImageView draws its image clipped to a circle. That library accepts only the CENTER_CROP
   * scale type and throws if adjustViewBounds is turned on, so configure these fields with care.
   */
  @NonNull
  public final CircleImageView creatorMessageUserIcon;

  @NonNull
  public final TextView creatorMessageUserName;

  @NonNull
  public final ImageView flipCameraIcon;

  @NonNull
  public final ImageView giftButton;

  @NonNull
  public final ConstraintLayout giftSentParent;

  @NonNull
  public final TextView giftSentUserName;

  @NonNull
  public final TextView giftsCount;

  @NonNull
  public final ImageView giftsIcon;

  @NonNull
  public final LinearLayout giftsPointsCountContainer;

  /**
   * A Guideline is an invisible ConstraintLayout helper that only serves as an anchor for other
   * views. Moving it at runtime, for example by changing its guide percent, shifts every view
   * constrained to it.
   */
  @NonNull
  public final Guideline horizontalGuideline;

  @NonNull
  public final ImageView hostCameraIcon;

  @NonNull
  public final CardView hostCameraIconCard;

  @NonNull
  public final ProgressBar hostCameraIconProgressBar;

  @NonNull
  public final CardView hostFlipIcon;

  @NonNull
  public final ImageView hostGradientOverlay;

  @NonNull
  public final ImageView hostMicOffImage;

  @NonNull
  public final ConstraintLayout hostMicOffImageParentLayout;

  @NonNull
  public final ImageView hostMuteIcon;

  @NonNull
  public final CardView hostMuteIconCard;

  @NonNull
  public final ProgressBar hostMuteIconProgressBar;

  @NonNull
  public final TextView hostMinimizeLayout;

  @NonNull
  public final ConstraintLayout hostOptionsView;

  @NonNull
  public final ImageView hostProfileIconImg;

  @NonNull
  public final ImageView hostProfileImg;

  @NonNull
  public final ConstraintLayout hostProfileView;

  @NonNull
  public final CardView hostRippleCard;

  @NonNull
  public final ImageView hostRippleImg;

  /**
   * Because these are MaterialButton fields, Material setters such as icon, stroke and corner
   * radius are available in addition to Button's own.
   */
  @NonNull
  public final MaterialButton hostTag;

  @NonNull
  public final ConstraintLayout hostVideoView;

  @NonNull
  public final FrameLayout hostVideoViewContainer;

  @NonNull
  public final ImageView likeButton;

  /**
   * A Barrier takes the position of the outermost edge of the views it references. Hiding or
   * resizing those views moves whatever is constrained to the barrier.
   */
  @NonNull
  public final Barrier likeToolsBarrier;

  @NonNull
  public final ConstraintLayout liveRoomVideoView;

  /**
   * Declared as a plain View, so only View methods are available without a cast.
   * manageCoHostsBadge is typed the same way.
   */
  @NonNull
  public final View loadingOverlay;

  @NonNull
  public final ImageView lrBackgroundImageView;

  /**
   * A plain Button, unlike the MaterialButton fields, so Material-specific setters are not
   * available on it.
   */
  @NonNull
  public final Button lrGoBackButton;

  @NonNull
  public final TextView lrGoingLiveCounterTextView;

  @NonNull
  public final ProgressBar lrGoingLiveProgress;

  @NonNull
  public final TextView lrGoingLiveTextView;

  @NonNull
  public final ConstraintLayout lrLiveCountDownLayout;

  @NonNull
  public final ConstraintLayout lrMainLayout;

  @NonNull
  public final ProgressBar lrProgressBar;

  @NonNull
  public final TextView lrReconnectBottomTextView;

  @NonNull
  public final ConstraintLayout lrReconnectBottomView;

  @NonNull
  public final ConstraintLayout lrReconnectFullView;

  @NonNull
  public final TextView lrReconnectTextView;

  @NonNull
  public final View manageCoHostsBadge;

  @NonNull
  public final ImageView manageCoHostsButton;

  @NonNull
  public final ConstraintLayout manageViewersLayout;

  @NonNull
  public final MaterialButton mutedWarningView;

  @NonNull
  public final TextView pointsCount;

  @NonNull
  public final ImageView pointsIcon;

  @NonNull
  public final ImageView raiseHandBadge;

  @NonNull
  public final ImageView raiseHandButton;

  /**
   * The three sender images are separate fields rather than a list, so any code that fills them
   * must address each one by name.
   */
  @NonNull
  public final CircleImageView senderProfileImage1;

  @NonNull
  public final CircleImageView senderProfileImage2;

  @NonNull
  public final CircleImageView senderProfileImage3;

  @NonNull
  public final LinearLayout sendersLinearLayout;

  @NonNull
  public final ConstraintLayout sentGiftsLayout;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final ConstraintLayout statusLayout;

  @NonNull
  public final ImageView toolsButton;

  @NonNull
  public final Guideline topHorizontalGuideline;

  @NonNull
  public final ImageView topMuteIcon;

  @NonNull
  public final CircleImageView topProfileImage;

  @NonNull
  public final TextView topProfileName;

  @NonNull
  public final ConstraintLayout topToolbarContainer;

  @NonNull
  public final ImageView topVoiceIcon;

  @NonNull
  public final CircleImageView userIcon;

  @NonNull
  public final TextView usersCount;

  @NonNull
  public final Guideline verticalGuideline;

  @NonNull
  public final Guideline viewersVerticalGuideline;

  @NonNull
  public final ImageView waitingRoomCloseBtn;

  @NonNull
  public final ConstraintLayout waitingRoomLayout;

  @NonNull
  public final TextView waitingTextLabel;

  @Bindable
  protected LiveRoomsViewModel mViewModel;

  /**
   * Views come in by position, so the subclass must keep this exact order. Many parameters share a
   * type, such as the ImageView, TextView and ConstraintLayout ones, so a swap would compile and
   * bind the wrong view without any error.
   */
  protected FragmentLiveRoomsBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      LinearLayout activeBorder,
      AnimateImageView animateView,
      ImageView bottomGradientOverlay,
      ConstraintLayout bottomToolbarContainer,
      FrameLayout cameraContainer,
      ImageView chatButton,
      FrameLayout chatLayout,
      ImageView closeButton,
      LinearLayout cohostViewContainer,
      ImageView creatorMessageChatIcon,
      TextView creatorMessageDesc,
      MaterialCardView creatorMessageParent,
      CircleImageView creatorMessageUserIcon,
      TextView creatorMessageUserName,
      ImageView flipCameraIcon,
      ImageView giftButton,
      ConstraintLayout giftSentParent,
      TextView giftSentUserName,
      TextView giftsCount,
      ImageView giftsIcon,
      LinearLayout giftsPointsCountContainer,
      Guideline horizontalGuideline,
      ImageView hostCameraIcon,
      CardView hostCameraIconCard,
      ProgressBar hostCameraIconProgressBar,
      CardView hostFlipIcon,
      ImageView hostGradientOverlay,
      ImageView hostMicOffImage,
      ConstraintLayout hostMicOffImageParentLayout,
      ImageView hostMuteIcon,
      CardView hostMuteIconCard,
      ProgressBar hostMuteIconProgressBar,
      TextView hostMinimizeLayout,
      ConstraintLayout hostOptionsView,
      ImageView hostProfileIconImg,
      ImageView hostProfileImg,
      ConstraintLayout hostProfileView,
      CardView hostRippleCard,
      ImageView hostRippleImg,
      MaterialButton hostTag,
      ConstraintLayout hostVideoView,
      FrameLayout hostVideoViewContainer,
      ImageView likeButton,
      Barrier likeToolsBarrier,
      ConstraintLayout liveRoomVideoView,
      View loadingOverlay,
      ImageView lrBackgroundImageView,
      Button lrGoBackButton,
      TextView lrGoingLiveCounterTextView,
      ProgressBar lrGoingLiveProgress,
      TextView lrGoingLiveTextView,
      ConstraintLayout lrLiveCountDownLayout,
      ConstraintLayout lrMainLayout,
      ProgressBar lrProgressBar,
      TextView lrReconnectBottomTextView,
      ConstraintLayout lrReconnectBottomView,
      ConstraintLayout lrReconnectFullView,
      TextView lrReconnectTextView,
      View manageCoHostsBadge,
      ImageView manageCoHostsButton,
      ConstraintLayout manageViewersLayout,
      MaterialButton mutedWarningView,
      TextView pointsCount,
      ImageView pointsIcon,
      ImageView raiseHandBadge,
      ImageView raiseHandButton,
      CircleImageView senderProfileImage1,
      CircleImageView senderProfileImage2,
      CircleImageView senderProfileImage3,
      LinearLayout sendersLinearLayout,
      ConstraintLayout sentGiftsLayout,
      ImageView shareButton,
      ConstraintLayout statusLayout,
      ImageView toolsButton,
      Guideline topHorizontalGuideline,
      ImageView topMuteIcon,
      CircleImageView topProfileImage,
      TextView topProfileName,
      ConstraintLayout topToolbarContainer,
      ImageView topVoiceIcon,
      CircleImageView userIcon,
      TextView usersCount,
      Guideline verticalGuideline,
      Guideline viewersVerticalGuideline,
      ImageView waitingRoomCloseBtn,
      ConstraintLayout waitingRoomLayout,
      TextView waitingTextLabel) {
    // _localFieldCount is the number of observable fields for which the base class allocates
    // change listeners.
    super(_bindingComponent, _root, _localFieldCount);
    // Because these fields are final, the compiler rejects a constructor that leaves any of them
    // unassigned, so adding a view means adding both a parameter and an assignment here.
    this.activeBorder = activeBorder;
    this.animateView = animateView;
    this.bottomGradientOverlay = bottomGradientOverlay;
    this.bottomToolbarContainer = bottomToolbarContainer;
    this.cameraContainer = cameraContainer;
    this.chatButton = chatButton;
    this.chatLayout = chatLayout;
    this.closeButton = closeButton;
    this.cohostViewContainer = cohostViewContainer;
    this.creatorMessageChatIcon = creatorMessageChatIcon;
    this.creatorMessageDesc = creatorMessageDesc;
    this.creatorMessageParent = creatorMessageParent;
    this.creatorMessageUserIcon = creatorMessageUserIcon;
    this.creatorMessageUserName = creatorMessageUserName;
    this.flipCameraIcon = flipCameraIcon;
    this.giftButton = giftButton;
    this.giftSentParent = giftSentParent;
    this.giftSentUserName = giftSentUserName;
    this.giftsCount = giftsCount;
    this.giftsIcon = giftsIcon;
    this.giftsPointsCountContainer = giftsPointsCountContainer;
    this.horizontalGuideline = horizontalGuideline;
    this.hostCameraIcon = hostCameraIcon;
    this.hostCameraIconCard = hostCameraIconCard;
    this.hostCameraIconProgressBar = hostCameraIconProgressBar;
    this.hostFlipIcon = hostFlipIcon;
    this.hostGradientOverlay = hostGradientOverlay;
    this.hostMicOffImage = hostMicOffImage;
    this.hostMicOffImageParentLayout = hostMicOffImageParentLayout;
    this.hostMuteIcon = hostMuteIcon;
    this.hostMuteIconCard = hostMuteIconCard;
    this.hostMuteIconProgressBar = hostMuteIconProgressBar;
    this.hostMinimizeLayout = hostMinimizeLayout;
    this.hostOptionsView = hostOptionsView;
    this.hostProfileIconImg = hostProfileIconImg;
    this.hostProfileImg = hostProfileImg;
    this.hostProfileView = hostProfileView;
    this.hostRippleCard = hostRippleCard;
    this.hostRippleImg = hostRippleImg;
    this.hostTag = hostTag;
    this.hostVideoView = hostVideoView;
    this.hostVideoViewContainer = hostVideoViewContainer;
    this.likeButton = likeButton;
    this.likeToolsBarrier = likeToolsBarrier;
    this.liveRoomVideoView = liveRoomVideoView;
    this.loadingOverlay = loadingOverlay;
    this.lrBackgroundImageView = lrBackgroundImageView;
    this.lrGoBackButton = lrGoBackButton;
    this.lrGoingLiveCounterTextView = lrGoingLiveCounterTextView;
    this.lrGoingLiveProgress = lrGoingLiveProgress;
    this.lrGoingLiveTextView = lrGoingLiveTextView;
    this.lrLiveCountDownLayout = lrLiveCountDownLayout;
    this.lrMainLayout = lrMainLayout;
    this.lrProgressBar = lrProgressBar;
    this.lrReconnectBottomTextView = lrReconnectBottomTextView;
    this.lrReconnectBottomView = lrReconnectBottomView;
    this.lrReconnectFullView = lrReconnectFullView;
    this.lrReconnectTextView = lrReconnectTextView;
    this.manageCoHostsBadge = manageCoHostsBadge;
    this.manageCoHostsButton = manageCoHostsButton;
    this.manageViewersLayout = manageViewersLayout;
    this.mutedWarningView = mutedWarningView;
    this.pointsCount = pointsCount;
    this.pointsIcon = pointsIcon;
    this.raiseHandBadge = raiseHandBadge;
    this.raiseHandButton = raiseHandButton;
    this.senderProfileImage1 = senderProfileImage1;
    this.senderProfileImage2 = senderProfileImage2;
    this.senderProfileImage3 = senderProfileImage3;
    this.sendersLinearLayout = sendersLinearLayout;
    this.sentGiftsLayout = sentGiftsLayout;
    this.shareButton = shareButton;
    this.statusLayout = statusLayout;
    this.toolsButton = toolsButton;
    this.topHorizontalGuideline = topHorizontalGuideline;
    this.topMuteIcon = topMuteIcon;
    this.topProfileImage = topProfileImage;
    this.topProfileName = topProfileName;
    this.topToolbarContainer = topToolbarContainer;
    this.topVoiceIcon = topVoiceIcon;
    this.userIcon = userIcon;
    this.usersCount = usersCount;
    this.verticalGuideline = verticalGuideline;
    this.viewersVerticalGuideline = viewersVerticalGuideline;
    this.waitingRoomCloseBtn = waitingRoomCloseBtn;
    this.waitingRoomLayout = waitingRoomLayout;
    this.waitingTextLabel = waitingTextLabel;
  }

  /**
   * Declared abstract, so the concrete subclass decides how the value is stored and whether a
   * rebind follows.
   */
  public abstract void setViewModel(@Nullable LiveRoomsViewModel viewModel);

  /**
   * Returns whatever mViewModel currently holds. It is null until something assigns it.
   */
  @Nullable
  public LiveRoomsViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * When attachToRoot is true the new tree is added to root. When it is false, root only supplies
   * layout parameters and may be null.
   */
  @NonNull
  public static FragmentLiveRoomsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that takes an explicit binding component instead of DataBindingUtil's
   * default. The non-deprecated overloads delegate to this one or to its no-parent form.
   */
  @NonNull
  @Deprecated
  public static FragmentLiveRoomsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLiveRoomsBinding>inflateInternal(inflater, R.layout.fragment_live_rooms, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root gets no parent layout parameters. The caller must attach
   * the view and give it parameters.
   */
  @NonNull
  public static FragmentLiveRoomsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiveRoomsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attachToRoot, so the result matches the four-argument
    // form with no parent.
    return ViewDataBinding.<FragmentLiveRoomsBinding>inflateInternal(inflater, R.layout.fragment_live_rooms, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from fragment_live_rooms and reuses its views instead
   * of creating new ones.
   */
  public static FragmentLiveRoomsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLiveRoomsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding built for the view is a FragmentLiveRoomsBinding, which holds
    // when the view came from this layout.
    return (FragmentLiveRoomsBinding)bind(component, view, R.layout.fragment_live_rooms);
  }
}
