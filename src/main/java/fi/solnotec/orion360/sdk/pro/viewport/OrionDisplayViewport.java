package fi.solnotec.orion360.sdk.pro.viewport;

import android.graphics.RectF;

import fi.solnotec.orion360.sdk.pro.OrionContext;

/**
 * Viewport that draws into the display view. Its rectangle is in relative units of the view, and
 * the constants above store top as the larger y value, so y grows upward.
 */
public class OrionDisplayViewport extends OrionViewport {

    // cts split to bottom and top vertically, height of both are equal
    public static final RectF[] VIEWPORT_CONFIG_SPLIT_VERTICAL = {
            new RectF(0.f, 0.5f, 1.f, 0.f),
            new RectF(0.f, 1.f, 1.f, 0.5f)
    };

    // cts split to left and right horizontally, width of both are equal
    public static final RectF[] VIEWPORT_CONFIG_SPLIT_HORIZONTAL = {
            new RectF(0.f, 1.f, 0.5f, 0.f),
            new RectF(0.5f, 1.f, 1.f, 0.f)
    };

    // full viewport
    public static final RectF[] VIEWPORT_CONFIG_FULL = {
            new RectF(0.f, 1.f, 1.f, 0.f)
    };

    // cts separated top, middle and bottom vertically, height of all equal
    public static final RectF[] VIEWPORT_CONFIG_STACKED_VERTICAL = {
            new RectF(0.f, 2.f, 1.f, 1.f),
            new RectF(0.f, 1.f, 1.f, 0.f),
            new RectF(0.f, 0.f, 1.f, -1.f),
    };

    /**
     * The int values are what is passed to native code in setViewportRect, so they must stay in
     * step with the native side.
     */
    public enum CoordinateType {
        UNFIXED(0),
        UNFIXED_LANDSCAPE(1),
        UNFIXED_PORTRAIT(2),
        FIXED_NATURAL(3),
        FIXED_LANDSCAPE(4),
        FIXED_PORTRAIT(5);

        int value;

        CoordinateType(int value) {
            this.value = value;
        }
    }

    /**
     * Creates a display viewport covering the full view.
     * @param context
     */
    public OrionDisplayViewport(OrionContext context) {
        super(context);
        // The full rectangle is paired with FIXED_LANDSCAPE by default.
        setViewportRect(VIEWPORT_CONFIG_FULL[0], CoordinateType.FIXED_LANDSCAPE);
    }

    /**
     * viewportRect must not be null, because setViewportRect reads its fields.
     */
    public OrionDisplayViewport(OrionContext context, RectF viewportRect, CoordinateType type) {
        super(context);
        setViewportRect(viewportRect, type);
    }

    /**
     * Set viewport rectangle and coordinate type.
     * @param viewportRect for setting viewports dimensions in relative units of the display view.
     * @param type for setting the coordinate system used for the rectangle.
     */
    public void setViewportRect(RectF viewportRect, CoordinateType type) {
        // Holds the lock across both native calls so that the rectangle and the coordinate type
        // are changed together.
        lock();
        // The fields are passed as left, bottom, right, top. For example, VIEWPORT_CONFIG_FULL
        // (top 1, bottom 0) arrives as 0, 0, 1, 1.
        nativeSetViewportRect(getOrionContextID(), getOrionObjectID(), viewportRect.left, viewportRect.bottom, viewportRect.right, viewportRect.top);
        nativeSetCoordinateType(getOrionContextID(), getOrionObjectID(), type.value);
        unlock();
    }

    private native void nativeSetViewportRect(int contextID, int nativeID, float left, float bottom, float right, float top);
    private native void nativeSetCoordinateType(int contextID, int nativeID, int type);
}
