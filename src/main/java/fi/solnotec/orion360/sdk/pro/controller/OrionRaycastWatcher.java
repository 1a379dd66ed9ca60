package fi.solnotec.orion360.sdk.pro.controller;

import fi.solnotec.orion360.sdk.pro.OrionContext;
import fi.solnotec.orion360.sdk.pro.controllable.Raycast;
import fi.solnotec.orion360.sdk.pro.controllable.RaycastHit;
import fi.solnotec.orion360.sdk.pro.controllable.Raycastable;
import fi.solnotec.orion360.sdk.pro.item.OrionSceneItem;

/**
 * Watches {@link Raycastable} items and notifies a {@link Listener} about raycast hits and misses.
 */
public class OrionRaycastWatcher extends OrionControllerBase<Raycastable> {

    static final String TAG     = new Object(){}.getClass().getEnclosingClass().getSimpleName();

    public interface Listener {
        void onRaycastWatcherStatus(OrionRaycastWatcher watcher, Raycast raycast, RaycastHit data,
                                    Raycastable selection, int status);
        void onRaycastWatcherMiss(OrionRaycastWatcher watcher, Raycast raycast);
    }

    public OrionRaycastWatcher(OrionContext ctx) {
        super(ctx);
    }

    // Operation api:

    /**
     * Gets current listener used with callbacks.
     * @return current listener implementation.
     */
    public synchronized Listener getListener() {
        return mListener;
    }

    /**
     * Sets the listener that receives control callbacks.
     * @param listener custom listener implementation to change how callbacks are handled.
     */
    public synchronized void setListener(Listener listener) {
        mListener = listener;
    }

    /**
     * Creates raycast properties for this watcher.
     * @return new raycast properties.
     */
    public RaycastProperties createRaycast() {
        // Each call returns a new properties object tied to this watcher's context and object IDs.
        return new RaycastProperties(getOrionContextID(), getOrionObjectID());
    }

    /**
     * Binds a scene item to be used as the pointer.
     *
     * @param item
     */
    public void bindPointer(OrionSceneItem item) {
        // A null item is ignored, and any pointer bound earlier stays in place.
        if (item == null) return;
        nativeBindPointer(getOrionContextID(), getOrionObjectID(), item.getOrionObjectID());
    }

    /**
     * Takes no item argument. Native code decides which pointer to release for this watcher.
     */
    public void releasePointer() {
        nativeReleasePointer(getOrionContextID(), getOrionObjectID());
    }

    public void setDisplayPointerEnabled(boolean enabled) {
        nativeSetDisplayPointerEnabled(getOrionContextID(), getOrionObjectID(), enabled);
    }

    //region Native callbacks

    /**
     * Notify callback method when status is dispatched on data.
     *
     * @param raycast
     * @param rcdata
     * @param selection
     * @param status
     */
    protected void onRaycastWatcherStatus(Raycast raycast, RaycastHit rcdata, Raycastable selection, int status) {
        // The listener is read once through the synchronized getter. Events are dropped while no
        // listener is set.
        Listener listener = getListener();
        if (listener != null) {
            // The status is passed on as the raw native int, without converting it to an enum.
            listener.onRaycastWatcherStatus(this, raycast, rcdata, selection, status);
        }
    }

    protected void onRaycastWatcherMiss(Raycast raycast) {
        // A miss reports only the raycast, with no hit data or selection.
        Listener listener = getListener();
        if (listener != null) {
            listener.onRaycastWatcherMiss(this, raycast);
        }
    }


    //endregion

    //region Native methods

    private native void nativeBindPointer(int contextID, int objectID, int target);
    private native void nativeReleasePointer(int contextID, int objectID);
    private native void nativeSetDisplayPointerEnabled(int contextID, int objectID, boolean enabled);

    //endregion

    private Listener mListener = null;
}
