package fi.solnotec.orion360.sdk.pro;

import android.graphics.RectF;

import fi.solnotec.math.Vec2f;
import fi.solnotec.orion360.sdk.pro.controllable.Scrollable;
import fi.solnotec.orion360.sdk.pro.item.OrionCamera;
import fi.solnotec.orion360.sdk.pro.viewport.fx.OrionViewportFX;

import java.util.ArrayList;
import java.util.List;

/**
 * OrionContext can contain one or more OrionViewport instances. Viewport is a rectangular area that has a camera,
 * scene and optional FX layers attached to it.
 *
 * @see OrionContext
 * @see OrionViewportFX
 */
public class OrionViewport extends OrionObjectBase implements Scrollable {
    private static final String TAG = "OrionViewport";

    /**
     * Supported coordinate system types
     */
    public static enum CoordinateType {
        /**
         * value is the integer handed to nativeSetCoordinateType and equals the COORDINATE_TYPE_
         * constant of the same name.
         */
        UNFIXED             (0),
        UNFIXED_LANDSCAPE   (1),
        UNFIXED_PORTRAIT    (2),
        FIXED_NATURAL       (3),
        FIXED_LANDSCAPE     (4),
        FIXED_PORTRAIT      (5);

        int value = 0;

        CoordinateType(int value) {
            this.value = value;
        }
    }

    /**
     * Different VR modes supported by {@link OrionViewport#setVRMode(VRMode)} method.
     */
    public static enum VRMode {
        /**
         * value is what nativeSetVRMode receives: -1 for left, 0 for disabled, 1 for right.
         */
        VR_LEFT     (-1),
        VR_DISABLED ( 0),
        VR_RIGHT    ( 1);

        protected int value;
        VRMode(int value) {this.value = value;}
    };

    // Coordinate type constants
    private final static int COORDINATE_TYPE_UNFIXED            = 0;
    private final static int COORDINATE_TYPE_UNFIXED_LANDSCAPE  = 1;
    private final static int COORDINATE_TYPE_UNFIXED_PORTRAIT   = 2;
    private final static int COORDINATE_TYPE_FIXED_NATURAL      = 3;
    private final static int COORDINATE_TYPE_FIXED_LANDSCAPE    = 4;
    private final static int COORDINATE_TYPE_FIXED_PORTRAIT     = 5;

    /**
     * Predefined viewports whose width and height depend on the aspect ratio of the screen.
     */
    public final static RectF[] VIEWPORT_CONFIG_SPLIT_VERTICAL = new RectF[] {
            new RectF(0,0.5f, 1, 0),      // - lower half of the screen
            new RectF(0,1, 1, 0.5f) };    // - upper half of the screen

    /**
     * Predefined viewports whose width and height depend on the aspect ratio of the screen.
     */
    public final static RectF[] VIEWPORT_CONFIG_SPLIT_HORIZONTAL = new RectF[] {
            new RectF(0  ,1, 0.5f, 0), // - left vertical half of the screen
            new RectF(0.5f,1, 1, 0) }; // - right vertical half of the screen

    /**
     * Predefined viewports whose width and height depend on the aspect ratio of the screen.
     */
    public final static RectF[] VIEWPORT_CONFIG_FULL = new RectF[] {
            new RectF(0,1, 1, 0) };     // - full screen

    /**
     * Predefined viewports whose width and height depend on the aspect ratio of the screen.
     */
    public final static RectF[] VIEWPORT_CONFIG_STACKED_VERTICAL = new RectF [] {
            new RectF(0,2, 1, 1),        // - upper part
            new RectF(0,1, 1, 0),        // - middle part
            new RectF(0,0, 1, -1) };     // - lower part

    /**
     * Java-side copy of the FX stack in bind order, guarded by synchronizing on the list itself.
     */
    protected final List<OrionViewportFX> mFXs = new ArrayList<>();
    /**
     * Only the camera is tracked in a field; bindScene and releaseScene keep no Java-side record
     * of the scene.
     */
    protected OrionCamera mCamera = null;

