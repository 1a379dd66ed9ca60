/*
 * Holds the typed views of the upcoming_events_fragment layout and supplies the static inflate and
 * bind methods that create such a holder. A concrete subclass finds each view and passes it to the
 * constructor, which keeps it in a public final field. Every inflate overload ends in
 * inflateInternal with that layout id. The overloads that take no component first fetch
 * DataBindingUtil's default component. The view model sits in a bindable field, and the subclass
 * supplies its setter.
 */
package com.ralnoza.mea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralnoza.mea.R;
import com.ralnoza.mea.upcomingevents.UpcomingEventsViewModel;
import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class UpcomingEventsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ShimmerFrameLayout eventsLowFiView;

  @NonNull
  public final ImageView frame;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final TextView noEventFoundTxt;

  @NonNull
  public final ConstraintLayout noEventsContainer;

  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  @NonNull
  public final TextView title;

  @NonNull
  public final RecyclerView upcomingListView;

  /**
   * Last view model given to setViewModel. It stays null until a caller sets one, and getViewModel
   * returns it unchanged.
   */
  @Bindable
  protected UpcomingEventsViewModel mViewModel;

  /**
   * Views are passed in alphabetical order of field name, not layout order. A subclass must keep
   * that order exactly, because two TextViews or two ConstraintLayouts passed in swapped positions
   * would still compile.
   */
  protected UpcomingEventsFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backBtn, ShimmerFrameLayout eventsLowFiView,
      ImageView frame, ConstraintLayout header, TextView noEventFoundTxt,
      ConstraintLayout noEventsContainer, SwipeRefreshLayout swiperefresh, TextView title,
      RecyclerView upcomingListView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.eventsLowFiView = eventsLowFiView;
    this.frame = frame;
    this.header = header;
    this.noEventFoundTxt = noEventFoundTxt;
    this.noEventsContainer = noEventsContainer;
    this.swiperefresh = swiperefresh;
    this.title = title;
    this.upcomingListView = upcomingListView;
  }

  /**
   * Left abstract so the subclass decides whether storing the model also marks the binding dirty.
   */
  public abstract void setViewModel(@Nullable UpcomingEventsViewModel viewModel);

  @Nullable
  public UpcomingEventsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static UpcomingEventsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot has LayoutInflater's meaning: when it is true, the inflated root is added to
    // root. The default component is filled in here before delegating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static UpcomingEventsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is typed as Object, and inflateInternal receives it unchanged together with
    // the fragment layout id.
    return ViewDataBinding.<UpcomingEventsFragmentBinding>inflateInternal(inflater, R.layout.upcoming_events_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static UpcomingEventsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the new root is not added to any
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static UpcomingEventsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UpcomingEventsFragmentBinding>inflateInternal(inflater, R.layout.upcoming_events_fragment, null, false, component);
  }

  public static UpcomingEventsFragmentBinding bind(@NonNull View view) {
    // The view must be the root of an already inflated upcoming_events_fragment layout. The cast
    // below assumes the binding found for it belongs to that layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static UpcomingEventsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (UpcomingEventsFragmentBinding)bind(component, view, R.layout.upcoming_events_fragment);
  }
}
