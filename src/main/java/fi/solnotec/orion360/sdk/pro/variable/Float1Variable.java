package fi.solnotec.orion360.sdk.pro.variable;

import fi.solnotec.orion360.sdk.pro.OrionContext;

/**
 * Float one value variable. 
 * <pre> {@code
<ul>
{@code <variable class="Float1" name="myPitch">
    <value>     The initial value.
</variable> }
</pre>
 */
public class Float1Variable extends VariableBase implements OutVariable<Float> {

	/**
	 * This initializer runs after the superclass constructor returns and before the constructor
	 * body.
	 */
	protected int mNativeHandle = nativeCreate(mOCtxID);

	public Float1Variable(OrionContext orionContext) {
		super(orionContext);
	}

	@Override
	public Float getValue(){
        return nativeGetValue(mOCtxID, mNativeHandle);
	}

	public Float getInputValue(){
		return getValue();
	}
    	
	public void setInputValue(Float value){
		// Input and output setters all go through setValue. A null value throws
		// NullPointerException on unboxing.
		setValue(value);
	}

	/**
	 * Sets the value.
	 *
	 * @param value The variable value
	 */
	public void setOutputValue(Float value){
		setValue(value);
	}

	public void setValue(Float value){
		nativeSetValue(mOCtxID, mNativeHandle, value);
	}

	private native int nativeCreate(int ocontextID);
	private native float nativeGetValue(int ocontextID, int handle);
	private native void nativeSetValue(int ocontextID, int handle, float value);

}
