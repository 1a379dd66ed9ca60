/*
 * Holds typed references to the eight views of the list_item_lr_active_users layout and provides
 * the static methods that create or attach a binding for it. The inflate overloads parse the
 * layout through ViewDataBinding.inflateInternal, while bind wraps a view tree that has already
 * been inflated. Each overload without a component argument fills in DataBindingUtil's default
 * component and delegates to the deprecated overload that takes one.
 * ListItemLrActiveUsersBindingImpl extends this abstract class, resolves each view, and passes it
 * to the protected constructor.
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

public abstract class ListItemLrActiveUsersBinding extends ViewDataBinding {
    /**
     * Kick, ban and set-moderator each have a ConstraintLayout container and an ImageView. All
     * fields are final and assigned once in the constructor, so these references never change for
     * the life of the binding.
     */
    @NonNull
    public final ConstraintLayout banContainer;

    @NonNull
    public final ImageView banImageview;

    @NonNull
    public final ConstraintLayout kickContainer;

    @NonNull
    public final ImageView kickImageview;

    @NonNull
    public final ImageView setModImageview;

    @NonNull
    public final ConstraintLayout setModeratorContainer;

    @NonNull
    public final CircleImageView viewerImageview;

    @NonNull
    public final TextView viewerName;

    /**
     * The views arrive in alphabetical field order, not layout order. _localFieldCount is the
     * number of observable fields the binding tracks, and the subclass passes 0.
     */
    protected ListItemLrActiveUsersBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout banContainer, ImageView banImageview, ConstraintLayout kickContainer,
        ImageView kickImageview, ImageView setModImageview, ConstraintLayout setModeratorContainer,
        CircleImageView viewerImageview, TextView viewerName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.banContainer = banContainer;
        this.banImageview = banImageview;
        this.kickContainer = kickContainer;
        this.kickImageview = kickImageview;
        this.setModImageview = setModImageview;
        this.setModeratorContainer = setModeratorContainer;
        this.viewerImageview = viewerImageview;
        this.viewerName = viewerName;
    }

    @NonNull
    public static ListItemLrActiveUsersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the new tree is added to root. When it is false, root only
        // supplies layout parameters, as with LayoutInflater.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListItemLrActiveUsersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.list_item_lr_active_users, root, attachToRoot, component);
    }

    @NonNull
    public static ListItemLrActiveUsersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListItemLrActiveUsersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is given and attachToRoot is false, so the returned root view is detached and
        // has no parent layout parameters.
        return ViewDataBinding.<ListItemLrActiveUsersBinding>inflateInternal(inflater, R.layout.list_item_lr_active_users, null, false, component);
    }

    public static ListItemLrActiveUsersBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListItemLrActiveUsersBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from list_item_lr_active_users for this cast to hold, because
        // ViewDataBinding.bind uses the layout id given here to pick the binding class.
        return (ListItemLrActiveUsersBinding)bind(component, view, R.layout.list_item_lr_active_users);
    }
}
