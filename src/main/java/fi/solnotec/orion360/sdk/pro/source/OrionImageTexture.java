package fi.solnotec.orion360.sdk.pro.source;

import android.content.Context;
import android.view.Surface;

import java.util.ArrayList;
import java.util.List;

public final class OrionImageTexture extends OrionTexture {

    /**
     * The anonymous class's enclosing class is this class, so TAG always holds its simple name.
     */
    protected static String TAG = new Object() {}.getClass().getEnclosingClass().getSimpleName();

    //=== Member variables

    // List of {@link Listener} references currently observing this object
    private final List<Listener> mTextureListeners = new ArrayList<>();

    //==== Constructors

    /**
     * Construct a {@link OrionImageTexture} with given Uniform Resource Identifier.
     * @param context A reference to the calling {@link android.app.Activity}.
     * @param textureUri Uniform Resource Identifier identifying the file to be used as texture data.
     */
    public OrionImageTexture(Context context, String textureUri) {
        super(textureUri);
        // The URI is passed to the native side once, at construction.
        nativeSetTextureURI(getOrionContextID(), getOrionObjectID(), getTextureURI());
    }

    //==== Methods

    @Override
    public void play() {
        // no-op
    }

    @Override
    public void pause() {
        // no-op
    }

    @Override
    public void stop() {
        // no-op
    }

    @Override
    public void release() {
        // no-op
    }

    /**
     * Not applicable on {@link OrionImageTexture} objects.
     * @param loop Boolean indicating whether video should be played in a loop.
     */
    @Override
    public void setLooping(boolean loop) {
        // no-op
    }

    /**
     * Not applicable on {@link OrionImageTexture} objects.
     * @param position Position to seek to.
     */
    @Override
    public void seekTo(int position) {
        // no-op
    }

    /**
     * Returns the number of attached {@link Listener} instances.
     * @return The number of attached {@link Listener} instances.
     */
    public int getListenerCount() {
        synchronized (mTextureListeners) {
            return mTextureListeners.size();
        }
    }

    /**
     * Attach a new {@link Listener} instance to receive callback notifications.
     * @param listener The {@link Listener} to attach.
     */
    public void addTextureListener(Listener listener) {
        synchronized (mTextureListeners) {
            // A listener already registered, as judged by equals, is not added twice.
            if (mTextureListeners.contains(listener)) return;
            mTextureListeners.add(listener);
        }
    }

    /**
     * Detaches a {@link Listener} instance currently registered.
     * @param listener The {@link Listener} to detach.
     */
    public void removeTextureListener(Listener listener) {
        synchronized (mTextureListeners) {
            // Removing a listener that is not registered changes nothing.
            mTextureListeners.remove(listener);
        }
    }

    /**
     * Returns a shallow copy of the currently registered {@link java.util.List} instance
     * of {@link Listener} references.
     * @return A shallow copy of the current {@link java.util.List} instance
     * of {@link Listener} references.
     */
    protected List<Listener> getListeners() {
        synchronized (mTextureListeners) {
            // A copy is returned so callers can iterate without the lock, and listeners may add or
            // remove themselves during a callback.
            return new ArrayList<>(mTextureListeners);
        }
    }

    /**
     * Interface definition for a callback to be invoked once this object's image data
     * has been updated.
     */
    public interface Listener {
        /**
         * Called after this texture's image data has been updated.
         *
         * @param imageTexture The texture whose image data was updated.
         */
        void onTextureImageUpdated(OrionImageTexture imageTexture);
    }


    //==== Template method overrides

    @Override
    protected Surface onTextureHandleChanged(int textureHandle) {
        // no-op, since no surface is used between this and native side
        return null;
    }

    @Override
    protected void onTextureImageUpdated() {
        final List<Listener> listeners = getListeners();
        // This iterates a snapshot, so a listener added during dispatch is notified from the next
        // update on.
        for (Listener listener : listeners)  listener.onTextureImageUpdated(this);
    }

    @Override
    protected boolean onTextureImageUpdateRequest() {
        // no-op, since no surface is used between this and native side
        return false;
    }

}
