package fi.solnotec.orion360.sdk.pro.variable;

import fi.solnotec.math.Quatf;
import fi.solnotec.orion360.sdk.pro.OrionContext;

/**
 * Holds a q array type variable.
 * <pre> {@code
<ul>
{@code <variable class="Quatf" name="myRotation">
    <value>     The initial value.
</variable> } </pre>
 */
public class QuatfVariable extends VariableBase implements OutVariable<Quatf> {

	public QuatfVariable(OrionContext orionContext) {
		super(orionContext);
        // The native object is created after the superclass constructor; every getter and setter
        // uses its handle.
        mNativeHandle = nativeCreate(mOCtxID);
	}

	@Override
	public Quatf getValue(){
        float[] values = nativeGetValue(mOCtxID, mNativeHandle);
        // Native code must return at least four floats, read in index order.
        return new Quatf(values[0], values[1], values[2], values[3]);
	}

	public Quatf getInputValue(){
		return getValue();
	}
    	
	/**
	 * Input and output setters both go through setValue.
	 */
	public void setInputValue(Quatf value){
		setValue(value);
	}

	/**
	 * Sets the value.
	 * 
	 * @param value The variable value as a quaternion
	 */
	public void setOutputValue(Quatf value){
		setValue(value);
	}

	public void setValue(Quatf value){
        // Sent in w, x, y, z order. A null value throws NullPointerException.
        nativeSetValue(mOCtxID, mNativeHandle, value.w, value.x, value.y, value.z);
	}

    private native int nativeCreate(int ocontextID);
	private native float[] nativeGetValue(int ocontextID, int handle);
    private native void nativeSetValue(int ocontextID, int handle, float w, float x, float y, float z);

}
