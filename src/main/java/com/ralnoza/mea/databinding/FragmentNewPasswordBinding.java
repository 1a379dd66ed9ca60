/*
 * Holds the six views of the fragment_new_password layout as final fields and offers static
 * factories that inflate the layout or wrap an already inflated view. Each factory ends in a
 * ViewDataBinding call keyed by R.layout.fragment_new_password, which builds the concrete
 * subclass. The subclass hands the found views to the protected constructor, so the fields are set
 * once. Overloads without a component argument use DataBindingUtil's default component.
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
 * Views of fragment_new_password. It has no bound variables.
 */
public abstract class FragmentNewPasswordBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backBtn;

  /**
   * Typed as the app's KeyboardEditText, so its own methods can be called without a cast.
   */
  @NonNull
  public final KeyboardEditText newPasswordEditText;

  @NonNull
  public final TextView newPasswordErrorText;

  @NonNull
  public final ImageView passwordToggleImg;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialButton resetBtn;

  /**
   * The order of the parameters is the contract with the subclass. backBtn and passwordToggleImg
   * are both ImageView, so swapping them would compile and bind each field to the other view.
   */
  protected FragmentNewPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backBtn, KeyboardEditText newPasswordEditText, TextView newPasswordErrorText, ImageView passwordToggleImg, ProgressBar progressBar, MaterialButton resetBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.newPasswordEditText = newPasswordEditText;
    this.newPasswordErrorText = newPasswordErrorText;
    this.passwordToggleImg = passwordToggleImg;
    this.progressBar = progressBar;
    this.resetBtn = resetBtn;
  }

  /**
   * When attachToRoot is true the tree is added to root. When it is false, root only lends layout
   * parameters and may be null.
   */
  @NonNull
  public static FragmentNewPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNewPasswordBinding>inflateInternal(inflater, R.layout.fragment_new_password, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view has no parent layout parameters until the caller
   * attaches it.
   */
  @NonNull
  public static FragmentNewPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNewPasswordBinding>inflateInternal(inflater, R.layout.fragment_new_password, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static FragmentNewPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNewPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds when the view was inflated from fragment_new_password.
    return (FragmentNewPasswordBinding)bind(component, view, R.layout.fragment_new_password);
  }
}
