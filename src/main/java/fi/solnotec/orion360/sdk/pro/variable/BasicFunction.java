package fi.solnotec.orion360.sdk.pro.variable;

/**
 * The basic functions, syntax: y = f(x)
 */
public enum BasicFunction {
	/**
	 * setFunction sends the ordinal to native code, so keep this declaration order.
	 */
	MIN,
	MAX,
	LINEAR,
	HERMITE,
	SIN_360
}
