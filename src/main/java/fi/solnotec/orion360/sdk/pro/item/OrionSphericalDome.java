package fi.solnotec.orion360.sdk.pro.item;

import fi.solnotec.math.Vec2f;
import fi.solnotec.math.Vec3f;
import fi.solnotec.orion360.sdk.pro.OrionContext;
import fi.solnotec.orion360.sdk.pro.texture.OrionTexture;
import fi.solnotec.orion360.sdk.pro.viewport.OrionViewport;

/**
 * Base class for spherical dome objects.
 *
 */
public class OrionSphericalDome extends OrionSceneItem {

    /**
     * Hides OrionSceneItem.TAG and resolves to "OrionSphericalDome".
     */
    public static final String TAG = new Object() { }.getClass().getEnclosingClass().getSimpleName();

    /**
     * Only the ordinal reaches native code: EQUIDISTANT is 0 through CUSTOM_PANOTOOLS at 4.
     * Reordering changes the mapping selected.
     */
    public enum LensMappingType {
        /** Equidistant lens mapping. */
                EQUIDISTANT,
        /** Equisolid angle lens mapping. */
                EQUISOLID,
        /** Stereographic lens mapping. */
                STEREOGRAPHIC,
        /** Rectilinear lens mapping. */
                RECTILINEAR,
        /** Optical correction model used in Panotools. */
                CUSTOM_PANOTOOLS
    }

    public OrionSphericalDome(OrionContext context) {
        super(context);
    }

    /**
     * Sets lens mapping for spherical dome. Selects one of various theoretical models mapping light to image:
     * <ul>
     *   <li>equidistant,</li>
     *   <li>equisolid angle,</li>
     *   <li>stereographic,</li>
     *   <li>rectilinear,</li>
     *   <li>custom panotools lens corrections.</li>
     * </ul>
     *
     * @param lensMappingType what kind of mapping from image to sphere is used
     *
     */
    public void setLensMapping(LensMappingType lensMappingType) {
        // Passes null as the lens properties array, so the mapping runs without extra parameters.
        nativeSetLensMapping(getOrionContextID(), getOrionObjectID(), lensMappingType.ordinal(), null);
    }

    /**
     * Sets lens mapping with additional lens properties, e.g. custom panotools
     * lens correction parameters.
     *
     * @param lensMappingType what kind of mapping from image to sphere is used
     * @param focalLengthMm lens properties passed to the mapping
     *
     */
    public void setLensMapping(LensMappingType lensMappingType, float[] focalLengthMm) {
        // The array is handed to native code as given. A null array sends the same arguments as
        // the one-argument overload.
        nativeSetLensMapping(getOrionContextID(), getOrionObjectID(), lensMappingType.ordinal(), focalLengthMm);
    }

    /**
     * Sets spherical dome mesh full angle.
     *
     * @param meshFullAngleDeg mesh full angle
     *
     */
    public void setMeshFullAngleDeg(float meshFullAngleDeg) {
        nativeSetMeshFullAngleDeg(getOrionContextID(), getOrionObjectID(), meshFullAngleDeg);
    }

    /**
     * Partially sets spherical dome mesh resolution.
     *
     * @param meshRowCount mesh row count.
     *
     */
    public void setMeshRowCount(int meshRowCount) {
        nativeSetMeshRowCount(getOrionContextID(), getOrionObjectID(), meshRowCount);
    }

    /**
     * Sets primary Orion texture to the spherical dome mesh.
     *
     * @param orionTexture orion texture object, or null.
     * @param uvOffset offset to non-empty content
     * @param phiOffset phi offset
     *
     */
    public void bindTexture(OrionTexture orionTexture, Vec2f uvOffset, float phiOffset) {
        // A null texture is sent as ID 0. uvOffset must be non-null, because its fields are read
        // directly.
        int orionTextureId = (orionTexture != null) ? orionTexture.getOrionObjectID() : 0;
        nativeBindTexture(getOrionContextID(), getOrionObjectID(), orionTextureId, uvOffset.x, uvOffset.y, phiOffset);
    }


    /**
     * Sets separate left and right eye textures to the spherical dome mesh.
     */
    public void bindTextureVR(OrionTexture orionTextureLeft, Vec2f uvOffsetLeft, float phiOffsetLeft, OrionTexture orionTexturRight, Vec2f uvOffsetRight, float phiOffsetRight) {
        // Each eye is resolved separately, so either texture may be null and is then sent as ID 0.
        // Both UV offsets must be non-null.
        int orionTextureLeftId = (orionTextureLeft != null) ? orionTextureLeft.getOrionObjectID() : 0;
        int orionTexturRightId = (orionTexturRight != null) ? orionTexturRight.getOrionObjectID() : 0;
        nativeBindTextureVR(getOrionContextID(), getOrionObjectID(), orionTextureLeftId, uvOffsetLeft.x, uvOffsetLeft.y, phiOffsetLeft, orionTexturRightId, uvOffsetRight.x, uvOffsetRight.y, phiOffsetRight);
    }



