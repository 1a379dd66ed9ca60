package fi.solnotec.orion360.sdk.pro.item;

import android.graphics.Color;

import fi.solnotec.orion360.sdk.pro.OrionContext;

/**
 * Class represents scene ray-casting pointer.
 * <p/>
 * Colour and transparency, ray size and end marker object can be set.
 */
public class OrionPointer extends OrionSceneItem {

    /**
     * Log tag
     */
    public static final String TAG = new Object() {
    }.getClass().getEnclosingClass().getSimpleName();

    /**
     * Build a pointer instance
     *
     * @param context container context
     */
    public OrionPointer(OrionContext context) {
        super(context);
    }

    /**
     * Set ray size.
     *
     * @param length   ray length
     * @param diameter ray diameter
     */
    public void setRaySize(float length, float diameter) {
        nativeSetRaySize(getOrionContextID(), getOrionObjectID(), length, diameter);
    }

    /**
     * Set pointer ray colour
     *
     * @param color ARGB colour
     */
    public void setRayColor(int color) {
        // Splits the ARGB int into 0..255 channels and passes them in red, green, blue, alpha
        // order, so 0x80FF0000 becomes 255, 0, 0, 128.
        nativeSetRayColor(getOrionContextID(), getOrionObjectID(), Color.red(color), Color.green(color), Color.blue(color), Color.alpha(color));
    }

    /**
     * Bind marker to the pointer.
     *
     * @param marker marker instance
     */
    public void bindMarker(OrionSceneItem marker) {
        // marker must not be null; only its object ID is passed to the native side.
        nativeBindMarker(getOrionContextID(), getOrionObjectID(), marker.getOrionObjectID());
    }

    /**
     * Release the marker possibly bound to this pointer.
     */
    public void releaseMarker() {
        nativeReleaseMarker(getOrionContextID(), getOrionObjectID());
    }

    protected native void nativeBindMarker(int contextID, int instanceID, int itemID);

    protected native void nativeReleaseMarker(int contextID, int instanceID);

    protected native void nativeSetRayColor(int contextID, int instanceID, int red, int green, int blue, int alpha);

    protected native void nativeSetRaySize(int contextID, int instanceID, float length, float diameter);
}
