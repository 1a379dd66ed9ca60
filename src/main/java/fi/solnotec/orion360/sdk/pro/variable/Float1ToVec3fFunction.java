/*
 * Maps one float input to a three-component vector through a native function object. The
 * constructor creates that object, and every later call addresses it by its handle. Each factory
 * sets the curve, then the per-component output offset and scale, then an input window of 0 to 1
 * with repeat on.
 */
package fi.solnotec.orion360.sdk.pro.variable;

import fi.solnotec.math.Vec3f;
import fi.solnotec.orion360.sdk.pro.OrionContext;

/**
 * Float one input variable function which returns Vec3f values..
 */
public class Float1ToVec3fFunction extends Float1BasicFunction implements OutVariable<Vec3f> {

    public static Float1ToVec3fFunction fromRange(OrionContext orionContext, Vec3f start, Vec3f end, BasicFunction f) {
        Float1ToVec3fFunction fun = new Float1ToVec3fFunction(orionContext);
        fun.setFunction(f);
        // fromRange passes start as the offset and end.subtract(start) as the scale, while
        // fromCoeffs passes both vectors as given.
        fun.setOutputScale(start, end.subtract(start));
        fun.setInputWindow(0,1, true);
        return fun;
    }

    public static Float1ToVec3fFunction fromCoeffs(OrionContext orionContext, Vec3f offset, Vec3f scale, BasicFunction f) {
        Float1ToVec3fFunction fun = new Float1ToVec3fFunction(orionContext);
        fun.setFunction(f);
        fun.setOutputScale(offset, scale);
        fun.setInputWindow(0,1, true);
        return fun;
    }

	public Float1ToVec3fFunction(OrionContext orionContext) {
		super(orionContext);
        mNativeHandle = nativeCreate(mOCtxID);
	}

    @Override
    public Vec3f getValue(){
        // The first three entries of the native float array become x, y and z.
        float[] values =  nativeGetOutputValue(mOCtxID, mNativeHandle);
        return new Vec3f(values[0], values[1], values[2]);
    }

    public void setOutputScale(Vec3f offset, Vec3f scale){
        // Both vectors are flattened into six floats, offset components first, then scale.
        nativeSetOutputScale(mOCtxID, mNativeHandle, offset.x, offset.y, offset.z, scale.x, scale.y, scale.z);
    }

    private native int nativeCreate(int ocontextID);
    private native float[] nativeGetOutputValue(int ocontextID, int handle);
	private native void nativeSetOutputScale(int ocontextID, int handle,
        float offsetX, float offsetY, float offsetZ,
        float scaleX, float scaleY, float scaleZ);
    
}
