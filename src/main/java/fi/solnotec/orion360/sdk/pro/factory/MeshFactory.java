/*
 * Checks the arguments for icosahedron mesh generation and forwards them to a native method, which
 * does the work and reports success as a boolean.
 */
package fi.solnotec.orion360.sdk.pro.factory;

import fi.solnotec.log.Logger;

/**
 * Tool for mesh generation
 */
public class MeshFactory {
    private static final String TAG = "MeshFactory";

    /**
     * Returns false without calling native code when density is outside 0 to 6; null paths and a
     * null name are replaced with empty strings, so the native side never receives null.
     */
    public static boolean createIcosahedronMesh(int density, String inputFilepath, String outputFilepath, String outputMeshName) {
        /*
         * Check density range
         */
        if (density < 0 || density > 6) {
            Logger.logW(TAG, "Cannot create icosahedron mesh. Density must be between 0-6");
            return false;
        }

        if(inputFilepath == null) inputFilepath = "";
        if(outputFilepath == null) outputFilepath = "";
        if(outputMeshName == null) outputMeshName = "";

        /*
         * Call mesh generation
         */
        return nativeCreateIcosahedronMesh(density, inputFilepath, outputFilepath, outputMeshName);
    }

    private static native boolean nativeCreateIcosahedronMesh(int density, String inputFilepath, String outputFilepath, String outputMeshName);
}
