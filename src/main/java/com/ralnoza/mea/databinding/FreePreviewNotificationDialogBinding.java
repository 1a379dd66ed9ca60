/*
 * Holds typed references to the views of the free_preview_notification_dialog layout and the
 * FreePreviewNotificationViewModel bound to them. It also supplies static factories that inflate
 * that layout or bind an existing view. The factories route through
 * ViewDataBinding.inflateInternal or bind with R.layout.free_preview_notification_dialog. The
 * concrete subclass then fills the final view fields through the protected constructor. The view
 * model sits in mViewModel, which the subclass's setViewModel writes and getViewModel reads back.
 */
package com.ralnoza.mea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnoza.mea.R;
import com.ralnoza.mea.player.free_preview.FreePreviewNotificationViewModel;

public abstract class FreePreviewNotificationDialogBinding extends ViewDataBinding {
  @NonNull
  public final CardView cancelContainer;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final ConstraintLayout dialogContainer;

  @NonNull
  public final TextView freePreviewBenefitsLabel;

  @NonNull
  public final TextView freePreviewPopupDescription;

  @NonNull
  public final CardView freePreviewPopupParent;

  @NonNull
  public final TextView freePreviewPopupTitle;

  @NonNull
  public final CardView freePreviewTryVipBtn;

  @NonNull
  public final TextView freePreviewTryVipBtnTitle;

  @NonNull
  public final ImageView imgCancel;

  @NonNull
  public final ImageView imgRemove;

  @NonNull
  public final ImageView imgUnlimited;

  @NonNull
  public final CardView removeContainer;

  @NonNull
  public final ImageView timerIcon;

  @NonNull
  public final CardView unlimitedContainer;

  @Bindable
  protected FreePreviewNotificationViewModel mViewModel;

  protected FreePreviewNotificationDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cancelContainer, ImageView closeBtn, ConstraintLayout dialogContainer,
      TextView freePreviewBenefitsLabel, TextView freePreviewPopupDescription, CardView freePreviewPopupParent,
      TextView freePreviewPopupTitle, CardView freePreviewTryVipBtn, TextView freePreviewTryVipBtnTitle,
      ImageView imgCancel, ImageView imgRemove, ImageView imgUnlimited, CardView removeContainer,
      ImageView timerIcon, CardView unlimitedContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelContainer = cancelContainer;
    this.closeBtn = closeBtn;
    this.dialogContainer = dialogContainer;
    this.freePreviewBenefitsLabel = freePreviewBenefitsLabel;
    this.freePreviewPopupDescription = freePreviewPopupDescription;
    this.freePreviewPopupParent = freePreviewPopupParent;
    this.freePreviewPopupTitle = freePreviewPopupTitle;
    this.freePreviewTryVipBtn = freePreviewTryVipBtn;
    this.freePreviewTryVipBtnTitle = freePreviewTryVipBtnTitle;
    this.imgCancel = imgCancel;
    this.imgRemove = imgRemove;
    this.imgUnlimited = imgUnlimited;
    this.removeContainer = removeContainer;
    this.timerIcon = timerIcon;
    this.unlimitedContainer = unlimitedContainer;
  }

  /**
   * The subclass implements this; besides storing the model, it flags the change and schedules a
   * rebind.
   */
  public abstract void setViewModel(@Nullable FreePreviewNotificationViewModel viewModel);

  @Nullable
  public FreePreviewNotificationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FreePreviewNotificationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; root supplies layout params, and attachToRoot decides
    // whether the inflated view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FreePreviewNotificationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here with the fixed layout id, so the result is always tied to
    // free_preview_notification_dialog.
    return ViewDataBinding.<FreePreviewNotificationDialogBinding>inflateInternal(inflater, R.layout.free_preview_notification_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FreePreviewNotificationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FreePreviewNotificationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return ViewDataBinding.<FreePreviewNotificationDialogBinding>inflateInternal(inflater, R.layout.free_preview_notification_dialog, null, false, component);
  }

  @NonNull
  public static FreePreviewNotificationDialogBinding bind(@NonNull View view) {
    // For a view inflated from free_preview_notification_dialog by other means, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FreePreviewNotificationDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on bind returning a binding for this layout id, so the view must come from
    // free_preview_notification_dialog.
    return (FreePreviewNotificationDialogBinding)bind(component, view, R.layout.free_preview_notification_dialog);
  }
}
