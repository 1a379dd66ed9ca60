package fi.solnotec.orion360.sdk.pro.variable;

import fi.solnotec.orion360.sdk.pro.OrionContext;

/**
 * Abstract float one input value variable function.
 */
public abstract class Float1Function extends VariableBase implements InVariable<Float> {

	public Float1Function(OrionContext orionContext) {
		super(orionContext);
	}

	/**
	 * Binds the input variable as a reference.
	 *
     * @param reference The variable reference in the script
	 */
	public void bindInputVariable(int reference){
        // A negative reference releases the binding instead of binding; zero and above are passed
        // through.
        if (reference>=0)
		    nativeBindInputVariable(mOCtxID, mNativeHandle, reference);
        else
            nativeReleaseInputVariable(mOCtxID, mNativeHandle);
	}

	@Override
	public void bindInputVariable(OutVariable<Float> variable){
		// A null variable releases the binding rather than binding a handle.
		if (variable != null)
			nativeBindInputVariable(mOCtxID, mNativeHandle, variable.getHandle());
		else
			nativeReleaseInputVariable(mOCtxID, mNativeHandle);
	}

	/**
	 * Releases the input variable binding.
	 */
	@Override
	public void releaseInputVariable() {
		nativeReleaseInputVariable(mOCtxID, mNativeHandle);
	}

    /**
     * Sets the input value as a constant.
     *
     * @param value The variable value
     */
    @Override
    public void setInputValue(Float value){
        // A null value throws NullPointerException when it is unboxed to float.
        nativeSetInputValue(mOCtxID, mNativeHandle, value);
    }
    
    private native void nativeBindInputVariable(int ocontextID, int handle, int reference);
    private native void nativeReleaseInputVariable(int ocontextID, int handle);
    private native void nativeSetInputValue(int ocontextID, int handle, float value);
	
}
