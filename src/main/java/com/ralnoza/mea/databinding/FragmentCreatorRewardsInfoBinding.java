/*
 * Exposes typed references to the creator-rewards info screen's back and info buttons, content
 * layout, description and title texts and web view, plus the bindable CreatorRewardsInfoViewModel.
 * Static inflate and bind overloads create an instance from fragment_creator_rewards_info. The
 * non-deprecated overloads pass DataBindingUtil's default component to the deprecated ones, which
 * do the work through inflateInternal or ViewDataBinding.bind. The concrete subclass implements
 * setViewModel, and getViewModel returns what it last stored.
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
import com.ralnoza.mea.creator_rewards.viewmodels.CreatorRewardsInfoViewModel;

public abstract class FragmentCreatorRewardsInfoBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final ImageView infoButton;
    @NonNull
    public final WebView rewardsWebview;
    @NonNull
    public final TextView titleText;

    /**
     * Protected so the concrete subclass can assign it in setViewModel; null until a model is set.
     */
    @Bindable
    protected CreatorRewardsInfoViewModel mViewModel;

    protected FragmentCreatorRewardsInfoBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView backButton, ConstraintLayout contentLayout,
            TextView descriptionText, ImageView infoButton, WebView rewardsWebview,
            TextView titleText) {
        // _localFieldCount tells the base class how many observables the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);

        this.backButton = backButton;
        this.contentLayout = contentLayout;
        this.descriptionText = descriptionText;
        this.infoButton = infoButton;
        this.rewardsWebview = rewardsWebview;
        this.titleText = titleText;
    }

    public abstract void setViewModel(@Nullable CreatorRewardsInfoViewModel viewModel);

    @Nullable
    public CreatorRewardsInfoViewModel getViewModel() {
        // Returns null when no model has been set or null was set.
        return mViewModel;
    }

    @NonNull
    public static FragmentCreatorRewardsInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentCreatorRewardsInfoBinding inflate(
            @NonNull
            LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // The cast holds because the layout id is fixed to fragment_creator_rewards_info; with
        // attachToRoot true the inflated view is added to root.
        return (FragmentCreatorRewardsInfoBinding) ViewDataBinding.<FragmentCreatorRewardsInfoBinding>inflateInternal(
                inflater,
                R.layout.fragment_creator_rewards_info, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentCreatorRewardsInfoBinding inflate(
            @NonNull
            LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentCreatorRewardsInfoBinding inflate(
            @NonNull
            LayoutInflater inflater, @Nullable Object component) {
        // Null parent and false mean the view comes back detached, with no layout params from a
        // parent.
        return (FragmentCreatorRewardsInfoBinding) ViewDataBinding.<FragmentCreatorRewardsInfoBinding>inflateInternal(
                inflater,
                R.layout.fragment_creator_rewards_info, null, false, component);
    }

    @NonNull
    public static FragmentCreatorRewardsInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentCreatorRewardsInfoBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Wraps a view already inflated from this layout instead of inflating a new one.
        return (FragmentCreatorRewardsInfoBinding) bind(component, view,
                R.layout.fragment_creator_rewards_info);
    }
}
