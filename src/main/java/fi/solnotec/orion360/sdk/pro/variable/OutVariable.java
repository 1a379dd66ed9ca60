package fi.solnotec.orion360.sdk.pro.variable;

/**
 * A variable is an object which holds reference of a value can be set
 * dynamically. For example, a texture name can set
 * an OpenGL texture object when ready.
 * <p/>
 * The engine requests values of a variable when rendering a frame.
 *
 * @param <OUT> Output type
 */
public interface OutVariable<OUT> extends Variable {

	/**
	 * Gets the value which can be array of float,
	 * or reference to a texture object.
	 *
	 * @return The value as an object
	 */
    OUT getValue();

}
