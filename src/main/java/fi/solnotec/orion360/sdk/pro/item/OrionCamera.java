package fi.solnotec.orion360.sdk.pro.item;

import android.graphics.RectF;

import fi.solnotec.log.Logger;
import fi.solnotec.math.Quatf;
import fi.solnotec.math.Vec3f;
import fi.solnotec.orion360.sdk.pro.OrionContext;

/**
 * <code>OrionCamera</code> is a {@link OrionSceneItem}, which contains information
 * for viewing with the Orion360 Video SDK.
 * <p>
 * This class stores information about e.g. the projection, zoom and
 * the viewable scene area limits of the camera.
 * <p>
 * Viewable scene area limits can be used to restrict a viewable scene to a
 * certain limit on the north pole, south pole, and/or horizontal direction.
 */
public class OrionCamera extends OrionSceneItem {

    /**
     * Derived from the enclosing class, so it resolves to "OrionCamera" and follows a rename.
     */
    public static final String TAG = new Object() {}.getClass().getEnclosingClass().getSimpleName();

    /**
     * Custom float variable index for zoom.
     */
    public static final int VAR_FLOAT1_ZOOM = 10;

    public static final float DEFAULT_ZOOM = 1.0f;
    public static final float DEFAULT_ZOOM_MAX = 4.0f;

    /**
     * Field of view type.
     */
    public enum FovType {
        /**
         * Sent to native code by ordinal(), so reordering these constants changes the type the
         * native side receives.
         */
        DIAGONAL,
        HORIZONTAL,
        VERTICAL,
    }

    /**
     * Projection mode: rectilinear or little planet.
     */
    public enum ProjectionMode {
        /**
         * Unlike FovType, these carry explicit values, so their order here does not matter to
         * native code.
         */
        RECTILINEAR(0),
        LITTLEPLANET(1),
        ;
        public int value;
        ProjectionMode(int value) {
            this.value = value;
        }
        /**
         * Returns null when no constant has the given value.
         */
        public static ProjectionMode fromValue(int value) {
            ProjectionMode result = null;
            for (ProjectionMode projectionMode: ProjectionMode.values()) {
                if (value == projectionMode.value) {
                    result = projectionMode;
                }
            }
            return result;
        }
    }

    /**
     * Java-side copies kept so the is...() getters can answer without a native call.
     */
    private boolean mViewableSceneLimitEnabledTop = false;
    private boolean mViewableSceneLimitEnabledBottom = false;
    private boolean mViewableSceneLimitEnabledHorizontal = false;

    /**
     * Used as a holder for four floats: top and bottom are the pole limits, left and right the
     * horizontal limits, all in degrees.
     */
    private RectF mViewableSceneLimits = new RectF();

    /**
     * Construct a camera with default values.
     * <p>
     * The default camera values are:
     * <ul>
     *     <li>World translation is (0,0,0) and scale is (1,1,1)</li>
     *     <li>Diagonal view angle is 110 degrees, near plane is at 0.1
     *     and far plane at 100</li>
     *     <li>Rotation offset is the identity rotation</li>
     *     <li>Zoom is set to the default value {@link #DEFAULT_ZOOM}</li>
     *     <li>Maximum allowed zoom is set to the default value {@link #DEFAULT_ZOOM_MAX}</li>
     * </ul>
     * @param context Camera must know OrionContext where it is registered to.
     */
    public OrionCamera(OrionContext context) {
        super(context);

        // Set the default configuration.
        Vec3f worldTranslation = new Vec3f(0, 0, 0);
        // Defaults go through the public setters, so they take the same native path and checks as
        // later calls.
        setProjectionPerspectiveDeg(FovType.DIAGONAL, 110, 0.1f, 100.0f);
        setWorldTranslation(worldTranslation);
        setScale(new Vec3f(1,1,1));
        setRotationOffset(new Quatf(1, 0, 0, 0));
        // Zoom 1 is the lowest value setZoom() accepts. The maximum is set to 4 right after.
        setZoom(DEFAULT_ZOOM);
        setZoomMax(DEFAULT_ZOOM_MAX);
    }

    /**
     * Gets currently active multiplier for view angle.
     * @return current zoom level
     */
    public float getZoom() {
        // Not cached: read from native code on each call.
        return nativeGetZoom( getOrionContextID(), getOrionObjectID() );
    }

    /**
     * Gets current limit for zooming in.
     * @return maximum zoom level
     */
    public float getZoomMax() {
        return nativeGetZoomMax( getOrionContextID(), getOrionObjectID() );
    }

