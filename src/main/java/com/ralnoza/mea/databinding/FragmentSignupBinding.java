/*
 * Gives typed access to the signup form's twelve views: the full name, email and password inputs
 * with their error texts, a full name counter, the password show/hide image, the close and login
 * controls, the loader and the submit button. Entry points resolve R.layout.fragment_signup
 * through ViewDataBinding. The non-deprecated inflate and bind overloads forward
 * DataBindingUtil.getDefaultComponent() to the deprecated ones. The subclass's constructor hands
 * in each view once, and the fields are final.
 */
package com.ralnoza.mea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnoza.mea.R;
import com.google.android.material.button.MaterialButton;

/**
 * Views of fragment_signup. It has no bound variables.
 */
public abstract class FragmentSignupBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeImageview;

  @NonNull
  public final EditText emailEdittext;

  @NonNull
  public final TextView emailErrorText;

  @NonNull
  public final TextView fullNameCount;

  @NonNull
  public final EditText fullNameEdittext;

  @NonNull
  public final TextView fullNameErrorText;

  @NonNull
  public final TextView loginText;

  @NonNull
  public final EditText passwordEdittext;

  @NonNull
  public final TextView passwordErrorText;

  /**
   * An ImageView rather than a toggle widget, so switching the password's visibility is up to
   * whoever handles its clicks.
   */
  @NonNull
  public final ImageView showHidePassword;

  @NonNull
  public final ProgressBar signUpLoader;

  @NonNull
  public final MaterialButton signupButton;

  /**
   * The twelve view parameters come in the order of slots 1 to 12 of the subclass's bindings
   * array. Several share a type, such as the three EditTexts and five TextViews, so reordering
   * either side would silently assign views to the wrong fields.
   */
  protected FragmentSignupBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView closeImageview, EditText emailEdittext, TextView emailErrorText, TextView fullNameCount, EditText fullNameEdittext, TextView fullNameErrorText, TextView loginText, EditText passwordEdittext, TextView passwordErrorText, ImageView showHidePassword, ProgressBar signUpLoader, MaterialButton signupButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeImageview = closeImageview;
    this.emailEdittext = emailEdittext;
    this.emailErrorText = emailErrorText;
    this.fullNameCount = fullNameCount;
    this.fullNameEdittext = fullNameEdittext;
    this.fullNameErrorText = fullNameErrorText;
    this.loginText = loginText;
    this.passwordEdittext = passwordEdittext;
    this.passwordErrorText = passwordErrorText;
    this.showHidePassword = showHidePassword;
    this.signUpLoader = signUpLoader;
    this.signupButton = signupButton;
  }

  @NonNull
  public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the form to root, while false only uses root for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSignupBinding>inflateInternal(inflater, R.layout.fragment_signup, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller attaches the returned root itself.
    return ViewDataBinding.<FragmentSignupBinding>inflateInternal(inflater, R.layout.fragment_signup, null, false, component);
  }

  public static FragmentSignupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSignupBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows ViewDataBinding.bind's result to this type for the signup layout id.
    return (FragmentSignupBinding)bind(component, view, R.layout.fragment_signup);
  }
}
