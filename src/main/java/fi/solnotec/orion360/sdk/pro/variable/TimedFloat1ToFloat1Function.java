/*
 * Drives a Float1ToFloat1Function curve from a TimedFloatVariable that it creates, binds as its
 * input and releases. Timing calls and input gets and sets all forward to that timed variable,
 * while getValue still returns the curve output. When the timed variable reports a finished
 * animation, the current listener, if set, also gets the curve output at that moment. release
 * unbinds and releases the timed variable before releasing this function.
 */
package fi.solnotec.orion360.sdk.pro.variable;

import fi.solnotec.orion360.sdk.pro.OrionContext;

/**
 * Time controlled float one input value variable function with a choice of basic
 * curves :
 * <ul>
 * <li>LINEAR
 * <li>HERMITE
 * <li>SIN_360 - sin-360, one full rounds in input range
 * </ul>
 * <pre> {@code
 * <ul>
 * {@code <variable class="TimedFloat1" name="frameIndexTimed">
 * <input>     Input variable reference, Float1.
 * <speed>     Animation speed per second.
 * </variable> }
 * </pre>
 */
public class TimedFloat1ToFloat1Function extends Float1ToFloat1Function implements TimedVariable<Float> {
    /**
     * This class reads and writes the listener only through the synchronized getListener and
     * setListener, so the callback sees the latest one set.
     */
    protected Listener mListener;

    /**
     * Creates a {@link TimedFloat1ToFloat1Function} for given output range.
     */
    public static TimedFloat1ToFloat1Function fromRange(OrionContext orionContext, float start, float end, BasicFunction type) {
        TimedFloat1ToFloat1Function f = new TimedFloat1ToFloat1Function(orionContext);
        // The constructor has already bound the timed variable, so the curve setup applies to a
        // function with its input in place.
        f.setRange(start, end, type);
        return f;
    }

    /**
     * Creates a {@link TimedFloat1ToFloat1Function} for given coefficients (offset and scale).
     */
    public static TimedFloat1ToFloat1Function fromCoeffs(OrionContext orionContext, float offset, float scale, BasicFunction type) {
        TimedFloat1ToFloat1Function f = new TimedFloat1ToFloat1Function(orionContext);
        f.setCoeffs(offset, scale, type);
        return f;
    }

    /**
     * Holds the input timed float variable.
     */
    private TimedFloatVariable mTimedVariable;

    @Deprecated
    public TimedFloat1ToFloat1Function(OrionContext orionContext) {
        super(orionContext);
        mTimedVariable = new TimedFloatVariable(orionContext);
        // The adapter turns the timed variable's two-argument callback into this class's
        // three-argument one by appending getValue(), the curve output.
        mTimedVariable.setListener(new TimedFloatVariable.Listener() {
            @Override
            public void onAnimationFinished(float input, float speedPerSec) {
                // Reading through getListener takes the lock, and the null check lets animations
                // finish with no listener set.
                Listener listener = getListener();
                if (listener!=null) {
                    listener.onAnimationFinished(input, speedPerSec, getValue());
                }
            }
        });
        // Binding makes the timed variable the function's input, so its animated value passes
        // through the curve.
        bindInputVariable(mTimedVariable);
    }

    @Override
    public void release() {
        // The input binding is dropped before the timed variable it points at is released.
        releaseInputVariable();
        mTimedVariable.release();
        super.release();
    }

    public TimedFloatVariable getTimedVariable() {
        return mTimedVariable;
    }

    public synchronized Listener getListener() {
        return mListener;
    }

    public synchronized void setListener(Listener listener) {
        mListener = listener;
    }

    @Override
    public Float getInputValue() {
        return mTimedVariable.getInputValue();
    }

    @Override
    public void setEnabled(boolean enabled) {
        mTimedVariable.setEnabled(enabled);
    }

    @Override
    public void setWrappingMode(TimedVariable.WrappingMode mode) {
        mTimedVariable.setWrappingMode(mode);
    }

    /**
     * Takes a primitive float and goes to the timed variable, unlike the inherited
     * setInputValue(Float), which sets the curve input directly as a constant.
     */
    @Override
    public void setInputValue(float value) {
        mTimedVariable.setInputValue(value);
    }

    @Override
    public void setSpeedPerSec(double valuePerSec) {
        mTimedVariable.setSpeedPerSec(valuePerSec);
    }

    @Override
    public void setPositiveSpeedPerSec(double valuePerSec) {
        mTimedVariable.setPositiveSpeedPerSec(valuePerSec);
    }

    @Override
    public void setNegativeSpeedPerSec(double valuePerSec) {
        mTimedVariable.setNegativeSpeedPerSec(valuePerSec);
    }

    @Override
    public void setDurationMs(int durationMs) {
        mTimedVariable.setDurationMs(durationMs);
    }

    @Override
    public void setPositiveDurationMs(int durationMs) {
        mTimedVariable.setPositiveDurationMs(durationMs);
    }

    @Override
    public void setNegativeDurationMs(int durationMs) {
        mTimedVariable.setNegativeDurationMs(durationMs);
    }

    @Override
    public void animateToInputValue(float value) {
        mTimedVariable.animateToInputValue(value);
    }

    @Override
    public void animateToDirection(int direction) {
        mTimedVariable.animateToDirection(direction);
    }

    public interface Listener {
        /**
         * target and speedPerSec are the values reported by the timed variable, and out is the
         * curve output read when the callback runs.
         */
        void onAnimationFinished(float target, float speedPerSec, float out);
    }

}
