/*
 * Lets callers send surface lifecycle notifications for a view by hand, with no Android surface
 * behind it. Each notify method passes the context and object IDs to native code with the
 * rendering flag fixed at false.
 */
package fi.solnotec.orion360.sdk.pro.view;

import fi.solnotec.orion360.sdk.pro.OrionContext;

public class OrionDummyView extends OrionViewBase {
    /**
     * The anonymous class's enclosing class yields "OrionDummyView" without writing the name as a
     * literal.
     */
    public final static String TAG = new Object() {}.getClass().getEnclosingClass().getSimpleName();

    public OrionDummyView(OrionContext octx) {
        super(octx);
    }

    public void notifyOnSurfaceCreated() {
        nativeNotifyOnSurfaceCreated(getOrionContextID(), getOrionObjectID(), false);
    }

    public void notifyOnSurfaceChanged(int width, int height) {
        nativeNotifyOnSurfaceChanged(getOrionContextID(), getOrionObjectID(), width, height, false);
    }

    public void notifyOnSurfaceDestroyed() {
        nativeNotifyOnSurfaceDestroyed(getOrionContextID(), getOrionObjectID(), false);
    }

    private native void nativeNotifyOnSurfaceCreated(int octxID, int objID, boolean rendering);

    private native void nativeNotifyOnSurfaceChanged(int octxID, int objID, int w, int h, boolean rendering);

    private native void nativeNotifyOnSurfaceDestroyed(int octxID, int objID, boolean rendering);

}
