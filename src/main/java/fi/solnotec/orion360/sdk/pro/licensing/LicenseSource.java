package fi.solnotec.orion360.sdk.pro.licensing;

import java.io.File;

/**
 * Describes where one license is read from. A non-zero resID takes priority over uri in
 * LicenseVerifier.verify.
 */
@SuppressWarnings("WeakerAccess")
public class LicenseSource {
    /**
     * The URI specifies the source.
     * The following values are accepted:
     * {@code 'file:///sdcard/fname.lic'} for file with absolute path.
     * {@code 'asset://path/fname.lic'} or {@code 'file:///android_asset/path/fname.lic'} for asset.
     * {@code 'android.resource://package/123456789'} for a raw resource.
     */
    public String uri;

    /**
     * A short name for the source.
     */
    public String name;

    /**
     * Qualified class name for raw resources, e.g., {@code 'com.name.R$raw'} for resource.
     */
    public String className;

    /**
     * Resource handle for direct resource access, 0 for invalid.
     */
    int resID;

    public static LicenseSource fromFile(File file) {
        // Files and assets carry resID 0, so verification goes by the uri scheme.
        return new LicenseSource("file://" + file.getAbsolutePath(), file.getName(),"", 0);
    }
    public static LicenseSource fromAsset(String filePath) {
        return new LicenseSource("asset://" + filePath, filePath, "", 0);
    }
    public static LicenseSource fromResource(String packageName, String name, String className, int resID) {

        // The uri holds the numeric resource ID, but verification reads the resource through
        // resID.
        return new LicenseSource("android.resource://" + packageName + "/" + resID, name, className, resID);
    }

    /**
     * Leaves all fields null and resID 0; uri or resID must be set before verification.
     */
    public LicenseSource() {
    }

    public LicenseSource(String uri, String name, String className, int resID) {
        this.uri = uri;
        this.name = name;
        this.className = className;
        this.resID = resID;
    }
}
