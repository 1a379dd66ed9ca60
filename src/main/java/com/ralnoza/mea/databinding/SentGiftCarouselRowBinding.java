/*
 * Holds typed references to the ten views of one sent-gift carousel row, plus a bindable
 * GiftsResponse that feeds the row's text. Callers create an instance through the inflate or bind
 * factories, all of which resolve to sent_gift_carousel_row, and then call setGiftItem.
 * SentGiftCarouselRowBindingImpl implements that setter and fills the points, timeStamp and
 * userName views from the item on each rebind. The other views are not written by the binding
 * itself; it only captures them.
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

import com.ralnoza.mea.R;
import com.ralnoza.mea.gifts.models.gifts.GiftsResponse;
import com.ralnoza.mea.utils.AnimateImageView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class SentGiftCarouselRowBinding extends ViewDataBinding {
  /**
   * Captured by the subclass from binding slot 8; the binding sets nothing on it.
   */
  @NonNull
  public final AnimateImageView animView;

  /**
   * Captured from slot 4 and never written during binding.
   */
  @NonNull
  public final MaterialCardView itemCardview;

  /**
   * Captured from slot 6; despite its name, the binding puts no text into it.
   */
  @NonNull
  public final TextView messageDescription;

  /**
   * The row's root, taken from slot 0; its tag is cleared after lookup.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  /**
   * Captured from slot 9 and never written during binding.
   */
  @NonNull
  public final ImageView placeholderView;

  /**
   * Its text is set to "+" followed by the gift description, so a missing description shows
   * "+null".
   */
  @NonNull
  public final MaterialButton points;

  /**
   * Captured from slot 7; the binding sets no text on it.
   */
  @NonNull
  public final MaterialButton recepientName;

  /**
   * Receives the item's date through BindingAdaptersKt.setTimeDescription, or 0 when no item or
   * date is read.
   */
  @NonNull
  public final TextView timeStamp;

  /**
   * Captured from slot 5; the binding loads no image into it.
   */
  @NonNull
  public final CircleImageView userIcon;

  /**
   * Shows the sender's name, or null when the item or its sender is null.
   */
  @NonNull
  public final TextView userName;

  /**
   * Written by setGiftItem in the subclass and null until then; its change is announced under
   * variable id 5.
   */
  @Bindable
  protected GiftsResponse mGiftItem;

  protected SentGiftCarouselRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AnimateImageView animView, MaterialCardView itemCardview, TextView messageDescription,
      ConstraintLayout parentLayout, ImageView placeholderView, MaterialButton points,
      MaterialButton recepientName, TextView timeStamp, CircleImageView userIcon,
      TextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animView = animView;
    this.itemCardview = itemCardview;
    this.messageDescription = messageDescription;
    this.parentLayout = parentLayout;
    this.placeholderView = placeholderView;
    this.points = points;
    this.recepientName = recepientName;
    this.timeStamp = timeStamp;
    this.userIcon = userIcon;
    this.userName = userName;
  }

  /**
   * Implementations store the item and schedule a rebind; null is accepted.
   */
  public abstract void setGiftItem(@Nullable GiftsResponse GiftItem);

  @Nullable
  public GiftsResponse getGiftItem() {
    return mGiftItem;
  }

  @NonNull
  public static SentGiftCarouselRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with DataBindingUtil's default component, like every other overload that takes no
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SentGiftCarouselRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SentGiftCarouselRowBinding>inflateInternal(inflater, R.layout.sent_gift_carousel_row, root, attachToRoot, component);
  }

  @NonNull
  public static SentGiftCarouselRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SentGiftCarouselRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached row that the caller, such as an
    // adapter, must attach itself.
    return ViewDataBinding.<SentGiftCarouselRowBinding>inflateInternal(inflater, R.layout.sent_gift_carousel_row, null, false, component);
  }

  @NonNull
  public static SentGiftCarouselRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SentGiftCarouselRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind is looked up by the sent_gift_carousel_row resource id, and its result is cast
    // to this type.
    return (SentGiftCarouselRowBinding)bind(component, view, R.layout.sent_gift_carousel_row);
  }
}
