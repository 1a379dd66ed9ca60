package fi.solnotec.orion360.sdk.pro.view;

import android.graphics.Color;
import android.graphics.RectF;
import android.view.MotionEvent;

import fi.solnotec.log.Logger;
import fi.solnotec.math.Vec2f;
import fi.solnotec.orion360.sdk.pro.OrionContext;
import fi.solnotec.orion360.sdk.pro.OrionInputAction;
import fi.solnotec.orion360.sdk.pro.OrionObjectBase;
import fi.solnotec.orion360.sdk.pro.OrionScene;
import fi.solnotec.orion360.sdk.pro.controller.OrionControllerHost;
import fi.solnotec.orion360.sdk.pro.controller.OrionRoutine;
import fi.solnotec.orion360.sdk.pro.item.OrionCamera;
import fi.solnotec.orion360.sdk.pro.reticle.OrionReticle;
import fi.solnotec.orion360.sdk.pro.viewport.OrionDisplayViewport;
import fi.solnotec.orion360.sdk.pro.viewport.OrionViewport;

import java.util.ArrayList;
import java.util.List;

/**
 * View base class handles the communication of an OrionContext with the rendering window.
 */
public class OrionViewBase extends OrionObjectBase {
    /**
     * The anonymous class makes TAG the simple name of the enclosing class, without repeating the
     * name as a literal.
     */
    public static final String TAG = new Object() {
    }.getClass().getEnclosingClass().getSimpleName();

    /**
     * These are set only by the onSurface* methods below and read by onTouchEvent. Touch input is
     * ignored until a surface exists with a non-zero height.
     */
    protected boolean mSurfaceCreated = false;
    protected int mSurfaceWidth = 0;
    protected int mSurfaceHeight = 0;
    private boolean mSurfaceChanged = false;

    public static final int FLAG_FORCE_MOUNTED = 0x10000;

    /** List of the OrionViewports bound to this OrionView. */
    protected final List<OrionViewport> mViewports = new ArrayList<OrionViewport>();

    protected OrionControllerHost mOrionControllers;

    public OrionViewBase(OrionContext octx) {
        super(octx);

        // The controller host is tied to this view's context and object IDs, so routines bound
        // through it belong to this view.
        mOrionControllers = new OrionControllerHost(getOrionContextID(), getOrionObjectID());
    }

    /**
     * Sets the background color of this OrionView.
     * <p/>
     * The background color is the color that covers the area where no
     * media is rendered.
     *
     * @param color ARGB color stored in a signed 32-bit integer.
     */
    public void setClearColor(int color) {
        // Each channel is scaled from 0..255 to 0..1. For example, a red channel of 128 gives 128
        // / 255 ≈ 0.502.
        float r = Color.red(color) / 255f;
        float g = Color.green(color) / 255f;
        float b = Color.blue(color) / 255f;
        float a = Color.alpha(color) / 255f;
        nativeSetClearColor(getOrionContextID(), getOrionObjectID(), r, g, b, a);
    }

    /**
     * Returns whether this view is mounted.
     *
     * @return {@code true} if the view is mounted.
     */
    public boolean isMounted() {
        return nativeIsMounted(getOrionContextID(), getOrionObjectID());
    }

    /**
     * Enables or disables the clear color rendering.
     * <p/>
     * If a viewport is not covering the whole canvas, you can render the unused areas
     * with a background color, which can be set with {@link #setClearColor}.
     * <p />
     * To disable it, you could use:
     * <pre>
     *   <code>
     *       // Disable the use of clear color.
     *       mOrionView.setClearColorEnabled(false);
     *   </code>
     * </pre>
     *
     * @param isEnabled {@code true} to enable this clear color or {@code false} to disable.
     * @see #setClearColor(int)
     */
    public void setClearColorEnabled(boolean isEnabled) {
        nativeSetClearColorEnabled(getOrionContextID(), getOrionObjectID(), isEnabled);
    }

    /**
     * Enables or disables touch input click detection for the given action.
     *
     * @param action Action.
     * @param enabled {@code true} to enable or {@code false} to disable.
     */
    public void setTouchInputClickEnabled(OrionInputAction action, boolean enabled) {
        nativeSetTouchInputClickEnabled(getOrionContextID(), getOrionObjectID(), action.value,
                enabled);
    }

