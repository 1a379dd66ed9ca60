/*
 * Holds the subscription prompt dialog's five views and a @Bindable data slot. Callers get an
 * instance either from the static inflate overloads, which resolve
 * R.layout.fragment_subscription_prompt_dialog through ViewDataBinding.inflateInternal, or from
 * bind on an already inflated view. The plain overloads only add
 * DataBindingUtil.getDefaultComponent(). The subclass fills the final view fields in its
 * constructor and implements setData, while getData returns mData.
 */
package com.ralnoza.mea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnoza.mea.R;
import com.ralnoza.mea.subscription_prompt.models.SubscriptionPromptData;

/**
 * Views of fragment_subscription_prompt_dialog and its data variable, whose background image is
 * bound to bgImageView. The benefit rows are added by the dialog.
 */
public abstract class FragmentSubscriptionPromptDialogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout benefitsList;

  @NonNull
  public final ImageView bgImageView;

  @NonNull
  public final TextView descTextBtn;

  @NonNull
  public final ImageView dismissBtn;

  @NonNull
  public final Button goVipButton;

  @Bindable
  protected SubscriptionPromptData mData;

  /**
   * The five views come in the order the subclass casts them from its bindings array. The two
   * ImageViews share a type, so swapping bgImageView and dismissBtn would compile silently.
   */
  protected FragmentSubscriptionPromptDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout benefitsList, ImageView bgImageView, TextView descTextBtn, ImageView dismissBtn, Button goVipButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.benefitsList = benefitsList;
    this.bgImageView = bgImageView;
    this.descTextBtn = descTextBtn;
    this.dismissBtn = dismissBtn;
    this.goVipButton = goVipButton;
  }

  /**
   * Left to the subclass, which must store the value in mData because getData returns only that
   * field.
   */
  public abstract void setData(@Nullable SubscriptionPromptData data);

  @Nullable
  public SubscriptionPromptData getData() {
    // Returns whatever mData holds, which is null before any value is stored.
    return mData;
  }

  @NonNull
  public static FragmentSubscriptionPromptDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSubscriptionPromptDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the dialog tree to root, while false only uses root for layout
    // parameters.
    return ViewDataBinding.<FragmentSubscriptionPromptDialogBinding>inflateInternal(inflater, R.layout.fragment_subscription_prompt_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSubscriptionPromptDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSubscriptionPromptDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, leaving the caller to attach the root view.
    return ViewDataBinding.<FragmentSubscriptionPromptDialogBinding>inflateInternal(inflater, R.layout.fragment_subscription_prompt_dialog, null, false, component);
  }

  public static FragmentSubscriptionPromptDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSubscriptionPromptDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows ViewDataBinding.bind's generic result to this type for the dialog layout id.
    return (FragmentSubscriptionPromptDialogBinding)bind(component, view, R.layout.fragment_subscription_prompt_dialog);
  }
}
