/*
 * Holds typed references to the five views of the raffledraw_winnerslist_item layout, among them a
 * CircleImageView for the winner's profile picture. Static factories either inflate that layout or
 * bind a view already inflated from it. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the overloads that take one. Those
 * overloads pass the layout id to ViewDataBinding's inflate and bind helpers. Fields are final and
 * set only by the constructor.
 */
package com.ralnoza.mea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnoza.mea.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class RaffledrawWinnerslistItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView drawDate;

  @NonNull
  public final ImageView prizeImage;

  @NonNull
  public final TextView winnerName;

  @NonNull
  public final ImageView winnerRibbon;

  @NonNull
  public final CircleImageView winnerUserProfileImage;

  /**
   * Called by a subclass with views already looked up. The two ImageView and two TextView
   * parameters share types, so passing them out of order compiles but swaps what the fields point
   * at.
   */
  protected RaffledrawWinnerslistItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView drawDate, ImageView prizeImage, TextView winnerName,
      ImageView winnerRibbon, CircleImageView winnerUserProfileImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawDate = drawDate;
    this.prizeImage = prizeImage;
    this.winnerName = winnerName;
    this.winnerRibbon = winnerRibbon;
    this.winnerUserProfileImage = winnerUserProfileImage;
  }

  @NonNull
  public static RaffledrawWinnerslistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RaffledrawWinnerslistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RaffledrawWinnerslistItemBinding>inflateInternal(inflater, R.layout.raffledraw_winnerslist_item, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and with attachToRoot false, so the caller attaches the returned
   * root view itself.
   */
  @NonNull
  public static RaffledrawWinnerslistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RaffledrawWinnerslistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RaffledrawWinnerslistItemBinding>inflateInternal(inflater, R.layout.raffledraw_winnerslist_item, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout instead of creating a new hierarchy.
   */
  public static RaffledrawWinnerslistItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RaffledrawWinnerslistItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (RaffledrawWinnerslistItemBinding)bind(component, view, R.layout.raffledraw_winnerslist_item);
  }
}
