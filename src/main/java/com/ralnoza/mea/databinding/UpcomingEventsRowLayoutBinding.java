/*
 * Holds the typed views of one upcoming_events_row_layout row and supplies the static inflate and
 * bind methods that create such a holder. A concrete subclass locates every view and passes it to
 * the constructor, which stores each one in a public final field. The row's data is one bindable
 * UpcomingEvent, stored by a setter the subclass implements and read back through getInfo. The
 * inflate overloads without a component fetch DataBindingUtil's default component, then all of
 * them delegate to inflateInternal with the row layout id.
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

import com.airbnb.lottie.LottieAnimationView;
import com.ralnoza.mea.R;
import com.ralnoza.mea.upcomingevents.models.UpcomingEvent;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Each row of a list can inflate its own instance, and the fields then reach that row's views
 * without further lookups.
 */
public abstract class UpcomingEventsRowLayoutBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton addCalendarBtn;

  /**
   * Declared as a plain View, so only View methods can be called on it without a cast.
   */
  @NonNull
  public final View calendarSeperator;

  @NonNull
  public final CardView calendarView;

  @NonNull
  public final TextView categoryLabel;

  @NonNull
  public final TextView dateLabel;

  @NonNull
  public final TextView dayTxt;

  /**
   * Typed as AppCompatTextView, as is eventTimer, while the unit labels dayTxt, hrsTxt, minTxt and
   * secTxt are plain TextViews.
   */
  @NonNull
  public final AppCompatTextView daysEventTimer;

  @NonNull
  public final ConstraintLayout daysTimerContainer;

  @NonNull
  public final TextView descLabel;

  @NonNull
  public final ImageView eventCoverImg;

  @NonNull
  public final ConstraintLayout eventImageContainer;

  @NonNull
  public final ConstraintLayout eventInfoContainer;

  /**
   * eventStatus, featuredIcon, statusLabel and addCalendarBtn are all MaterialButtons, so code
   * that must treat them differently has to use the field and not the type.
   */
  @NonNull
  public final MaterialButton eventStatus;

  @NonNull
  public final AppCompatTextView eventTimer;

  @NonNull
  public final MaterialButton featuredIcon;

  @NonNull
  public final TextView hrsTxt;

  @NonNull
  public final ConstraintLayout infoView;

  @NonNull
  public final TextView locationLabel;

  @NonNull
  public final TextView minTxt;

  @NonNull
  public final TextView monthLabel;

  /**
   * playAnim and remindMeAnim are both LottieAnimationViews; keep the two apart by field name.
   */
  @NonNull
  public final LottieAnimationView playAnim;

  @NonNull
  public final ConstraintLayout playNowContainer;

  @NonNull
  public final ProgressBar progressIcon;

  @NonNull
  public final LottieAnimationView remindMeAnim;

  @NonNull
  public final TextView remindMeBtn;

  @NonNull
  public final MaterialCardView remindMeSection;

  @NonNull
  public final TextView secTxt;

  @NonNull
  public final MaterialButton statusLabel;

  @NonNull
  public final ConstraintLayout timerContainer;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final ConstraintLayout upcomingCoverOverlay;

  @NonNull
  public final ImageView watchImg;

  @NonNull
  public final CardView watchNow;

  @NonNull
  public final TextView watchNowTxt;

  /**
   * Event shown by this row. It is null until setInfo is called, and the subclass reads its
   * location, description, title and category when it rebinds.
   */
  @Bindable
  protected UpcomingEvent mInfo;

  /**
   * Views arrive in alphabetical order of field name, not layout order. The subclass must pass
   * each view in exactly this position, because many parameters share a type (TextView,
   * ConstraintLayout, MaterialButton), so a swap would still compile.
   */
  protected UpcomingEventsRowLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton addCalendarBtn, View calendarSeperator,
      CardView calendarView, TextView categoryLabel, TextView dateLabel, TextView dayTxt,
      AppCompatTextView daysEventTimer, ConstraintLayout daysTimerContainer, TextView descLabel,
      ImageView eventCoverImg, ConstraintLayout eventImageContainer,
      ConstraintLayout eventInfoContainer, MaterialButton eventStatus,
      AppCompatTextView eventTimer, MaterialButton featuredIcon, TextView hrsTxt,
      ConstraintLayout infoView, TextView locationLabel, TextView minTxt, TextView monthLabel,
      LottieAnimationView playAnim, ConstraintLayout playNowContainer, ProgressBar progressIcon,
      LottieAnimationView remindMeAnim, TextView remindMeBtn, MaterialCardView remindMeSection,
      TextView secTxt, MaterialButton statusLabel, ConstraintLayout timerContainer,
      TextView titleLabel, ConstraintLayout upcomingCoverOverlay, ImageView watchImg,
      CardView watchNow, TextView watchNowTxt) {
    // The base class is set up before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.addCalendarBtn = addCalendarBtn;
    this.calendarSeperator = calendarSeperator;
    this.calendarView = calendarView;
    this.categoryLabel = categoryLabel;
    this.dateLabel = dateLabel;
    this.dayTxt = dayTxt;
    this.daysEventTimer = daysEventTimer;
    this.daysTimerContainer = daysTimerContainer;
    this.descLabel = descLabel;
    this.eventCoverImg = eventCoverImg;
    this.eventImageContainer = eventImageContainer;
    this.eventInfoContainer = eventInfoContainer;
    this.eventStatus = eventStatus;
    this.eventTimer = eventTimer;
    this.featuredIcon = featuredIcon;
    this.hrsTxt = hrsTxt;
    this.infoView = infoView;
    this.locationLabel = locationLabel;
    this.minTxt = minTxt;
    this.monthLabel = monthLabel;
    this.playAnim = playAnim;
    this.playNowContainer = playNowContainer;
    this.progressIcon = progressIcon;
    this.remindMeAnim = remindMeAnim;
    this.remindMeBtn = remindMeBtn;
    this.remindMeSection = remindMeSection;
    this.secTxt = secTxt;
    this.statusLabel = statusLabel;
    this.timerContainer = timerContainer;
    this.titleLabel = titleLabel;
    this.upcomingCoverOverlay = upcomingCoverOverlay;
    this.watchImg = watchImg;
    this.watchNow = watchNow;
    this.watchNowTxt = watchNowTxt;
  }

  /**
   * The subclass stores the event, and can also mark it dirty and request a rebind.
   */
  public abstract void setInfo(@Nullable UpcomingEvent info);

  @Nullable
  public UpcomingEvent getInfo() {
    return mInfo;
  }

  @NonNull
  public static UpcomingEventsRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Used when a list adapter inflates a row into its parent. attachToRoot has LayoutInflater's
    // meaning, and the default component is supplied before delegating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static UpcomingEventsRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is typed as Object and passed on unchanged with the row layout id.
    return ViewDataBinding.<UpcomingEventsRowLayoutBinding>inflateInternal(inflater, R.layout.upcoming_events_row_layout, root, attachToRoot, component);
  }

  @NonNull
  public static UpcomingEventsRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row root is not added to any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static UpcomingEventsRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null as the parent and false for attachToRoot.
    return ViewDataBinding.<UpcomingEventsRowLayoutBinding>inflateInternal(inflater, R.layout.upcoming_events_row_layout, null, false, component);
  }

  public static UpcomingEventsRowLayoutBinding bind(@NonNull View view) {
    // The view must be the root of an already inflated upcoming_events_row_layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static UpcomingEventsRowLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the binding found for the view belongs to the row layout.
    return (UpcomingEventsRowLayoutBinding)bind(component, view, R.layout.upcoming_events_row_layout);
  }
}
