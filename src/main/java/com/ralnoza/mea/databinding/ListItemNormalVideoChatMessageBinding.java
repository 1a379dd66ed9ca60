/*
 * Holds the five views of the list_item_normal_video_chat_message layout and one bindable
 * LiveChatIncomingMessage variable for that layout. Unlike the other row bindings here, this class
 * has data: mChatMessage holds the message, getChatMessage reads it, and the abstract
 * setChatMessage leaves storing the value and requesting a rebind to a concrete subclass. The
 * static inflate overloads parse the layout through ViewDataBinding.inflateInternal, and bind
 * wraps an already inflated tree. Overloads without a component supply DataBindingUtil's default
 * component and delegate to the deprecated ones.
 */
package com.ralnoza.mea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnoza.mea.R;
import com.ralnoza.mea.chatview.v2.LiveChatIncomingMessage;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ListItemNormalVideoChatMessageBinding extends ViewDataBinding {
    @NonNull
    public final TextView date;

    @NonNull
    public final TextView message;

    @NonNull
    public final TextView name;

    @NonNull
    public final ConstraintLayout parentLayout;

    @NonNull
    public final CircleImageView userPhoto;

    @Bindable
    protected LiveChatIncomingMessage mChatMessage;

    /**
     * The views come in alphabetical field order and are stored once. The message variable is not
     * set here and stays null until setChatMessage is called.
     */
    protected ListItemNormalVideoChatMessageBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView date, TextView message, TextView name,
        ConstraintLayout parentLayout, CircleImageView userPhoto) {
        super(_bindingComponent, _root, _localFieldCount);
        this.date = date;
        this.message = message;
        this.name = name;
        this.parentLayout = parentLayout;
        this.userPhoto = userPhoto;
    }

    /**
     * A subclass must implement this to store the message in mChatMessage. A null value is allowed
     * by the annotation.
     */
    public abstract void setChatMessage(@Nullable LiveChatIncomingMessage chatMessage);

    @Nullable
    public LiveChatIncomingMessage getChatMessage() {
        // Returns whatever setChatMessage last stored, which is null before the first call.
        return mChatMessage;
    }

    @NonNull
    public static ListItemNormalVideoChatMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only contributes layout parameters. With true, the
        // inflated row is added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListItemNormalVideoChatMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.list_item_normal_video_chat_message, root, attachToRoot, component);
    }

    @NonNull
    public static ListItemNormalVideoChatMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListItemNormalVideoChatMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes a null parent and false, so the inflated row is returned detached.
        return ViewDataBinding.<ListItemNormalVideoChatMessageBinding>inflateInternal(inflater, R.layout.list_item_normal_video_chat_message, null, false, component);
    }

    public static ListItemNormalVideoChatMessageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListItemNormalVideoChatMessageBinding bind(@NonNull View view,
            @Nullable Object component) {
        // ViewDataBinding.bind chooses the binding class by this layout id. The view must come
        // from list_item_normal_video_chat_message for the cast to hold.
        return (ListItemNormalVideoChatMessageBinding)bind(component, view, R.layout.list_item_normal_video_chat_message);
    }
}
