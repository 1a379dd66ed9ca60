/*
 * Binds the audio room screen's layout, holding final references to its views: waiting room, host
 * info card, speakers list, room feed with tabs, search, notifications and gift animation area. It
 * also holds two nested bindings, for the tooltip and the bottom bar options. Beside the views it
 * carries two bindable variables, a view model and the current user's details. Their setters are
 * abstract and left to the implementing subclass, while the getters read the protected fields.
 * Inflate overloads build the tree from R.layout.fragment_audio_rooms, bind wraps an existing one,
 * and the overloads without a component use DataBindingUtil's default component.
 */
package com.ralnoza.mea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.ralnoza.mea.R;
import com.ralnoza.mea.audio_rooms.AudioRoomsViewModel;
import com.ralnoza.mea.audio_rooms.models.AudioRoomUserDetails;
import com.ralnoza.mea.widget.AutoResizeTextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class FragmentAudioRoomsBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ConstraintLayout audioRoomActionOverlay;

  @NonNull
  public final CardView audioRoomInfoLayout;

  @NonNull
  public final ConstraintLayout audioRoomParentContainer;

  @NonNull
  public final ConstraintLayout bottomUserView;

  @NonNull
  public final FrameLayout carouselFragmentContainer;

  @NonNull
  public final View carouselFragmentRefView;

  @NonNull
  public final ImageView creatorRewardsInfoButton;

  @NonNull
  public final ImageView diamondIcon;

  @NonNull
  public final FrameLayout feedFrameContainer;

  @NonNull
  public final ConstraintLayout giftAnimationContainer;

  @NonNull
  public final ImageView giftsIcon;

  /**
   * Guideline only positions other views inside a ConstraintLayout and draws nothing itself; the
   * same holds for waitingGuideline.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView hostGiftsCountText;

  @NonNull
  public final MaterialCardView hostInfoLayout;

  @NonNull
  public final TextView hostPointsText;

  @NonNull
  public final ImageView leaveBtn;

  @NonNull
  public final ImageView micRmIco;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ConstraintLayout notificationLayoutContainer;

  @NonNull
  public final MaterialButton notificationLayoutText;

  @NonNull
  public final ImageView optionsBtn;

  @NonNull
  public final TextView participantsCountTxt;

  /**
   * CircleImageView draws its image clipped to a circle, so square source images are cropped at
   * the corners.
   */
  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View recyclerviewOffsetView;

  @NonNull
  public final ConstraintLayout roomFeedActionParent;

  @NonNull
  public final TextView roomFeedCount;

  @NonNull
  public final TextView roomFeedLabel;

  @NonNull
  public final MaterialCardView roomFeedParent;

  @NonNull
  public final TabLayout roomFeedTabLayout;

  @NonNull
  public final ImageView roomFeedVisibilityBtn;

  @NonNull
  public final ImageView searchBtn;

  @NonNull
  public final TextView searchCancelBtn;

  @NonNull
  public final ConstraintLayout searchContainer;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final ImageView speakerRmIco;

  @NonNull
  public final TextView speakersCountTxt;

  @NonNull
  public final RecyclerView speakersListView;

  @NonNull
  public final MaterialButton timerText;

  @NonNull
  public final TextView titleText;

  /**
   * A nested binding object rather than a view, so the tooltip's own views are reached through its
   * fields instead of by lookup.
   */
  @NonNull
  public final AudioRoomTooltipBinding tooltip;

  @NonNull
  public final LinearLayout topBar;

  /**
   * Typed as a plain View, not a Guideline, so Guideline-specific calls such as
   * setGuidelinePercent are not available on it without a cast.
   */
  @NonNull
  public final View userInfoGuideline;

  /**
   * Also a nested binding, of type AudioRoomBottomBarOptionsBinding; its child views are read
   * through that binding's fields.
   */
  @NonNull
  public final AudioRoomBottomBarOptionsBinding userInfoParent;

  @NonNull
  public final View verticalSeparator;

  @NonNull
  public final Guideline waitingGuideline;

  @NonNull
  public final AutoResizeTextView waitingMessage;

  @NonNull
  public final ProgressBar waitingProgressBar;

  @NonNull
  public final ConstraintLayout waitingRoomViewContainer;

  @NonNull
  public final TextView waitingTitle;

  @Bindable
  protected AudioRoomsViewModel mMyViewModel;

  /**
   * Same rule as mMyViewModel: a bindable variable that is null until assigned, with
   * getCurrentUser returning it as is.
   */
  @Bindable
  protected AudioRoomUserDetails mCurrentUser;

  /**
   * Takes every view in the order the fields are declared, which is alphabetical by name. All
   * parameters after _localFieldCount are positional and many share a type, such as the TextViews
   * and ConstraintLayouts. Swapping two of them would still compile but bind the wrong view, so a
   * subclass must keep this order.
   */
  protected FragmentAudioRoomsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animationView, ConstraintLayout audioRoomActionOverlay,
      CardView audioRoomInfoLayout, ConstraintLayout audioRoomParentContainer,
      ConstraintLayout bottomUserView, FrameLayout carouselFragmentContainer,
      View carouselFragmentRefView, ImageView creatorRewardsInfoButton, ImageView diamondIcon,
      FrameLayout feedFrameContainer, ConstraintLayout giftAnimationContainer,
      ImageView giftsIcon, Guideline guideline, TextView hostGiftsCountText,
      MaterialCardView hostInfoLayout, TextView hostPointsText, ImageView leaveBtn,
      ImageView micRmIco, TextView nameText, ConstraintLayout notificationLayoutContainer,
      MaterialButton notificationLayoutText, ImageView optionsBtn,
      TextView participantsCountTxt, CircleImageView profileImage, ProgressBar progressBar,
      View recyclerviewOffsetView, ConstraintLayout roomFeedActionParent, TextView roomFeedCount,
      TextView roomFeedLabel, MaterialCardView roomFeedParent, TabLayout roomFeedTabLayout,
      ImageView roomFeedVisibilityBtn, ImageView searchBtn, TextView searchCancelBtn,
      ConstraintLayout searchContainer, SearchView searchView, ImageView speakerRmIco,
      TextView speakersCountTxt, RecyclerView speakersListView, MaterialButton timerText,
      TextView titleText, AudioRoomTooltipBinding tooltip, LinearLayout topBar,
      View userInfoGuideline, AudioRoomBottomBarOptionsBinding userInfoParent,
      View verticalSeparator, Guideline waitingGuideline, AutoResizeTextView waitingMessage,
      ProgressBar waitingProgressBar, ConstraintLayout waitingRoomViewContainer,
      TextView waitingTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationView = animationView;
    this.audioRoomActionOverlay = audioRoomActionOverlay;
    this.audioRoomInfoLayout = audioRoomInfoLayout;
    this.audioRoomParentContainer = audioRoomParentContainer;
    this.bottomUserView = bottomUserView;
    this.carouselFragmentContainer = carouselFragmentContainer;
    this.carouselFragmentRefView = carouselFragmentRefView;
    this.creatorRewardsInfoButton = creatorRewardsInfoButton;
    this.diamondIcon = diamondIcon;
    this.feedFrameContainer = feedFrameContainer;
    this.giftAnimationContainer = giftAnimationContainer;
    this.giftsIcon = giftsIcon;
    this.guideline = guideline;
    this.hostGiftsCountText = hostGiftsCountText;
    this.hostInfoLayout = hostInfoLayout;
    this.hostPointsText = hostPointsText;
    this.leaveBtn = leaveBtn;
    this.micRmIco = micRmIco;
    this.nameText = nameText;
    this.notificationLayoutContainer = notificationLayoutContainer;
    this.notificationLayoutText = notificationLayoutText;
    this.optionsBtn = optionsBtn;
    this.participantsCountTxt = participantsCountTxt;
    this.profileImage = profileImage;
    this.progressBar = progressBar;
    this.recyclerviewOffsetView = recyclerviewOffsetView;
    this.roomFeedActionParent = roomFeedActionParent;
    this.roomFeedCount = roomFeedCount;
    this.roomFeedLabel = roomFeedLabel;
    this.roomFeedParent = roomFeedParent;
    this.roomFeedTabLayout = roomFeedTabLayout;
    this.roomFeedVisibilityBtn = roomFeedVisibilityBtn;
    this.searchBtn = searchBtn;
    this.searchCancelBtn = searchCancelBtn;
    this.searchContainer = searchContainer;
    this.searchView = searchView;
    this.speakerRmIco = speakerRmIco;
    this.speakersCountTxt = speakersCountTxt;
    this.speakersListView = speakersListView;
    this.timerText = timerText;
    this.titleText = titleText;
    this.tooltip = tooltip;
    this.topBar = topBar;
    this.userInfoGuideline = userInfoGuideline;
    this.userInfoParent = userInfoParent;
    this.verticalSeparator = verticalSeparator;
    this.waitingGuideline = waitingGuideline;
    this.waitingMessage = waitingMessage;
    this.waitingProgressBar = waitingProgressBar;
    this.waitingRoomViewContainer = waitingRoomViewContainer;
    this.waitingTitle = waitingTitle;
  }

  /**
   * What assigning does is left to the implementing subclass; getMyViewModel only reads
   * mMyViewModel, so it reflects a call here only if that subclass stores the value in the field.
   */
  public abstract void setMyViewModel(AudioRoomsViewModel myViewModel);

  public AudioRoomsViewModel getMyViewModel() {
    return mMyViewModel;
  }

  /**
   * Abstract like setMyViewModel; getCurrentUser sees the new value only if the implementation
   * writes it into mCurrentUser.
   */
  public abstract void setCurrentUser(AudioRoomUserDetails currentUser);

  public AudioRoomUserDetails getCurrentUser() {
    return mCurrentUser;
  }

  @NonNull
  public static FragmentAudioRoomsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAudioRoomsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding for the inflated tree whether or not attachToRoot added that tree to
    // root.
    return ViewDataBinding.<FragmentAudioRoomsBinding>inflateInternal(inflater, R.layout.fragment_audio_rooms, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAudioRoomsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAudioRoomsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: with no root, the top view's layout attributes get no parent LayoutParams
    // until the caller adds it to a container.
    return ViewDataBinding.<FragmentAudioRoomsBinding>inflateInternal(inflater, R.layout.fragment_audio_rooms, null, false, component);
  }

  public static FragmentAudioRoomsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAudioRoomsBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing tree without inflating. The view must be the root of fragment_audio_rooms,
    // and the result is cast from the ViewDataBinding that the inherited bind returns.
    return (FragmentAudioRoomsBinding)bind(component, view, R.layout.fragment_audio_rooms);
  }
}
