package fi.solnotec.orion360.sdk.pro.item.sprite.fx;

import fi.solnotec.math.Vec2f;
import fi.solnotec.orion360.sdk.pro.OrionContext;

/**
 * Class representing {@link fi.solnotec.orion360.sdk.pro.item.SphericalVideo} fisheye distortion remover object
 */
public class FisheyeDistortionRemoverFX extends OrionSpriteFX {


    /**
     * {@inheritDoc}
     */
    public FisheyeDistortionRemoverFX(OrionContext orionContext) {
        super(orionContext);
    }


    /**
     * Set the origin of fisheye distortion in the video frame
     */
    public void setOrigin(Vec2f origin) {
        // The origin vector is unpacked into its x and y floats; the context and object IDs let
        // the native side find this filter.
        nativeSetOrigin(getOrionContextID(), getOrionObjectID(),origin.x, origin.y);
    }


    /**
     * Set the focus factor
     */
    public void setFocus(float focus) {
        nativeSetFocus(getOrionContextID(), getOrionObjectID(), focus);
    }


    /**
     * Set the scale factor
     */
    public void setScale(float scale) {
        nativeSetScale(getOrionContextID(), getOrionObjectID(), scale);
    }


    /**
     * The second argument is the object ID from getOrionObjectID, which the native side calls
     * filterID.
     */
    private native void nativeSetOrigin(int contextID, int filterID, float originX, float originY);
    private native void nativeSetFocus(int contextID, int filterID, float focus);
    private native void nativeSetScale(int contextID, int filterID, float scale);

}
