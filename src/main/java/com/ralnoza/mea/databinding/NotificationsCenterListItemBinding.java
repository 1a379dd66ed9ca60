/*
 * Holds typed references to the eight views of one notifications list row. It provides static
 * factories that inflate the notifications_center_list_item layout or bind a view already inflated
 * from it. The class declares no bindable variables, so callers set the row's text and images
 * directly through the public view fields.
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

public abstract class NotificationsCenterListItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView arrow;
    @NonNull
    public final android.widget.TextView notificationAction;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView notificationIcon;
    @NonNull
    public final android.widget.TextView notificationMessage;
    @NonNull
    public final android.widget.TextView notificationTitle;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout notificationsContainer;
    @NonNull
    public final android.widget.TextView seeMoreText;
    @NonNull
    public final android.widget.TextView timeStamp;

    /**
     * The concrete binding passes in views it has already found and cast. Each one is assigned
     * once to a final field, so a different row view needs a new binding.
     */
    protected NotificationsCenterListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.ImageView arrow, android.widget.TextView notificationAction,
        de.hdodenhof.circleimageview.CircleImageView notificationIcon,
        android.widget.TextView notificationMessage, android.widget.TextView notificationTitle,
        androidx.constraintlayout.widget.ConstraintLayout notificationsContainer,
        android.widget.TextView seeMoreText, android.widget.TextView timeStamp) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arrow = arrow;
        this.notificationAction = notificationAction;
        this.notificationIcon = notificationIcon;
        this.notificationMessage = notificationMessage;
        this.notificationTitle = notificationTitle;
        this.notificationsContainer = notificationsContainer;
        this.seeMoreText = seeMoreText;
        this.timeStamp = timeStamp;
    }

    @NonNull
    public static NotificationsCenterListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates using the default component. The forms that take a component are deprecated,
        // so callers should use this one or the single-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NotificationsCenterListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root only supplies layout params and the row is not added to
        // it. When it is true, the row is added to root.
        return ViewDataBinding.<NotificationsCenterListItemBinding>inflateInternal(inflater, R.layout.notifications_center_list_item, root, attachToRoot, component);
    }
    @NonNull
    public static NotificationsCenterListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NotificationsCenterListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The parent is null, so the row gets no layout params from a parent.
        return ViewDataBinding.<NotificationsCenterListItemBinding>inflateInternal(inflater, R.layout.notifications_center_list_item, null, false, component);
    }
    @NonNull
    public static NotificationsCenterListItemBinding bind(@NonNull View view) {
        // Binds an existing row view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NotificationsCenterListItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from notifications_center_list_item, because bind
        // picks the binding class from that layout.
        return (NotificationsCenterListItemBinding)bind(component, view, R.layout.notifications_center_list_item);
    }
}
