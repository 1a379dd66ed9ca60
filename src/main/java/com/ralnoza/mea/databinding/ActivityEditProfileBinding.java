/*
 * Declares typed handles for the edit-profile views and two bindable inputs, a view model and an
 * AppUser, along with static entry points that create the binding. A subclass supplies the located
 * views through the constructor and implements both setters, which store into mViewModel and
 * mUser; the getters here only return those fields. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_edit_profile. Both bind overloads cast
 * the result of ViewDataBinding.bind for that same layout id.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnoza.mea.R;
import com.ralnoza.mea.data.model.AppUser;
import com.ralnoza.mea.settings.editprofile.EditProfileViewModel;
import com.ralnoza.mea.utils.KeyboardEditText;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivityEditProfileBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ImageView editIconImg;

  @NonNull
  public final EditText emailEditText;

  @NonNull
  public final TextView emailErrorText;

  @NonNull
  public final MaterialTextView emailTxt;

  @NonNull
  public final TextView fullNameCounterText;

  @NonNull
  public final KeyboardEditText fullNameEditText;

  @NonNull
  public final TextView fullNameErrorText;

  @NonNull
  public final MaterialTextView fullNameTxt;

  @NonNull
  public final CircleImageView profileImg;

  @NonNull
  public final ProgressBar profileImgProgressBar;

  @NonNull
  public final MaterialTextView resetPasswordTxt;

  @NonNull
  public final MaterialButton updateBtn;

  @NonNull
  public final ProgressBar updateProgressBar;

  /**
   * Written by the subclass's setViewModel, which also marks the view model dirty and requests a
   * rebind. Assigning the field directly would skip that refresh.
   */
  @Bindable
  protected EditProfileViewModel mViewModel;

  /**
   * Written by the subclass's setUser. The user's email, full name and profile picture feed the
   * layout's views, and null is accepted.
   */
  @Bindable
  protected AppUser mUser;

  /**
   * _localFieldCount tells the base class how many observable fields to track. The view arguments
   * arrive already found in the inflated tree and are stored in final fields, so each binding
   * keeps the same view objects for its lifetime.
   */
  protected ActivityEditProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backBtn, ImageView editIconImg, EditText emailEditText, TextView emailErrorText,
      MaterialTextView emailTxt, TextView fullNameCounterText, KeyboardEditText fullNameEditText,
      TextView fullNameErrorText, MaterialTextView fullNameTxt, CircleImageView profileImg,
      ProgressBar profileImgProgressBar, MaterialTextView resetPasswordTxt,
      MaterialButton updateBtn, ProgressBar updateProgressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.editIconImg = editIconImg;
    this.emailEditText = emailEditText;
    this.emailErrorText = emailErrorText;
    this.emailTxt = emailTxt;
    this.fullNameCounterText = fullNameCounterText;
    this.fullNameEditText = fullNameEditText;
    this.fullNameErrorText = fullNameErrorText;
    this.fullNameTxt = fullNameTxt;
    this.profileImg = profileImg;
    this.profileImgProgressBar = profileImgProgressBar;
    this.resetPasswordTxt = resetPasswordTxt;
    this.updateBtn = updateBtn;
    this.updateProgressBar = updateProgressBar;
  }

  public abstract void setViewModel(@Nullable EditProfileViewModel viewModel);

  @Nullable
  public EditProfileViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setUser(@Nullable AppUser user);

  @Nullable
  public AppUser getUser() {
    return mUser;
  }

  /**
   * Uses the default binding component. With attachToRoot true, the inflated tree is added to
   * root; with false, root only supplies layout parameters.
   */
  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEditProfileBinding>inflateInternal(inflater, R.layout.activity_edit_profile, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the root view gets no layout parameters from a container until it is
   * added somewhere.
   */
  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEditProfileBinding>inflateInternal(inflater, R.layout.activity_edit_profile, null, false, component);
  }

  /**
   * Expects view to be the root of an inflated activity_edit_profile layout, since the result is
   * cast to this binding type.
   */
  public static ActivityEditProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditProfileBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityEditProfileBinding)bind(component, view, R.layout.activity_edit_profile);
  }
}
