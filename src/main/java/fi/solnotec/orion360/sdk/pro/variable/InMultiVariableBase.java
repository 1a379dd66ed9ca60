/*
 * Supplies the input-count and release operations shared by multi-input variables, each forwarding
 * to native code with the inherited context id and handle. Subclasses must assign mNativeHandle
 * before these run, as FloatMultiVariableFunction does before calling setInputVariableCount.
 */
package fi.solnotec.orion360.sdk.pro.variable;

import fi.solnotec.orion360.sdk.pro.OrionContext;

/**
 * Base class for multi input variables.
 *
 */
abstract class InMultiVariableBase<INOUT> extends VariableBase implements InMultiVariable<INOUT> {

	public InMultiVariableBase(OrionContext orionContext) {
		super(orionContext);
	}

	@Override
	public void setInputVariableCount(int inputCount) {
		nativeSetInputVariableCount(mOCtxID, mNativeHandle, inputCount);
	}

	@Override
	public void releaseInputVariable(int index) {
		nativeReleaseInputVariable(mOCtxID, mNativeHandle, index);
	}

	@Override
	public void releaseInputVariables() {
		nativeReleaseInputVariables(mOCtxID, mNativeHandle);
	}

    private native void nativeReleaseInputVariable(int ocontextID, int handle, int index);
    private native void nativeReleaseInputVariables(int ocontextID, int handle);
    private native void nativeSetInputVariableCount(int ocontextID, int handle, int inputCount);

}
