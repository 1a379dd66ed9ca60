/*
 * Holds typed references to the views of the cohost controls bottom sheet. There are four
 * ConstraintLayout containers (ban, remove, moderator and remove cohost), each with an ImageView
 * field, plus the cohost's name, label, profile image and a divider. It declares no bindable
 * variables, so the layout only supplies views for other code to fill in and attach listeners to.
 * inflate creates the layout from R.layout.bottom_sheet_cohost_controls. bind wraps a view already
 * inflated from it. The overloads without a component forward the default component to the
 * deprecated versions.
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

public abstract class BottomSheetCohostControlsBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout banContainer;

    @NonNull
    public final ImageView banImage;

    @NonNull
    public final TextView cohostLabel;

    @NonNull
    public final TextView cohostName;

    @NonNull
    public final CircleImageView cohostProfileImage;

    /**
     * Typed as a plain View, so only View methods can be called on it without a cast.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final ConstraintLayout moderatorContainer;

    @NonNull
    public final ImageView moderatorImage;

    @NonNull
    public final ConstraintLayout removeCohostContainer;

    @NonNull
    public final ImageView removeCohostImage;

    @NonNull
    public final ConstraintLayout removeContainer;

    @NonNull
    public final ImageView removeImage;

    /**
     * Each of the twelve view fields is final and assigned once here. The argument order must
     * match the order in which a subclass passes its looked-up views.
     */
    protected BottomSheetCohostControlsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout banContainer, ImageView banImage, TextView cohostLabel,
      TextView cohostName, CircleImageView cohostProfileImage, View divider,
      ConstraintLayout moderatorContainer, ImageView moderatorImage,
      ConstraintLayout removeCohostContainer, ImageView removeCohostImage,
      ConstraintLayout removeContainer, ImageView removeImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.banContainer = banContainer;
        this.banImage = banImage;
        this.cohostLabel = cohostLabel;
        this.cohostName = cohostName;
        this.cohostProfileImage = cohostProfileImage;
        this.divider = divider;
        this.moderatorContainer = moderatorContainer;
        this.moderatorImage = moderatorImage;
        this.removeCohostContainer = removeCohostContainer;
        this.removeCohostImage = removeCohostImage;
        this.removeContainer = removeContainer;
        this.removeImage = removeImage;
    }

    @NonNull
    public static BottomSheetCohostControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in DataBindingUtil.getDefaultComponent() and forwards to the four-argument
        // overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BottomSheetCohostControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the layout is added to root. With false, root only supplies
        // layout parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.bottom_sheet_cohost_controls, root, attachToRoot, component);
    }

    @NonNull
    public static BottomSheetCohostControlsBinding inflate(@NonNull LayoutInflater inflater) {
        // Forwards with the default component to the overload that inflates without a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BottomSheetCohostControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
        // A null parent with false gives a detached layout that the caller must place itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.bottom_sheet_cohost_controls, null, false, component);
    }

    public static BottomSheetCohostControlsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BottomSheetCohostControlsBinding bind(@NonNull View view,
      @Nullable Object component) {
        // The layout id lets the base bind build the binding for view. The cast narrows it to this
        // type.
        return (BottomSheetCohostControlsBinding)bind(component, view, R.layout.bottom_sheet_cohost_controls);
    }
}
