/*
 * Holds typed references to the eight views of the fragment_interests layout and offers static
 * factories that either inflate that layout or attach to a view that is already inflated. Every
 * factory ends in a ViewDataBinding call keyed by R.layout.fragment_interests, which builds the
 * concrete subclass and passes the views it found into the protected constructor. The overloads
 * without a component argument fetch the default DataBindingComponent and forward to the ones that
 * take it, so both routes reach the same inflate or bind call.
 */
package com.ralnoza.mea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnoza.mea.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class FragmentInterestsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final Button btFinish;

  @NonNull
  public final TextView interestsDescriptionTextView;

  @NonNull
  public final RecyclerView interestsRecyclerView;

  @NonNull
  public final ShimmerFrameLayout interestsShimmerView;

  @NonNull
  public final TextView interestsTitleTextView;

  @NonNull
  public final ImageView ivTopLogo;

  @NonNull
  public final ProgressBar saveProgress;

  /**
   * Subclasses pass views already cast to the right widget types; every field is final, so a
   * binding keeps the same view objects for its whole lifetime.
   */
  protected FragmentInterestsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backBtn, Button btFinish, TextView interestsDescriptionTextView,
      RecyclerView interestsRecyclerView, ShimmerFrameLayout interestsShimmerView,
      TextView interestsTitleTextView, ImageView ivTopLogo, ProgressBar saveProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.btFinish = btFinish;
    this.interestsDescriptionTextView = interestsDescriptionTextView;
    this.interestsRecyclerView = interestsRecyclerView;
    this.interestsShimmerView = interestsShimmerView;
    this.interestsTitleTextView = interestsTitleTextView;
    this.ivTopLogo = ivTopLogo;
    this.saveProgress = saveProgress;
  }

  @NonNull
  public static FragmentInterestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters and the caller adds the returned view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentInterestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentInterestsBinding>inflateInternal(inflater, R.layout.fragment_interests, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentInterestsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentInterestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root view has no parent and no
    // parent-derived layout parameters until the caller adds it somewhere.
    return ViewDataBinding.<FragmentInterestsBinding>inflateInternal(inflater, R.layout.fragment_interests, null, false, component);
  }

  public static FragmentInterestsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentInterestsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a fragment_interests layout, because the lookup is
    // keyed by that layout id.
    return (FragmentInterestsBinding)bind(component, view, R.layout.fragment_interests);
  }
}
