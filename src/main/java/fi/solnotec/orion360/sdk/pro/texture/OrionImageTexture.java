package fi.solnotec.orion360.sdk.pro.texture;

import android.view.Surface;

import fi.solnotec.orion360.sdk.pro.OrionContext;
import fi.solnotec.orion360.sdk.pro.media.ImageSubType;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides access to image textures.
 */
public final class OrionImageTexture extends OrionTexture
{
    /**
     * The anonymous subclass resolves TAG to "OrionImageTexture" without naming the class.
     */
    protected static String TAG = new Object() {}.getClass().getEnclosingClass().getSimpleName();

    /**
     * Interface to listen to events from the OrionImageTexture object.
     */
    public interface Listener
    {
        /**
         * Called when texture image content is updated.
         *
         * @param texture the texture associated with this listener.
         */
        void onTextureImageUpdated(OrionImageTexture texture);
    }

    // OrionImageTexture listeners.
    private final List<OrionImageTexture.Listener> mTextureListeners    = new ArrayList<OrionImageTexture.Listener>();

    /**
     * Creates OrionImageTexture object from the specified URI.
     *
     * @param orion      Orion interface that manages all the Orion objects.
     * @param textureURI target URI of the texture image or an empty string for internal use.
     */
    public OrionImageTexture(OrionContext orion, String textureURI)
    {
        super(orion, textureURI);

        nativeSetTextureURI(getOrionContextID(), getOrionObjectID(), getTextureURI());
    }

    /**
     * Creates OrionImageTexture object with an uncompressed image buffer.
     *
     * @param orion  Orion interface that manages all the Orion objects.
     * @param width  width of the output image.
     * @param height height of the output image.
     */
    public OrionImageTexture(OrionContext orion, int width, int height)
    {
        // The empty URI means the image lives in an internal buffer of the given size rather than
        // coming from a source URI.
        super(orion, "");

        // Without an explicit subtype, the buffer is RGBA32.
        nativeSetTextureSizeAndImageSubType(getOrionContextID(), getOrionObjectID(), width, height, ImageSubType.RGBA32.value);
    }

    /**
     * Creates OrionImageTexture object with an uncompressed image buffer.
     *
     * @param orion        Orion interface that manages all the Orion objects.
     * @param width        width of the output image.
     * @param height       height of the output image.
     * @param imageSubType uncompressed format of the output image.
     */
    public OrionImageTexture(OrionContext orion, int width, int height, ImageSubType imageSubType)
    {
        super(orion, "");

        // Only imageSubType.value reaches native code, so imageSubType must not be null.
        nativeSetTextureSizeAndImageSubType(getOrionContextID(), getOrionObjectID(), width, height, imageSubType.value);
    }

    /**
     * Releases the texture.
     */
    @Override
    public void release()
    {
        // Goes straight to native release; an image has no playback state to update.
        nativeReleaseTexture(getOrionContextID(), getOrionObjectID());
    }

    @Override
    public void play() {
        // Not applicable
    }

    @Override
    public void pause() {
        // Not applicable
    }

    @Override
    public void stop() {
        // Not applicable
    }

    @Override
    public void seekTo(int position) {
        // Not applicable
    }

    @Override
    public void setLooping(boolean looping) {
        // Not applicable
    }

    /**
     * See OrionTexture.onTextureHandleChanged()
     *
     * @return always null.
     */
    @Override
    protected Surface onTextureHandleChanged(int glTextureHandle) {
        return null;
    }

    /**
     * See OrionTexture.onTextureImageUpdateRequest()
     *
     * @return always false to indicate that the texture image is not updated.
     */
    @Override
    protected boolean onTextureImageUpdateRequest() {
        // Never updates on request; listeners are notified only through onTextureImageUpdated().
        return false;
    }

    @Override
    protected void onTextureImageUpdated()
    {
        // Trigger callbacks for all the texture listeners.
        for (OrionImageTexture.Listener listener : getListeners()) {
            // Iterates over a copy taken under the lock, so listeners may add or remove listeners
            // during the callback.
            listener.onTextureImageUpdated(this);
        }
    }

    /**
     * Returns the number of OrionImageTexture.Listener objects associated with this object.
     *
     * @return number of OrionImageTexture.Listener objects associated with this object.
     */
    public int getListenerCount()
    {
        synchronized (mTextureListeners) {
            return mTextureListeners.size();
        }
    }

    /**
     * Adds new OrionImageTexture.Listener to the listener list. If the specified
     * OrionImageTexture.Listener is already added, then the call is ignored.
     *
     * @param listener new OrionImageTexture.Listener to be added.
     */
    public void addTextureListener(OrionImageTexture.Listener listener)
    {
        synchronized (mTextureListeners) {
            // Duplicates by equals() are ignored, so each listener is notified only once per
            // update.
            if (mTextureListeners.contains(listener)) {
                return;
            }
            mTextureListeners.add(listener);
        }
    }

    /**
     * Removes OrionImageTexture.Listener from the listener list.
     *
     * @param listener OrionImageTexture.Listener to be removed.
     */
    public void removeTextureListener(OrionImageTexture.Listener listener)
    {
        synchronized (mTextureListeners) {
            mTextureListeners.remove(listener);
        }
    }

    /**
     * Returns the OrionImageTexture.Listener objects associated with this object.
     *
     * @return list of the OrionImageTexture.Listener objects.
     */
    protected List<OrionImageTexture.Listener> getListeners()
    {
        synchronized (mTextureListeners) {
            return new ArrayList<OrionImageTexture.Listener>(mTextureListeners);
        }
    }

    // These methods are implemented by native code.

    /**
     * Sets the texture size and uncompressed image sub type.
     */
    protected native void nativeSetTextureSizeAndImageSubType(int orionContextID, int orionTextureNativeID, int renderTargetWidth, int renderTargetHeight, int subType);
}
