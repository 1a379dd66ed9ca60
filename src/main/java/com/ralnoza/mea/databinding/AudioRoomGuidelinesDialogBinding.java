/*
 * Holds the views of the audio room guidelines dialog: the web view, a drag handle view and a
 * header. It has no bindable variables. Its inflate and bind overloads all resolve the guidelines
 * dialog layout, and each one uses DataBindingUtil's default component when none is given. The
 * constructor stores the views exactly as a subclass supplies them.
 */
package com.ralnoza.mea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnoza.mea.R;
import com.ralnoza.mea.utils.ObservableWebView;

public abstract class AudioRoomGuidelinesDialogBinding extends ViewDataBinding {
  @NonNull
  public final ObservableWebView audioRoomGuidelinesWebView;

  @NonNull
  public final View dragger;

  @NonNull
  public final RelativeLayout header;

  /**
   * The arguments must follow this order, which the subclass matches when casting entries of its
   * mapped view array.
   */
  protected AudioRoomGuidelinesDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ObservableWebView audioRoomGuidelinesWebView, View dragger,
      RelativeLayout header) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioRoomGuidelinesWebView = audioRoomGuidelinesWebView;
    this.dragger = dragger;
    this.header = header;
  }

  @NonNull
  public static AudioRoomGuidelinesDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Convenience overload that fills in the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AudioRoomGuidelinesDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The view is attached to root only when attachToRoot is true.
    return ViewDataBinding.<AudioRoomGuidelinesDialogBinding>inflateInternal(inflater, R.layout.audio_room_guidelines_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static AudioRoomGuidelinesDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AudioRoomGuidelinesDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false return a view that is not attached to any parent.
    return ViewDataBinding.<AudioRoomGuidelinesDialogBinding>inflateInternal(inflater, R.layout.audio_room_guidelines_dialog, null, false, component);
  }

  @NonNull
  public static AudioRoomGuidelinesDialogBinding bind(@NonNull View view) {
    // Binds a view already inflated from the guidelines dialog layout instead of inflating a new
    // one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AudioRoomGuidelinesDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id passed here selects the binding for the guidelines dialog.
    return (AudioRoomGuidelinesDialogBinding)bind(component, view, R.layout.audio_room_guidelines_dialog);
  }
}
