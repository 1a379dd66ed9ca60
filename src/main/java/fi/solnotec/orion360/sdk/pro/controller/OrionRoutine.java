package fi.solnotec.orion360.sdk.pro.controller;

import fi.solnotec.orion360.sdk.pro.OrionObject;

/**
 * A routine is an Orion object that can be enabled and disabled.
 */
public interface OrionRoutine extends OrionObject {

    /** True if the routine is active. */
    public boolean isEnabled();

    /** Sets whether the routine is active. */
    public void setEnabled(boolean enabled);
}
