/*
 * Passes a minimum pinch distance for a Float1Controllable to the native object named by the
 * context ID and this object's ID, taking it in pixels or in dp converted to pixels.
 */
package fi.solnotec.orion360.sdk.pro.controller;

import android.content.Context;
import android.util.DisplayMetrics;

import fi.solnotec.orion360.sdk.pro.OrionContext;
import fi.solnotec.orion360.sdk.pro.controllable.Float1Controllable;

/**
 * Controls a float value with touch pinch
 */
public class TouchPincher extends OrionVariableControllerBase<Float1Controllable> {

    public TouchPincher(OrionContext context) {
        super(context);
    }

    public void setMinimumDistancePx(float px) {
        nativeSetMinimumDistancePx(getOrionContextID(), getOrionObjectID(), px);
    }

    public void setMinimumDistanceDp(Context context, float dp) {
        // dp becomes px by screen density, e.g. 10 dp at densityDpi 320 over the 160 baseline
        // gives 20 px.
        float px = dp * context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT;
        nativeSetMinimumDistancePx(getOrionContextID(), getOrionObjectID(), px);
    }

    private native void nativeSetMinimumDistancePx(int context, int id, float px);

}
