package fi.solnotec.orion360.sdk.pro.variable;

/**
 * Variables can have one or more inputs which values are used in 
 * their computation.
 * @param <IN> Input type
 */
public interface InVariable<IN> extends Variable {

	/**
	 * Binds the input variable as an object
	 *
	 * @param variable An output variable
	 */
	void bindInputVariable(OutVariable<IN> variable);

	/**
	 * Releases the input variable binding.
	 */
	void releaseInputVariable();

	/**
	 * Sets the input value as a constant.
	 * @param value The input value
	 */
	void setInputValue(Float value);

}
