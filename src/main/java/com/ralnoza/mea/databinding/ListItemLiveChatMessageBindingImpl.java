/*
 * Fills a chat message row from a LiveChatIncomingMessage. setChatMessage stores the message, sets
 * dirty bit 0x1, notifies listeners and requests a rebind. executeBindings later copies the
 * message's text, date and sender fields into four views. The dirty flags live in a long guarded
 * by this object's lock: bit 0x1 means the message changed, bit 0x2 means everything must be
 * redone, and either bit triggers the same copy. A null anywhere along message to user yields null
 * strings and a zero date, and these are still written to the views.
 */
package com.ralnoza.mea.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralnoza.mea.R;

public class ListItemLiveChatMessageBindingImpl extends ListItemLiveChatMessageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only item_layout is found by id rather than by binding tag; it goes into slot 5, after
        // the five tagged views in slots 0 to 4.
        sViewsWithIds.put(R.id.item_layout, 5);
    }

    public ListItemLiveChatMessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the number of slots: root, photo, name, date, message and item layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ListItemLiveChatMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            );
        // Clears the lookup tags on the five tagged views; itemLayout was found by id instead.
        this.date.setTag(null);
        this.message.setTag(null);
        this.name.setTag(null);
        this.parentLayout.setTag(null);
        this.userPhoto.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone still passes the 0x3 mask in executeBindings, so a full invalidate
                // rebinds all four views even if no message was ever set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the only one handled, the same id setChatMessage passes to
        // notifyPropertyChanged.
        if (2 == variableId) {
            setChatMessage((com.ralnoza.mea.chatview.v2.LiveChatIncomingMessage) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChatMessage(@Nullable com.ralnoza.mea.chatview.v2.LiveChatIncomingMessage ChatMessage) {
        this.mChatMessage = ChatMessage;
        synchronized(this) {
            // OR keeps a pending invalidate bit instead of overwriting it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        // The view update waits for executeBindings, so several calls before the pass runs
        // collapse into one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so edits inside a message object are not seen until
        // setChatMessage is called again.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means a setChatMessage that arrives during this pass sets
            // its bit again and gets another pass.
            mDirtyFlags = 0;
        }
        java.lang.String chatMessageText = null;
        java.lang.String chatMessageUserImageURL = null;
        java.lang.String chatMessageUserName = null;
        long chatMessageDate = 0;
        // Read once into a local so the whole pass uses one message, even if the field is replaced
        // meanwhile.
        com.ralnoza.mea.chatview.v2.LiveChatIncomingMessage chatMessage = mChatMessage;
        com.ralnoza.mea.chatview.v2.LiveChatUser chatMessageUser = null;

        // 0x3 covers both the message bit and the invalidate bit: flags of 0x1 after
        // setChatMessage or 0x2 after invalidateAll both enter here.
        if ((dirtyFlags & 0x3L) != 0) {



                if (chatMessage != null) {
                    // read chatMessage.text
                    chatMessageText = chatMessage.getText();
                    // read chatMessage.date
                    chatMessageDate = chatMessage.getDate();
                    // read chatMessage.user
                    chatMessageUser = chatMessage.getUser();
                }


                // A message without a user leaves name and image URL null, while text and date
                // still come from the message.
                if (chatMessageUser != null) {
                    // read chatMessage.user.imageURL
                    chatMessageUserImageURL = chatMessageUser.getImageURL();
                    // read chatMessage.user.name
                    chatMessageUserName = chatMessageUser.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The date goes to a project adapter as a long and is 0 when there is no message.
            com.ralnoza.mea.utils.BindingAdaptersKt.setTimeDescription(this.date, chatMessageDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.message, chatMessageText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, chatMessageUserName);
            // A null URL is passed on unchanged; how the image view handles it depends on
            // setImageFromURL.
            com.ralnoza.mea.utils.BindingAdaptersKt.setImageFromURL(this.userPhoto, chatMessageUserImageURL);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
