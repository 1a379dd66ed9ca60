/*
 * Holds the views of the upcoming-event card together with one bindable variable of type
 * UpcomingEventsData. The protected constructor stores each view once. setData is left abstract:
 * the concrete subclass stores the value, marks it dirty and schedules a pass that fills the
 * card's text and image views. getData returns whatever was last stored. The static factories
 * inflate R.layout.card_view_upcoming_event_item or attach to a view already inflated from it, and
 * overloads without a component argument pass DataBindingUtil's default component.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnoza.mea.R;
import com.ralnoza.mea.upcomingevents.models.UpcomingEventsData;
import com.google.android.material.button.MaterialButton;

/**
 * Abstract because setData, and therefore how the variable reaches the views, is supplied by the
 * concrete subclass.
 */
public abstract class CardViewUpcomingEventItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView categoryText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView dayTxt;

  @NonNull
  public final AppCompatTextView daysEventTimer;

  @NonNull
  public final ConstraintLayout daysTimerContainer;

  @NonNull
  public final ConstraintLayout eventInfoContainer;

  @NonNull
  public final ImageView eventPhoto;

  @NonNull
  public final MaterialButton eventStatus;

  @NonNull
  public final AppCompatTextView eventTimer;

  @NonNull
  public final TextView eventTitleText;

  @NonNull
  public final MaterialButton featuredIcon;

  @NonNull
  public final TextView hrsTxt;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final TextView minTxt;

  @NonNull
  public final ConstraintLayout parentContainer;

  @NonNull
  public final ProgressBar progressIcon;

  @NonNull
  public final TextView secTxt;

  @NonNull
  public final ImageView shadowOverlayImage;

  @NonNull
  public final MaterialButton statusLabel;

  @NonNull
  public final ConstraintLayout timeLabel;

  @NonNull
  public final ConstraintLayout upcomingCoverOverlay;

  @NonNull
  public final ImageView watchImg;

  @NonNull
  public final CardView watchNow;

  @NonNull
  public final TextView watchNowTxt;

  @Bindable
  protected UpcomingEventsData mData;

  /**
   * Views must be passed in this parameter order; many parameters share a type (TextView,
   * ConstraintLayout, MaterialButton), so a swap would compile and still store the wrong view.
   */
  protected CardViewUpcomingEventItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView categoryText, TextView dateText, TextView dayTxt,
      AppCompatTextView daysEventTimer, ConstraintLayout daysTimerContainer,
      ConstraintLayout eventInfoContainer, ImageView eventPhoto, MaterialButton eventStatus,
      AppCompatTextView eventTimer, TextView eventTitleText, MaterialButton featuredIcon,
      TextView hrsTxt, TextView locationText, TextView minTxt, ConstraintLayout parentContainer,
      ProgressBar progressIcon, TextView secTxt, ImageView shadowOverlayImage,
      MaterialButton statusLabel, ConstraintLayout timeLabel, ConstraintLayout upcomingCoverOverlay,
      ImageView watchImg, CardView watchNow, TextView watchNowTxt) {
    // Stores the component, root and count of observable fields in the base class before the view
    // fields are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryText = categoryText;
    this.dateText = dateText;
    this.dayTxt = dayTxt;
    this.daysEventTimer = daysEventTimer;
    this.daysTimerContainer = daysTimerContainer;
    this.eventInfoContainer = eventInfoContainer;
    this.eventPhoto = eventPhoto;
    this.eventStatus = eventStatus;
    this.eventTimer = eventTimer;
    this.eventTitleText = eventTitleText;
    this.featuredIcon = featuredIcon;
    this.hrsTxt = hrsTxt;
    this.locationText = locationText;
    this.minTxt = minTxt;
    this.parentContainer = parentContainer;
    this.progressIcon = progressIcon;
    this.secTxt = secTxt;
    this.shadowOverlayImage = shadowOverlayImage;
    this.statusLabel = statusLabel;
    this.timeLabel = timeLabel;
    this.upcomingCoverOverlay = upcomingCoverOverlay;
    this.watchImg = watchImg;
    this.watchNow = watchNow;
    this.watchNowTxt = watchNowTxt;
  }

  /**
   * Null is accepted; the subclass then binds null in place of each event value.
   */
  public abstract void setData(@Nullable UpcomingEventsData data);

  @Nullable
  public UpcomingEventsData getData() {
    // Returns the field as stored, which is null until setData has been called.
    return mData;
  }

  @NonNull
  public static CardViewUpcomingEventItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardViewUpcomingEventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false for attachToRoot return an unattached root that the caller must add
    // to a view group.
    return ViewDataBinding.<CardViewUpcomingEventItemBinding>inflateInternal(inflater, R.layout.card_view_upcoming_event_item, null, false, component);
  }

  @NonNull
  public static CardViewUpcomingEventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardViewUpcomingEventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent, when given, supplies layout params for the root; attachToRoot decides whether
    // the root is also added to it.
    return ViewDataBinding.<CardViewUpcomingEventItemBinding>inflateInternal(inflater, R.layout.card_view_upcoming_event_item, root, attachToRoot, component);
  }

  @NonNull
  public static CardViewUpcomingEventItemBinding bind(@NonNull View view) {
    // Binds to a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardViewUpcomingEventItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The binding is found by layout id, and the cast relies on that id mapping to a subclass of
    // this type.
    return (CardViewUpcomingEventItemBinding)bind(component, view, R.layout.card_view_upcoming_event_item);
  }
}
