/*
 * Exposes the description text and the container view of the list_item_lr_ban_reason layout,
 * together with the static methods that build a binding for it. inflate creates a fresh view tree
 * through ViewDataBinding.inflateInternal, and bind adopts a tree that is already inflated. Every
 * short overload fetches DataBindingUtil's default component and forwards to the deprecated
 * overload that takes the component explicitly.
 */
package com.ralnoza.mea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnoza.mea.R;

public abstract class ListItemLrBanReasonBinding extends ViewDataBinding {
    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final ConstraintLayout parentContainer;

    /**
     * Both references are set once here and never reassigned. _localFieldCount gives the parent
     * the number of observable fields to track.
     */
    protected ListItemLrBanReasonBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView descriptionText, ConstraintLayout parentContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.descriptionText = descriptionText;
        this.parentContainer = parentContainer;
    }

    @NonNull
    public static ListItemLrBanReasonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated tree is added to root. Otherwise root only supplies
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListItemLrBanReasonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.list_item_lr_ban_reason, root, attachToRoot, component);
    }

    @NonNull
    public static ListItemLrBanReasonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListItemLrBanReasonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes a null parent and false, so the returned root view starts detached.
        return ViewDataBinding.<ListItemLrBanReasonBinding>inflateInternal(inflater, R.layout.list_item_lr_ban_reason, null, false, component);
    }

    public static ListItemLrBanReasonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListItemLrBanReasonBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind uses this layout id to choose the binding class. A view from any
        // other layout does not satisfy the cast.
        return (ListItemLrBanReasonBinding)bind(component, view, R.layout.list_item_lr_ban_reason);
    }
}
