package fi.solnotec.orion360.sdk.pro.variable;

import fi.solnotec.orion360.sdk.pro.OrionContext;

/**
 * Scales a float value.
 *
 */
public class FloatScaleFunction extends VariableBase implements OutVariable<Float> {

	/**
	 * No scale is set here, so the native defaults apply until setOutputScale is called.
	 */
	public FloatScaleFunction(OrionContext orionContext) {
		super(orionContext);
        mNativeHandle = nativeCreate(mOCtxID);
	}

	public FloatScaleFunction(OrionContext orionContext, float offset, float scale) {
		super(orionContext);
        
        mNativeHandle = nativeCreate(mOCtxID);
        // Has the same effect as calling setOutputScale after construction.
        nativeSetOutputScale(mOCtxID, mNativeHandle, offset, scale);
	}

	@Override
	public Float getValue(){
        return nativeGetOutputValue(mOCtxID, mNativeHandle);
	}

	/**
	 * Sets the output scale
	 * @param offset The offset which correspond to the minimum of the result value
	 * @param scale The range scale which correspond to the maximum of the result value
	 */
	public void setOutputScale(float offset, float scale){
		nativeSetOutputScale(mOCtxID, mNativeHandle, offset, scale);
	}

	/**
	 * Binds the input variable.
	 * @param variable The variable which reference is bind
	 */
	public void bindInputVariable(OutVariable<Float> variable){
		// A null variable binds reference 0 rather than releasing the binding.
		if (variable != null)
			nativeBindInputVariable(mOCtxID, mNativeHandle, variable.getHandle());
		else
			nativeBindInputVariable(mOCtxID, mNativeHandle, 0);
	}

    /**
     * Sets the input value as a constant.
     * @param value The variable value
     */
    public void setInputValue(float value){
        // Takes a primitive float, so unlike Float1Function a null value is not possible.
        nativeSetInputValue(mOCtxID, mNativeHandle, value);
    }

    private native void nativeBindInputVariable(int ocontextID, int handle, int reference);
	private native int nativeCreate(int ocontextID);
	private native float nativeGetOutputValue(int ocontextID, int handle);
	private native void nativeSetInputValue(int ocontextID, int handle, float value);
	private native void nativeSetOutputScale(int ocontextID, int handle, float offset, float rangeOffset);

}