    /**
     * Set how much the view angle is magnified.
     * Default value is {@link OrionCamera#DEFAULT_ZOOM}.
     * @param factor  Values must be >= 1 (no zoom).
     */
    public synchronized void setZoom(float factor) {
        // Values below 1 are rejected with a warning and native code is not called. NaN also fails
        // this test. No check against the maximum is made here.
        if (factor >= 1.0) {
            nativeSetZoom( getOrionContextID(), getOrionObjectID(), factor );
        } else {
            Logger.logW(TAG, "Zoom must be >= 1.0");
        }
    }

    /**
     * Control maximum allowed zooming (magnification).
     * Default value is {@link #DEFAULT_ZOOM_MAX}.
     *
     * @param zoomMax maximum allowed zoom.
     */
    public synchronized void setZoomMax(float zoomMax) {
        // Not validated here; any value goes to native code.
        nativeSetZoomMax( getOrionContextID(), getOrionObjectID(), zoomMax );
    }

    /**
     * Defines the camera perspective projection.
     *
     * @param angleType defines which view angle is set, see {@link FovType}.
     * @param angleDegrees The view angle in degrees.
     * @param zNear Distance between camera origin and projection plane.
     * @param zFar Maximum scene depth for rendering.
     */
    public void setProjectionPerspectiveDeg(FovType angleType, float angleDegrees, float zNear, float zFar) {
        // The FovType travels as its ordinal.
        nativeSetProjectionPerspectiveDeg(
                getOrionContextID(), getOrionObjectID(), angleType.ordinal(), angleDegrees, zNear, zFar );
    }

    /**
     * Defines the camera perspective projection.
     * This method should be used only when a particular rendering region is needed.
     * In most cases the method "setProjectionPerspectiveDeg" with fov parameter
     * should be used.
     *
     * @param rectDegrees Rectangle where corner coordinates are horizontal
     *                    and vertical view angle (in degrees) from the view direction.
     * @param zNear Distance between camera origin and projection plane.
     * @param zFar Maximum scene depth for rendering.
     */
    public void setProjectionPerspectiveDeg(RectF rectDegrees, float zNear, float zFar) {
        // Native argument order is left, bottom, right, top, unlike RectF's left, top, right,
        // bottom.
        nativeSetProjectionPerspectiveRectDeg(
                getOrionContextID(), getOrionObjectID(), rectDegrees.left, rectDegrees.bottom, rectDegrees.right, rectDegrees.top, zNear, zFar);
    }

    /**
     * Mirror a camera perspective projection right to left and/or
     * bottom to top.
     * Value "true" mirrors the image.
     * @param left_to_right If true, mirror the view around the vertical axis.
     * @param bottom_to_top If true, mirror the view around the horizontal axis.
     */
    public void setProjectionMirroring(boolean left_to_right, boolean bottom_to_top) {
        nativeSetProjectionMirroring(
                getOrionContextID(), getOrionObjectID(), left_to_right, bottom_to_top );
    }

    /**
     * Set the projection mode.
     * @param mode projection mode, see {@link ProjectionMode}
     */
    public void setProjectionMode(ProjectionMode mode) {
        nativeSetProjectionMode(
                getOrionContextID(), getOrionObjectID(), mode.value );
    }

    /**
     * Set littleplanet plane z distance.
     * @param distance littleplanet plane z distance
     */
    public void setLittleplanetProjectionPlaneZDistance(float distance) {
        nativeSetLittleplanetProjectionPlaneZDistance(
                getOrionContextID(), getOrionObjectID(), distance );
    }

    /**
     * Set littleplanet point z distance.
     * @param distance littleplanet point z distance
     */
    public void setLittleplanetProjectionPointZDistance(float distance) {
        nativeSetLittleplanetProjectionPointZDistance(
                getOrionContextID(), getOrionObjectID(), distance);
    }

    /**
     * Set camera distance for VR viewing.
     * @param distance distance of the camera
     */
    public void setVRCameraDistance(float distance) {
        nativeSetVRCameraDistance(getOrionContextID(), getOrionObjectID(), distance);
    }

    /**
     * Set focal distance of the VR camera.
     * Null value sets the distance to infinite.
     * @param distance distance or null for "infinite distance".
     */
    public void setVRCameraFocalDistance(Float distance) {
        // Null selects a separate native call for infinite focal distance rather than a sentinel
        // value.
        if (distance != null) {
            nativeSetVRCameraFocalDistance(
                    getOrionContextID(), getOrionObjectID(), distance);
        } else {
            nativeSetVRCameraFocalDistanceInfinite(
                    getOrionContextID(), getOrionObjectID());
        }
    }

