package fi.solnotec.orion360.sdk.pro.variable;

/**
 * Timed variable.
 */
public interface TimedVariable<INOUT> extends OutVariable<INOUT> {
    /**
     * Wrapping mode.
     */
    public enum WrappingMode {
        /**
         * Constants are sent to native code by ordinal: CLAMP is 0, MIRROR is 1 and REPEAT is 2.
         * Reordering or inserting constants changes what the native side receives.
         */
        CLAMP,
        MIRROR,
        REPEAT
    }

    /**
     * Returns value of the specified input.
     *
     * @return Value of the specified input.
     */
    INOUT getInputValue();

    /**
     * Narrows the type of OutVariable.getValue to the same type the input uses.
     */
    @Override
    INOUT getValue();

    /**
     * Enables or disables the variable.
     *
     * @param enabled {@code true} to enable and {@code false} to disable.
     */
    void setEnabled(boolean enabled);

    /**
     * Sets the speed for both directions in equal amount.
     *
     * @param speedPerSecond Speed in 1/s.
     */
    void setSpeedPerSec(double speedPerSecond);

    /**
     * Sets positive speed in 1/s.
     *
     * @param speedPerSecond Speed in 1/s.
     */
    void setPositiveSpeedPerSec(double speedPerSecond);

    /**
     * Sets negative speed in 1/s.
     *
     * @param speedPerSecond Speed in 1/s.
     */
    void setNegativeSpeedPerSec(double speedPerSecond);

    /**
     * Sets the duration for both directions in equal amount.
     *
     * @param durationMs Duration in milliseconds.
     */
    void setDurationMs(int durationMs);

    /**
     * Sets positive duration in milliseconds.
     *
     * @param durationMs Duration in milliseconds.
     */
    void setPositiveDurationMs(int durationMs);

    /**
     * Sets negative duration in milliseconds.
     *
     * @param durationMs Duration in milliseconds.
     */
    void setNegativeDurationMs(int durationMs);

    /**
     * Sets wrapping mode.
     *
     * @param wrappingMode Wrapping mode.
     */
    void setWrappingMode(WrappingMode wrappingMode);

    /**
     * Sets the value of the specified input.
     *
     * @param value Value of the input.
     */
    void setInputValue(float value);

    /**
     * Animates to input value.
     *
     * @param inputValue Target input value.
     */
    void animateToInputValue(float inputValue);

    /**
     * Animates with constant speed to some direction.
     *
     * @param direction Positive direction &gt;0, negative direction &lt;0, and no direction
     *                  {@code 0}.
     */
    void animateToDirection(int direction);
}
