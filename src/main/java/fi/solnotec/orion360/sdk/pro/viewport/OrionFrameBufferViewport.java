package fi.solnotec.orion360.sdk.pro.viewport;

import fi.solnotec.orion360.sdk.pro.OrionContext;
import fi.solnotec.orion360.sdk.pro.media.ImageSubType;
import fi.solnotec.orion360.sdk.pro.texture.OrionImageTexture;

/**
 * Viewport that renders into an image texture instead of the display.
 */
public class OrionFrameBufferViewport extends OrionViewport {
    private OrionImageTexture mOutputTexture;

    /**
     * No output texture is created here, so getOutputTexture returns null until bindOutputTexture
     * is called.
     */
    public OrionFrameBufferViewport(OrionContext context) {
        super(context);
    }

    public OrionFrameBufferViewport(OrionContext context, int textureWidth, int textureHeight) {
        super(context);
        // Defaults to RGBA32. The texture is bound natively right after it is created.
        mOutputTexture = new OrionImageTexture(context, textureWidth, textureHeight, ImageSubType.RGBA32);
        nativeBindOutputTexture(getOrionContextID(), getOrionObjectID(), mOutputTexture.getOrionObjectID());
    }

    public OrionFrameBufferViewport(OrionContext context, int textureWidth, int textureHeight, ImageSubType type) {
        super(context);
        mOutputTexture = new OrionImageTexture(context, textureWidth, textureHeight, type);
        nativeBindOutputTexture(getOrionContextID(), getOrionObjectID(), mOutputTexture.getOrionObjectID());
    }

    /**
     * Get the output texture that this viewport renders into.
     * It can be replaced using {@link #bindOutputTexture(OrionImageTexture)} and released with
     * {@link #releaseOutputTexture()}.
     *
     * @return Viewport output image texture, may be null
     *
     * @see #bindOutputTexture(OrionImageTexture)
     * @see #releaseOutputTexture()
     */
    public OrionImageTexture getOutputTexture() {
        return mOutputTexture;
    }

    /**
     * Changes the output texture that this viewport renders into.
     *
     * @see #releaseOutputTexture()
     *
     * @param outputTexture
     */
    public void bindOutputTexture(OrionImageTexture outputTexture) {
        // Binding the texture that is already bound does nothing, so it is not released and
        // rebound.
        if (mOutputTexture != outputTexture) {
            if (mOutputTexture != null) {
                // The old texture is detached natively before the field changes. Passing null
                // leaves the viewport with no output texture.
                releaseOutputTexture();
                mOutputTexture = null;
            }

            mOutputTexture = outputTexture;
            if (mOutputTexture != null) {
                nativeBindOutputTexture(getOrionContextID(), getOrionObjectID(), mOutputTexture.getOrionObjectID());
            }
        }
    }

    /**
     * Releases the output texture from the native viewport.
     *
     * Set a new output texture with {@link #bindOutputTexture(OrionImageTexture)}
     *
     * @see #bindOutputTexture(OrionImageTexture)
     */
    public void releaseOutputTexture() {
        // This detaches on the native side and clears the field, so the texture can be bound again.
        nativeReleaseOutputTexture(getOrionContextID(), getOrionObjectID());
        mOutputTexture = null;
    }

    private native void nativeBindOutputTexture(int contextID, int nativeID, int textureID);
    private native void nativeReleaseOutputTexture(int contextID, int nativeID);
}
