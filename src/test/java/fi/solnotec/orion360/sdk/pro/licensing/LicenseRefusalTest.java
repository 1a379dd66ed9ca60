/*
 * ShadowLicenseVerifier answers NOK_INVALID_LICENSE for whatever bytes reach it. The first test
 * finds no licenses in the assets, then writes a license file one directory down. It finds that
 * file with one search flag but not the other, and verifies it. The second test verifies a missing
 * asset and a source with a scheme the verifier does not read, and shows that each gives a
 * different status.
 */
package fi.solnotec.orion360.sdk.pro.licensing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import fi.solnotec.orion360.sdk.pro.OrionContext;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** No license passes: the app ships none, and a license file that is found is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LicenseRefusalTest {

    @Test
    public void theAppShipsNoLicenseAndAFoundOneIsRefused() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OrionContext orion = new OrionContext();
        orion.onCreate(activity);
        assertTrue(LicenseManager.findLicensesFromAssets(activity).isEmpty());

        File dir = new File(activity.getCacheDir(), "licenses");
        // mkdirs returns false when the directory already exists, so this also asserts that the
        // directory was freshly created.
        assertTrue(new File(dir, "sub").mkdirs());
        try (FileOutputStream out = new FileOutputStream(new File(dir, "sub/KEY.LIC"))) {
            out.write("key".getBytes("UTF-8"));
        }
        // With false the search does not reach sub/, so the file is not found; with true it is.
        assertEquals(0, LicenseManager.findLicensesFromPath(dir.getPath(), false).size());
        LicenseSource source = LicenseManager.findLicensesFromPath(dir.getPath(), true).get(0);

        LicenseVerifier verifier = orion.getLicenseManager().verifyLicense(activity, source);
        assertEquals(LicenseStatus.NOK_INVALID_LICENSE, verifier.getLicenseStatus());
        // A refused license carries no message.
        assertNull(verifier.getLicenseMessage());
    }

    @Test
    public void anUnreadableLicenseIsAnIoErrorAndAnUnknownSchemeStaysUnverified() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OrionContext orion = new OrionContext();
        orion.onCreate(activity);

        // A missing asset fails on reading and is reported as ERROR_IO rather than as an invalid
        // license.
        LicenseVerifier missing = orion.getLicenseManager().verifyLicense(activity, LicenseSource.fromAsset("none.lic"));
        assertEquals(LicenseStatus.ERROR_IO, missing.getLicenseStatus());
        LicenseVerifier unknown = new LicenseVerifier(activity, orion, new LicenseSource("ftp://host/a.lic", "a.lic", null, 0));
        assertFalse(unknown.verify());
        // An unknown scheme is not an I/O error: verify returns false and the status stays
        // NOK_UNVERIFIED.
        assertEquals(LicenseStatus.NOK_UNVERIFIED, unknown.getLicenseStatus());
    }
}
