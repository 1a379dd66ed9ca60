/*
 * Declares the typed binding for the video header row: it exposes a single title text view and
 * keeps the header text as a String in mTitle. Instances come from the inflate overloads, which
 * inflate R.layout.view_item_search_video_header_v2, or from bind on an existing view. The
 * overloads without a component pass the default binding component to the deprecated ones. The
 * subclass implements setTitle, which stores the text and schedules it to be written into the
 * view.
 */
package com.ralnoza.mea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnoza.mea.R;
import com.google.android.material.textview.MaterialTextView;

public abstract class ViewItemSearchVideoHeaderV2Binding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView sectionTitleTv;

  /**
   * Set by the subclass's setTitle and returned unchanged by getTitle; null until a title is
   * assigned.
   */
  @Bindable
  protected String mTitle;

  /**
   * Takes only the title view; this layout exposes no other child view as a field.
   */
  protected ViewItemSearchVideoHeaderV2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialTextView sectionTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sectionTitleTv = sectionTitleTv;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ViewItemSearchVideoHeaderV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewItemSearchVideoHeaderV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the header layout into root, attaching it only when attachToRoot is true, and
    // returns the binding for it.
    return ViewDataBinding.<ViewItemSearchVideoHeaderV2Binding>inflateInternal(inflater, R.layout.view_item_search_video_header_v2, root, attachToRoot, component);
  }

  @NonNull
  public static ViewItemSearchVideoHeaderV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewItemSearchVideoHeaderV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller has to attach the returned root view itself.
    return ViewDataBinding.<ViewItemSearchVideoHeaderV2Binding>inflateInternal(inflater, R.layout.view_item_search_video_header_v2, null, false, component);
  }

  @NonNull
  public static ViewItemSearchVideoHeaderV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  @Deprecated
  public static ViewItemSearchVideoHeaderV2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // Fetches the binding for the view under this layout id and casts it; this overload's result
    // is marked nullable.
    return (ViewItemSearchVideoHeaderV2Binding)bind(component, view, R.layout.view_item_search_video_header_v2);
  }
}
