package fi.solnotec.orion360.sdk.pro.controller;

import fi.solnotec.log.Logger;
import fi.solnotec.math.Vec3f;
import fi.solnotec.orion360.sdk.pro.OrionContext;
import fi.solnotec.orion360.sdk.pro.controllable.RaycastStatus;
import fi.solnotec.orion360.sdk.pro.controllable.Rotateable;

/**
 * Watches a direction and notifies a {@link Listener} when a {@link Rotateable} enters or
 * leaves the watched direction range.
 */
public class OrionDirectionWatcher extends OrionControllerBase<Rotateable> {

    /**
     * Evaluated once when the class loads, and yields this class's simple name for log tags.
     */
    static final String TAG     = new Object(){}.getClass().getEnclosingClass().getSimpleName();

    public interface Listener {
        void onDirectionWatchStatus(OrionDirectionWatcher watcher, Rotateable rotateable,
                                    RaycastStatus status, Vec3f hitPos, float activeTimeS);
    }

    // Constructor api:

    /**
     *
     * @param ctx
     */
    public OrionDirectionWatcher(OrionContext ctx) {
        super(ctx);
        // IN and OUT status callbacks are turned on by default. This constructor sets no listener,
        // direction or range, so callbacks are dropped until setListener is called.
        setRaycastCallbackEnabled(true, RaycastStatus.IN, RaycastStatus.OUT);
    }

    /**
     * Convenient constructor that attaches a listener, direction and range.
     * When raycast result enters range of the direction we watch,
     * statuses {@link RaycastStatus#IN} and {@link RaycastStatus#OUT} will be listened.
     *
     * @param ctx
     * @param listener
     * @param direction
     * @param rangeDeg
     */
    public OrionDirectionWatcher(OrionContext ctx, Listener listener, Vec3f direction, float rangeDeg) {
        super(ctx);
        // The listener is stored before the native setters run, so it is in place before any
        // status can be dispatched.
        mListener = listener;
        setRaycastCallbackEnabled(true, RaycastStatus.IN, RaycastStatus.OUT);
        // Dereferences direction, so a null direction throws here.
        setWatchDirection(direction);
        setWatchDirectionRangeDeg(rangeDeg);
    }

    /**
     * Convenient constructor that attaches a listener, direction and range.
     * When raycast result enters range of the direction we watch,
     * the given statuses will be listened.
     *
     * @param ctx
     * @param listener
     * @param direction
     * @param rangeDeg
     * @param statuses
     */
    public OrionDirectionWatcher(OrionContext ctx, Listener listener, Vec3f direction, float rangeDeg, RaycastStatus... statuses) {
        super(ctx);
        mListener = listener;
        setRaycastCallbackEnabled(true, statuses);
        setWatchDirection(direction);
        setWatchDirectionRangeDeg(rangeDeg);
    }

    // Operation api:

    /**
     * Gets current listener used with callbacks.
     * @return current listener implementation.
     */
    public synchronized Listener getListener() { return mListener; }

    /**
     * Sets the listener that receives control callbacks.
     * @param listener custom listener implementation to change how callbacks are handled.
     */
    public synchronized void setListener(Listener listener) { mListener = listener; }

    /**
     * Sets the direction the watcher monitors.
     *
     * @param direction      Set the immutable direction transform the watcher monitors.
     */
    public void setWatchDirection(Vec3f direction) {
        // The components are passed by value. Later changes to the caller's Vec3f do not reach the
        // watcher unless this is called again.
        nativeSetWatchDirection(getOrionContextID(), getOrionObjectID(), direction.x, direction.y, direction.z);
    }

    /**
     * Sets the allowed watch direction range in radians.
     *
     * @param radians      Rotation amount in radians measured from the center of watched direction.
     */
    public void setWatchDirectionRangeRad(float radians) {
        // Native code takes degrees. For example, π/6 ≈ 0.5236 rad becomes 30 degrees, and π/2
        // becomes 90 degrees.
        nativeSetWatchDirectionRange(getOrionContextID(), getOrionObjectID(),
                (float) (radians * 180.0F / Math.PI));
    }

    /**
     * Sets the allowed watch direction range in degrees.
     * Any target item activation direction that enters the current watch direction range will
     * broadcast a status {@link RaycastStatus}.
     *
     * @param degrees      Rotation amount in degrees measured from the center of watched direction.
     */
    public void setWatchDirectionRangeDeg(float degrees) {
        nativeSetWatchDirectionRange(getOrionContextID(), getOrionObjectID(), degrees);
    }

    //region Native callbacks


    /**
     *  Called with a direction watch status for an item; the listener is notified if the
     *  item is a {@link Rotateable}.
     *
     * @param selection    A selected item that has entered watched direction.
     * @param statucode    A value directly from {@link RaycastStatus}.
     * @param x position
     * @param y position
     * @param z position
     * @param time how long this event has been active
     */
    private void Java_onDirectionWatchStatus(Object selection, int statucode, float x, float y, float z, float time)
    {
        // The listener is read once through the synchronized getter. A concurrent setListener does
        // not switch listeners partway through this callback.
        Listener listener = getListener();
        if (listener != null) {
            // Only Rotateable selections reach the listener. Other objects are logged as warnings
            // and dropped, and a null selection is dropped silently.
            if (selection instanceof Rotateable) {
                // A new Vec3f is built for every event, so a listener may keep the hit position.
                listener.onDirectionWatchStatus(this, (Rotateable) selection, RaycastStatus.fromValue(statucode), new Vec3f(x, y, z), time);
            } else if (selection != null) {
                Logger.logW(TAG, "In nativeOnDirectionWatchStatus(): Object " + selection.toString() + " is not Rotateable!");
            }
        }
    }




    //endregion

    //region Native methods

    private native void nativeSetWatchDirection(int contextID, int objectID, float x, float y, float z);
    private native void nativeSetWatchDirectionRange(int contextID, int objectID, float rangeDeg);


    //endregion

    //region Variables

    private Listener                    mListener;

    //endregion
}
