/*
 * Holds typed references to the creator-rewards bottom sheet's container and parent views, plus
 * the bindable CreatorRewardsViewModel. Static factories build the binding either by inflating
 * fragment_creator_rewards_bottom_sheet or by binding an existing view. Each non-deprecated
 * overload supplies DataBindingUtil's default component and calls a deprecated counterpart, which
 * does the work through inflateInternal or ViewDataBinding.bind. The concrete subclass implements
 * setViewModel, and getViewModel returns whatever that setter last stored in mViewModel.
 */
package com.ralnoza.mea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnoza.mea.R;
import com.ralnoza.mea.creator_rewards.viewmodels.CreatorRewardsViewModel;

public abstract class FragmentCreatorRewardsBottomSheetBinding extends ViewDataBinding {

    // views
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final ConstraintLayout parent;

    /**
     * Protected so the concrete subclass can assign it in setViewModel; it stays null until a
     * model is set.
     */
    @Bindable
    protected CreatorRewardsViewModel mViewModel;

    protected FragmentCreatorRewardsBottomSheetBinding(Object _bindingComponent, View _root,
            int _localFieldCount, FrameLayout container, ConstraintLayout parent) {
        // _localFieldCount is the number of observables the subclass tracks; the concrete class
        // passes 1 for the isLoading LiveData.
        super(_bindingComponent, _root, _localFieldCount);

        this.container = container;
        this.parent = parent;
    }

    public abstract void setViewModel(@Nullable CreatorRewardsViewModel viewModel);

    @Nullable
    public CreatorRewardsViewModel getViewModel() {
        // Returns null if no model has been set, or if null was set.
        return mViewModel;
    }

    @NonNull
    public static FragmentCreatorRewardsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent, so callers need no component of their own.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentCreatorRewardsBottomSheetBinding inflate(
            @NonNull
            LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // The cast holds because the layout id is fixed to fragment_creator_rewards_bottom_sheet;
        // when attachToRoot is true the inflated view is added to root.
        return (FragmentCreatorRewardsBottomSheetBinding) ViewDataBinding.<FragmentCreatorRewardsBottomSheetBinding>inflateInternal(
                inflater,
                R.layout.fragment_creator_rewards_bottom_sheet, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentCreatorRewardsBottomSheetBinding inflate(
            @NonNull
            LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentCreatorRewardsBottomSheetBinding inflate(
            @NonNull
            LayoutInflater inflater, @Nullable Object component) {
        // Null parent and false mean the view is returned detached and gets no layout params from
        // a parent.
        return (FragmentCreatorRewardsBottomSheetBinding) ViewDataBinding.<FragmentCreatorRewardsBottomSheetBinding>inflateInternal(
                inflater,
                R.layout.fragment_creator_rewards_bottom_sheet, null, false, component);
    }

    @NonNull
    public static FragmentCreatorRewardsBottomSheetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentCreatorRewardsBottomSheetBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Wraps a view already inflated from this layout instead of inflating a new one.
        return (FragmentCreatorRewardsBottomSheetBinding) bind(component, view,
                R.layout.fragment_creator_rewards_bottom_sheet);
    }
}
