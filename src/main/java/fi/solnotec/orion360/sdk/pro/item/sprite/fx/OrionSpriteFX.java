package fi.solnotec.orion360.sdk.pro.item.sprite.fx;

import fi.solnotec.orion360.sdk.pro.OrionContext;
import fi.solnotec.orion360.sdk.pro.OrionObjectBase;
import fi.solnotec.orion360.sdk.pro.controllable.Float1Controllable;

/**
 * Base class for all Orion sprite FX. Provides common functionality.
 * Implements {@link Float1Controllable} interface.
 *
 */
public abstract class OrionSpriteFX extends OrionObjectBase
        implements Float1Controllable {

    /**
     * {@inheritDoc}
     */
    public OrionSpriteFX(OrionContext orionContext) {
        super(orionContext);
    }


    // Overrides generic 1-float controllable

    @Override
    public float getFloat1Variable(int var) {
        // Variable indices are defined by subclasses, such as PieTextureFilter.VAR_ANIM_PROGRESS.
        // The value is read from the native object, not cached here.
        return nativeGetFloat1Variable(getOrionContextID(), getOrionObjectID(), var);
    }


    @Override
    public void setFloat1Variable(int var, float value) {
        // Writes go straight to the native object identified by the context and object IDs.
        nativeSetFloat1Variable(getOrionContextID(), getOrionObjectID(), var, value);
    }


}
