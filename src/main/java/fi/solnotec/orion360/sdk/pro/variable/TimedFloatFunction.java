/*
 * Presents a Float1ToFloat1Function as a timed float variable by binding the function's input to
 * this variable's native handle. Value and handle queries go to the function, so callers read the
 * function's output rather than the raw timed input. The factories build the function from an
 * input range or from two coefficients. destroy clears the binding and destroys the function
 * before the superclass cleanup runs.
 */
package fi.solnotec.orion360.sdk.pro.variable;

public class TimedFloatFunction extends TimedVariable implements FloatVariable {

    private Float1ToFloat1Function mFunction;

    public static TimedFloatFunction fromRange(float inMin, float inMax, Float1Function.Function function) {
        return new TimedFloatFunction(Float1ToFloat1Function.fromRange(inMin, inMax, function));
    }

    public static TimedFloatFunction fromCoeffs(float a, float b, Float1Function.Function function) {
        return new TimedFloatFunction(Float1ToFloat1Function.fromCoeffs(a, b, function));
    }

    public TimedFloatFunction(Float1ToFloat1Function function) {
        mFunction = function;
        if (mFunction != null)
            mFunction.bindInputVariable(mNativeHandle);
    }

    @Override
    public void destroy() {
        if (mFunction != null) {
            mFunction.bindInputVariable(null);
            mFunction.destroy();
        }
        super.destroy();
    }

    /**
     * This returns the function's handle, not the timed variable's own; with a null function it
     * throws NullPointerException.
     */
    @Override
    public int getHandle() {
        return mFunction.getHandle();
    }

    @Override
    public float getValue() {
        return mFunction.getValue();
    }

    public Float1ToFloat1Function getFunction() {
        return mFunction;
    }

    @Override
    public void onAnimationFinished(float inputValue, float outputValue) {
        Listener listener = getListener();
        if (listener != null && mFunction != null) {
            listener.onAnimationFinished(inputValue, mFunction.getValue());
        }
    }

}
