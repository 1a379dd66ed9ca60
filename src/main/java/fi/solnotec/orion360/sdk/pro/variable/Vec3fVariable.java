/*
 * Wraps a native three-float variable. getValue builds a Vec3f from the first three entries of the
 * native array. The input, output and value setters all go through setValue, which passes x, y and
 * z as separate floats, so all three write the same single native value.
 */
package fi.solnotec.orion360.sdk.pro.variable;

import fi.solnotec.math.Vec3f;
import fi.solnotec.orion360.sdk.pro.OrionContext;

/**
 * 3D vector variable.
 */
public class Vec3fVariable extends VariableBase implements OutVariable<Vec3f> {
    public Vec3fVariable(OrionContext octx) {
        super(octx);
        mNativeHandle = nativeCreate(mOCtxID);
    }

    @Override
    public Vec3f getValue() {
        // Get values from Orion.
        final float[] values = nativeGetValue(mOCtxID, mNativeHandle);

        // Create vector.
        return new Vec3f(values[0], values[1], values[2]);
    }

    /**
     * Returns the value.
     */
    public Vec3f getInputValue() {
        return getValue();
    }

    public void setInputValue(Vec3f inputValue){
        setValue(inputValue);
    }

    public void setOutputValue(Vec3f outputValue){
        setValue(outputValue);
    }

    /**
     * Sets the value.
     */
    public void setValue(Vec3f inputValue){
        // A null vector throws NullPointerException at the field access, before any native call.
        nativeSetValue(mOCtxID, mNativeHandle, inputValue.x, inputValue.y, inputValue.z);
    }

    private native int nativeCreate(int octxID);

    private native float[] nativeGetValue(int octxID, int varID);

    private native void nativeSetValue(int octxID, int varID, float x, float y, float z);


}
