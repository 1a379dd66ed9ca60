package fi.solnotec.orion360.sdk.pro.variable;

import fi.solnotec.math.Quatf;
import fi.solnotec.orion360.sdk.pro.OrionContext;

/**
 * Float one input value variable function with a choice of basic 
 * rotation interpolation.
 * <ul>
 * <li>LINEAR</li>
 * <li>HERMITE</li>
 * <li>SIN_360</li>
 * </ul>
 * 
<pre> {@code
<Choice name="function">
    <Short>LINEAR</Short>
    <Argument>
</Choice>
<inmin> Vec3f vector which declared the minimum rotation as a quaternion
<inmax> Vec3f vector which declared the maximum rotation as a quaternion
} </pre>
 */
public class Float1ToQuatfRotationInterpolationFunction extends Float1BasicFunction implements OutVariable<Quatf> {

	/**
	 * The native object is created after the superclass constructor; its handle is used by every
	 * call below.
	 */
	public Float1ToQuatfRotationInterpolationFunction(OrionContext orionContext) {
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

	public void setRotationLimits(Quatf qMin, Quatf qMax){
		// Both limits are sent in w, x, y, z order. A null limit throws NullPointerException.
		this.nativeSetRotationLimits(mOCtxID, mNativeHandle, 
            qMin.w, qMin.x, qMin.y, qMin.z,
            qMax.w, qMax.x, qMax.y, qMax.z);
	}

    private native int nativeCreate(int ocontextID);
    private native float[] nativeGetOutputValue(int ocontextID, int handle);
    private native void nativeSetRotationLimits(int ocontextID, int handle,
        float wMin, float xMin, float yMin, float zMin,
        float wMax, float xMax, float yMax, float zMax);

}
