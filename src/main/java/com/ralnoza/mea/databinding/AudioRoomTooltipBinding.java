/*
 * Holds the views of the audio room tooltip: a guideline, the host's name and profile image,
 * message text, a question card with its constraint layout, and a triangle icon. It also holds a
 * bindable view model. The constructor stores views supplied by a subclass, and setViewModel is
 * abstract so that subclass decides how a change schedules rebinding. The static inflate and bind
 * overloads all target the tooltip layout and fall back to DataBindingUtil's default component
 * when none is passed.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnoza.mea.R;
import com.ralnoza.mea.audio_rooms.AudioRoomsViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class AudioRoomTooltipBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView hostName;

  @NonNull
  public final CircleImageView hostProfileImage;

  @NonNull
  public final TextView messageDescription;

  @NonNull
  public final CardView questionCardView;

  @NonNull
  public final ConstraintLayout questionaireLayout;

  @NonNull
  public final ImageView triangleIcon;

  /**
   * Returned by getViewModel; it is null until setViewModel is called.
   */
  @Bindable
  protected AudioRoomsViewModel mViewModel;

  /**
   * The views are stored in this parameter order, which the subclass must follow when it casts its
   * mapped views.
   */
  protected AudioRoomTooltipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, TextView hostName, CircleImageView hostProfileImage,
      TextView messageDescription, CardView questionCardView,
      ConstraintLayout questionaireLayout, ImageView triangleIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.hostName = hostName;
    this.hostProfileImage = hostProfileImage;
    this.messageDescription = messageDescription;
    this.questionCardView = questionCardView;
    this.questionaireLayout = questionaireLayout;
    this.triangleIcon = triangleIcon;
  }

  /**
   * A null argument clears the model; the concrete subclass decides when the layout rebinds.
   */
  public abstract void setViewModel(@Nullable AudioRoomsViewModel viewModel);

  @Nullable
  public AudioRoomsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AudioRoomTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Convenience overload that fills in the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AudioRoomTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null, in which case the tooltip view is inflated without a parent.
    return ViewDataBinding.<AudioRoomTooltipBinding>inflateInternal(inflater, R.layout.audio_room_tooltip, root, attachToRoot, component);
  }

  @NonNull
  public static AudioRoomTooltipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AudioRoomTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The tooltip view is inflated unattached, with no parent.
    return ViewDataBinding.<AudioRoomTooltipBinding>inflateInternal(inflater, R.layout.audio_room_tooltip, null, false, component);
  }

  @NonNull
  public static AudioRoomTooltipBinding bind(@NonNull View view) {
    // Binds a view already inflated from the tooltip layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AudioRoomTooltipBinding bind(@NonNull View view, @Nullable Object component) {
    // The tooltip layout id selects the matching binding for the given view.
    return (AudioRoomTooltipBinding)bind(component, view, R.layout.audio_room_tooltip);
  }
}
