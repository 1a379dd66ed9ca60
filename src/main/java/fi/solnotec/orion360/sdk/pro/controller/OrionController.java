package fi.solnotec.orion360.sdk.pro.controller;

import fi.solnotec.orion360.sdk.pro.OrionObject;

/**
 * Interface for all controllers that can manipulate Orion objects.
 *
 * @see OrionControllerBase
 */
public interface OrionController<T extends OrionObject> extends OrionRoutine {
    /**
     * Releases (frees) an object from being controlled by this controller to free the object for
     * control by other controllers.
     * @param obj
     */
    public void releaseControllable(T obj);

    /**
     * Binds (claims) an object for autonomous control by this controller.
     * @param obj
     */
    public void bindControllable(T obj);
}