    /**
     * Sets hysteresis for click (tap) motion input detection.
     *
     * @param minX Minimum limit of the hysteresis area in X direction.
     * @param maxX Maximum limit of the hysteresis area in X direction.
     */
    public void setTouchInputClickHysteresis(float minX, float maxX) {
        nativeSetTouchInputClickHysteresis(getOrionContextID(), getOrionObjectID(), minX, maxX);
    }

    /**
     * Returns a list of OrionViewports currently bound to this OrionView.
     * <p/>
     * The viewports are returned as a copy of the internal list so changes to the
     * list is ignored.
     *
     * @return An array of OrionViewports.
     * @see #bindViewport(OrionViewport)
     */
    public OrionViewport[] getViewports() {
        synchronized (mViewports) {
            // Returns a snapshot taken under the lock, so callers can iterate it while other
            // threads bind or release viewports.
            return mViewports.toArray(new OrionViewport[mViewports.size()]);
        }
    }

    /**
     * Creates an OrionDisplayViewport for each given rectangle and binds it to this OrionView.
     *
     * @param viewports The viewport rectangles. Null is ignored.
     * @param type      The CoordinateType
     */
    public void bindViewports(RectF[] viewports,
                              OrionDisplayViewport.CoordinateType type) {
        // A null array is ignored. Each rectangle gets a new viewport, and each is bound
        // separately through bindViewport.
        if (viewports == null) {
            return;
        }

        //  Create the viewports and bind them
        for (final RectF viewport : viewports) {

            OrionDisplayViewport orionViewport = new OrionDisplayViewport(getOrionContext(),
                    viewport, type);
            bindViewport(orionViewport);
        }
    }

    /**
     * Binds an OrionViewport to this OrionView.
     * <p/>
     * This action associates the OrionViewport with this OrionView so that the contents
     * defined by the OrionViewport will be rendered on the rectangular
     * area defined by this OrionViewport.
     * <p/>
     * Binding an already bound viewport again is treated as no-op.
     *
     * @param viewport An OrionViewport.
     */
    public void bindViewport(OrionViewport viewport) {
        if (viewport == null) {
            return;
        }

        // Duplicates are detected with List.contains, which uses equals. A duplicate only logs a
        // warning and makes no native call.
        final int vpID = viewport.getOrionObjectID();
        synchronized (mViewports) {
            if (mViewports.contains(viewport)) {
                Logger.logW(TAG, getOrionObjectName() + ": Cannot bind " + viewport.getOrionObjectName() + ". Already bound.");
                return;
            }
            mViewports.add(viewport);
        }

        // The native bind runs outside the lock, after the list already holds the viewport.
        nativeBindViewport(getOrionContextID(), getOrionObjectID(), vpID);
    }

    /**
     * Releases an OrionViewport bound to this OrionView.
     * <p/>
     * Releasing a viewport that is not bound is treated as no-op.
     *
     * @param viewport An OrionViewport.
     */
    public void releaseViewport(OrionViewport viewport) {
        if (viewport == null) {
            return;
        }

        // The native release is sent only for a viewport that was found in the list and removed
        // under the lock.
        final int vpID = viewport.getOrionObjectID();
        synchronized (mViewports) {
            if (!mViewports.contains(viewport)) {
                Logger.logW(TAG, "OrionScene " + getOrionObjectID() + ": Cannot release viewport "
                        + viewport.getOrionObjectID() + ". " + "Viewport no bound.");
                return;
            }
            mViewports.remove(viewport);
        }

        nativeReleaseViewport(getOrionContextID(), getOrionObjectID(), vpID);
    }

    /**
     * Clears all OrionViewports bound to this OrionView.
     *
     * @see #releaseViewport(OrionViewport) OrionView.releaseViewport(OrionViewport)
     */
    public void clearViewports() {
        synchronized (mViewports) {
            // Each releaseViewport call removes element 0, so the loop ends when the list is
            // empty. The nested lock in releaseViewport does not deadlock because Java monitors
            // are reentrant.
            while (mViewports.size() > 0) {
                final OrionViewport viewport = mViewports.get(0);
                releaseViewport(viewport);
            }
        }
    }

