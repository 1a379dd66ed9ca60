package fi.solnotec.orion360.sdk.pro.exception;

/**
 * Exception indicating a problem when verifying the license associated with the Orion360, Orion7360,
 * or Orion360 Pro SDK.
 * <p>
 * This exception may indicate for example that an instance failed to be created because the license is not valid or
 * because it couldn't be verified. Or it may indicate that the license validation operation failed.
 * </p>
 * <br/>
 *
 */
public class LicenseVerificationException extends RuntimeException {

	/**
	 * Extends RuntimeException, so it propagates without throws clauses.
	 */
	static final long serialVersionUID = 1L;
	/**
	 * Never null after the throwable constructor; the other constructor stores the caller's array
	 * as given, without copying, so it may be null.
	 */
	public String[] validationReports;

	/**
	 * Constructor. Creates an license verification exception with the given throwable as a cause.
	 *
	 * @param throwable Cause as a throwable.
	 */
	public LicenseVerificationException(Throwable throwable) {
		super(throwable);
		this.validationReports = new String[0];
	}

	/**
	 * Constructor. Creates an license verification exception with the given reason string and validation reports.
	 *
	 * @param reason Reason as a human-readable string.
	 * @param validationReports License validation reports as an array of strings.
	 */
	public LicenseVerificationException(String reason, String[] validationReports) {
		super(reason);
		this.validationReports = validationReports;
	}
}
