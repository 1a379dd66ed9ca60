package fi.solnotec.orion360.sdk.pro.exception;

/**
 * An exception thrown when calling a function which is not supported by the current library or if the function call
 * parameters are not supported.
 * <br/>
 *
 */
public class NotSupportedException extends Exception {

	/**
	 * A checked exception, unlike LicenseVerificationException: callers must catch it or declare
	 * it.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Constructor. Creates an exception with the given message.
	 *
	 * @param info Human-readable reason for the exception.
	 */
	public NotSupportedException(String info) {
		super(info);
	}
}
