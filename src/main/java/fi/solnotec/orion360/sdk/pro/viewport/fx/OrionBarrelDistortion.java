package fi.solnotec.orion360.sdk.pro.viewport.fx;

import fi.solnotec.math.Vec2f;
import fi.solnotec.orion360.sdk.pro.OrionContext;

/**
 * Barrel distortion effect, attached to a viewport with OrionViewport.bindFX.
 */
public class OrionBarrelDistortion extends OrionViewportFX {

    public OrionBarrelDistortion(OrionContext orionContext) {
        super(orionContext);
    }

    /**
     * Set whether the VR mode of the viewport is inverted for this effect.
     * @param vrModeInversion true to invert the VR mode
     */
    public void setVRModeInversion(boolean vrModeInversion) {
        nativeSetVRModeInversion(getOrionContextID(), getOrionObjectID(), vrModeInversion);
    }

    /**
     * Set translation of the effect.
     * @param translation translation for x and y axis
     */
    public void setTranslation(Vec2f translation){
        // translation must not be null, because its fields are read here.
        nativeSetTranslation(getOrionContextID(), getOrionObjectID(), translation.x, translation.y);
    }

    /**
     * Set translation of the effect.
     *
     * @param translationX value for x axis
     * @param translationY value for y axis
     */
    public void setTranslation(float translationX, float translationY) {
        nativeSetTranslation(getOrionContextID(), getOrionObjectID(), translationX, translationY);
    }

    /**
     * Moves the distortion center. centerOffset must not be null.
     */
    public void setDistortionCenterOffset(Vec2f centerOffset) {
        nativeSetDistortionCenterOffset(getOrionContextID(), getOrionObjectID(), centerOffset.x, centerOffset.y);
    }

    public void setDistortionCenterOffset(float x, float y) {
        nativeSetDistortionCenterOffset(getOrionContextID(), getOrionObjectID(), x, y);
    }

    /**
     * The array is handed to native code unchanged. Its length is not checked here.
     */
    public void setDistortionCoeffs(float[] coeffs) {
        nativeSetDistortionCoeffs(getOrionContextID(), getOrionObjectID(), coeffs);
    }

    /**
     * The scale is passed to native code as is, with no range check here.
     */
    public void setDistortionFillScale(float fillScale) {
        nativeSetDistortionFillScale(getOrionContextID(), getOrionObjectID(), fillScale);
    }

    private native void nativeSetVRModeInversion(int contextID, int nativeID, boolean vrModeInversion);
    private native void nativeSetTranslation(int contextID, int nativeID, float translationX, float translationY);
    private native void nativeSetDistortionCenterOffset(int contextID, int nativeID, float distortionCenterOffsetX, float distortionCenterOffsetY);
    private native void nativeSetDistortionCoeffs(int contextID, int nativeID, float[] distortionCoeffs);
    private native void nativeSetDistortionFillScale(int contextID, int nativeID, float fillScale);
}
