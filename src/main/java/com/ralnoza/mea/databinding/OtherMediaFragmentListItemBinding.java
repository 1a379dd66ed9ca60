/*
 * Gives typed access to the six views of one other media row: container, image card, image,
 * divider line, title and description. It provides static factories to inflate
 * other_media_fragment_list_item or bind a view already inflated from it. No variables are
 * declared, so callers fill the views directly through these final fields.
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

public abstract class OtherMediaFragmentListItemBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    public final android.widget.TextView desc;
    @NonNull
    public final android.widget.ImageView image;
    @NonNull
    public final androidx.cardview.widget.CardView imageContainer;
    @NonNull
    public final android.view.View line;
    @NonNull
    public final android.widget.TextView title;

    /**
     * The concrete binding finds and casts each view before this runs. The fields are final, so
     * rebinding a different row view needs a new binding.
     */
    protected OtherMediaFragmentListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.constraintlayout.widget.ConstraintLayout container, android.widget.TextView desc,
        android.widget.ImageView image, androidx.cardview.widget.CardView imageContainer,
        android.view.View line, android.widget.TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.desc = desc;
        this.image = image;
        this.imageContainer = imageContainer;
        this.line = line;
        this.title = title;
    }

    @NonNull
    public static OtherMediaFragmentListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates using the default component. The component-taking overloads are deprecated, so
        // this form or the single-argument one is the one to call.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static OtherMediaFragmentListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout params and the row stays detached
        // from it.
        return ViewDataBinding.<OtherMediaFragmentListItemBinding>inflateInternal(inflater, R.layout.other_media_fragment_list_item, root, attachToRoot, component);
    }
    @NonNull
    public static OtherMediaFragmentListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static OtherMediaFragmentListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent means the row gets no layout params from a parent.
        return ViewDataBinding.<OtherMediaFragmentListItemBinding>inflateInternal(inflater, R.layout.other_media_fragment_list_item, null, false, component);
    }
    @NonNull
    public static OtherMediaFragmentListItemBinding bind(@NonNull View view) {
        // Binds a row view that was already inflated, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static OtherMediaFragmentListItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view is the root of an other_media_fragment_list_item layout.
        return (OtherMediaFragmentListItemBinding)bind(component, view, R.layout.other_media_fragment_list_item);
    }
}