    /**
     * Binds a default camera to this OrionView.
     *
     * @param camera An OrionCamera. A null releases the default camera.
     */
    public void bindDefaultCamera(OrionCamera camera) {
        // Null is a shortcut for releaseDefaultCamera.
        if (camera == null) {
            releaseDefaultCamera();
        } else {
            nativeBindDefaultCamera(getOrionContextID(), getOrionObjectID(),
                    camera.getOrionObjectID());
        }
    }

    /**
     * Unbinds a default camera bound to this OrionView.
     */
    public void releaseDefaultCamera() {
        nativeReleaseDefaultCamera(getOrionContextID(), getOrionObjectID());
    }

    /**
     * Binds a scene to this OrionView.
     *
     * @param scene An OrionScene. A null is ignored.
     */
    public void bindDefaultScene(OrionScene scene) {
        if (scene != null) {
            nativeBindDefaultScene(getOrionContextID(), getOrionObjectID(),
                    scene.getOrionObjectID());
        }
    }

    /**
     * Releases a scene bound to this OrionView.
     *
     * @param scene An OrionScene to be released. A null is ignored.
     */
    public void releaseDefaultScene(OrionScene scene) {
        if (scene != null) {
            nativeReleaseDefaultScene(getOrionContextID(), getOrionObjectID(),
                    scene.getOrionObjectID());
        }
    }

    /**
     * Releases all OrionScenes bound to this OrionView.
     *
     * To release a specific OrionScene from this OrionView, use
     * {@link #releaseDefaultScene(fi.solnotec.orion360.sdk.pro.OrionScene)
     * OrionView.releaseDefaultScene(OrionScene)}.
     */
    public void releaseDefaultScene() {
        // Releases every default scene natively, without taking a scene argument.
        nativeReleaseDefaultScenes(getOrionContextID(), getOrionObjectID());
    }

    /**
     * Binds an OrionRoutine to this OrionView.
     *
     * @param routine An OrionRoutine to bind.
     */

    public void bindRoutine(OrionRoutine routine) {
        mOrionControllers.bindRoutine(routine);
    }

    /**
     * Releases an OrionRoutine from this OrionView.
     *
     * @param routine An OrionRoutine to release.
     */
    public void releaseRoutine(OrionRoutine routine) {
        mOrionControllers.releaseRoutine(routine);
    }

    /**
     * Binds an OrionReticle to this OrionView.
     *
     * @param reticle Reticle.
     */
    public void bindReticle(OrionReticle reticle) {
        // The reticle must not be null; its object ID is read before the native call.
        nativeBindReticle(getOrionContextID(), getOrionObjectID(), reticle.getOrionObjectID());
    }

    /**
     * Releases an OrionReticle bound to this OrionView.
     */
    public void releaseReticle() {
        nativeReleaseReticle(getOrionContextID(), getOrionObjectID());
    }

    boolean onTouchEvent(MotionEvent event) {

        // The event is still reported as consumed. The height check matters because the Y flip in
        // notifyTouchEvent depends on it.
        if (!mSurfaceCreated || mSurfaceHeight == 0) {
            return true;
        }

        final int action = event.getActionMasked();
        final int pointerCount = event.getPointerCount();

        // Historical samples are sent before the current ones, oldest first, so the native side
        // receives the motion in time order.
        if (action == MotionEvent.ACTION_MOVE) {
            // MotionEvent reports also historical events. Send them all so that the whole
            // motion path is available.
            for (int i = 0; i < event.getHistorySize(); i++) {
                for (int idx = 0; idx < pointerCount; ++idx) {
                    final int pid = event.getPointerId(idx);
                    final float hx = event.getHistoricalX(idx, i);
                    final float hy = event.getHistoricalY(idx, i);
                    final long et = event.getHistoricalEventTime(i);
                    // Flush is set only for the last pointer of each sample. All pointers of one
                    // time step arrive together before processing.
                    final boolean flush = idx == pointerCount - 1;
                    notifyTouchEvent(action, pid, hx, hy, et, flush);
                }
            }
        }

        // Send all regular events so we have both history and the current event.

        if (action == MotionEvent.ACTION_POINTER_DOWN
                || action == MotionEvent.ACTION_POINTER_UP) {
            // For pointer down/up events, send only the pointer that changed.
            final int idx = event.getActionIndex();
            final int pid = event.getPointerId(idx);
            final float x = event.getX(idx);
            final float y = event.getY(idx);
            final long et = event.getEventTime();
            // Pointer down and up events report only the pointer that changed, and it is always
            // flushed.
            notifyTouchEvent(action, pid, x, y, et, true);
        } else {
            // Send all active pointers.
            for (int idx = 0; idx < pointerCount; ++idx) {
                final int pid = event.getPointerId(idx);
                final float x = event.getX(idx);
                final float y = event.getY(idx);
                final long et = event.getEventTime();
                final boolean flush = idx == pointerCount - 1;
                notifyTouchEvent(action, pid, x, y, et, flush);
            }
        }

        // Always true, so Android keeps delivering the rest of the gesture to this view.
        return true;
    }

