package fi.solnotec.orion360.sdk.pro.variable;

import fi.solnotec.math.Quatf;
import fi.solnotec.math.Vec3f;
import fi.solnotec.orion360.sdk.pro.OrionContext;

/**
 * Float one input value variable function with a choice of basic 
 * rotation axis types.
 * <ul>
 * <li>LINEAR - linear interpolation, no half turn limitation
 * <li>HERMITE - hermite interpolation, no half turn limitation 
 * <li>
 * </ul>
<pre> {@code
<variable class="Float1ToQuatfRotationAxis" name="myRot1">
    <Choice name="function">
        <Short>LINEAR</Short>
        <Argument>     Variable deferred reference.
    </Choice>
    <axis>      A Vec3f vector which declared the rotation axis
    <inmin>     The minimum input vector.
    <inmax>     The maximum input vector.
    <outmin>    The minimum rotation angle in range [0, 180].
    <outmax>    The maximum rotation angle in range [0, 180].
</variable> }
</pre> 
 */
public class Float1ToQuatfRotationAxisFunction extends Float1BasicFunction implements OutVariable<Quatf> {

	/**
	 * The native object is created after the superclass constructor; its handle is what every
	 * setter here sends.
	 */
	public Float1ToQuatfRotationAxisFunction(OrionContext orionContext) {
		super(orionContext);
        mNativeHandle = nativeCreate(mOCtxID);
	}

    @Override
    public Quatf getValue(){
        float[] values =  nativeGetOutputValue(mOCtxID, mNativeHandle);
        // Native code must return at least four floats; fewer throw
        // ArrayIndexOutOfBoundsException.
        return new Quatf(values[0], values[1], values[2], values[3]);
    }

	public void setRotationAxis(Vec3f axis){
		// Only x, y and z are sent. A null axis throws NullPointerException.
		this.nativeSetRotationAxis(mOCtxID, mNativeHandle, axis.x, axis.y, axis.z);
	}

    /**
     * Both values are forwarded unchanged, with no start-to-span conversion as in
     * Float1ToFloat1Function.setRange.
     */
    public void setOutputScale(float outMin, float outMax){
        nativeSetOutputScale(mOCtxID, mNativeHandle, outMin, outMax);
    }

    private native int nativeCreate(int ocontextID);
    private native float[] nativeGetOutputValue(int ocontextID, int handle);
    private native void nativeSetRotationAxis(int ocontextID, int handle, float x, float y, float z);
    private native void nativeSetOutputScale(int ocontextID, int handle, float outMin, float outMax);
}
