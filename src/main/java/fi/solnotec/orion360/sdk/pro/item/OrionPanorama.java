package fi.solnotec.orion360.sdk.pro.item;

import android.graphics.RectF;

import fi.solnotec.orion360.sdk.pro.OrionContext;
import fi.solnotec.orion360.sdk.pro.texture.OrionTexture;

/**
 * Class that represents a 360&deg; panorama.
 */
public class OrionPanorama extends OrionSceneItem {
    /**
     * Resolves to the simple name of the enclosing class, "OrionPanorama", so the tag follows the
     * class if it is renamed and needs no hard-coded string.
     */
    public static final String TAG = new Object() {
    }.getClass().getEnclosingClass().getSimpleName();
    /**
     * Full 360&deg;/180&deg;, that is -180&deg;..+180&deg;/+90&deg;..-90&deg;
     */
    public static final RectF SPHERE_RECT_FULL = new RectF(-180, 90, 180, -90);
    /**
     * Full texture
     */
    public static final RectF TEXTURE_RECT_FULL = new RectF(0, 1, 1, 0);
    /**
     * Top half texture
     */
    public static final RectF TEXTURE_RECT_HALF_TOP = new RectF(0, 1, 1, 0.5f);
    /**
     * Left half texture
     */
    public static final RectF TEXTURE_RECT_HALF_LEFT = new RectF(0, 1, 0.5f, 0);
    /**
     * Right half texture
     */
    public static final RectF TEXTURE_RECT_HALF_RIGHT = new RectF(0.5f, 1, 1, 0);
    /**
     * Bottom half texture
     */
    public static final RectF TEXTURE_RECT_HALF_BOTTOM = new RectF(0, 0.5f, 1, 0);
    /**
     * No PanoramaType carries this value, so fromValue maps it to null, as it does any value
     * outside 0..2.
     */
    private static final int PANORAMA_UNKNOWN = -1;
    /**
     * These integers are what PanoramaType.value sends to and reads back from the native layer;
     * changing one changes the type the native side sees.
     */
    private static final int PANORAMA_SPHERE = 0;
    private static final int PANORAMA_PERFECT_DIAMOND = 1;
    private static final int PANORAMA_PANEL_SOURCE = 2;

    /**
     * Build a panorama object instance of type {@link PanoramaType#SPHERE}.
     *
     * @param context container context
     */
    public OrionPanorama(OrionContext context) {
        super(context);
        // Set explicitly after super() so a new panorama is a sphere from the start. super() must
        // run first because the context and object IDs come from the base item.
        nativeSetPanoramaType(getOrionContextID(), getOrionObjectID(), PanoramaType.SPHERE.value);
    }

    /**
     * Get panorama type
     * @return type of the panorama
     */
    public PanoramaType getPanoramaType() {
        // Returns null when the native type matches no constant, for example -1.
        return PanoramaType.fromValue(nativeGetPanoramaType(getOrionContextID(), getOrionObjectID()));
    }

    /**
     * Get sphere mesh column count.
     *
     * @return column count
     */
    public int getSphereMeshColumnCount() {
        return nativeGetSphereMeshColumnCount(getOrionContextID(), getOrionObjectID());
    }

    /**
     * Get sphere mesh row count.
     *
     * @return mesh rows
     */
    public int getSphereMeshRowCount() {
        return nativeGetSphereMeshRowCount(getOrionContextID(), getOrionObjectID());
    }

    /**
     * Get panel mesh column count.
     *
     * @return column count
     */
    public int getPanelMeshColumnCount() {
        return nativeGetPanelMeshColumnCount(getOrionContextID(), getOrionObjectID());
    }

    /**
     * Get panel mesh row count.
     *
     * @return row count
     */
    public int getPanelMeshRowCount() {
        return nativeGetPanelMeshRowCount(getOrionContextID(), getOrionObjectID());
    }

    /**
     * Set type of the panorama.
     *
     * @param type panorama type
     */
    public void setPanoramaType(PanoramaType type) {
        // type must not be null; its value is read before the native call.
        nativeSetPanoramaType(getOrionContextID(), getOrionObjectID(), type.value);
    }

    /**
     * Set the density of the sphere mesh.
     *
     * @param columns column count
     * @param rows    row count
     */
    public void setSphereMeshDensity(int columns, int rows) {
        nativeSetSphereMeshDensity(getOrionContextID(), getOrionObjectID(), columns, rows);
    }

    /**
     * Set the density of the panel mesh
     *
     * @param columns column count
     * @param rows    row count
     */
    public void setPanelMeshDensity(int columns, int rows) {
        nativeSetPanelMeshDensity(getOrionContextID(), getOrionObjectID(), columns, rows);
    }

    /**
     * Bind texture with full latitude and longitude and full texture coordinates.
     *
     * @param slot    texture slot
     * @param texture texture to map
     */
    public void bindTextureFull(int slot, OrionTexture texture) {
        // Maps the whole sphere, -180..180 longitude and -90..90 latitude, onto the whole texture,
        // 0..1 in both axes.
        bindTexture(slot, texture, SPHERE_RECT_FULL, TEXTURE_RECT_FULL);
    }

