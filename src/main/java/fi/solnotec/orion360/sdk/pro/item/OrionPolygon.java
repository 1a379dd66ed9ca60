package fi.solnotec.orion360.sdk.pro.item;

import fi.solnotec.math.Matrix44f;
import fi.solnotec.math.Vec2f;
import fi.solnotec.math.Vec3f;
import fi.solnotec.orion360.sdk.pro.OrionContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Polygon mesh is a basic 3D primitive, class that represents
 * mesh of vertices, normals and texture coordinates.
 */
public class OrionPolygon extends OrionSceneItem {
    /**
     * Evaluates to "OrionPolygon", taken from the enclosing class rather than a literal.
     */
    public static final String TAG = new Object() {
    }.getClass().getEnclosingClass().getSimpleName();

    /**
     * Build a polygon instance
     *
     * @param context container context
     */
    public OrionPolygon(OrionContext context) {
        super(context);
    }

    /**
     * Get object tags.
     * Each object has a name or tag. This method
     * can be used for querying these tags.
     *
     * @return object tags
     */
    public List<String> getObjectTags() {
        // Each call makes a new list that the native side fills in place. It is empty if nothing
        // is added, and the caller may keep or modify it.
        List<String> tags = new ArrayList<String>();
        nativeGetObjectTags(getOrionContextID(), getOrionObjectID(), tags);
        return tags;
    }

    /**
     * Get group tags.
     * Each group within an object has a name or tag.
     * This method can be used for querying these tags for
     * an object.
     *
     * @param tag object tag, see {@link #getObjectTags()}
     * @return tags of groups within that object
     */
    public List<String> getGroupTags(String tag) {
        List<String> tags = new ArrayList<String>();
        nativeGetGroupTags(getOrionContextID(), getOrionObjectID(), tag, tags);
        return tags;
    }

    /**
     * Get faces within a group of an object.
     *
     * @param objectTag object tag
     * @param groupTag  group tag
     * @return faces of the group
     */
    public List<Face> getFacesByGroup(String objectTag, String groupTag) {
        // Same pattern as the tag queries: a new list per call, filled in place by the native
        // method.
        List<Face> faces = new ArrayList<Face>();
        nativeGetFacesByGroup(getOrionContextID(), getOrionObjectID(), objectTag, groupTag, faces);
        return faces;
    }

    /**
     * Get faces within an object.
     *
     * @param tag object tag
     * @return faces of the object
     */
    public List<Face> getFacesByObject(String tag) {
        List<Face> faces = new ArrayList<Face>();
        nativeGetFacesByObject(getOrionContextID(), getOrionObjectID(), tag, faces);
        return faces;
    }

    /**
     * Set source URI for the mesh
     *
     * @param mapKey resource key, null is treated as ""
     * @param uri    resource URI
     * @return true if resource was found and loaded
     */
    public boolean setSourceURI(String mapKey, String uri) {
        // Normalised so the native side never receives a null key; null and "" select the same
        // resource.
        if (mapKey == null) mapKey = "";
        return nativeSetSourceURI(getOrionContextID(), getOrionObjectID(), mapKey, uri);
    }

    /**
     * Set transformation matrix for an object
     *
     * @param objectTag tag of the object to transform
     * @param matrix    transform, null means identity
     */
    public void setObjectTransform(String objectTag, boolean append, Matrix44f matrix) {
        // A null matrix is replaced by the identity so the native call always receives an array.
        if (matrix == null) {
            matrix = Matrix44f.IDENTITY;
        }
        nativeSetObjectTransform(getOrionContextID(), getOrionObjectID(), objectTag, append, matrix.array);
    }

    /**
     * Set material to a group within an object.
     *
     * @param objectTag  object tag
     * @param groupTag   group tag
     * @param materialID material id
     */
    public void setGroupMaterial(String objectTag, String groupTag, String materialID) {
        nativeSetGroupMaterial(getOrionContextID(), getOrionObjectID(), objectTag, groupTag, materialID);
    }

    /**
     * Reset the transform of an object.
     *
     * @param objectTag tag of the object to reset
     * @param preserveScale whether the scale is preserved
     */
    public void resetObjectTransform(String objectTag, boolean preserveScale) {
        nativeResetObjectTransform(getOrionContextID(), getOrionObjectID(), objectTag, preserveScale);
    }

    private native void nativeGetFacesByGroup(int contextID, int instanceID, String objectTag, String groupTag, List<Face> faces);

    private native void nativeGetFacesByObject(int contextID, int instanceID, String tag, List<Face> faces);

    private native void nativeGetGroupTags(int contextID, int instanceID, String tag, List<String> tags);

    private native void nativeGetObjectTags(int contextID, int instanceID, List<String> tags);

    private native void nativeResetObjectTransform(int contextID, int instanceID, String objectTag, boolean preserveScale);

    private native void nativeSetGroupMaterial(int contextID, int instanceID, String objectTag, String groupTag, String materialID);

    private native void nativeSetObjectTransform(int contextID, int instanceID, String objectTag, boolean append, float[] matrix);

    private native boolean nativeSetSourceURI(int contextID, int instanceID, String mapKey, String uri);

    /**
     * Polygon face.
     */
    public static class Face {
        /**
         * Vertex coordinates of the face.
         */
        public Vec3f[] vertexCoords;
        /**
         * Face normals.
         */
        public Vec3f[] normals;
        /**
         * Face texture coordinates.
         */
        public Vec2f[] textureCoords;
    }
}
