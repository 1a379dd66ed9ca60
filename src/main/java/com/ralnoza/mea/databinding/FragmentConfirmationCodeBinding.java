/*
 * Exposes typed, non-null references to the views of the confirmation code layout: a back button,
 * six separate KeyboardEditText code fields and their container, several labels, the forgot link
 * and the reset button. The static inflate and bind methods build or attach the binding through
 * ViewDataBinding using R.layout.fragment_confirmation_code. They fall back to DataBindingUtil's
 * default component when none is given. Fields are final and assigned only in the protected
 * constructor, so a binding's view references never change after it is built.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnoza.mea.R;
import com.ralnoza.mea.utils.KeyboardEditText;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class FragmentConfirmationCodeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  /**
   * The code is split over six single fields, codeInput1 to codeInput6, in order, rather than one
   * text field.
   */
  @NonNull
  public final KeyboardEditText codeInput1;

  @NonNull
  public final KeyboardEditText codeInput2;

  @NonNull
  public final KeyboardEditText codeInput3;

  @NonNull
  public final KeyboardEditText codeInput4;

  @NonNull
  public final KeyboardEditText codeInput5;

  @NonNull
  public final KeyboardEditText codeInput6;

  @NonNull
  public final ConstraintLayout codeInputLayout;

  @NonNull
  public final TextView confirmationCodeText;

  @NonNull
  public final TextView emailReceivedText;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final MaterialTextView forgotText;

  @NonNull
  public final TextView resendCodeText;

  @NonNull
  public final MaterialButton resetButton;

  @NonNull
  public final TextView titleDescription;

  /**
   * Receives views already located by a subclass and stores each one once; the local field count
   * goes to the superclass so it can size its table of observed fields.
   */
  protected FragmentConfirmationCodeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backButton, KeyboardEditText codeInput1,
      KeyboardEditText codeInput2, KeyboardEditText codeInput3, KeyboardEditText codeInput4,
      KeyboardEditText codeInput5, KeyboardEditText codeInput6,
      ConstraintLayout codeInputLayout, TextView confirmationCodeText,
      TextView emailReceivedText, TextView errorText, MaterialTextView forgotText,
      TextView resendCodeText, MaterialButton resetButton, TextView titleDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.codeInput1 = codeInput1;
    this.codeInput2 = codeInput2;
    this.codeInput3 = codeInput3;
    this.codeInput4 = codeInput4;
    this.codeInput5 = codeInput5;
    this.codeInput6 = codeInput6;
    this.codeInputLayout = codeInputLayout;
    this.confirmationCodeText = confirmationCodeText;
    this.emailReceivedText = emailReceivedText;
    this.errorText = errorText;
    this.forgotText = forgotText;
    this.resendCodeText = resendCodeText;
    this.resetButton = resetButton;
    this.titleDescription = titleDescription;
  }

  /**
   * Shortest entry point: it inflates without a parent and with the default component, through the
   * two-argument overload.
   */
  @NonNull
  public static FragmentConfirmationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentConfirmationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConfirmationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated root is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentConfirmationCodeBinding>inflateInternal(inflater, R.layout.fragment_confirmation_code, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentConfirmationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentConfirmationCodeBinding>inflateInternal(inflater, R.layout.fragment_confirmation_code, null, false, component);
  }

  /**
   * Attaches to a view already inflated from this layout instead of inflating a new one, again
   * with the default component.
   */
  public static FragmentConfirmationCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentConfirmationCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for this layout is of this class.
    return (FragmentConfirmationCodeBinding)bind(component, view, R.layout.fragment_confirmation_code);
  }
}
