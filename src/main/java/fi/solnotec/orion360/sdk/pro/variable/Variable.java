/*
 * Minimal contract for native-backed variables: expose a handle, and free it.
 */
package fi.solnotec.orion360.sdk.pro.variable;

public interface Variable {
    int getHandle();

    void release();
}