    /**
     * The native side expects Y measured from the bottom. For example, with a 1920 px high
     * surface, y = 100 becomes 1820.
     */
    private void notifyTouchEvent(int action, int pid, float x, float y, long et, boolean flush) {
        // Y axis is flipped to start from the bottom of the surface.
        nativeOnTouchEvent(getOrionContextID(), getOrionObjectID(), action, pid, x,
                mSurfaceHeight - y, et, flush);
    }

    /**
     * Sends a click event.
     *
     * @param vec2f     Coordinate in android view. A null is ignored.
     * @param eventTime Event time.
     * @param action    Input action.
     */
    public void sendInputDisplayClick(long eventTime, OrionInputAction action, Vec2f vec2f) {
        // The coordinate is passed as given, without the Y flip that touch events receive.
        if (vec2f == null) {
            return;
        }
        nativeSendInputClick(getOrionContextID(), getOrionObjectID(), eventTime, action.value,
                vec2f.x, vec2f.y);
    }

    /*******************************************************************************
     *                           Methods to relay window events.
     ******************************************************************************/

    /**
     * Marks the window surface as created.
     */
    public void onSurfaceCreated() {
        mSurfaceCreated = true;
    }

    /**
     * Stores the new window surface size.
     */
    public void onSurfaceChanged(int width, int height) {
        // Only the height is used in the shown code, for the touch Y flip and for the zero-height
        // guard.
        mSurfaceWidth = width;
        mSurfaceHeight = height;
    }

    /**
     * Marks the window surface as destroyed.
     */
    public void onSurfaceDestroyed() {
        // The last size stays stored, but touch input is dropped because mSurfaceCreated is false.
        mSurfaceCreated = false;
    }

    /*******************************************************************************
     *                                Native methods
     ******************************************************************************/

    private native void nativeSetClearColor(int octxID, int viewID, float red, float green,
                                            float blue, float alpha);

    private native void nativeSetClearColorEnabled(int octxID, int viewID, boolean isEnabled);

    private native void nativeSetTouchInputClickEnabled(int octxID, int viewID, int action,
                                                        boolean enabled);

    private native void nativeSetTouchInputClickHysteresis(int octxID, int viewID, float minX,
                                                           float maxX);

    private native void nativeBindViewport(int octxID, int viewID, int viewportID);

    private native void nativeReleaseViewport(int octxID, int viewID, int viewportID);

    private native void nativeBindDefaultCamera(int octxID, int viewID, int cameraID);

    private native void nativeReleaseDefaultCamera(int octxID, int viewID);

    private native void nativeBindDefaultScene(int octxID, int viewID, int sceneID);

    private native void nativeReleaseDefaultScene(int octxID, int viewID, int sceneID);

    private native void nativeReleaseDefaultScenes(int octxID, int viewID);

    private native void nativeBindReticle(int octxID, int viewID, int reticleID);

    private native void nativeReleaseReticle(int octxID, int viewID);

    private native void nativeOnTouchEvent(int octxID, int viewID, int action, int pid, float x,
                                           float y, long postTime, boolean flush);

    private native void nativeSendInputClick(int octxID, int viewID, long postTime,
                                             int action, float x, float y);

    private native boolean nativeIsMounted(int octxID, int viewID);

}