    /**
     * Defaults to the full unit rectangle in FIXED_LANDSCAPE coordinates at z-order 1.
     */
    public OrionViewport() {
        setViewportRect(VIEWPORT_CONFIG_FULL[0], CoordinateType.FIXED_LANDSCAPE);
        setZOrder(1);
    }

    /**
     * Creates a new OrionViewport with the given coordinate space.
     * @param viewportRect Defines the bounds of this viewport in the coordinate system
     *                     defined by the coordinateType parameter.
     * @param coordinateType The coordinate system for viewportRect
     */
    public OrionViewport(RectF viewportRect, CoordinateType coordinateType) {
        setViewportRect(viewportRect, coordinateType);
        setZOrder(1);
    }

    /**
     * Modifies the viewport rectangle.
     *
     * @param viewportRect Defines the bounds of this viewport in the coordinate system
     *                     defined by the coordinateType parameter.
     * @param coordinateType The coordinate system for viewportRect
     */
    public void setViewportRect(RectF viewportRect, CoordinateType coordinateType) {
        lock();
        // These RectFs put top above bottom, so y grows upward, and the native call takes left,
        // bottom, right, top. For example, VIEWPORT_CONFIG_FULL[0] = RectF(0,1,1,0) arrives as 0,
        // 0, 1, 1.
        nativeSetViewportRect(getOrionContextID(), getOrionObjectID(),
                viewportRect.left, viewportRect.bottom,
                viewportRect.right, viewportRect.top);
        // the coordinate type is set after the viewport rect
        nativeSetCoordinateType(getOrionContextID(), getOrionObjectID(), coordinateType.value);
        unlock();
    }

    /**
     * Sets the z-order of this viewport.
     * @param zOrder Z-order
     */
    public void setZOrder(float zOrder) {
        nativeSetZOrder(getOrionContextID(), getOrionObjectID(), zOrder);
    }

    /**
     * Selects which parts the stereoscopic image is rendered in the viewport. VR_DISABLED means
     * monoscopic rendering - both the left and the right eye see the same image. In VR_LEFT/RIGHT mode, only the
     * left (respectively right) eye is rendered, which enables side by side rendering.
     * @param left_right      VRMode value indicating which half of the stereoscopic image is rendered
     *                        in this viewport.
     */
    public final void setVRMode(VRMode left_right) {
        nativeSetVRMode(getOrionContextID(), getOrionObjectID(), left_right.value);
    }

    /**
     * Gets the FX layers attached to this viewport
     * @return Array of FX layers
     */
    public OrionViewportFX[] getFXs() {
        synchronized (mFXs) {
            // Returns a copy made under the lock, so callers can iterate it without holding mFXs,
            // and later bind or release calls do not change it.
            return mFXs.toArray(new OrionViewportFX[mFXs.size()]);
        }
    }

    /**
     * Adds FX layer on top of the existing stack.
     * @param FX FX layer to add
     */
    public void bindFX(OrionViewportFX FX) {
        synchronized(mFXs) {
            // Null and already-bound layers are ignored, so the native side receives each layer
            // once.
            if (FX == null || mFXs.contains(FX))
                return;
            mFXs.add(FX);
        }
        // The native bind runs after the lock is left. The list is updated first, so a concurrent
        // getFXs may already list the layer.
        nativeBindFX(getOrionContextID(), getOrionObjectID(), FX.getOrionObjectID());
    }

    /**
     * Releases FX layer from the internal stack
     * @param FX FX layer to release
     */
    public void releaseFX(OrionViewportFX FX) {
        synchronized(mFXs) {
            // Null or unbound layers are ignored, so nativeReleaseFX is only issued for layers
            // this viewport bound.
            if (FX == null || !mFXs.contains(FX))
                return;
            mFXs.remove(FX);
        }
        // Runs outside the lock, after the layer has left mFXs.
        nativeReleaseFX(getOrionContextID(), getOrionObjectID(), FX.getOrionObjectID());
    }

