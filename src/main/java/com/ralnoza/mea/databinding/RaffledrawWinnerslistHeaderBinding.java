/*
 * Holds typed references to five views of the raffledraw_winnerslist_header layout and offers
 * static ways to get an instance, either by inflating that layout or by binding a view already
 * inflated from it. Each inflate or bind overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to the overload that takes one. That overload hands this
 * layout's id to ViewDataBinding. The view fields are final and set once in the constructor, which
 * a subclass calls with views it has already looked up.
 */
package com.ralnoza.mea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnoza.mea.R;

public abstract class RaffledrawWinnerslistHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView drawDate;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final AppCompatButton ongoingRaffleCardEnterButton;

  @NonNull
  public final TextView title;

  /**
   * The subclass supplies views in this parameter order, which differs from the order it finds
   * them in. drawDate and title are both TextView, so swapping them would compile and leave each
   * field pointing at the other view.
   */
  protected RaffledrawWinnerslistHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout container, TextView drawDate, ImageView imageView5,
      AppCompatButton ongoingRaffleCardEnterButton, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.drawDate = drawDate;
    this.imageView5 = imageView5;
    this.ongoingRaffleCardEnterButton = ongoingRaffleCardEnterButton;
    this.title = title;
  }

  @NonNull
  public static RaffledrawWinnerslistHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RaffledrawWinnerslistHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RaffledrawWinnerslistHeaderBinding>inflateInternal(inflater, R.layout.raffledraw_winnerslist_header, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add the returned root view
   * to a container itself.
   */
  @NonNull
  public static RaffledrawWinnerslistHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RaffledrawWinnerslistHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RaffledrawWinnerslistHeaderBinding>inflateInternal(inflater, R.layout.raffledraw_winnerslist_header, null, false, component);
  }

  public static RaffledrawWinnerslistHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RaffledrawWinnerslistHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (RaffledrawWinnerslistHeaderBinding)bind(component, view, R.layout.raffledraw_winnerslist_header);
  }
}
