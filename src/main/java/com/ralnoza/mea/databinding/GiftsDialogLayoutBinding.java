/*
 * Defines the typed holder for the gifts dialog layout. Each public final field references one
 * view of R.layout.gifts_dialog_layout and is assigned once in the constructor, next to the
 * bindable GiftsDialogViewModel that feeds them. The static inflate methods build the layout and
 * the bind methods attach to a view that is already inflated, both through ViewDataBinding, which
 * returns the concrete subclass for this layout. That subclass implements setViewModel and the
 * work of pushing view model values into the views, so callers inflate or bind first, then set the
 * view model, then reach views through the fields.
 */
package com.ralnoza.mea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.ralnoza.mea.R;
import com.ralnoza.mea.gifts.GiftsDialogViewModel;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Callers hold this abstract type; the object that inflate and bind actually return is a subclass
 * that implements setViewModel and the binding work.
 */
public abstract class GiftsDialogLayoutBinding extends ViewDataBinding {
  /**
   * Every view field below is final and marked non-null; the subclass constructor passes each from
   * its slot of the mapped views, so the references stay fixed for the life of the binding.
   */
  @NonNull
  public final TextView bannerDescription;

  @NonNull
  public final CardView bannerShimmerLayout;

  @NonNull
  public final TextView bannerTitle;

  @NonNull
  public final CardView buyPointsBtn;

  @NonNull
  public final TextView chooseGiftsLabel;

  @NonNull
  public final ImageView diamondIcon;

  @NonNull
  public final ConstraintLayout giftDialogParentLayout;

  @NonNull
  public final LinearLayout giftHolderListLayout;

  @NonNull
  public final ViewPager2 giftsViewPager;

  @NonNull
  public final ImageView iconImageview;

  @NonNull
  public final MaterialCardView infoBannerLayout;

  @NonNull
  public final EditText message;

  @NonNull
  public final TextView messageCount;

  @NonNull
  public final ProgressBar myPointsProgressBar;

  @NonNull
  public final TextView noItemsFound;

  @NonNull
  public final ConstraintLayout overlayLayoutParent;

  @NonNull
  public final ShimmerFrameLayout overlayShimmerLayout;

  @NonNull
  public final TextView points;

  @NonNull
  public final ImageView pointsImg;

  @NonNull
  public final ConstraintLayout pointsLayout;

  @NonNull
  public final ConstraintLayout pointsParent;

  @NonNull
  public final TextView pointsText;

  @NonNull
  public final TextView searchCancelBtn;

  @NonNull
  public final ConstraintLayout searchContainer;

  @NonNull
  public final RelativeLayout searchIcon;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final MaterialButton sendBtn;

  @NonNull
  public final CardView sendMessageParent;

  @NonNull
  public final View seperator;

  @NonNull
  public final CardView shimmerLayout1;

  @NonNull
  public final CardView shimmerLayout2;

  @NonNull
  public final ShimmerFrameLayout shimmerLoading;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final View userGiftsDivider;

  @NonNull
  public final LinearLayout userHolderListLayout;

  @NonNull
  public final CircleImageView userIcon;

  @NonNull
  public final View userListDivider;

  @NonNull
  public final TextView userListHeader;

  @NonNull
  public final RecyclerView userListView;

  @Bindable
  protected GiftsDialogViewModel mViewModel;

