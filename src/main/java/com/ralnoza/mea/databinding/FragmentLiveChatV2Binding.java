/*
 * Exposes typed references to the twelve views of the fragment_live_chat_v2 layout and provides
 * static factories to inflate that layout or bind an existing root view. The overloads without a
 * component argument fetch the default DataBindingComponent and forward to those that take one.
 * Those make the single inflateInternal or bind call keyed by R.layout.fragment_live_chat_v2, and
 * the concrete subclass built there fills every final field through the protected constructor.
 * Callers reach the message list, input field, send and reconnect controls directly through these
 * fields.
 */
package com.ralnoza.mea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnoza.mea.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FragmentLiveChatV2Binding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final FrameLayout carouselFragmentContainer;

  @NonNull
  public final RecyclerView chatList;

  /**
   * Typed as plain View, so only View methods are available here without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView giftsIcon;

  /**
   * Text is typed into and read from this field; hint and error display are TextInputLayout
   * methods, which are reached through messageLayout.
   */
  @NonNull
  public final TextInputEditText messageInputEditText;

  @NonNull
  public final TextInputLayout messageLayout;

  @NonNull
  public final MaterialButton newMessageButton;

  @NonNull
  public final MaterialButton reconnectBtn;

  @NonNull
  public final ImageView sendBtn;

  @NonNull
  public final ProgressBar sendProgressBar;

  @NonNull
  public final TextView textInputCounter;

  /**
   * Argument order must match the subclass call exactly; several parameters share a type, such as
   * two MaterialButton and two ImageView parameters, so swapping them would still compile but
   * point fields at the wrong views.
   */
  protected FragmentLiveChatV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout bottomLayout, FrameLayout carouselFragmentContainer, RecyclerView chatList,
      View divider, ImageView giftsIcon, TextInputEditText messageInputEditText,
      TextInputLayout messageLayout, MaterialButton newMessageButton, MaterialButton reconnectBtn,
      ImageView sendBtn, ProgressBar sendProgressBar, TextView textInputCounter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.carouselFragmentContainer = carouselFragmentContainer;
    this.chatList = chatList;
    this.divider = divider;
    this.giftsIcon = giftsIcon;
    this.messageInputEditText = messageInputEditText;
    this.messageLayout = messageLayout;
    this.newMessageButton = newMessageButton;
    this.reconnectBtn = reconnectBtn;
    this.sendBtn = sendBtn;
    this.sendProgressBar = sendProgressBar;
    this.textInputCounter = textInputCounter;
  }

  @NonNull
  public static FragmentLiveChatV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLiveChatV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLiveChatV2Binding>inflateInternal(inflater, R.layout.fragment_live_chat_v2, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLiveChatV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLiveChatV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root view has no parent until the caller
    // adds it.
    return ViewDataBinding.<FragmentLiveChatV2Binding>inflateInternal(inflater, R.layout.fragment_live_chat_v2, null, false, component);
  }

  public static FragmentLiveChatV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLiveChatV2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a fragment_live_chat_v2 layout, since the lookup uses
    // that layout id.
    return (FragmentLiveChatV2Binding)bind(component, view, R.layout.fragment_live_chat_v2);
  }
}
