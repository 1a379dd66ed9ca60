/*
 * Shared base that keeps the owning context ID and the native handle for variable subclasses.
 */
package fi.solnotec.orion360.sdk.pro.variable;

import fi.solnotec.orion360.sdk.pro.OrionContext;

abstract class VariableBase implements Variable {
    final int mOCtxID;
    /**
     * -1 means no native object; release() does nothing then, so a second release makes no native
     * call.
     */
    int mNativeHandle = -1;

    public VariableBase(OrionContext octx) {
        mOCtxID = octx.getOrionContextID();
    }

    @Override
    public int getHandle() {
        return mNativeHandle;
    }

    @Override
    public void release() {
        if (mNativeHandle >= 0) {
            nativeRelease(mOCtxID, mNativeHandle);
            mNativeHandle = -1;
        }
    }

    private native void nativeRelease(int octxID, int varID);
}
