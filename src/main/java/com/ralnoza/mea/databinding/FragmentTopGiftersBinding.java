/*
 * Holds typed references to the views of the fragment_top_gifters layout, and offers static
 * factories that either inflate that layout or wrap a view that is already inflated. Every factory
 * ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_top_gifters. The concrete subclass then calls the protected constructor, which
 * stores each looked-up view in a public final field. The views form three numbered slots (1, 2,
 * 3), each with a sender image, name, rank, gift image and points, plus a RecyclerView and an
 * empty-state Flow. The class declares no binding variables, so callers read and change these
 * fields directly.
 */
package com.ralnoza.mea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnoza.mea.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Keeps no state beyond the view fields and what ViewDataBinding itself holds; the class is
 * abstract and its constructor protected, so callers get instances only through the static inflate
 * and bind methods.
 */
public abstract class FragmentTopGiftersBinding extends ViewDataBinding {
  @NonNull
  public final ImageView crownImageview;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ImageView giftImage1;

  @NonNull
  public final ImageView giftImage2;

  @NonNull
  public final ImageView giftImage3;

  @NonNull
  public final ConstraintLayout giftNumberContainer1;

  @NonNull
  public final ConstraintLayout giftNumberContainer2;

  @NonNull
  public final ConstraintLayout giftNumberContainer3;

  @NonNull
  public final ImageView infoButton;

  @NonNull
  public final TextView pointNumbers1;

  @NonNull
  public final TextView pointNumbers2;

  @NonNull
  public final TextView pointNumbers3;

  @NonNull
  public final ImageView rank1;

  @NonNull
  public final ImageView rank2;

  @NonNull
  public final ImageView rank3;

  @NonNull
  public final CircleImageView senderImageview1;

  @NonNull
  public final CircleImageView senderImageview2;

  @NonNull
  public final CircleImageView senderImageview3;

  @NonNull
  public final TextView senderName1;

  @NonNull
  public final TextView senderName2;

  @NonNull
  public final TextView senderName3;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView titleText;

  /**
   * Typed as a ConstraintLayout Flow helper rather than a ViewGroup, so it has no children of its
   * own to add views to.
   */
  @NonNull
  public final Flow topGiftersEmptyView;

  @NonNull
  public final ConstraintLayout topSender1;

  @NonNull
  public final ConstraintLayout topSender2;

  @NonNull
  public final ConstraintLayout topSender3;

  @NonNull
  public final ConstraintLayout topSendersContainer;

  @NonNull
  public final RecyclerView topSendersRecyclerview;

  protected FragmentTopGiftersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView crownImageview, TextView descriptionText, ImageView giftImage1, ImageView giftImage2,
      ImageView giftImage3, ConstraintLayout giftNumberContainer1, ConstraintLayout giftNumberContainer2,
      ConstraintLayout giftNumberContainer3, ImageView infoButton, TextView pointNumbers1,
      TextView pointNumbers2, TextView pointNumbers3, ImageView rank1, ImageView rank2, ImageView rank3,
      CircleImageView senderImageview1, CircleImageView senderImageview2, CircleImageView senderImageview3,
      TextView senderName1, TextView senderName2, TextView senderName3, TextView textView5, TextView textView8,
      TextView titleText, Flow topGiftersEmptyView, ConstraintLayout topSender1, ConstraintLayout topSender2,
      ConstraintLayout topSender3, ConstraintLayout topSendersContainer, RecyclerView topSendersRecyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.crownImageview = crownImageview;
    this.descriptionText = descriptionText;
    this.giftImage1 = giftImage1;
    this.giftImage2 = giftImage2;
    this.giftImage3 = giftImage3;
    this.giftNumberContainer1 = giftNumberContainer1;
    this.giftNumberContainer2 = giftNumberContainer2;
    this.giftNumberContainer3 = giftNumberContainer3;
    this.infoButton = infoButton;
    this.pointNumbers1 = pointNumbers1;
    this.pointNumbers2 = pointNumbers2;
    this.pointNumbers3 = pointNumbers3;
    this.rank1 = rank1;
    this.rank2 = rank2;
    this.rank3 = rank3;
    this.senderImageview1 = senderImageview1;
    this.senderImageview2 = senderImageview2;
    this.senderImageview3 = senderImageview3;
    this.senderName1 = senderName1;
    this.senderName2 = senderName2;
    this.senderName3 = senderName3;
    this.textView5 = textView5;
    this.textView8 = textView8;
    this.titleText = titleText;
    this.topGiftersEmptyView = topGiftersEmptyView;
    this.topSender1 = topSender1;
    this.topSender2 = topSender2;
    this.topSender3 = topSender3;
    this.topSendersContainer = topSendersContainer;
    this.topSendersRecyclerview = topSendersRecyclerview;
  }

  @NonNull
  public static FragmentTopGiftersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil; root also supplies layout params
    // for the inflated root view, and attachToRoot decides whether the view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTopGiftersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here with the fixed layout id, so the returned object is always tied
    // to fragment_top_gifters whatever inflater or root is passed.
    return ViewDataBinding.<FragmentTopGiftersBinding>inflateInternal(inflater, R.layout.fragment_top_gifters, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTopGiftersBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component to the variant below, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTopGiftersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false for attaching, so the root view gets no layout params from a
    // parent until the caller adds it somewhere.
    return ViewDataBinding.<FragmentTopGiftersBinding>inflateInternal(inflater, R.layout.fragment_top_gifters, null, false, component);
  }

  @NonNull
  public static FragmentTopGiftersBinding bind(@NonNull View view) {
    // For a view inflated from fragment_top_gifters by other means, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTopGiftersBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on bind returning a binding for this layout id; the view must come from
    // fragment_top_gifters.
    return (FragmentTopGiftersBinding)bind(component, view, R.layout.fragment_top_gifters);
  }
}
