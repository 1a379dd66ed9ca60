package fi.solnotec.orion360.sdk.pro.variable;

import fi.solnotec.orion360.sdk.pro.OrionContext;

/**
 * Abstract float one input value variable function with a choice of basic
 * curves :
 * <ul>
 * <li>LINEAR
 * <li>HERMITE
 * <li>SIN_360 - sin-360, one full rounds in input range
 * </ul>
 * <pre> {@code
<ul>
{@code <variable class="Float1ToVec3f" name="position">   
    <input>     Variable deferred reference.
    <outmin>    The minimum result vector.
    <outmax>    The maximum result vector.
    <function>  The function type.
</variable> }
</pre>
 */
public abstract class Float1BasicFunction extends Float1Function{

	public Float1BasicFunction(OrionContext orionContext) {
		super(orionContext);
	}

	/**
	 * The range setters in subclasses always call this with 0, 1 and repeat true.
	 */
	public void setInputWindow(float outMin, float outMax, boolean repeat){
		nativeSetInputWindow(mOCtxID, mNativeHandle, outMin, outMax, repeat);
	}
    
    public void setFunction(BasicFunction function){
		// Only the ordinal is sent, so reordering BasicFunction changes the curve chosen. A null
		// function throws NullPointerException.
		nativeSetFunction(mOCtxID, mNativeHandle, function.ordinal());
	}

    public void setInputScale(float offset, float scale){
        nativeSetInputScale(mOCtxID, mNativeHandle, offset, scale);
    }

    private native void nativeSetFunction(int ocontextID, int handle, int ordinal);

    private native void nativeSetInputWindow(int ocontextID, int handle, float outMin, float outMax, boolean repeat);
    
    private native void nativeSetInputScale(int ocontextID, int handle, float offset, float scale);

}
