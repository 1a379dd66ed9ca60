package fi.solnotec.orion360.sdk.pro.licensing;

import android.content.Context;
import android.util.Log;

import fi.solnotec.log.Logger;
import fi.solnotec.orion360.sdk.pro.OrionContext;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A helper class for managing licenses.
 * <p>
 * Licenses can be searched from a file system path, from the application assets or from the
 * application raw resources, and then verified with {@link #verifyLicense(Context, LicenseSource)}.
 */
public class LicenseManager {
    /** Tag used for debug logging. */
    @SuppressWarnings("unused")
    protected static String TAG = new Object() {
    }.getClass().getEnclosingClass().getSimpleName();

    /** Recommended suffix for license files: {@code '.lic'} */
    public static final String DEFAULT_SUFFIX_LICENSE = ".lic";
    /** Recommended suffix for license resource handles: {@code '_lic'} */
    public static final String DEFAULT_SUFFIX_LICENSE_RESOURCE = "_lic";

    /**
     * Finds all licenses under the specified file system path.
     *
     * @param path The path to start searching.
     * @param recurse If true, all sub-folders will also be searched.
     * @return The list of {@link LicenseSource} objects.
     */
    public static List<LicenseSource> findLicensesFromPath(String path, boolean recurse) {
        List<LicenseSource> licenses = new ArrayList<>();
        // Recursion is bounded by a level count, where 256 acts as unlimited depth. With 1, the
        // top folder is listed but none of its sub-folders are entered.
        findLicensesFromPath(path, recurse ? 256 : 1, licenses);
        return licenses;
    }

    /**
     * Finds all licenses from the specified folder recursively to specified depth.
     * <p>
     * Private helper method.
     *
     * @param path The path to start searching.
     * @param levels        The maximum nesting level. Setting to 1 covers only the top-level folder.
     * @param licenses A list of {@link LicenseSource} objects that are added to the list.
     */
    private static void findLicensesFromPath(String path, int levels, List<LicenseSource> licenses) {
        // Search 'path' for '*.lic'-files recursively up to the specified level.
        File root = new File(path);

        // If the root is a file, then it's a simple match.
        // If it is a folder and there are nesting levels remaining, find matches.

        if (root.isFile()) {
            // The suffix match is case-insensitive, so 'KEY.LIC' is found too. A file given
            // directly as the path matches whatever level count remains.
            String lowerPath = path.toLowerCase(Locale.US);
            String suffix = LicenseManager.DEFAULT_SUFFIX_LICENSE; // ".lic";
            if (lowerPath.endsWith(suffix)) {
                licenses.add(LicenseSource.fromFile(root));
            }

        } else if (root.isDirectory() && levels > 0) {
            String[] names = root.list();
            // list() returns null when a folder cannot be read, and such folders are skipped
            // silently.
            if (null == names) return;
            for (String name : names) {
                // Each nesting step costs one level. A folder reached with 0 levels left is not
                // listed, but files at that depth still match.
                findLicensesFromPath(path + File.separator + name, levels - 1, licenses);
            }
        }
    }

    /**
     * Finds all licenses from the application asset folder.
     *
     * @param context The context to use for accessing the assets.
     * @return The list of {@link LicenseSource} objects. May be empty.
     */
    public static List<LicenseSource> findLicensesFromAssets(Context context) {
        List<LicenseSource> licenses = new ArrayList<>();
        try {
            // Only the asset root is listed, with no recursion into asset sub-folders.
            String[] assets = context.getAssets().list("");
            for (String asset : assets) {
                String lowerPath = asset.toLowerCase(Locale.US);
                String suffix = LicenseManager.DEFAULT_SUFFIX_LICENSE; // ".lic";
                if (lowerPath.endsWith(suffix)) {
                    licenses.add(LicenseSource.fromAsset(asset));
                }
            }
        } catch (IOException ex) {
            // An I/O failure is logged and the entries collected so far are returned, so no
            // exception reaches the caller.
            Logger.logE(TAG, Log.getStackTraceString(ex));
        }
        return licenses;
    }

    /**
     * Finds all licenses from the application raw resources folder (R.raw).
     *
     * @param context The context to use for accessing the resources.
     * @return The list of {@link LicenseSource} objects. May be empty.
     */
    public static List<LicenseSource> findLicensesFromRawResources(Context context) {
        // Find resources that are in 'R.raw' and end with '_lic'.
        // This one is a bit hairy, using reflection on 'R.raw' and matching the name.
        final List<LicenseSource> licenses = new ArrayList<>();
        try {
            // Raw resources are found by reflection on the generated R$raw class of the package
            // from getPackageName. If that class is absent, the list stays empty.
            final String className = context.getPackageName() + ".R$raw";
            for (Field field : Class.forName(className).getFields()) {
                // Android resource names are lower-case, so no case folding is done and the '_lic'
                // match is exact.
                String lowerPath = field.getName();
                String postfix = LicenseManager.DEFAULT_SUFFIX_LICENSE_RESOURCE; // "_lic";
                if (lowerPath.endsWith(postfix)) {

                    // getInt(null) reads the static resource ID. An IllegalAccessException is
                    // logged and ends the scan with the entries found so far.
                    licenses.add(LicenseSource.fromResource(context.getPackageName(), field.getName(), className, field.getInt(null)));

                }
            }
        } catch (ClassNotFoundException ignore) {
        } catch (IllegalAccessException ex) {
            Logger.logE(TAG, Log.getStackTraceString(ex));
        }
        return licenses;
    }

    // The instance data of the license manager.
    private OrionContext mOrionContext;
    /**
     * The Orion context is kept for every later verification, so one manager can verify many
     * sources.
     */
    public LicenseManager(OrionContext orion) {
        mOrionContext = orion;
    }

    /**
     * Verifies a license from the disk or asset folder.
     *
     * @param context The context to use for managing the resource.
     * @param source        The license source that defines the resource handle.
     */
    public LicenseVerifier verifyLicense(Context context, LicenseSource source) {
        // Verification runs synchronously. The returned verifier carries the status and properties
        // even when verification failed.
        LicenseVerifier verification = new LicenseVerifier(context, mOrionContext, source);
        verification.verify();
        return verification;
    }


}
