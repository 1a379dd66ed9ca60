/*
 * Holds references to the five views of raffle_draw_winners_list, among them the winners
 * RecyclerView and an empty-state LinearLayout, together with a RaffleDrawWinnersViewModel
 * variable. Static methods inflate the layout or bind to a view that is already inflated.
 * Overloads without a component pass DataBindingUtil's default component on, ending at
 * ViewDataBinding.inflateInternal or bind with this layout's id. Subclasses supply setViewModel;
 * getViewModel returns whatever that method stored.
 */
package com.ralnoza.mea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnoza.mea.R;
import com.ralnoza.mea.raffle_draw.winners.RaffleDrawWinnersViewModel;

public abstract class RaffleDrawWinnersListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final View dragger;

  @NonNull
  public final RelativeLayout topView;

  @NonNull
  public final LinearLayout winnersEmptyView;

  @NonNull
  public final RecyclerView winnersRecyclerView;

  /**
   * Written only through setViewModel in the subclass, so it is null until a model is set; that is
   * why the getter is Nullable.
   */
  @Bindable
  protected RaffleDrawWinnersViewModel mViewModel;

  /**
   * The subclass passes every view already looked up and cast. The Impl passes 0 for
   * _localFieldCount because it observes nothing.
   */
  protected RaffleDrawWinnersListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backBtn, View dragger, RelativeLayout topView, LinearLayout winnersEmptyView,
      RecyclerView winnersRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.dragger = dragger;
    this.topView = topView;
    this.winnersEmptyView = winnersEmptyView;
    this.winnersRecyclerView = winnersRecyclerView;
  }

  /**
   * The contract says nothing about rebinding; the Impl below only stores the model.
   */
  public abstract void setViewModel(@Nullable RaffleDrawWinnersViewModel viewModel);

  @Nullable
  public RaffleDrawWinnersViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static RaffleDrawWinnersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RaffleDrawWinnersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given but attachToRoot is false, LayoutInflater uses root for layout params but
    // does not add the view to it.
    return ViewDataBinding.<RaffleDrawWinnersListBinding>inflateInternal(inflater, R.layout.raffle_draw_winners_list, root, attachToRoot, component);
  }

  @NonNull
  public static RaffleDrawWinnersListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RaffleDrawWinnersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false means the inflated view has no parent and no layout params from one.
    return ViewDataBinding.<RaffleDrawWinnersListBinding>inflateInternal(inflater, R.layout.raffle_draw_winners_list, null, false, component);
  }

  public static RaffleDrawWinnersListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RaffleDrawWinnersListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from raffle_draw_winners_list, the layout id bind is
    // given.
    return (RaffleDrawWinnersListBinding)bind(component, view, R.layout.raffle_draw_winners_list);
  }
}