    /**
     * Check value of viewing limit on the north pole.
     * @return returns true if limit is active.
     */
    public boolean isViewableLimitEnabledTop() {
        // Reports the last value passed to setViewableSceneLimitTop(), not a value read from
        // native code.
        return mViewableSceneLimitEnabledTop;
    }

    /**
     * Check value of viewing limit on the south pole.
     * @return returns true if limit is active.
     */
    public boolean isViewableLimitEnabledBottom() {
        return mViewableSceneLimitEnabledBottom;
    }

    /**
     * Check value of viewing limit on the horizontal direction.
     * @return returns true if limit is active.
     */
    public boolean isViewableLimitEnabledHorizontal() {
        return mViewableSceneLimitEnabledHorizontal;
    }

    /**
     * Viewable scene limit for the north pole.
     * @param enable true activates limit, false deactivates limit.
     * @param limitDeg angle of limit in degrees.
     */
    public synchronized void setViewableSceneLimitTop(boolean enable, float limitDeg) {
        // The mirror fields change before the native call, under the same lock as the other limit
        // setters.
        mViewableSceneLimitEnabledTop = enable;
        mViewableSceneLimits.top = limitDeg;
        nativeSetViewableSceneLimitTop(
                getOrionContextID(), getOrionObjectID(), enable, limitDeg );
    }

    /**
     * Viewable scene limit for the south pole.
     * @param enable true activates limit, false deactivates limit.
     * @param limitDeg angle of limit in degrees.
     */
    public synchronized void setViewableSceneLimitBottom(boolean enable, float limitDeg) {
        mViewableSceneLimits.bottom = limitDeg;
        mViewableSceneLimitEnabledBottom = enable;
        nativeSetViewableSceneLimitBottom(
                getOrionContextID(), getOrionObjectID(), enable, limitDeg );
    }

    /**
     * Viewable scene limit for horizontal direction.
     * Visible scene is limited to "left" and "right" degrees.
     * @param enable true activates limit, false deactivates limit.
     * @param left leftmost angle of limit in degrees.
     * @param right rightmost angle of limit in degrees.
     */
    public synchronized void setViewableSceneHorizontalLimits(boolean enable, float left, float right) {
        // Both angles are stored and sent even when enable is false.
        mViewableSceneLimitEnabledHorizontal = enable;
        mViewableSceneLimits.left = left;
        mViewableSceneLimits.right = right;
        nativeSetViewableSceneLimitHorizontal(
                getOrionContextID(), getOrionObjectID(), enable, left, right );
    }

    // native bindings
    private native float nativeGetZoom(int ctx_id, int obj_id);
    private native float nativeGetZoomMax(int ctx_id, int obj_id);
    private native void nativeSetLittleplanetProjectionPlaneZDistance(int ctx_id, int obj_id, float distance);
    private native void nativeSetLittleplanetProjectionPointZDistance(int ctx_id, int obj_id, float distance);
    private native void nativeSetProjectionMirroring(int ctx_id, int obj_id, boolean left_to_right, boolean bottom_to_top);
    private native void nativeSetProjectionMode(int ctx_id, int obj_id, int mode);
    private native void nativeSetProjectionPerspectiveDeg(int ctx_id, int obj_id, int fovType, float viewAngleDeg, float zNear, float zFar);
    private native void nativeSetProjectionPerspectiveRectDeg(int ctx_id, int obj_id, float left, float bottom, float right, float top, float zNear, float zFar);
    private native void nativeSetVRCameraDistance(int ctx_id, int obj_id, float distance);
    private native void nativeSetVRCameraFocalDistance(int ctx_id, int obj_id, float distance);
    private native void nativeSetVRCameraFocalDistanceInfinite(int ctx_id, int obj_id);
    private native void nativeSetViewableSceneLimitBottom(int ctx_id, int obj_id, boolean enable, float limitDeg);
    private native void nativeSetViewableSceneLimitHorizontal(int ctx_id, int obj_id, boolean enable, float limitLeftDeg, float limitRightDeg);
    private native void nativeSetViewableSceneLimitTop(int ctx_id, int obj_id, boolean enable, float limitDeg);
    private native void nativeSetZoom(int ctx_id, int obj_id, float zoom);
    private native void nativeSetZoomMax(int ctx_id, int obj_id, float zoomMax);

}
