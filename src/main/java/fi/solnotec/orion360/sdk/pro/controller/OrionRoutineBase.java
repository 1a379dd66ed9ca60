package fi.solnotec.orion360.sdk.pro.controller;

import fi.solnotec.orion360.sdk.pro.OrionContext;
import fi.solnotec.orion360.sdk.pro.OrionObjectBase;

/**
 * Base class to implement a OrionRoutine in Java.
 */
public abstract class OrionRoutineBase extends OrionObjectBase implements OrionRoutine {

    /**
     * Default constructor for a routine.
     * @param ctx
     */
    public OrionRoutineBase(OrionContext ctx) {
        // All constructors forward to OrionObjectBase, which receives any params or url unchanged.
        super(ctx);
    }

    /**
     * Constructor for a routine with parameters.
     * @param ctx
     * @param params
     */
    public OrionRoutineBase(OrionContext ctx, Object[] params) {
        super(ctx, params);
    }

    /**
     * Constructor for a routine with a single parameter.
     * @param ctx
     * @param url
     */
    public OrionRoutineBase(OrionContext ctx, Object url) {
        super(ctx, url);
    }

    /** Returns true if the routine is active. */
    public boolean isEnabled() { return nativeIsEnabled(getOrionContextID(), getOrionObjectID()); }

    /** Sets whether the routine is active. */
    public void setEnabled(boolean enabled) { nativeSetEnabled(getOrionContextID(), getOrionObjectID(), enabled); }

    //region Native methods

    native boolean nativeIsEnabled(int contextID, int objectID);
    native void nativeSetEnabled(int contextID, int objectID, boolean enabled);

    //endregion
}
