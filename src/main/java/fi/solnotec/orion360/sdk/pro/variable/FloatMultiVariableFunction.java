package fi.solnotec.orion360.sdk.pro.variable;

import fi.solnotec.orion360.sdk.pro.OrionContext;

/**
 * Float multi variable function. Can resolve single output value from
 * multiple input value.
 *<p>
 * <ul>
    <li>MULTIPLY, all input values are multiplied
    <li>MINIMUM, minimum of input values
    <li>MAXIMUM, maximum of input values
    <li>MEAN, mean value of inputs
    <li>MEDIAN, median value of inputs
 * </ul>
<pre> {@code
<variable name="myFloatMultiVariableFunction" class="FloatMultiVariableFunction">
    <reference>   Some reference
    <operator>   The operator type.
    <input>   The input count.
</variable> } </pre></p>
 */
public class FloatMultiVariableFunction extends InMultiVariableBase<Float> implements OutVariable<Float>{
    
    /**
     * These numbers go to nativeCreate as given, and ADD is 0, so keep the values, not the
     * declaration order. The fields are not final.
     */
    public static int OPERATOR_MULTIPLY = 1;
    public static int OPERATOR_ADD = 0;
    public static int OPERATOR_MINIMUM = 2;
    public static int OPERATOR_MAXIMUM = 3;
    public static int OPERATOR_MEAN = 4;
    public static int OPERATOR_MEDIAN = 5;
	
	public FloatMultiVariableFunction(OrionContext orionContext, int operator, int inputCount) {
		super(orionContext);
        
        mNativeHandle = nativeCreate(mOCtxID, operator);
        // Runs after the handle exists, because setInputVariableCount sends mNativeHandle.
        setInputVariableCount(inputCount);
	}

	@Override
	public Float getValue(){
		return nativeGetValue(mOCtxID, mNativeHandle);
	}

    @Override
    public void setInputValue(int index, Float value){
        // The index counts from 0. A null value throws NullPointerException on unboxing.
        nativeSetInputValue(mOCtxID, mNativeHandle, index, value);
    }

	@Override
	public void bindInputVariable(int index, int reference){
		nativeBindInputVariable(mOCtxID, mNativeHandle, index, reference);
	}

    @Override
    public void bindInputVariable(int index, OutVariable<Float> variable) {
        // A null variable binds reference 0 rather than releasing that input.
        if (variable != null)
            nativeBindInputVariable(mOCtxID, mNativeHandle, index, variable.getHandle());
        else
            nativeBindInputVariable(mOCtxID, mNativeHandle, index, 0);
    }

    private native void nativeBindInputVariable(int ocontextID, int handle, int index, int reference);
	private native int nativeCreate(int ocontextID, int operator);
	private native float nativeGetValue(int ocontextID, int handle);
	private native void nativeSetInputValue(int ocontextID, int handle, int index, float value);
}
