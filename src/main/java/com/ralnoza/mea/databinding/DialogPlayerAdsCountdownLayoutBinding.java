/*
 * Exposes the ads countdown dialog's label, icon and close button as typed fields so callers skip
 * view lookups. The inflate overloads create a new view tree from
 * R.layout.dialog_player_ads_countdown_layout and bind it, while bind wraps a tree already
 * inflated from that layout. The overloads without a component fetch DataBindingUtil's default one
 * and pass it to the deprecated forms that take it explicitly.
 */
package com.ralnoza.mea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnoza.mea.R;

public abstract class DialogPlayerAdsCountdownLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView adAnnouncementLabel;

  @NonNull
  public final AppCompatImageView adIcon;

  @NonNull
  public final ImageView closeBtn;

  /**
   * Only a subclass can call this, and it passes views already found in the inflated tree; the
   * fields are final, so they never change for the life of the binding.
   */
  protected DialogPlayerAdsCountdownLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView adAnnouncementLabel, AppCompatImageView adIcon,
      ImageView closeBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adAnnouncementLabel = adAnnouncementLabel;
    this.adIcon = adIcon;
    this.closeBtn = closeBtn;
  }

  @NonNull
  public static DialogPlayerAdsCountdownLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters and the caller must add the
    // view itself; when true, the tree is added to root during inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPlayerAdsCountdownLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogPlayerAdsCountdownLayoutBinding>inflateInternal(inflater, R.layout.dialog_player_ads_countdown_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPlayerAdsCountdownLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPlayerAdsCountdownLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogPlayerAdsCountdownLayoutBinding>inflateInternal(inflater, R.layout.dialog_player_ads_countdown_layout, null, false, component);
  }

  public static DialogPlayerAdsCountdownLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPlayerAdsCountdownLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the top of a tree built from this layout; the cast is needed because the
    // inherited bind returns a general ViewDataBinding.
    return (DialogPlayerAdsCountdownLayoutBinding)bind(component, view, R.layout.dialog_player_ads_countdown_layout);
  }
}
