package fi.solnotec.orion360.sdk.pro.licensing;

/**
 * Orion license validation code.
 */
public enum LicenseStatus {

    /** License verification failed. */
    NOK_INVALID_LICENSE(1),
    /** License is OK. */
    OK(0),
    /** License has not been verified. */
    NOK_UNVERIFIED(-1),
    /** One or more license properties has expired. */
    NOK_EXPIRED(-2),
    /** Package name do not match. */
    NOK_INVALID_PACKAGE(-3),
    /** Target OS is not supported by the license. */
    NOK_INVALID_OS(-4),
    /** Current version is not supported by the license. */
    NOK_INVALID_VERSION(-5),
    /**
     * ERROR_IO is set on the Java side when the license cannot be read. The other codes come from
     * the native verifier.
     */
    ERROR_IO(-20),
    ERROR_INTERNAL(-21);

    /** Returns the integer value of the status code. */
    public final int code;

    LicenseStatus(int code) {
        this.code = code;
    }

    /**
     * Returns the enum value for the integer status code.
     * @param code The integer status code.
     * @return The enum status code. Null if {@code code} not valid.
     */
    public static LicenseStatus fromValue(int code) {
        // Linear scan over the constants. An unknown code yields null, so callers must allow for a
        // null status.
        for (LicenseStatus status : LicenseStatus.values()) {
            if (status.code == code) return status;
        }
        return null;
    }
}
