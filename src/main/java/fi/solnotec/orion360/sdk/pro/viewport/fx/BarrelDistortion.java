package fi.solnotec.orion360.sdk.pro.viewport.fx;

import fi.solnotec.orion360.sdk.pro.OrionContext;

/**
 * This post-processing effect class adds {@link #setDistortionCoeffs(float[]) barrel distortion}
 * to the associated Viewport. Note that the distortion can be refined by introducing an
 * {@link #setDistortionCenterOffset(float, float) offset} to the center point of the distortion and a scale factor
 * ({@link #setDistortionFillScale(float)}).
 */
public class BarrelDistortion extends OrionViewportFX
{
    public BarrelDistortion(OrionContext orionContext) {
        super(orionContext);
    }

    // OrionViewportFX
    //

    public final void setDistortionCoeffs(final float[] coeffs) {
        // The coefficient array is passed to the native engine as is, with no null or length check
        // on the Java side.
        nativeSetDistortionCoeffs(getOrionContextID(), getOrionObjectID(), coeffs);
    }

    /**
     * Offsets are forwarded unchanged; this class keeps no copy, so there is no getter for the
     * current value.
     */
    public final void setDistortionCenterOffset(final float offsetX, final float offsetY) {
        nativeSetDistortionCenterOffset(getOrionContextID(), getOrionObjectID(), offsetX, offsetY);
    }

    /**
     * The scale is forwarded without a range check.
     */
    public final void setDistortionFillScale(final float scale) {
        nativeSetDistortionFillScale(getOrionContextID(), getOrionObjectID(), scale);
    }

    // Native C++ methods
    //

    private native void nativeSetDistortionCoeffs(final int contextID, final int objectID, final float[] coeffs);

    private native void nativeSetDistortionCenterOffset(final int contextID, final int objectID,
                                                        final float offsetX, final float offsetY);

    private native void nativeSetDistortionFillScale(final int contextID, final int objectID, final float scale);
}
