/*
 * Binding contract for one live chat message row: it exposes the row's six views and a single
 * bindable chatMessage variable. The concrete subclass implements setChatMessage. On the next
 * binding pass it copies the message text, its date and the sender's name and photo URL into date,
 * message, name and userPhoto. itemLayout and parentLayout are not written by that pass. As with
 * the other bindings, inflate builds the row and bind adopts one that is already inflated.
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

public abstract class ListItemLiveChatMessageBinding extends ViewDataBinding {
  @NonNull
  public final TextView date;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView name;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final CircleImageView userPhoto;

  /**
   * Holds the last message passed to setChatMessage; the binding pass reads it, and it may be
   * null.
   */
  @Bindable
  protected LiveChatIncomingMessage mChatMessage;

  /**
   * The subclass fills these parameters from its bindings array in a different index order; for
   * example, date comes from slot 3 and parentLayout from slot 0.
   */
  protected ListItemLiveChatMessageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView date, ConstraintLayout itemLayout, TextView message,
      TextView name, ConstraintLayout parentLayout, CircleImageView userPhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.date = date;
    this.itemLayout = itemLayout;
    this.message = message;
    this.name = name;
    this.parentLayout = parentLayout;
    this.userPhoto = userPhoto;
  }

  /**
   * Abstract so the subclass can mark the row dirty and schedule a rebind whenever the message
   * changes.
   */
  public abstract void setChatMessage(@Nullable LiveChatIncomingMessage chatMessage);

  @Nullable
  public LiveChatIncomingMessage getChatMessage() {
    // Returns the stored reference, or null before any message has been set.
    return mChatMessage;
  }

  @NonNull
  public static ListItemLiveChatMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemLiveChatMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Layout id list_item_live_chat_message selects which tree is inflated and which binding class
    // is created.
    return ViewDataBinding.<ListItemLiveChatMessageBinding>inflateInternal(inflater, R.layout.list_item_live_chat_message, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemLiveChatMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemLiveChatMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemLiveChatMessageBinding>inflateInternal(inflater, R.layout.list_item_live_chat_message, null, false, component);
  }

  public static ListItemLiveChatMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemLiveChatMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from list_item_live_chat_message.
    return (ListItemLiveChatMessageBinding)bind(component, view, R.layout.list_item_live_chat_message);
  }
}
