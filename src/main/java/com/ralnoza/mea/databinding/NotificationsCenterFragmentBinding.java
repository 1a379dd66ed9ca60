/*
 * Declares typed references to the notifications center layout's views and one bindable
 * NotificationsCenterViewModel slot. It also provides static factories that either inflate that
 * layout or bind a view already inflated from it. Every factory ends in
 * ViewDataBinding.inflateInternal or bind with the notifications_center_fragment layout, which
 * picks the concrete binding class. The subclass supplies setViewModel and the rebind logic.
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

public abstract class NotificationsCenterFragmentBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView btnClose;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout notificationsCenter;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView notificationsRecyclerView;
    @NonNull
    public final com.facebook.shimmer.ShimmerFrameLayout shimmer;
    @NonNull
    public final android.widget.TextView title;
    /**
     * Written by the subclass's setViewModel and returned by getViewModel; it is null until a
     * model is set.
     */
    @Bindable
    protected com.ralnoza.mea.notifications_center.NotificationsCenterViewModel mViewModel;

    /**
     * The subclass passes in views it has already found and cast, so these final fields are set
     * once. _localFieldCount tells the base class how many observable fields it may watch.
     */
    protected NotificationsCenterFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.ImageView btnClose, androidx.constraintlayout.widget.ConstraintLayout notificationsCenter,
        androidx.recyclerview.widget.RecyclerView notificationsRecyclerView,
        com.facebook.shimmer.ShimmerFrameLayout shimmer, android.widget.TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.notificationsCenter = notificationsCenter;
        this.notificationsRecyclerView = notificationsRecyclerView;
        this.shimmer = shimmer;
        this.title = title;
    }

    /**
     * Implementations store the model and decide whether a rebind follows.
     */
    public abstract void setViewModel(@Nullable com.ralnoza.mea.notifications_center.NotificationsCenterViewModel viewModel);

    @Nullable
    public com.ralnoza.mea.notifications_center.NotificationsCenterViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static NotificationsCenterFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component, which is null unless one has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NotificationsCenterFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root only supplies layout params and the inflated view is
        // not added to it.
        return ViewDataBinding.<NotificationsCenterFragmentBinding>inflateInternal(inflater, R.layout.notifications_center_fragment, root, attachToRoot, component);
    }
    @NonNull
    public static NotificationsCenterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NotificationsCenterFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The parent is null, so the root view gets no layout params from a parent.
        return ViewDataBinding.<NotificationsCenterFragmentBinding>inflateInternal(inflater, R.layout.notifications_center_fragment, null, false, component);
    }
    @NonNull
    public static NotificationsCenterFragmentBinding bind(@NonNull View view) {
        // Binds an existing view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NotificationsCenterFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a notifications_center_fragment layout; the cast relies on
        // bind choosing this layout's binding class.
        return (NotificationsCenterFragmentBinding)bind(component, view, R.layout.notifications_center_fragment);
    }
}
