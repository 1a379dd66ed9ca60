/*
 * Holds the seven views of the fragment_forgot_password layout as final fields and offers static
 * factories that either inflate that layout or wrap a view already inflated from it. Every factory
 * ends in a ViewDataBinding call keyed by R.layout.fragment_forgot_password, and that call builds
 * the concrete subclass. The subclass passes the views it found to the protected constructor, so
 * each field is filled once and never replaced. Overloads without a component argument supply
 * DataBindingUtil's default component.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnoza.mea.R;
import com.google.android.material.button.MaterialButton;
import com.ralnoza.mea.utils.KeyboardEditText;

/**
 * Views of fragment_forgot_password. It has no bound variables.
 */
public abstract class FragmentForgotPasswordBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final KeyboardEditText emailEditText;

  @NonNull
  public final TextView emailErrorText;

  @NonNull
  public final TextView emailTxt;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialButton submitBtn;

  /**
   * Views arrive by position, so a subclass must pass them in exactly this order. The three
   * TextView parameters share a type, so swapping two of them would still compile and bind the
   * wrong view.
   */
  protected FragmentForgotPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backBtn, TextView countdownText, KeyboardEditText emailEditText, TextView emailErrorText, TextView emailTxt, ProgressBar progressBar, MaterialButton submitBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.countdownText = countdownText;
    this.emailEditText = emailEditText;
    this.emailErrorText = emailErrorText;
    this.emailTxt = emailTxt;
    this.progressBar = progressBar;
    this.submitBtn = submitBtn;
  }

  /**
   * When attachToRoot is true the inflated tree is added to root. When it is false, root only
   * supplies layout parameters and may be null.
   */
  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentForgotPasswordBinding>inflateInternal(inflater, R.layout.fragment_forgot_password, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no parent layout parameters and is not attached
   * anywhere until the caller does it.
   */
  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentForgotPasswordBinding>inflateInternal(inflater, R.layout.fragment_forgot_password, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new tree.
   */
  public static FragmentForgotPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentForgotPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for the view is a FragmentForgotPasswordBinding, which
    // holds when the view came from fragment_forgot_password.
    return (FragmentForgotPasswordBinding)bind(component, view, R.layout.fragment_forgot_password);
  }
}
