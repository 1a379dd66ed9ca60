/*
 * Holds typed references to the views of the raffle_draw_entry_success_layout layout, plus the
 * SubmitRaffleDrawEntryViewModel those views display. Static entry points either inflate that
 * layout or attach to a view that is already inflated. Overloads without a component pass
 * DataBindingUtil's default component to the overloads that take one. Those overloads hand the
 * layout id to ViewDataBinding.inflateInternal or ViewDataBinding.bind. Subclasses must implement
 * setViewModel, which fills the field that getViewModel returns.
 */
package com.ralnoza.mea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnoza.mea.R;
import com.ralnoza.mea.raffle_draw.SubmitRaffleDrawEntryViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class RaffleDrawEntrySuccessLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView entryCount;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Written only through the subclass's setViewModel, so it stays null until a model is bound;
   * that is why getViewModel is Nullable.
   */
  @Bindable
  protected SubmitRaffleDrawEntryViewModel mViewModel;

  /**
   * The subclass looks up every view before calling this constructor. _localFieldCount is the
   * number of observable slots the subclass registers: the Impl below passes 5, one for each
   * LiveData it watches.
   */
  protected RaffleDrawEntrySuccessLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView entryCount, Guideline guideline, LinearLayout linearLayout2,
      CircleImageView profileImage, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.entryCount = entryCount;
    this.guideline = guideline;
    this.linearLayout2 = linearLayout2;
    this.profileImage = profileImage;
    this.progressBar = progressBar;
  }

  public abstract void setViewModel(@Nullable SubmitRaffleDrawEntryViewModel viewModel);

  @Nullable
  public SubmitRaffleDrawEntryViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static RaffleDrawEntrySuccessLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RaffleDrawEntrySuccessLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given but attachToRoot is false, LayoutInflater takes layout params from root
    // without adding the view to it.
    return ViewDataBinding.<RaffleDrawEntrySuccessLayoutBinding>inflateInternal(inflater, R.layout.raffle_draw_entry_success_layout, root, attachToRoot, component);
  }

  @NonNull
  public static RaffleDrawEntrySuccessLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RaffleDrawEntrySuccessLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false means the inflated view has no parent and gets no layout params from
    // one.
    return ViewDataBinding.<RaffleDrawEntrySuccessLayoutBinding>inflateInternal(inflater, R.layout.raffle_draw_entry_success_layout, null, false, component);
  }

  public static RaffleDrawEntrySuccessLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RaffleDrawEntrySuccessLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from raffle_draw_entry_success_layout, since that
    // layout id is what bind is told to expect.
    return (RaffleDrawEntrySuccessLayoutBinding)bind(component, view, R.layout.raffle_draw_entry_success_layout);
  }
}
