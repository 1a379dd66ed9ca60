/*
 * Gives typed access to the three views of the list_item_lr_activity layout: a description text
 * and two circular icons. It also provides the static methods that create or attach its binding.
 * inflate parses the layout fresh through ViewDataBinding.inflateInternal, while bind wraps a tree
 * that already exists. The overloads without a component supply DataBindingUtil's default one and
 * delegate to the deprecated versions that accept it.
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

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ListItemLrActivityBinding extends ViewDataBinding {
    @NonNull
    public final TextView activityDescription;

    @NonNull
    public final CircleImageView assigneeIcon;

    @NonNull
    public final CircleImageView assignerIcon;

    /**
     * The three views are passed in alphabetical field order and stored once. They are final and
     * non-null for the life of the binding.
     */
    protected ListItemLrActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView activityDescription, CircleImageView assigneeIcon, CircleImageView assignerIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activityDescription = activityDescription;
        this.assigneeIcon = assigneeIcon;
        this.assignerIcon = assignerIcon;
    }

    @NonNull
    public static ListItemLrActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only lends layout parameters to the inflated tree and does
        // not become its parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListItemLrActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.list_item_lr_activity, root, attachToRoot, component);
    }

    @NonNull
    public static ListItemLrActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListItemLrActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller decides where the root view
        // goes.
        return ViewDataBinding.<ListItemLrActivityBinding>inflateInternal(inflater, R.layout.list_item_lr_activity, null, false, component);
    }

    public static ListItemLrActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListItemLrActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells ViewDataBinding.bind which binding class to build. The view must
        // come from list_item_lr_activity for the cast to hold.
        return (ListItemLrActivityBinding)bind(component, view, R.layout.list_item_lr_activity);
    }
}