    /**
     * Gets the camera currently attached to this viewport
     * @return Camera instance or <code>null</code> if no such object is attached
     */
    public OrionCamera getCamera() {
        return mCamera;
    }

    /**
     * Sets camera to this viewport. Only one camera per viewport can be set, so
     * calling this method will override any earlier calls.
     * @param camera Attaches the camera to this viewport.
     */
    public void bindCamera(OrionCamera camera) {
        // The previous camera is released before the new one is bound. Rebinding the same camera
        // releases and then re-binds it, and null just detaches.
        if (mCamera != null) {
            // nativeReleaseCamera takes only the camera's ID, not this viewport's.
            nativeReleaseCamera(getOrionContextID(), mCamera.getOrionObjectID());
        }
        mCamera = camera;
        if (mCamera != null) {
            nativeBindCamera(getOrionContextID(), getOrionObjectID(), mCamera.getOrionObjectID());
        }
    }

    /**
     * Sets the scene this viewport renders
     * @param scene Scene object to bind to the viewport; or <code>null</code> to clear
     */
    public void bindScene(OrionScene scene) {
        // A null scene clears the binding exactly as releaseScene does.
        if (scene == null)
            nativeReleaseScene(getOrionContextID(), getOrionObjectID());
        else
            nativeBindScene(getOrionContextID(), getOrionObjectID(), scene.getOrionObjectID());
    }

    /**
     * Clears the scene this viewport renders (if any)
     */
    public void releaseScene() {
        nativeReleaseScene(getOrionContextID(), getOrionObjectID());
    }

    /**
     * @hide
     * Called as a result of user interaction requesting a translation
     */
    @Override
    public void onTranslationChanged(Vec2f translation) { }

    /**
     * @hide
     * Called when the user interaction results in translation beyond the enabled scroll area on
     * one or more axis
     */
    @Override
    public void onTranslationLimitReached(Vec2f unmoved_distances) { }

    /**
     * @hide
     * Called when the user interaction results in translation which ends on a dot on the scroll plane
     */
    @Override
    public void onTranslationStepReached(Vec2f translation) { }

    /** @hide */
    private native void nativeSetViewportRect(int contextID, int viewportID, float left, float bottom, float right, float top);

    /** @hide */
    private native void nativeSetCoordinateType(int contextID, int viewportID, int type);

    /** @hide */
    private native void nativeSetZOrder(int contextID, int viewportID, float zOrder);

    /** @hide */
    private native void nativeSetVRMode(int contextID, int viewportID, int value);

    /** @hide */
    private native void nativeBindFX(int contextID, int viewportID, int fxID);

    /** @hide */
    private native void nativeReleaseFX(int contextID, int viewportID, int fxID);

    /** @hide */
    private native void nativeBindCamera(int contextID, int viewportID, int cameraID);

    /** @hide */
    private native void nativeReleaseCamera(int contextID, int cameraID);

    /** @hide */
    private native void nativeBindScene(int contextID, int viewportID, int sceneID);

    /** @hide */
    private native void nativeReleaseScene(int contextID, int viewportID);

    /** @hide */
    @Override
    public void Java_onTranslationChanged(float x, float y) {
        // The native side reports raw floats; each callback wraps them in a new Vec2f before
        // calling the overridable hook.
        onTranslationChanged(new Vec2f(x, y));
    }

    /** @hide */
    @Override
    public void Java_onTranslationLimitReached(float x, float y) {
        onTranslationLimitReached(new Vec2f(x, y));
    }

    /** @hide */
    @Override
    public void Java_onTranslationStepReached(float x, float y) {
        onTranslationStepReached(new Vec2f(x, y));
    }
}
