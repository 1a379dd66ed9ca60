/*
 * Holds a host's context ID and object ID, fixed at construction, and attaches or detaches
 * routines to that host through native calls. A null routine is ignored.
 */
package fi.solnotec.orion360.sdk.pro.controller;

/**
 * Binds routines to a host object identified by its context ID and object ID.
 */
public class OrionControllerHost {

    private static final String TAG = "OrionControllerHost";

    private int mHostOrionContextID;
    private int mHostOrionObjectID;

    public OrionControllerHost(int hostContextID, int hostObjectID)
    {
        mHostOrionContextID = hostContextID;
        mHostOrionObjectID = hostObjectID;
    }

    public void bindRoutine(OrionRoutine routine) {
        if (routine == null) return;
        nativeBindController(mHostOrionContextID, mHostOrionObjectID, routine.getOrionObjectID());
    }

    public void releaseRoutine(OrionRoutine routine) {
        if (routine == null) return;
        nativeReleaseController(mHostOrionContextID, mHostOrionObjectID, routine.getOrionObjectID());
    }

    /**
     * Detaches every controller from the host by its IDs alone, so no routine references are
     * needed.
     */
    public void releaseAllControllers() { nativeReleaseAllControllers(mHostOrionContextID, mHostOrionObjectID); }

    //region Native methods

    private native void nativeBindController(int contextID, int hostID, int controllerID);
    private native void nativeReleaseController(int contextID, int hostID, int controllerID);
    private native void nativeReleaseAllControllers(int contextID, int hostID);

    //endregion
}
