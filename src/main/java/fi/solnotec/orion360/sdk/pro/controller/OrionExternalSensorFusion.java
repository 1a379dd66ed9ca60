package fi.solnotec.orion360.sdk.pro.controller;

import fi.solnotec.math.Quatf;
import fi.solnotec.orion360.sdk.pro.OrionContext;
import fi.solnotec.orion360.sdk.pro.controllable.Rotateable;

import java.util.ArrayList;
import java.util.List;

/**
 * Can be used to control Orion {@link Rotateable} items in 3D space.
 * <p>Bound items are rotated with rotations supplied from an external sensor fusion or
 * sensor calculations.
 * <pre><code>
 * OrionExternalSensorFusion controller = new OrionExternalSensorFusion(orionContext);
 * controller.setEnabled(true);
 * controller.bindControllable(orionCamera);
 *
 * // Send new rotation to controller.
 * controller.setRotation(w, x, y, z);
 * </code></pre>
 */
public class OrionExternalSensorFusion extends DeviceOrientationProvider {

    static final String TAG = new Object(){}.getClass().getEnclosingClass().getSimpleName();

    // Constructor api:

    /**
     * Creates a new external sensor fusion controller.
     */
        public OrionExternalSensorFusion(OrionContext ctx) {
            super(ctx);
        }

    // Variables

    private List<Rotateable> mControllables = new ArrayList<Rotateable>();

    // Operation api:

    /**
     * Sets the rotation of Orion controlled objects from quaternion components.
     * @param w Quaternion w component.
     * @param x Quaternion x component.
     * @param y Quaternion y component.
     * @param z Quaternion z component.
     */
    public void setRotation(float w, float x, float y, float z) {
        // Sends the rotation straight to native code. The stored device orientation is not updated
        // here; it changes only through the native orientation callback.
        nativeSetRotation(getOrionContextID(), getOrionObjectID(), w, x, y, z);
    }

    /**
     * Sets the rotation of Orion controlled objects.
     * @param rotation Rotation quaternion.
     */
    public void setRotation(Quatf rotation) {
        // A null rotation throws here, before any native call is made.
        nativeSetRotation(getOrionContextID(), getOrionObjectID(), rotation.w, rotation.x, rotation.y, rotation.z);
    }


    /** Attaches a rotateable item to be controlled; items already bound are ignored. */
    @Override
    public void bindControllable(Rotateable item) {

        if (item == null) return;

        // Repeat binds of an item already in the list are skipped, so native code sees at most one
        // bind for each item.
        if (!mControllables.contains(item)) {
            mControllables.add(item);
            super.bindControllable(item);
        }
    }

    /** Releases a rotateable item from being controlled; items not bound are ignored. */
    @Override
    public void releaseControllable(Rotateable item) {

        if (item == null) return;

        // Native release happens only for items this controller bound. Releasing an unknown item
        // does nothing.
        if (mControllables.contains(item)) {
            mControllables.remove(item);
            super.releaseControllable(item);
        }
    }


    //region Native methods

    private native void nativeSetRotation(int contextID, int objectID, float w, float x, float y, float z);

    //endregion
}
