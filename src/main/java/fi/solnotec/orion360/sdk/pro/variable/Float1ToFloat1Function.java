package fi.solnotec.orion360.sdk.pro.variable;

import fi.solnotec.orion360.sdk.pro.OrionContext;

/**
 * Float array variable with a single value input.
 *
 * <pre> {@code
        <ul>
            {@code <variable class="Float1ToFloat1" name="pitch">
                <input>     Variable deferred reference.
                <outmin>    The minimum result vector.
                <outmax>    The maximum result vector.
                <function>  The function type.
            </variable> }
        </pre>
 */
public class Float1ToFloat1Function extends Float1BasicFunction implements OutVariable<Float> {

    /**
     * Creates a {@link Float1ToFloat1Function} for given output range.
     */
    public static Float1ToFloat1Function fromRange(OrionContext orionContext, float start, float end, BasicFunction type) {
        Float1ToFloat1Function f = new Float1ToFloat1Function(orionContext);
        f.setRange(start, end, type);
        return f;
    }

    /**
     * Creates a {@link Float1ToFloat1Function} for given coefficients (offset and scale).
     */
    public static Float1ToFloat1Function fromCoeffs(OrionContext orionContext, float offset, float scale, BasicFunction type) {
        Float1ToFloat1Function f = new Float1ToFloat1Function(orionContext);
        f.setCoeffs(offset, scale, type);
        return f;
    }

	public Float1ToFloat1Function(OrionContext orionContext) {
		super(orionContext);
        // The native object is created after the superclass constructor, and its handle is what
        // every setter sends.
        mNativeHandle = nativeCreate(mOCtxID);
	}

    @Override
    public Float getValue() {
        return nativeGetOutputValue(mOCtxID, mNativeHandle);
    }

    /**
     * Sets start and end values of output range.
     * @param start The output start value
     * @param end The output end value
     * @param type The function type
     */
    public void setRange(float start, float end, BasicFunction type){
        // Sets the curve first, then the output scale, then the fixed 0 to 1 repeating input
        // window.
        setFunction(type);
        // The second argument is a span, not the end. For example, start 2 and end 10 give
        // setOutputScale(2, 8).
        setOutputScale(start, end - start);
        setInputWindow(0, 1, true);
    }

    /**
     * Sets polynomical coefficients for output range.
     * @param offset Scale offset
     * @param scale Scale coefficient
     * @param type The function type
     */
    public void setCoeffs(float offset, float scale, BasicFunction type){
        setFunction(type);
        // Unlike setRange, scale is passed as given, so offset 2 and scale 8 match setRange(2,
        // 10).
        setOutputScale(offset, scale);
        setInputWindow(0, 1, true);
    }

    /**
     * Sets the output scale
     * @param outMin The input minimum which corresponds to the minimum of the result value
     * @param rangeOffset The range offset scale which correspond to the the maximum of the result value
     */
    public void setOutputScale(float outMin, float rangeOffset){
        nativeSetOutputScale(mOCtxID, mNativeHandle, outMin, rangeOffset);
    }

    private native int nativeCreate(int ocontextID);
    private native float nativeGetOutputValue(int ocontextID, int handle);
    private native void nativeSetOutputScale(int ocontextID, int handle, float outMin, float rangeOffset);
}
