/*
 * Wraps one row of the benefits prompt, exposing its single TextView as benefitText. Callers
 * create the row with an inflate overload, or wrap an existing view with bind, and then set the
 * text on the field directly. Every overload ends in ViewDataBinding.inflateInternal or bind with
 * the vip_benefits_popup_item layout id. Where no component is given,
 * DataBindingUtil.getDefaultComponent() is used.
 */
package com.ralnoza.mea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnoza.mea.R;

/**
 * One benefit row of the subscription prompt; its text is set through R.id.benefit_text. It has no
 * bound variables.
 */
public abstract class VipBenefitsPopupItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView benefitText;

  /**
   * The subclass passes the text view it found in the inflated tree, so the field is final and set
   * once.
   */
  protected VipBenefitsPopupItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView benefitText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.benefitText = benefitText;
  }

  @NonNull
  public static VipBenefitsPopupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VipBenefitsPopupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the row is added to root; otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<VipBenefitsPopupItemBinding>inflateInternal(inflater, R.layout.vip_benefits_popup_item, root, attachToRoot, component);
  }

  @NonNull
  public static VipBenefitsPopupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VipBenefitsPopupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The row is inflated without a parent, so no parent layout parameters apply.
    return ViewDataBinding.<VipBenefitsPopupItemBinding>inflateInternal(inflater, R.layout.vip_benefits_popup_item, null, false, component);
  }

  public static VipBenefitsPopupItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VipBenefitsPopupItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds for the root view of vip_benefits_popup_item.
    return (VipBenefitsPopupItemBinding)bind(component, view, R.layout.vip_benefits_popup_item);
  }
}
