/*
 * Gives typed access to the views of the delete_account_fragment layout: the back button, the
 * delete button, the reason list, the text fields for the prompt and disclaimer, the
 * report-problem edit box, and a loading layout with its progress bar. It also holds a bindable
 * DeleteAccountViewModel. setViewModel is abstract, so how the model reaches the views depends on
 * the concrete binding. The static factories fill in DataBindingUtil's default component where
 * none is given, and always use this layout resource.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnoza.mea.R;
import com.ralnoza.mea.settings.deleteaccount.DeleteAccountViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class DeleteAccountFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final MaterialButton deleteAccountBtn;

  @NonNull
  public final RecyclerView deleteAccountReasonList;

  @NonNull
  public final TextView deleteDisclaimer;

  @NonNull
  public final ProgressBar deleteProgressBar;

  @NonNull
  public final TextView fragmentTitle;

  @NonNull
  public final ConstraintLayout loadingView;

  @NonNull
  public final TextView promptDescription;

  @NonNull
  public final TextView promptTitle;

  @NonNull
  public final AppCompatEditText reportProblemEditText;

  @NonNull
  public final TextView reportProblemMessageTitle;

  /**
   * Written by the concrete setViewModel and returned by getViewModel; it is null until a model is
   * set.
   */
  @Bindable
  protected DeleteAccountViewModel mViewModel;

  /**
   * The base class records the root and the number of observed local fields, and then each view
   * reference is stored in a final field.
   */
  protected DeleteAccountFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backBtn, MaterialButton deleteAccountBtn,
      RecyclerView deleteAccountReasonList, TextView deleteDisclaimer, ProgressBar deleteProgressBar,
      TextView fragmentTitle, ConstraintLayout loadingView, TextView promptDescription,
      TextView promptTitle, AppCompatEditText reportProblemEditText,
      TextView reportProblemMessageTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.deleteAccountBtn = deleteAccountBtn;
    this.deleteAccountReasonList = deleteAccountReasonList;
    this.deleteDisclaimer = deleteDisclaimer;
    this.deleteProgressBar = deleteProgressBar;
    this.fragmentTitle = fragmentTitle;
    this.loadingView = loadingView;
    this.promptDescription = promptDescription;
    this.promptTitle = promptTitle;
    this.reportProblemEditText = reportProblemEditText;
    this.reportProblemMessageTitle = reportProblemMessageTitle;
  }

  /**
   * Implementations store the model and decide which views are refreshed from it; null is allowed
   * by the annotation.
   */
  public abstract void setViewModel(@Nullable DeleteAccountViewModel viewModel);

  /**
   * Returns the last model that was set, or null.
   */
  @Nullable
  public DeleteAccountViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DeleteAccountFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeleteAccountFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null it supplies layout params, and attachToRoot decides whether the
    // inflated tree is also added to it.
    return ViewDataBinding.<DeleteAccountFragmentBinding>inflateInternal(inflater, R.layout.delete_account_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static DeleteAccountFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeleteAccountFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the caller attaches getRoot() itself.
    return ViewDataBinding.<DeleteAccountFragmentBinding>inflateInternal(inflater, R.layout.delete_account_fragment, null, false, component);
  }

  public static DeleteAccountFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeleteAccountFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from delete_account_fragment.
    return (DeleteAccountFragmentBinding)bind(component, view, R.layout.delete_account_fragment);
  }
}