  /**
   * Takes the binding component, the root view and the count of observed local fields for the base
   * class, then stores each view in the field of the same name. The parameter order must match the
   * order in which the subclass passes its mapped views.
   */
  protected GiftsDialogLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bannerDescription, CardView bannerShimmerLayout, TextView bannerTitle,
      CardView buyPointsBtn, TextView chooseGiftsLabel, ImageView diamondIcon,
      ConstraintLayout giftDialogParentLayout, LinearLayout giftHolderListLayout,
      ViewPager2 giftsViewPager, ImageView iconImageview, MaterialCardView infoBannerLayout,
      EditText message, TextView messageCount, ProgressBar myPointsProgressBar,
      TextView noItemsFound, ConstraintLayout overlayLayoutParent,
      ShimmerFrameLayout overlayShimmerLayout, TextView points, ImageView pointsImg,
      ConstraintLayout pointsLayout, ConstraintLayout pointsParent, TextView pointsText,
      TextView searchCancelBtn, ConstraintLayout searchContainer, RelativeLayout searchIcon,
      SearchView searchView, MaterialButton sendBtn, CardView sendMessageParent, View seperator,
      CardView shimmerLayout1, CardView shimmerLayout2, ShimmerFrameLayout shimmerLoading,
      TabLayout tabLayout, View userGiftsDivider, LinearLayout userHolderListLayout,
      CircleImageView userIcon, View userListDivider, TextView userListHeader,
      RecyclerView userListView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerDescription = bannerDescription;
    this.bannerShimmerLayout = bannerShimmerLayout;
    this.bannerTitle = bannerTitle;
    this.buyPointsBtn = buyPointsBtn;
    this.chooseGiftsLabel = chooseGiftsLabel;
    this.diamondIcon = diamondIcon;
    this.giftDialogParentLayout = giftDialogParentLayout;
    this.giftHolderListLayout = giftHolderListLayout;
    this.giftsViewPager = giftsViewPager;
    this.iconImageview = iconImageview;
    this.infoBannerLayout = infoBannerLayout;
    this.message = message;
    this.messageCount = messageCount;
    this.myPointsProgressBar = myPointsProgressBar;
    this.noItemsFound = noItemsFound;
    this.overlayLayoutParent = overlayLayoutParent;
    this.overlayShimmerLayout = overlayShimmerLayout;
    this.points = points;
    this.pointsImg = pointsImg;
    this.pointsLayout = pointsLayout;
    this.pointsParent = pointsParent;
    this.pointsText = pointsText;
    this.searchCancelBtn = searchCancelBtn;
    this.searchContainer = searchContainer;
    this.searchIcon = searchIcon;
    this.searchView = searchView;
    this.sendBtn = sendBtn;
    this.sendMessageParent = sendMessageParent;
    this.seperator = seperator;
    this.shimmerLayout1 = shimmerLayout1;
    this.shimmerLayout2 = shimmerLayout2;
    this.shimmerLoading = shimmerLoading;
    this.tabLayout = tabLayout;
    this.userGiftsDivider = userGiftsDivider;
    this.userHolderListLayout = userHolderListLayout;
    this.userIcon = userIcon;
    this.userListDivider = userListDivider;
    this.userListHeader = userListHeader;
    this.userListView = userListView;
  }

  /**
   * The subclass stores the view model, marks the binding dirty and requests a rebind; null is
   * accepted.
   */
  public abstract void setViewModel(@Nullable GiftsDialogViewModel viewModel);

  @Nullable
  public GiftsDialogViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static GiftsDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Fills in the default component from DataBindingUtil and goes through the overload below, so
    // the layout is inflated with no parent and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GiftsDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false gives the root view no layout parameters from a parent
    // until the caller adds it to one.
    return ViewDataBinding.<GiftsDialogLayoutBinding>inflateInternal(inflater, R.layout.gifts_dialog_layout, null, false, component);
  }

  @NonNull
  public static GiftsDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; root supplies layout parameters and, when attachToRoot
    // is true, also becomes the parent of the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GiftsDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates gifts_dialog_layout and creates the binding object for it; the type
    // argument only fixes the static return type.
    return ViewDataBinding.<GiftsDialogLayoutBinding>inflateInternal(inflater, R.layout.gifts_dialog_layout, root, attachToRoot, component);
  }

  @NonNull
  public static GiftsDialogLayoutBinding bind(@NonNull View view) {
    // For a view that was already inflated from gifts_dialog_layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GiftsDialogLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding by layout id; the cast holds only if the view really came
    // from gifts_dialog_layout.
    return (GiftsDialogLayoutBinding)bind(component, view, R.layout.gifts_dialog_layout);
  }
}