    /**
     * Removes any texture references from this spherical dome.
     */
    public void releaseTexture() {
        // Equivalent to releaseTexture(OrionViewport.VRMode.VR_NONE).
        final OrionViewport.VRMode VR_NONE = OrionViewport.VRMode.VR_NONE;
        nativeReleaseTexture(getOrionContextID(), getOrionObjectID(), VR_NONE.ordinal());
    }


    /** Removes texture references of the given VR mode from this spherical dome. */
    public void releaseTexture(OrionViewport.VRMode vrMode) {
        // vrMode must be non-null; its ordinal is what native code receives.
        nativeReleaseTexture(getOrionContextID(), getOrionObjectID(), vrMode.ordinal());
    }


    /**
     * Bind array of spherical domes for dynamic blending.
     * Does nothing for a null or empty array.
     *
     * @param orionSphericalDomeArray array of sphere to bind
     */
    public static void bindDynamicBlending(OrionSphericalDome[] orionSphericalDomeArray) {
        // A null or empty array returns before any native call.
        if (orionSphericalDomeArray == null || orionSphericalDomeArray.length == 0) {
            return;
        }
        // IDs keep the array order. A null element throws NullPointerException before the native
        // call.
        int[] orionSphericalDomeIdArray = new int[orionSphericalDomeArray.length];
        for (int i = 0; i<orionSphericalDomeArray.length; ++i) {
            orionSphericalDomeIdArray[i] = orionSphericalDomeArray[i].getOrionObjectID();
        }
        // The context ID is taken from the first dome only, so all domes in the array must belong
        // to the same context.
        nativeBindDynamicBlending(orionSphericalDomeArray[0].getOrionContextID(), orionSphericalDomeIdArray);
    }

    /**
     * Removes any blending references from this spherical dome.
     */
    public void releaseDynamicBlending() {
        nativeReleaseDynamicBlending(getOrionContextID(), getOrionObjectID());
    }


    /**
     * Minimum primary blending weight.
     *
     * @param primaryWeightMin primary blending weight min.
     */
    public void setDynamicBlendingPrimaryWeightMin(double primaryWeightMin) {
        nativeSetDynamicBlendingPrimaryWeightMin(getOrionContextID(), getOrionObjectID(), primaryWeightMin);
    }


    /**
     * Blending weight power.
     *
     * @param weightPower weight power to apply.
     */
    public void setDynamicBlendingWeightPower(double weightPower) {
        nativeSetDynamicBlendingWeightPower(getOrionContextID(), getOrionObjectID(), weightPower);
    }



    /**
     * Adds new scissor plane.
     *
     * @param scissorPlane scissor Plane.
     */
    public void addScissorPlane(Vec3f scissorPlane) {
        // A null plane is ignored with no native call. Planes accumulate until clearScissorPlanes
        // is called.
        if (scissorPlane == null) return;
        nativeAddScissorPlane(getOrionContextID(), getOrionObjectID(), scissorPlane.x, scissorPlane.y, scissorPlane.z);
    }


    /**
     * Clears all scissor planes.
     */
    public void clearScissorPlanes() {
        nativeClearScissorPlanes(getOrionContextID(), getOrionObjectID());
    }


    /**
     * Has no effect.
     *
     * @param meshRadius ignored.
     *
     * @deprecated Mesh radius is not used.
     */
    @Deprecated
    public void setMeshRadius(float meshRadius) {
        // LEGACY API
    }


    // --------------
    // Native methods
    // --------------
    private native void nativeSetLensMapping(int contextID, int objectID, int lensMappingType, float[] lensPropertiesArray);
    private native void nativeSetMeshFullAngleDeg(int contextID, int objectID, float fullAngleDeg);
    private native void nativeSetMeshRowCount(int contextID, int meshID, int meshRowCount);
    private native void nativeBindTexture(int contextID, int sceneItemID, int textureID, float xOffset, float yOffset, float phiOffset);
    private native void nativeBindTextureVR(int contextID, int sceneItemID, int textureLeftID, float uOffsetLeft, float vOffsetLeft, float phiOffsetLeft, int textureRightID, float uOffsetRight, float vOffsetRight, float phiOffsetRight);
    private native void nativeReleaseTexture(int contextID, int objectID, int vrMode);
    /**
     * Static, because the call covers a group of domes rather than one. It takes only the context
     * and the ID array.
     */
    private static native void nativeBindDynamicBlending(int contextID, int[] orionSphericalDomeIdArray);
    private native void nativeReleaseDynamicBlending(int contextID, int objectID);
    private native void nativeSetDynamicBlendingPrimaryWeightMin(int contextID, int orionObjectId, double primaryWeightMin);
    private native void nativeSetDynamicBlendingWeightPower(int contextID, int orionObjectId, double weightPower);
    private native void nativeAddScissorPlane(int contextID, int objectID, float scissorPlaneX, float scissorPlaneY, float scissorPlaneZ);
    private native void nativeClearScissorPlanes(int contextID, int orionObjectId);


}
