/*
 * Holds the five views of the list_item_lr_gift_sender layout, namely a rank text, a sender image,
 * a sender name, a score text and their container, along with the static methods that create a
 * binding for them. inflate parses the layout through ViewDataBinding.inflateInternal, and bind
 * wraps a tree that is already inflated. Overloads without a component use DataBindingUtil's
 * default component and forward to the deprecated forms that accept one.
 * ListItemLrGiftSenderBindingImpl supplies the views to the constructor.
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

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ListItemLrGiftSenderBinding extends ViewDataBinding {
    @NonNull
    public final TextView giftScoreText;

    @NonNull
    public final ConstraintLayout parentContainer;

    @NonNull
    public final TextView rankText;

    @NonNull
    public final CircleImageView senderImageview;

    @NonNull
    public final TextView senderNameText;

    /**
     * The parameters follow alphabetical field order. In ListItemLrGiftSenderBindingImpl,
     * parentContainer is the root view itself (slot 0), while the others are children found by id.
     */
    protected ListItemLrGiftSenderBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView giftScoreText, ConstraintLayout parentContainer,
        TextView rankText, CircleImageView senderImageview, TextView senderNameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.giftScoreText = giftScoreText;
        this.parentContainer = parentContainer;
        this.rankText = rankText;
        this.senderImageview = senderImageview;
        this.senderNameText = senderNameText;
    }

    @NonNull
    public static ListItemLrGiftSenderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only provides layout parameters. With true, the new tree
        // also becomes its child.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListItemLrGiftSenderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.list_item_lr_gift_sender, root, attachToRoot, component);
    }

    @NonNull
    public static ListItemLrGiftSenderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListItemLrGiftSenderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates detached, with a null parent and attachToRoot false, so an adapter can attach
        // the row itself.
        return ViewDataBinding.<ListItemLrGiftSenderBinding>inflateInternal(inflater, R.layout.list_item_lr_gift_sender, null, false, component);
    }

    public static ListItemLrGiftSenderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListItemLrGiftSenderBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind selects the binding class by this layout id. The view must come
        // from list_item_lr_gift_sender for the cast to hold.
        return (ListItemLrGiftSenderBinding)bind(component, view, R.layout.list_item_lr_gift_sender);
    }
}
