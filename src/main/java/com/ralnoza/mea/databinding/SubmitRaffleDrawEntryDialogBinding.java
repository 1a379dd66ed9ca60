/*
 * Connects the raffle-draw entry dialog layout to Java code by holding a final reference to each
 * of its views plus a bindable view model. The static inflate overloads build the view tree from
 * R.layout.submit_raffle_draw_entry_dialog and return the binding. The bind overloads wrap a view
 * tree that already exists. Any overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to its matching overload, so every path ends in a
 * ViewDataBinding call with this layout id.
 */
package com.ralnoza.mea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnoza.mea.R;
import com.ralnoza.mea.raffle_draw.SubmitRaffleDrawEntryViewModel;

/**
 * Abstract because setViewModel has no body here, so a concrete subclass supplies it and an
 * instance is obtained through inflate or bind.
 */
public abstract class SubmitRaffleDrawEntryDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cardEntriesImage;

  @NonNull
  public final TextView currentProgress;

  @NonNull
  public final TextView details;

  @NonNull
  public final ImageView diamondIcon;

  @NonNull
  public final View dragger;

  @NonNull
  public final TextView entryCost;

  @NonNull
  public final LinearLayout entryCostContainer;

  @NonNull
  public final ConstraintLayout footer;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView helpIcon;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final TextView max;

  @NonNull
  public final Guideline pointsGuideline;

  @NonNull
  public final TextView prizeName;

  @NonNull
  public final TextView prizeTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout progressContainer;

  @NonNull
  public final ScrollView scrollableContainer;

  @NonNull
  public final View shadowLine;

  @NonNull
  public final TextView splash;

  @NonNull
  public final ConstraintLayout topContainer;

  @NonNull
  public final ImageView winnerIcon;

  @NonNull
  public final TextView yourEntries;

  @NonNull
  public final TextView yourEntriesTitle;

  @NonNull
  public final TextView yourPoints;

  @NonNull
  public final TextView yourPointsTitle;

  /**
   * Starts null; getViewModel returns this field directly, so what it yields depends on what the
   * concrete setViewModel stores.
   */
  @Bindable
  protected SubmitRaffleDrawEntryViewModel mViewModel;

  /**
   * Takes the binding component, root view and local field count for the superclass, then one view
   * for each public field in the same order as the fields.
   */
  protected SubmitRaffleDrawEntryDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView cardEntriesImage, TextView currentProgress, TextView details,
      ImageView diamondIcon, View dragger, TextView entryCost, LinearLayout entryCostContainer,
      ConstraintLayout footer, Guideline guideline, ImageView helpIcon, ImageView itemImage,
      TextView max, Guideline pointsGuideline, TextView prizeName, TextView prizeTitle,
      ProgressBar progressBar, ConstraintLayout progressContainer, ScrollView scrollableContainer,
      View shadowLine, TextView splash, ConstraintLayout topContainer, ImageView winnerIcon,
      TextView yourEntries, TextView yourEntriesTitle, TextView yourPoints,
      TextView yourPointsTitle) {
    // Must run before the field assignments because Java requires the superclass constructor call
    // first.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardEntriesImage = cardEntriesImage;
    this.currentProgress = currentProgress;
    this.details = details;
    this.diamondIcon = diamondIcon;
    this.dragger = dragger;
    this.entryCost = entryCost;
    this.entryCostContainer = entryCostContainer;
    this.footer = footer;
    this.guideline = guideline;
    this.helpIcon = helpIcon;
    this.itemImage = itemImage;
    this.max = max;
    this.pointsGuideline = pointsGuideline;
    this.prizeName = prizeName;
    this.prizeTitle = prizeTitle;
    this.progressBar = progressBar;
    this.progressContainer = progressContainer;
    this.scrollableContainer = scrollableContainer;
    this.shadowLine = shadowLine;
    this.splash = splash;
    this.topContainer = topContainer;
    this.winnerIcon = winnerIcon;
    this.yourEntries = yourEntries;
    this.yourEntriesTitle = yourEntriesTitle;
    this.yourPoints = yourPoints;
    this.yourPointsTitle = yourPointsTitle;
  }

  public abstract void setViewModel(@Nullable SubmitRaffleDrawEntryViewModel viewModel);

  @Nullable
  public SubmitRaffleDrawEntryViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SubmitRaffleDrawEntryDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component so callers need not supply one; root and attachToRoot go through
    // unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SubmitRaffleDrawEntryDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the inflated tree is added to root; with
    // root null no parent layout params are applied.
    return ViewDataBinding.<SubmitRaffleDrawEntryDialogBinding>inflateInternal(inflater, R.layout.submit_raffle_draw_entry_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static SubmitRaffleDrawEntryDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes to the two-argument overload, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SubmitRaffleDrawEntryDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the returned binding's root view is detached and the caller
    // must add it to a container.
    return ViewDataBinding.<SubmitRaffleDrawEntryDialogBinding>inflateInternal(inflater, R.layout.submit_raffle_draw_entry_dialog, null, false, component);
  }

  public static SubmitRaffleDrawEntryDialogBinding bind(@NonNull View view) {
    // Uses the default component, as the no-component inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SubmitRaffleDrawEntryDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding by this layout id and casts the result, so the view should be the root
    // of this layout, otherwise the lookup or the cast can fail.
    return (SubmitRaffleDrawEntryDialogBinding)bind(component, view, R.layout.submit_raffle_draw_entry_dialog);
  }
}
