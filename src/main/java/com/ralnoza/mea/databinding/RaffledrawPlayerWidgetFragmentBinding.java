/*
 * Gives typed access to the views of the raffle draw player widget layout and to the view model
 * bound to it. The static inflate methods build the layout, and the bind methods attach to a view
 * that is already built; all of them hand off to ViewDataBinding and get back an instance of this
 * type. Because setViewModel is abstract, every instance is a concrete subclass that decides how a
 * view model is stored and applied.
 */
package com.ralnoza.mea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.ralnoza.mea.R;
import com.ralnoza.mea.raffle_draw.widget.RaffleDrawPlayerWidgetViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class RaffledrawPlayerWidgetFragmentBinding extends ViewDataBinding {
  /**
   * Each view field below is final and set once in the constructor, so callers can keep these
   * references for the life of the binding.
   */
  @NonNull
  public final CardView cardContainer;

  @NonNull
  public final LinearLayout ongoingRaffleCard;

  @NonNull
  public final AppCompatButton ongoingRaffleCardEnterButton;

  @NonNull
  public final ImageView ongoingRaffleCardPrizeImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LottieAnimationView raffleEndedAnimationView;

  @NonNull
  public final LinearLayout raffleEndedCard;

  @NonNull
  public final ImageView raffleEndedCardPrizeImage;

  @NonNull
  public final RelativeLayout raffleWinnerAnnouncedCard;

  @NonNull
  public final ConstraintLayout raffledrawPlayerWidgetContainer;

  @NonNull
  public final TextView ribbonImage;

  @NonNull
  public final ImageView winnerCardPrizeImage;

  @NonNull
  public final CircleImageView winnerCardUserProfileImage;

  @NonNull
  public final TextView winnerCardUsernameLabel;

  /**
   * Only getViewModel reads this field in this class and nothing here assigns it, so it is null
   * unless a subclass sets it.
   */
  @Bindable
  protected RaffleDrawPlayerWidgetViewModel mViewModel;

  /**
   * Views arrive already found, in a fixed order, and are stored field by field. Swapping two
   * arguments of the same type, such as the ImageViews, would compile but wire the wrong views.
   */
  protected RaffledrawPlayerWidgetFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cardContainer, LinearLayout ongoingRaffleCard,
      AppCompatButton ongoingRaffleCardEnterButton, ImageView ongoingRaffleCardPrizeImage,
      ProgressBar progressBar, LottieAnimationView raffleEndedAnimationView,
      LinearLayout raffleEndedCard, ImageView raffleEndedCardPrizeImage,
      RelativeLayout raffleWinnerAnnouncedCard, ConstraintLayout raffledrawPlayerWidgetContainer,
      TextView ribbonImage, ImageView winnerCardPrizeImage,
      CircleImageView winnerCardUserProfileImage, TextView winnerCardUsernameLabel) {
    // The superclass needs the component, the root view and the local field count before any view
    // reference here is used.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardContainer = cardContainer;
    this.ongoingRaffleCard = ongoingRaffleCard;
    this.ongoingRaffleCardEnterButton = ongoingRaffleCardEnterButton;
    this.ongoingRaffleCardPrizeImage = ongoingRaffleCardPrizeImage;
    this.progressBar = progressBar;
    this.raffleEndedAnimationView = raffleEndedAnimationView;
    this.raffleEndedCard = raffleEndedCard;
    this.raffleEndedCardPrizeImage = raffleEndedCardPrizeImage;
    this.raffleWinnerAnnouncedCard = raffleWinnerAnnouncedCard;
    this.raffledrawPlayerWidgetContainer = raffledrawPlayerWidgetContainer;
    this.ribbonImage = ribbonImage;
    this.winnerCardPrizeImage = winnerCardPrizeImage;
    this.winnerCardUserProfileImage = winnerCardUserProfileImage;
    this.winnerCardUsernameLabel = winnerCardUsernameLabel;
  }

  /**
   * A null view model is allowed by the annotation; what the layout shows in that case depends on
   * the subclass.
   */
  public abstract void setViewModel(@Nullable RaffleDrawPlayerWidgetViewModel viewModel);

  @Nullable
  public RaffleDrawPlayerWidgetViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static RaffledrawPlayerWidgetFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, so callers need not pass one; the deprecated overload
    // takes it explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RaffledrawPlayerWidgetFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Follows LayoutInflater rules: with attachToRoot true the new view is added to root, and with
    // false root only supplies layout params.
    return ViewDataBinding.<RaffledrawPlayerWidgetFragmentBinding>inflateInternal(inflater, R.layout.raffledraw_player_widget_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static RaffledrawPlayerWidgetFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RaffledrawPlayerWidgetFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the root view has no parent layout params until a
    // caller adds it somewhere.
    return ViewDataBinding.<RaffledrawPlayerWidgetFragmentBinding>inflateInternal(inflater, R.layout.raffledraw_player_widget_fragment, null, false, component);
  }

  @NonNull
  public static RaffledrawPlayerWidgetFragmentBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, such as in onViewCreated, instead of inflating
    // a second copy.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RaffledrawPlayerWidgetFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding to build for the view, and the cast narrows
    // the general binding it returns to this type.
    return (RaffledrawPlayerWidgetFragmentBinding)bind(component, view, R.layout.raffledraw_player_widget_fragment);
  }
}
