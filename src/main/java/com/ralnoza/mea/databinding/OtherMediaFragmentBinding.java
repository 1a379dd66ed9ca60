/*
 * Exposes the group image, recycler view and progress bar of the other media layout as final
 * fields. It provides factories that inflate other_media_fragment or bind a view already inflated
 * from it. There are no bindable variables; the concrete binding returned by inflateInternal or
 * bind supplies the views already cast.
 */
package com.ralnoza.mea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnoza.mea.R;

public abstract class OtherMediaFragmentBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView otherMediaGroupImage;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView otherMediaRecyclerView;
    @NonNull
    public final android.widget.ProgressBar progress;

    /**
     * Each view is assigned once; _localFieldCount tells the base class how many observable fields
     * it may watch.
     */
    protected OtherMediaFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.ImageView otherMediaGroupImage,
        androidx.recyclerview.widget.RecyclerView otherMediaRecyclerView,
        android.widget.ProgressBar progress) {
        super(_bindingComponent, _root, _localFieldCount);
        this.otherMediaGroupImage = otherMediaGroupImage;
        this.otherMediaRecyclerView = otherMediaRecyclerView;
        this.progress = progress;
    }

    @NonNull
    public static OtherMediaFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which is null unless one has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static OtherMediaFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root only lends layout params; the inflated view is not
        // added to it.
        return ViewDataBinding.<OtherMediaFragmentBinding>inflateInternal(inflater, R.layout.other_media_fragment, root, attachToRoot, component);
    }
    @NonNull
    public static OtherMediaFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static OtherMediaFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and no attach, so the root view carries no parent layout params.
        return ViewDataBinding.<OtherMediaFragmentBinding>inflateInternal(inflater, R.layout.other_media_fragment, null, false, component);
    }
    @NonNull
    public static OtherMediaFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static OtherMediaFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // Only valid for the root view of an other_media_fragment layout; the cast depends on bind
        // matching that layout.
        return (OtherMediaFragmentBinding)bind(component, view, R.layout.other_media_fragment);
    }
}
