package fi.solnotec.orion360.sdk.pro.item.sprite.fx;

import fi.solnotec.math.Vec2f;
import fi.solnotec.orion360.sdk.pro.OrionContext;

/**
 * Orion sprite 'FX' for creating full-dome hot-spots with animated 'retracting' effect
 */
public class PieTextureFilter extends OrionSpriteFX {

    /**
     * Controllable variables {@link fi.solnotec.orion360.sdk.pro.controllable.Float1Controllable}
     * Animation progress value: [0.0f, 1.0f]
     */
    public static final int VAR_ANIM_PROGRESS                                = 1;


    /**
     * {@inheritDoc}
     */
    public PieTextureFilter(OrionContext orion) {
        super(orion);
    }

    /**
     * Set the origin of the pie
     */
    public void setPieOrigin(Vec2f origin) {
        // A null origin is ignored, so the native side keeps its previous value. Both normal
        // setters behave the same way.
        if(origin == null) return;

        nativeSetPieOrigin(getOrionContextID(), getOrionObjectID(), origin.x, origin.y);
    }


    /**
     * Set the normal of the first half
     */
    public void setPieHalf1Normal(Vec2f normal) {
        if(normal == null) return;

        nativeSetPieHalf1Normal(getOrionContextID(), getOrionObjectID(), normal.x, normal.y);
    }


    /**
     * Set the normal of the second half
     */
    public void setPieHalf2Normal(Vec2f normal) {
        if(normal == null) return;

        nativeSetPieHalf2Normal(getOrionContextID(), getOrionObjectID(), normal.x, normal.y);
    }


    /**
     * Set the color of the pie amplitude - Used inside the pie
     */
    public void setAmpColorIn(int ampColor) {
        // The colour is an Android ARGB int, and each 8-bit channel is scaled to [0, 1]. For
        // example, 0x80FF0000 gives r=1, g=0, b=0, a≈0.502.
        float r = android.graphics.Color.red(ampColor) / 255f;
        float g = android.graphics.Color.green(ampColor) / 255f;
        float b = android.graphics.Color.blue(ampColor) / 255f;
        float a = android.graphics.Color.alpha(ampColor) / 255f;

        nativeSetAmpColorIn(getOrionContextID(), getOrionObjectID(), r, g, b, a);
    }


    /**
     * Set the color of the pie amplitude - Used outside the pie
     */
    public void setAmpColorOut(int ampColor) {
        // This uses the same conversion as setAmpColorIn. Alpha is passed too, so a value without
        // an alpha byte, such as 0xFF0000, arrives with a=0.
        float r = android.graphics.Color.red(ampColor) / 255f;
        float g = android.graphics.Color.green(ampColor) / 255f;
        float b = android.graphics.Color.blue(ampColor) / 255f;
        float a = android.graphics.Color.alpha(ampColor) / 255f;

        nativeSetAmpColorOut(getOrionContextID(), getOrionObjectID(), r, g, b, a);
    }


    /**
     * Set the pie union mode
     */
    public void setUnionMode(boolean isUnionMode) {
        nativeSetUnionMode(getOrionContextID(), getOrionObjectID(), isUnionMode);
    }


    /**
     * Set the pie two-side mode
     */
    public void setDualMode(boolean isDualMode) {
        nativeSetDualMode(getOrionContextID(), getOrionObjectID(), isDualMode);
    }


    /**
     * Set the animation start angle for the first half (cos, sin)
     */
    public void setAnimAngle1(float cos, float sin) {
        // The start angle is passed as its cosine and sine, e.g. 90 degrees is (0, 1). Nothing
        // here normalises the pair.
        nativeSetAnimAngle1(getOrionContextID(), getOrionObjectID(), cos, sin);
    }


    /**
     * Set the animation start angle for the second half (cos, sin)
     */
    public void setAnimAngle2(float cos, float sin) {
        nativeSetAnimAngle2(getOrionContextID(), getOrionObjectID(), cos, sin);
    }


    /**
     * Set the animation progress [0.0f-1.0f]
     */
    public void setAnimationProgress(float progressPercentage) {
        // The value is forwarded as is; the expected range is [0.0f, 1.0f], and it is not clamped
        // here.
        nativeSetAnimationProgress(getOrionContextID(), getOrionObjectID(), progressPercentage);
    }


    private native void nativeSetPieOrigin(int contextID, int filterID, float originX, float originY);
    private native void nativeSetPieHalf1Normal(int contextID, int filterID, float normalX, float normalY);
    private native void nativeSetPieHalf2Normal(int contextID, int filterID, float normalX, float normalY);
    private native void nativeSetAmpColorIn(int contextID, int filterID, float ampColorR, float ampColorG, float ampColorB, float ampColorA);
    private native void nativeSetAmpColorOut(int contextID, int filterID, float ampColorR, float ampColorG, float ampColorB, float ampColorA);
    private native void nativeSetUnionMode(int contextID, int filterID, boolean isUnionMode);
    private native void nativeSetDualMode(int contextID, int filterID, boolean isDualMode);
    private native void nativeSetAnimAngle1(int contextID, int filterID, float animAngle1Cos, float animAngle1Sin);
    private native void nativeSetAnimAngle2(int contextID, int filterID, float animAngle2Cos, float animAngle2Sin);
    private native void nativeSetAnimationProgress(int contextID, int filterID, float progressPercentage);
}
