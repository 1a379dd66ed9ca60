package fi.solnotec.orion360.sdk.pro.licensing;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native license verifier of the Orion engine, which can't be had here. It
 * refuses every license: no license is valid without the real engine. Registered for every
 * Robolectric run in robolectric.properties.
 */
@Implements(LicenseVerifier.class)
public class ShadowLicenseVerifier {

    @Implementation
    protected int nativeVerifyLicense(int nativeContextID, byte[] bytes) {
        return LicenseStatus.NOK_INVALID_LICENSE.code;
    }
}
