/*
 * Wraps one native animated float, addressed by the context ID and handle. Each setter and animate
 * call goes straight to a native function, and the only Java-side state besides the IDs is the
 * listener. When native code reports a finished animation through onAnimationFinished, the
 * listener set at that moment receives it. Durations arrive in milliseconds and leave as
 * microseconds, and the combined speed and duration setters write one value to both directions.
 */
package fi.solnotec.orion360.sdk.pro.variable;

import fi.solnotec.orion360.sdk.pro.OrionContext;

/**
 * Timed float variable.
 */
public class TimedFloatVariable extends VariableBase implements TimedVariable<Float> {
    /**
     * Read and written only through the synchronized getter and setter; while it is null, finish
     * events are dropped.
     */
    protected Listener mListener;

    public TimedFloatVariable(OrionContext octx) {
        super(octx);
        // The superclass constructor must store mOCtxID first, because the native object is
        // created inside that context; the returned handle replaces the initial -1.
        mNativeHandle = nativeCreate(mOCtxID);
    }

    @Override
    public int getHandle() {
        return mNativeHandle;
    }

    @Override
    public Float getInputValue() {
        return nativeGetInputValue(mOCtxID, mNativeHandle);
    }

    @Override
    public Float getValue() {
        return nativeGetInputValue(mOCtxID, mNativeHandle);
    }

    synchronized public Listener getListener() {
        return mListener;
    }

    @Override
    public void setEnabled(boolean enabled) {
        nativeSetEnabled(mOCtxID, mNativeHandle, enabled);
    }

    @Override
    public void setSpeedPerSec(double value) {
        // The positive and negative directions get the same speed, the same as calling both
        // single-direction setters.
        nativeSetPositiveSpeedPerSec(mOCtxID, mNativeHandle, value);
        nativeSetNegativeSpeedPerSec(mOCtxID, mNativeHandle, value);
    }

    @Override
    public void setPositiveSpeedPerSec(double value) {
        nativeSetPositiveSpeedPerSec(mOCtxID, mNativeHandle, value);
    }

    @Override
    public void setNegativeSpeedPerSec(double value) {
        nativeSetNegativeSpeedPerSec(mOCtxID, mNativeHandle, value);
    }

    @Override
    public void setDurationMs(int value) {
        // Milliseconds become microseconds, e.g. 250 ms is sent as 250000 us; the int product
        // wraps for values above 2147483 ms.
        nativeSetPositiveDurationUs(mOCtxID, mNativeHandle, 1000 * value);
        nativeSetNegativeDurationUs(mOCtxID, mNativeHandle, 1000 * value);
    }

    @Override
    public void setPositiveDurationMs(int value) {
        nativeSetPositiveDurationUs(mOCtxID, mNativeHandle, 1000 * value);
    }

    @Override
    public void setNegativeDurationMs(int value) {
        nativeSetNegativeDurationUs(mOCtxID, mNativeHandle, 1000 * value);
    }

    @Override
    public void setWrappingMode(WrappingMode wrappingMode) {
        // The enum's position is sent: CLAMP 0, MIRROR 1, REPEAT 2. Reordering the constants
        // changes what native code receives.
        nativeSetWrappingMode(mOCtxID, mNativeHandle, wrappingMode.ordinal());
    }

    @Override
    public void setInputValue(float value) {
        nativeSetInputValue(mOCtxID, mNativeHandle, value);
    }

    synchronized public void setListener(Listener listener) {
        mListener = listener;
    }

    @Override
    public void animateToInputValue(float normalizedLocation) {
        nativeAnimateToInputValue(mOCtxID, mNativeHandle, normalizedLocation);
    }

    @Override
    public void animateToDirection(int direction) {
        nativeAnimateToDirection(mOCtxID, mNativeHandle, direction);
    }

    /**
     * Native event listener method that is invoked when an animation finishes.
     */
    public void onAnimationFinished(float initialValue, float finalValue) {
        // A local copy is taken under the lock, so a setListener(null) from another thread between
        // the null check and the call cannot cause a null dereference.
        Listener listener = getListener();
        if (listener != null) {
            listener.onAnimationFinished(initialValue, finalValue);
        }
    }

    private native int nativeCreate(int octxID);

    private native float nativeGetInputValue(int octxID, int varID);

    private native float nativeGetOutputValue(int octxID, int varID);

    private native void nativeSetEnabled(int octxID, int varID, boolean enabled);

    private native void nativeSetInputValue(int octxID, int varID, float inputValue);

    private native void nativeSetNegativeDurationUs(int octxID, int varID, int durationUs);

    private native void nativeSetNegativeSpeedPerSec(int octxID, int varID, double speedPerSec);

    private native void nativeSetPositiveDurationUs(int octxID, int varID, int durationUs);

    private native void nativeSetPositiveSpeedPerSec(int octxID, int varID, double speedPerSec);

    private native void nativeSetWrappingMode(int octxID, int varID, int wrapMode);

    private native void nativeAnimateToInputValue(int octxID, int varID, float targetInputValue);

    private native void nativeAnimateToDirection(int octxID, int varID, int direction);

    public interface Listener {
        void onAnimationFinished(float initialValue, float finalValue);
    }
}
