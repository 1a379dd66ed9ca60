/*
 * Binds one LiveChatIncomingMessage to a chat row's date, message text, sender name and sender
 * photo. State is kept in the bitmask mDirtyFlags: setChatMessage sets bit 0x1 and invalidateAll
 * sets bit 0x2, and each then asks for a rebind. executeBindings takes and clears the mask under
 * the lock, reads the message and its user only where they are non-null, and writes all four views
 * whenever either bit was set. The constructor ends with invalidateAll, so the first pass fills
 * the views even if no message is ever set.
 */
package com.ralnoza.mea.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ListItemNormalVideoChatMessageBindingImpl extends ListItemNormalVideoChatMessageBinding  {

    /**
     * Both tables are null: the row has no included layouts and no views looked up only by id, and
     * mapBindings receives them that way.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /* flag mapping
        flag 0 (0x1L): chatMessage
        flag 1 (0x2L): null
    flag mapping end*/
    private long mDirtyFlags = -1L;

    public ListItemNormalVideoChatMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the size of the bindings array, and slots 0 to 4 are the ones cast in the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ListItemNormalVideoChatMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            );
        // Clears the view tags once each view holds its place in bindings; setRootTag then links
        // the root view back to this binding.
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
                // Plain assignment, not OR: any pending 0x1 bit is absorbed, because
                // executeBindings treats either bit the same way.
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
        // Id 2 is the chatMessage variable, the same id passed to notifyPropertyChanged; any other
        // id returns false. A value of the wrong type throws ClassCastException in the cast.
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
        // Only the flag update is locked; the field write above it is not.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the mask together means a setChatMessage that runs during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String chatMessageUserImageURL = null;
        java.lang.String chatMessageText = null;
        com.ralnoza.mea.chatview.v2.LiveChatUser chatMessageUser = null;
        com.ralnoza.mea.chatview.v2.LiveChatIncomingMessage chatMessage = mChatMessage;
        java.lang.String chatMessageUserName = null;
        long chatMessageDate = 0L;

        // 0x3 covers both bits. For example, right after construction the mask is 0x2, so this
        // branch runs with a null chatMessage.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null message the locals keep their defaults: null text, date 0L and a
                // null user.
                if (chatMessage != null) {
                    // read chatMessage.text
                    chatMessageText = chatMessage.getText();
                    // read chatMessage.date
                    chatMessageDate = chatMessage.getDate();
                    // read chatMessage.user
                    chatMessageUser = chatMessage.getUser();
                }


                // A null user leaves the name and image URL null, even when the message itself is
                // present.
                if (chatMessageUser != null) {
                    // read chatMessage.user.imageURL
                    chatMessageUserImageURL = chatMessageUser.getImageURL();
                    // read chatMessage.user.name
                    chatMessageUserName = chatMessageUser.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The adapters receive the values even when they are null or 0L, so handling empty
            // input is up to them.
            com.ralnoza.mea.utils.BindingAdaptersKt.setTimeDescription(this.date, chatMessageDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.message, chatMessageText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, chatMessageUserName);
            com.ralnoza.mea.utils.BindingAdaptersKt.setImageFromURL(this.userPhoto, chatMessageUserImageURL);
        }
    }
}
