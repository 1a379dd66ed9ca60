/*
 * Holds the four view references of the list_item_lr_banned_users layout (a container, an image, a
 * circular avatar and a name text) and the static entry points that produce its binding. The
 * inflate overloads parse the layout through ViewDataBinding.inflateInternal, and bind attaches a
 * binding to a view tree that already exists. Overloads without a component fetch
 * DataBindingUtil's default component and delegate to the deprecated overloads that take one.
 */
package com.ralnoza.mea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnoza.mea.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ListItemLrBannedUsersBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout banContainer;

    @NonNull
    public final ImageView kickImageview;

    @NonNull
    public final CircleImageView viewerImageview;

    @NonNull
    public final TextView viewerName;

    /**
     * The views arrive in alphabetical field order and are each assigned exactly once. Because the
     * fields are final, callers may cache them for the life of the binding.
     */
    protected ListItemLrBannedUsersBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ConstraintLayout banContainer, ImageView kickImageview,
        CircleImageView viewerImageview, TextView viewerName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.banContainer = banContainer;
        this.kickImageview = kickImageview;
        this.viewerImageview = viewerImageview;
        this.viewerName = viewerName;
    }

    @NonNull
    public static ListItemLrBannedUsersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // If attachToRoot is true, the tree is added to root. If it is false, root is used only to
        // produce layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListItemLrBannedUsersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.list_item_lr_banned_users, root, attachToRoot, component);
    }

    @NonNull
    public static ListItemLrBannedUsersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListItemLrBannedUsersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is passed and attachToRoot is false, so the root view is returned unattached.
        return ViewDataBinding.<ListItemLrBannedUsersBinding>inflateInternal(inflater, R.layout.list_item_lr_banned_users, null, false, component);
    }

    public static ListItemLrBannedUsersBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListItemLrBannedUsersBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id directs ViewDataBinding.bind to the matching binding class. The view must
        // be inflated from list_item_lr_banned_users for this cast to succeed.
        return (ListItemLrBannedUsersBinding)bind(component, view, R.layout.list_item_lr_banned_users);
    }
}
