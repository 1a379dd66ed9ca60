/*
 * Forwards float-variable access and the binding and release of controllables to native code,
 * keyed by this controller's context ID and object ID. A null controllable is ignored without any
 * native call.
 */
package fi.solnotec.orion360.sdk.pro.controller;

import fi.solnotec.orion360.sdk.pro.OrionContext;
import fi.solnotec.orion360.sdk.pro.OrionObject;
import fi.solnotec.orion360.sdk.pro.controllable.Float1Controllable;

/**
 * Class to implement basic functionality for OrionControllers in Java.
 */
public abstract class OrionControllerBase<T extends OrionObject> extends OrionRoutineBase
        implements OrionController<T>, Float1Controllable {

    public OrionControllerBase(OrionContext ctx) { super(ctx); }

    /**
     * The binding argument selects which native variable is read; setFloat1Variable uses the same
     * key.
     */
    @Override
    public float getFloat1Variable(int binding) {
        return nativeGetFloat1Variable(getOrionContextID(), getOrionObjectID(), binding);
    }

    @Override
    public void setFloat1Variable(int binding, float var) {
        nativeSetFloat1Variable(getOrionContextID(), getOrionObjectID(), binding, var);
    }

    @Override
    public void bindControllable(T controllable) {
        if (controllable == null) return;
        nativeBindControllable(getOrionContextID(), getOrionObjectID(),
            controllable.getOrionObjectID());
    }

    @Override
    public void releaseControllable(T controllable) {
        if (controllable == null) return;
        nativeReleaseControllable(getOrionContextID(), getOrionObjectID(),
            controllable.getOrionObjectID());

    }

    //region Native methods

    native void nativeBindControllable(int contextID, int objectID, int controllableID);
    /**
     * Package-private so that subclasses in this package, such as Clicker, can bind and release
     * objects directly.
     */
    native void nativeReleaseControllable(int contextID, int objectID, int controllableID);

    //endregion
}
