package fi.solnotec.orion360.sdk.pro.texture;

import android.graphics.Rect;
import android.view.Surface;

import fi.solnotec.orion360.sdk.pro.OrionContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides access to cubemap textures.
 */
public final class OrionCubemapTexture extends OrionTexture
{
    /**
     * The anonymous subclass resolves TAG to "OrionCubemapTexture" without naming the class.
     */
    protected static String TAG = new Object() {}.getClass().getEnclosingClass().getSimpleName();

    /**
     * Interface to listen to events from the OrionCubemapTexture object.
     */
    public interface Listener
    {
        /**
         * Called when texture image content is updated.
         *
         * @param texture the texture associated with this listener.
         */
        void onTextureImageUpdated(OrionCubemapTexture texture);
    }

    // OrionCubemapTexture listeners.
    private final List<Listener> mTextureListeners    = new ArrayList<>();

    /**
     * Creates OrionCubemapTexture object.
     *
     * @param orion         Orion interface that manages all the Orion objects.
     * @param textureURI    target URI of the texture image or an empty string for internal use.
     */
    public OrionCubemapTexture(OrionContext orion, String textureURI)
    {
        super(orion, textureURI);

        // The URI, which may be empty, is passed on to the native object as given.
        nativeSetTextureURI(getOrionContextID(), getOrionObjectID(), getTextureURI());
    }

    /**
     * Sets the face texture URI for the specified cubemap face.
     *
     * @param faceIndex    target texture index.
     * @param faceTextureURI target texture URI.
     */
    public void setCubemapFaceTextureURI(int faceIndex, String faceTextureURI)
    {
        nativeSetCubemapFaceTextureURI(getOrionContextID(), getOrionObjectID(), faceIndex, faceTextureURI);
    }

    /**
     * Sets the face texture URI and rectangle for the specified cubemap face.
     *
     * @param faceIndex      target texture index.
     * @param faceTextureURI   target texture URI.
     * @param rect rectangle area in pixels from the texture that is used as the face texture.
     */
    public void setCubemapFaceTextureURI(int faceIndex, String faceTextureURI, Rect rect)
    {
        // The native side takes the edges as left, bottom, right, top, not in Rect's left, top,
        // right, bottom order. Example: new Rect(0, 0, 512, 256) is passed as 0, 256, 512, 0.
        nativeSetCubemapFaceTextureURIAndRect(getOrionContextID(), getOrionObjectID(), faceIndex, faceTextureURI, rect.left, rect.bottom, rect.right, rect.top);
    }

    /**
     * Sets the face texture rectangle.
     *
     * @param faceIndex      target texture index.
     * @param rect rectangle area in pixels from the texture that is used as the face texture.
     */
    public void setCubemapFaceTextureRect(int faceIndex, Rect rect)
    {
        // Uses the same left, bottom, right, top argument order as above.
        nativeSetCubemapFaceTextureRect(getOrionContextID(), getOrionObjectID(), faceIndex, rect.left, rect.bottom, rect.right, rect.top);
    }

    /**
     * Sets the specified face texture from the specified texture object into the specified cubemap texture target.
     *
     * @param faceIndex     cubemap texture rectangle is set into this location.
     * @param cubemapFaceTexture the face texture used within the cubemap texture.
     */
    public void bindCubemapFaceTexture(int faceIndex, OrionTexture cubemapFaceTexture)
    {
        // Only the face texture's native object id is passed, so cubemapFaceTexture must not be
        // null.
        nativeBindCubemapFaceTexture(getOrionContextID(), getOrionObjectID(), faceIndex, cubemapFaceTexture.getOrionObjectID());
    }

    /**
     * Sets the specified face texture rectangle from the specified texture object into the specified cubemap texture target.
     *
     * @param faceIndex      cubemap texture rectangle is set into this location.
     * @param cubemapFaceTexture  the face texture used within the cubemap texture.
     * @param rect rectangle area in pixels from the applied texture is set into a specific face of the cubemap texture.
     */
    public void bindCubemapFaceTexture(int faceIndex, OrionTexture cubemapFaceTexture, Rect rect)
    {
        nativeBindCubemapFaceTextureAndRect(getOrionContextID(), getOrionObjectID(), faceIndex, cubemapFaceTexture.getOrionObjectID(), rect.left, rect.bottom, rect.right, rect.top);
    }

