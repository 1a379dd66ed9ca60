/*
 * Holds references to the four views of raffle_draw_help_dialog: a back button, a dragger, a
 * header and an ObservableWebView. It has no bound variable. It also provides static ways to
 * inflate that layout or bind to an already inflated view. Overloads without a component pass
 * DataBindingUtil's default component on, and every path ends at ViewDataBinding.inflateInternal
 * or bind with this layout's id.
 */
package com.ralnoza.mea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnoza.mea.R;
import com.ralnoza.mea.utils.ObservableWebView;

public abstract class RaffleDrawHelpDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final View dragger;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ObservableWebView helpWebView;

  /**
   * The subclass looks up the views and passes them in already cast. _localFieldCount goes
   * straight to ViewDataBinding.
   */
  protected RaffleDrawHelpDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backBtn, View dragger, RelativeLayout header, ObservableWebView helpWebView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.dragger = dragger;
    this.header = header;
    this.helpWebView = helpWebView;
  }

  @NonNull
  public static RaffleDrawHelpDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RaffleDrawHelpDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given but attachToRoot is false, root only supplies layout params; the view is
    // not added to it.
    return ViewDataBinding.<RaffleDrawHelpDialogBinding>inflateInternal(inflater, R.layout.raffle_draw_help_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static RaffleDrawHelpDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RaffleDrawHelpDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false leaves the inflated view without a parent and without layout params
    // from one.
    return ViewDataBinding.<RaffleDrawHelpDialogBinding>inflateInternal(inflater, R.layout.raffle_draw_help_dialog, null, false, component);
  }

  public static RaffleDrawHelpDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RaffleDrawHelpDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from raffle_draw_help_dialog, the layout id passed to
    // bind.
    return (RaffleDrawHelpDialogBinding)bind(component, view, R.layout.raffle_draw_help_dialog);
  }
}
