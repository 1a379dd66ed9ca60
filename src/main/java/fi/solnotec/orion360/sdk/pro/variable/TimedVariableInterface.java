/*
 * Declares the timed variable controls: listener, duration, input value set directly or animated
 * to a value or direction, enable flag and wrapping mode, plus reading input and output.
 */
package fi.solnotec.orion360.sdk.pro.variable;

public interface TimedVariableInterface {
    void setListener(TimedFloatVariable.Listener listener);

    TimedFloatVariable.Listener getListener();

    void setDurationMs(int durationMs);

    void setInputValue(float inputValue);

    float getInputValue();

    float getOutputValue();

    void onAnimationFinished(float inputValue, float outputValue);

    void setEnabled(boolean enable);

    void animateToInputValue(float inputValue);

    void animateToDirection(int direction);

    void setWrappingMode(TimedVariable.WrappingMode wrappingMode);

}
