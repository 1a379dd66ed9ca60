/*
 * Caches the latest device orientation as a quaternion under its own lock and fans each change out
 * to registered listeners. Native code reports a change through Java_onDeviceOrientationChanged,
 * which stores the value first and then notifies listeners, so a listener that reads
 * getDeviceRotation sees the new value.
 */
package fi.solnotec.orion360.sdk.pro.controller;

import fi.solnotec.math.Quatf;
import fi.solnotec.orion360.sdk.pro.OrionContext;
import fi.solnotec.orion360.sdk.pro.controllable.Rotateable;

import java.util.ArrayList;

/**
 * Allows registering {@link Rotateable} items to be controlled by a device orientation source,
 * and notifies registered listeners when the device orientation changes.
 *
 * @see OrionExternalSensorFusion
 */
public abstract class DeviceOrientationProvider extends OrionControllerBase<Rotateable> {

    protected final Quatf mDeviceOrientation = new Quatf();

    public interface Listener {
        void onDeviceOrientationChanged(Quatf rotation);
    }

    protected final ArrayList<Listener> mDeviceOrientationListeners = new ArrayList<>();

    public DeviceOrientationProvider(OrionContext ctx) { super(ctx); }

    /**
     * Builds a new Quatf from the cached value while holding its lock.
     */
    public Quatf getDeviceRotation() {
        synchronized (mDeviceOrientation) {
            return new Quatf(mDeviceOrientation);
        }
    }

    public void bindOrientationListener(Listener listener) {
        synchronized (mDeviceOrientationListeners) {
            mDeviceOrientationListeners.add(listener);
        }
    }

    public void releaseOrientationListener(Listener listener) {
        synchronized (mDeviceOrientationListeners) {
            mDeviceOrientationListeners.remove(listener);
        }
    }

    //region Java callback methods

    protected void notifyDeviceOrientationChanged(Quatf rotation) {
        // This emptiness check runs without the lock, as a quick exit when nobody is listening.
        if (mDeviceOrientationListeners.isEmpty()) return;
        ArrayList<Listener> list;
        synchronized (mDeviceOrientationListeners) {
            // Listeners are called on a snapshot taken under the lock, so they can bind or release
            // listeners during the callback and the lock is not held while they run.
            list = new ArrayList<>(mDeviceOrientationListeners);
        }
        for (Listener object: list) {
            object.onDeviceOrientationChanged(rotation);
        }
    }

    protected void Java_onDeviceOrientationChanged(float w, float x, float y, float z) {
        // The same rotation instance is stored and passed to every listener.
        final Quatf rotation = new Quatf(w, x, y, z);
        synchronized (mDeviceOrientation) {
            mDeviceOrientation.set(rotation);
        }
        notifyDeviceOrientationChanged(rotation);
    }

    //endregion

}
