/*
 * Drives a native touch-drag controller of an OrionSceneItem: each method passes the context ID
 * and this object's ID with its arguments to a native call and keeps no Java state. Rotation and
 * world translation are each enabled and inverted per axis on their own, and the world translation
 * offset is either a fixed vector or bound to a Vec3fVariable by its handle.
 */
package fi.solnotec.orion360.sdk.pro.controller;

import fi.solnotec.math.Vec3f;
import fi.solnotec.orion360.sdk.pro.OrionContext;
import fi.solnotec.orion360.sdk.pro.item.OrionSceneItem;
import fi.solnotec.orion360.sdk.pro.variable.Vec3fVariable;

/**
 * Controls object rotation with touch dragging
 */
public class TouchRotater extends OrionControllerBase<OrionSceneItem> {

    public static final int VAR_FLOAT1_SCALE = 10;
    public static final int VAR_FLOAT1_SCALE_INVERSE = 11;

    public TouchRotater(OrionContext context) {
        super(context);
    }

    public void setRotationControlEnabled(boolean enabled) {
        nativeSetRotationControlEnabled(getOrionContextID(), getOrionObjectID(), enabled);
    }

    /**
     * Two independent flags, one per screen axis, forwarded unchanged.
     */
    public void setRotationControlInverse(boolean invX, boolean invY) {
        nativeSetRotationControlInverse(getOrionContextID(), getOrionObjectID(), invX, invY);
    }

    public void setWorldTranslationControlEnabled(boolean enabled) {
        nativeSetWorldTranslationControlEnabled(getOrionContextID(), getOrionObjectID(), enabled);
    }

    public void setWorldTranslationControlInverse(boolean invX, boolean invY) {
        nativeSetWorldTranslationControlInverse(getOrionContextID(), getOrionObjectID(), invX, invY);
    }

    /**
     * The three components are read at call time and passed by value, so later changes to offset
     * do not reach native code; a null offset throws NullPointerException.
     */
    public void setWorldTranslationOffset(Vec3f offset) {
        nativeSetWorldTranslationOffset(getOrionContextID(), getOrionObjectID(), offset.x, offset.y, offset.z);
    }

    /**
     * A null variable releases any binding instead of binding, so passing null acts the same as
     * releaseWorldTranslationOffset.
     */
    public void bindWorldTranslationOffset(Vec3fVariable variable) {
        if ( variable != null ) {
            // Only the integer handle crosses to native code, not the Java object.
            nativeBindWorldTranslationOffset( getOrionContextID(), getOrionObjectID(), variable.getHandle() );
        }
        else {
            nativeReleaseWorldTranslationOffset( getOrionContextID(), getOrionObjectID() );
        }
    }

    public void releaseWorldTranslationOffset() {
        nativeReleaseWorldTranslationOffset( getOrionContextID(), getOrionObjectID() );
    }

    private native void nativeSetRotationControlEnabled(int context, int id, boolean enabled);
    private native void nativeSetRotationControlInverse(int context, int id, boolean invX, boolean invY);
    private native void nativeSetWorldTranslationControlEnabled(int context, int id, boolean enabled);
    private native void nativeSetWorldTranslationControlInverse(int context, int id, boolean invX, boolean invY);
    private native void nativeSetWorldTranslationOffset(int context, int id, float x, float y, float z);
    private native void nativeBindWorldTranslationOffset(int context, int id, int varHandle);
    private native void nativeReleaseWorldTranslationOffset(int context, int id);
}
