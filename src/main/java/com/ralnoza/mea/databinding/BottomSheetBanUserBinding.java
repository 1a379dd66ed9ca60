/*
 * Holds typed references to the views of the ban-user bottom sheet and provides static ways to
 * obtain them. The inflate methods build the layout from R.layout.bottom_sheet_ban_user, and the
 * bind methods wrap a view already inflated from that layout. The overloads without a component
 * pass DataBindingUtil.getDefaultComponent() to their deprecated counterparts, which do the actual
 * work. The class declares no bindable variables.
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
import androidx.recyclerview.widget.RecyclerView;

import com.ralnoza.mea.R;
import com.google.android.material.card.MaterialCardView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class BottomSheetBanUserBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView banReasonsRecycelrview;

    @NonNull
    public final MaterialCardView bottomContainer;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView userName;

    @NonNull
    public final CircleImageView userProfileImage;

    /**
     * Each field is final and set only here. _localFieldCount tells the base class how many
     * observable fields a subclass watches.
     */
    protected BottomSheetBanUserBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView banReasonsRecycelrview, MaterialCardView bottomContainer,
      TextView descriptionText, TextView titleText, TextView userName,
      CircleImageView userProfileImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.banReasonsRecycelrview = banReasonsRecycelrview;
        this.bottomContainer = bottomContainer;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
        this.userName = userName;
        this.userProfileImage = userProfileImage;
    }

    @NonNull
    public static BottomSheetBanUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates using the default component, so callers do not need to supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BottomSheetBanUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated layout is added to root. With false, root only
        // supplies layout parameters, and root may be null.
        return ViewDataBinding.inflateInternal(inflater, R.layout.bottom_sheet_ban_user, root, attachToRoot, component);
    }

    @NonNull
    public static BottomSheetBanUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BottomSheetBanUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
        // Passes a null parent and false, so the result is a detached layout with no layout
        // parameters from a parent.
        return ViewDataBinding.inflateInternal(inflater, R.layout.bottom_sheet_ban_user, null, false, component);
    }

    public static BottomSheetBanUserBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BottomSheetBanUserBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the base bind which layout view came from. The cast then returns the
        // result as this type.
        return (BottomSheetBanUserBinding)bind(component, view, R.layout.bottom_sheet_ban_user);
    }
}
