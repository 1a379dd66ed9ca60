/*
 * Holds the binding for the grey rectangle user item layout, whose only exposed view is a
 * CardView. The inflate overloads build a new tree from R.layout.dummy_rectangle_grey_user_item,
 * and bind adopts one that already exists. Every overload without a component argument passes
 * DataBindingUtil's default component to the deprecated variant that carries it.
 */
package com.ralnoza.mea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnoza.mea.R;

public abstract class DummyRectangleGreyUserItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView card;

  protected DummyRectangleGreyUserItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView card) {
    super(_bindingComponent, _root, _localFieldCount);
    // The card reference is final, so it stays the same view for as long as this binding lives.
    this.card = card;
  }

  @NonNull
  public static DummyRectangleGreyUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DummyRectangleGreyUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding of the new view tree even when attachToRoot is true and the tree is
    // added to root.
    return ViewDataBinding.<DummyRectangleGreyUserItemBinding>inflateInternal(inflater, R.layout.dummy_rectangle_grey_user_item, root, attachToRoot, component);
  }

  @NonNull
  public static DummyRectangleGreyUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DummyRectangleGreyUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DummyRectangleGreyUserItemBinding>inflateInternal(inflater, R.layout.dummy_rectangle_grey_user_item, null, false, component);
  }

  public static DummyRectangleGreyUserItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DummyRectangleGreyUserItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is required because the inherited bind returns a plain ViewDataBinding.
    return (DummyRectangleGreyUserItemBinding)bind(component, view, R.layout.dummy_rectangle_grey_user_item);
  }
}