    /**
     * Releases the specified face texture.
     *
     * @param faceIndex the index of the face to be released.
     */
    public void releaseCubemapFaceTexture(int faceIndex)
    {
        nativeReleaseCubemapFaceTexture(getOrionContextID(), getOrionObjectID(), faceIndex);
    }

    /**
     * Releases all the face textures.
     */
    public void releaseCubemapFaceTextures()
    {
        nativeReleaseCubemapFaceTextures(getOrionContextID(), getOrionObjectID());
    }

    /**
     * Releases the texture.
     */
    @Override
    public void release()
    {
        // Goes straight to native release; a cubemap has no playback state to update.
        nativeReleaseTexture(getOrionContextID(), getOrionObjectID());
    }

    /**
     * Playback calls are accepted and ignored, since a cubemap has no playback.
     */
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
        // This texture never updates its own image on request. onTextureImageUpdated() still
        // notifies listeners whenever it is called.
        return false;
    }

    /**
     * See OrionTexture.onTextureImageUpdated()
     */
    @Override
    protected void onTextureImageUpdated()
    {
        // Trigger callbacks for all the texture listeners.
        for (Listener listener : getListeners()) {
            // Iterates over a copy, so a listener may add or remove listeners during the callback
            // without disturbing the loop.
            listener.onTextureImageUpdated(this);
        }
    }

    /**
     * Returns the number of OrionCubemapTexture.Listener objects associated with this object.
     *
     * @return number of OrionCubemapTexture.Listener objects associated with this object.
     */
    public int getListenerCount()
    {
        synchronized (mTextureListeners) {
            return mTextureListeners.size();
        }
    }

    /**
     * Adds new OrionCubemapTexture.Listener to the listener list. If the specified
     * OrionCubemapTexture.Listener is already added, then the call is ignored.
     *
     * @param listener new OrionCubemapTexture.Listener to be added.
     */
    public void addTextureListener(Listener listener)
    {
        synchronized (mTextureListeners) {
            // Duplicates are detected with equals(), so each listener is notified only once per
            // update.
            if (mTextureListeners.contains(listener)) {
                return;
            }
            mTextureListeners.add(listener);
        }
    }

    /**
     * Removes OrionCubemapTexture.Listener from the listener list.
     *
     * @param listener OrionCubemapTexture.Listener to be removed.
     */
    public void removeTextureListener(Listener listener)
    {
        synchronized (mTextureListeners) {
            // Removing a listener that was never added does nothing.
            mTextureListeners.remove(listener);
        }
    }

    /**
     * Returns the OrionCubemapTexture.Listener objects associated with this object.
     *
     * @return list of the OrionCubemapTexture.Listener objects.
     */
    protected List<Listener> getListeners()
    {
        synchronized (mTextureListeners) {
            // Copies under the lock so callers can iterate without holding it.
            return new ArrayList<Listener>(mTextureListeners);
        }
    }

    // These methods are implemented by native code.

    /**
     * Sets the cubemap face texture using the URI.
     */
    protected native void nativeSetCubemapFaceTextureURI(int orionContextID, int orionTextureNativeID0, int faceIndex0, String textureURI);

    /**
     * Sets the cubemap face texture using the URI and an area rectangle in pixels.
     */
    protected native void nativeSetCubemapFaceTextureURIAndRect(int orionContextID, int orionTextureNativeID0, int faceIndex0, String textureURI, int left, int bottom, int right, int top);

    /**
     * Sets the face texture rectangle.
     */
    protected native void nativeSetCubemapFaceTextureRect(int orionContextID, int orionTextureNativeID, int faceIndex, int left, int bottom, int right, int top);

    /**
     * Binds the specified texture to the specified cube map face.
     */
    protected native void nativeBindCubemapFaceTexture(int orionContextID, int orionTextureNativeID0, int faceIndex0, int cubemapFaceTextureNativeID);

    /**
     * Binds the specified texture and rectangle to the specified cube map face.
     */
    protected native void nativeBindCubemapFaceTextureAndRect(int orionContextID, int orionTextureNativeID0, int faceIndex0, int cubemapFaceTextureNativeID, int left, int bottom, int right, int top);

    /**
     * Releases the specified face texture.
     */
    protected native void nativeReleaseCubemapFaceTexture(int orionContextID, int orionTextureNativeID, int faceIndex);

    /**
     * Releases all face textures assigned to the cubemap.
     */
    protected native void nativeReleaseCubemapFaceTextures(int orionContextID, int orionTextureNativeID);
}
