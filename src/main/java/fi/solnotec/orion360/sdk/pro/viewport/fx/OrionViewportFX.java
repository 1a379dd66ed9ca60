/*
 * Base for native viewport effects attached through bindFX; setEnabled toggles the effect by
 * forwarding to the native object named by its context and object IDs.
 */
package fi.solnotec.orion360.sdk.pro.viewport.fx;

import fi.solnotec.orion360.sdk.pro.OrionContext;
import fi.solnotec.orion360.sdk.pro.OrionObjectBase;

public class OrionViewportFX extends OrionObjectBase {

    public OrionViewportFX(OrionContext orionContext) {
        super(orionContext);
    }

    public final void setEnabled(boolean enabled) {
        nativeSetEnabled(getOrionContextID(), getOrionObjectID(), enabled);
    }

    private native void nativeSetEnabled(int contextID, int nativeID, boolean enabled);
}
