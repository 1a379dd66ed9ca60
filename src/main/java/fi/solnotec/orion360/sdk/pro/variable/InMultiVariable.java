package fi.solnotec.orion360.sdk.pro.variable;

/**
 * Variables can have one or more inputs which values are used in 
 * their computation.
 */
public interface InMultiVariable<INOUT> extends Variable {

	/**
	 * Binds the input variable.
	 *
	 * @param index The input index, counted from 0
	 * @param reference The variable reference in the script
	 */
	void bindInputVariable(int index, int reference);
	
	/**
	 * Binds by the variable's handle. Each implementation decides what a null variable means.
	 */
	void bindInputVariable(int index, OutVariable<INOUT> variable);

	/**
	 * Releases the i:th input variable binding.
	 * @param index The input index, counted from 0
	 */
	void releaseInputVariable(int index);

	/**
	 * Releases all input variable bindings.
	 */
	void releaseInputVariables();

	/**
	 * Sets the i:th input value as a constant.
	 * @param index The input index, counted from 0
	 * @param value The input value
	 */
	void setInputValue(int index, INOUT value);

	/**
	 * Sets the number of inputs.
	 * @param inputCount The number of inputs
	 */
	void setInputVariableCount(int inputCount);
	
}