    /**
     * Bind texture for panorama.
     *
     * @param slot        texture slot
     * @param texture     texture
     * @param sphereRect  texture source lat-lon rectangle, see {@link #SPHERE_RECT_FULL}
     * @param textureRect texture source coordinate rectangle, see {@link #TEXTURE_RECT_FULL}
     */
    public void bindTexture(int slot, OrionTexture texture, RectF sphereRect, RectF textureRect) {
        // Rectangles are passed as left, bottom, right, top, which puts the lower bound before the
        // upper in each axis. SPHERE_RECT_FULL gives -180, -90, 180, 90 and TEXTURE_RECT_HALF_TOP
        // gives 0, 0.5, 1, 1. A null texture goes over as object ID 0. sphereRect and textureRect
        // must not be null.
        nativeBindTexture(getOrionContextID(), getOrionObjectID(), slot, texture != null ?
                        texture.getOrionObjectID() : 0, sphereRect.left, sphereRect.bottom, sphereRect.right, sphereRect.top,
                textureRect.left, textureRect.bottom, textureRect.right, textureRect.top);
    }

    /**
     * Bind texture for panorama, with a separate texture rectangle for VR mode.
     *
     * @param slot          texture slot
     * @param texture       texture
     * @param sphereRect    texture source lat-lon rectangle, see {@link #SPHERE_RECT_FULL}
     * @param textureRect   texture source coordinate rectangle, see {@link #TEXTURE_RECT_FULL}
     * @param vrTextureRect texture source coordinate rectangle for VR mode, see {@link #TEXTURE_RECT_FULL}
     */
    public void bindTextureVR(int slot, OrionTexture texture, RectF sphereRect, RectF textureRect, RectF vrTextureRect) {
        // Uses the same argument order as bindTexture, with the VR rectangle appended last in the
        // same left, bottom, right, top order. All three rectangles must be non-null.
        nativeBindTextureVR(getOrionContextID(), getOrionObjectID(), slot, texture != null ?
                        texture.getOrionObjectID() : 0, sphereRect.left, sphereRect.bottom, sphereRect.right, sphereRect.top,
                textureRect.left, textureRect.bottom, textureRect.right, textureRect.top,
                vrTextureRect.left, vrTextureRect.bottom, vrTextureRect.right, vrTextureRect.top);
    }

    /**
     * Release the texture bound at the given slot.
     *
     * @param slot texture slot, see e.g.
     *             {@link #bindTextureFull(int, OrionTexture)}
     */
    public void releaseTexture(int slot) {
        nativeReleaseTexture(getOrionContextID(), getOrionObjectID(), slot);
    }

    /**
     * Release all textures.
     */
    public void releaseTextures() {
        nativeReleaseTextures(getOrionContextID(), getOrionObjectID());
    }

    private native void nativeBindTexture(int contextID, int instanceID, int slot, int textureID, float left, float bottom, float right, float top, float textureLeft, float textureBottom, float textureRight, float textureTop);
    private native void nativeBindTextureVR(int contextID, int instanceID, int slot, int textureID, float left, float bottom, float right, float top, float textureLeft, float textureBottom, float textureRight, float textureTop,float textureVRLeft, float textureVRBottom, float textureVRRight, float textureVRTop);

    private native int nativeGetPanelMeshColumnCount(int contextID, int instanceID);

    private native int nativeGetPanelMeshRowCount(int contextID, int instanceID);

    private native int nativeGetPanoramaType(int contextID, int instanceID);

    private native int nativeGetSphereMeshColumnCount(int contextID, int instanceID);

    private native int nativeGetSphereMeshRowCount(int contextID, int instanceID);

    private native void nativeReleaseTexture(int contextID, int instanceID, int slot);

    private native void nativeReleaseTextures(int contextID, int instanceID);

    private native void nativeSetPanelMeshDensity(int contextID, int instanceID, int panelMeshColumnCount, int panelMeshRowCount);

    private native void nativeSetPanoramaType(int contextID, int instanceID, int panoramaType);

    private native void nativeSetSphereMeshDensity(int contextID, int instanceID, int sphereMeshColumnCount, int sphereMeshRowCount);

    /**
     * Panorama type.
     */
    public enum PanoramaType {
        /**
         * Spherical panorama
         */
        SPHERE(PANORAMA_SPHERE),
        /**
         * Perfect diamond panorama
         */
        PERFECT_DIAMOND(PANORAMA_PERFECT_DIAMOND),
        /**
         * Panel source panorama
         */
        PANEL_SOURCE(PANORAMA_PANEL_SOURCE);
        protected int value;

        PanoramaType(int value) {
            this.value = value;
        }

        /**
         * Linear search over the three constants. Callers must handle the null returned for an
         * unmatched value.
         */
        static PanoramaType fromValue(int v) {
            for (PanoramaType g : PanoramaType.values()) {
                if (v == g.value) return g;
            }
            return null;
        }
    }
}
