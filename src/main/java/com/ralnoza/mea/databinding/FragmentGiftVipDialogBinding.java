/*
 * Declares the typed view handle for the gift VIP dialog layout. It exposes the description text,
 * gift icon, two buttons and root layout as public final fields, along with a bindable
 * GiftVipDialogViewModel. The static inflate and bind factories all load or attach
 * R.layout.fragment_gift_vip_dialog and return an instance. Callers then hand it a model through
 * setViewModel, which the concrete subclass implements.
 */
package com.ralnoza.mea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnoza.mea.R;
import com.ralnoza.mea.gifts.viewmodel.GiftVipDialogViewModel;
import com.ralnoza.mea.utils.AnimateImageView;
import com.google.android.material.button.MaterialButton;

public abstract class FragmentGiftVipDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView descText;

  @NonNull
  public final AnimateImageView giftIcon;

  @NonNull
  public final MaterialButton joinVipButton;

  @NonNull
  public final MaterialButton noButton;

  /**
   * Written by the subclass's setViewModel and returned by getViewModel; it stays null until a
   * model is set.
   */
  @Bindable
  protected GiftVipDialogViewModel mViewModel;

  @NonNull
  public final ConstraintLayout parentLayout;

  /**
   * Each view is stored once and never reassigned. _localFieldCount tells the base class how many
   * observable slots the subclass uses.
   */
  protected FragmentGiftVipDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView descText, AnimateImageView giftIcon, MaterialButton joinVipButton,
      MaterialButton noButton, ConstraintLayout parentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descText = descText;
    this.giftIcon = giftIcon;
    this.joinVipButton = joinVipButton;
    this.noButton = noButton;
    this.parentLayout = parentLayout;
  }

  public abstract void setViewModel(@Nullable GiftVipDialogViewModel viewModel);

  @Nullable
  public GiftVipDialogViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentGiftVipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; both non-deprecated inflate forms delegate to the overloads that
    // take an explicit component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGiftVipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated root is added to root; either way, the returned
    // binding wraps this layout.
    return ViewDataBinding.<FragmentGiftVipDialogBinding>inflateInternal(inflater, R.layout.fragment_gift_vip_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGiftVipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGiftVipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the returned root is not attached to
    // any parent.
    return ViewDataBinding.<FragmentGiftVipDialogBinding>inflateInternal(inflater, R.layout.fragment_gift_vip_dialog, null, false, component);
  }

  public static FragmentGiftVipDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGiftVipDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already-inflated view; the cast assumes the view was inflated from this layout.
    return (FragmentGiftVipDialogBinding)bind(component, view, R.layout.fragment_gift_vip_dialog);
  }
}
