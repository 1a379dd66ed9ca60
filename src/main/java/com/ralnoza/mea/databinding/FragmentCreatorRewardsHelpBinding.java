/*
 * Exposes typed references to the creator-rewards help screen's back button, content layout,
 * description and title texts and web view, plus the bindable CreatorRewardsHelpViewModel. Static
 * inflate and bind overloads create an instance from fragment_creator_rewards_help. The
 * non-deprecated overloads fill in DataBindingUtil's default component and call the deprecated
 * ones, which go through inflateInternal or ViewDataBinding.bind. The concrete subclass implements
 * setViewModel, and getViewModel returns what it stored.
 */
package com.ralnoza.mea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnoza.mea.R;
import com.ralnoza.mea.creator_rewards.viewmodels.CreatorRewardsHelpViewModel;

public abstract class FragmentCreatorRewardsHelpBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final WebView rewardsWebview;
    @NonNull
    public final TextView titleText;

    /**
     * Protected so the concrete subclass can assign it in setViewModel; it stays null until set.
     */
    @Bindable
    protected CreatorRewardsHelpViewModel mViewModel;

    protected FragmentCreatorRewardsHelpBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView backButton, ConstraintLayout contentLayout,
            TextView descriptionText, WebView rewardsWebview, TextView titleText) {
        // _localFieldCount tells the base class how many observables the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);

        this.backButton = backButton;
        this.contentLayout = contentLayout;
        this.descriptionText = descriptionText;
        this.rewardsWebview = rewardsWebview;
        this.titleText = titleText;
    }

    public abstract void setViewModel(@Nullable CreatorRewardsHelpViewModel viewModel);

    @Nullable
    public CreatorRewardsHelpViewModel getViewModel() {
        // Null when no model has been set or null was set.
        return mViewModel;
    }

    @NonNull
    public static FragmentCreatorRewardsHelpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default DataBindingComponent so callers need not provide one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentCreatorRewardsHelpBinding inflate(
            @NonNull
            LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // The cast holds because the layout id is fixed to fragment_creator_rewards_help; with
        // attachToRoot true the view is added to root.
        return (FragmentCreatorRewardsHelpBinding) ViewDataBinding.<FragmentCreatorRewardsHelpBinding>inflateInternal(
                inflater,
                R.layout.fragment_creator_rewards_help, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentCreatorRewardsHelpBinding inflate(
            @NonNull
            LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentCreatorRewardsHelpBinding inflate(
            @NonNull
            LayoutInflater inflater, @Nullable Object component) {
        // Null parent and false mean the view is returned detached, with no layout params from a
        // parent.
        return (FragmentCreatorRewardsHelpBinding) ViewDataBinding.<FragmentCreatorRewardsHelpBinding>inflateInternal(
                inflater,
                R.layout.fragment_creator_rewards_help, null, false, component);
    }

    @NonNull
    public static FragmentCreatorRewardsHelpBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentCreatorRewardsHelpBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Wraps a view already inflated from this layout instead of inflating a new one.
        return (FragmentCreatorRewardsHelpBinding) bind(component, view,
                R.layout.fragment_creator_rewards_help);
    }
}
