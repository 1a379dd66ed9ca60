package fi.solnotec.orion360.sdk.pro.licensing;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.net.Uri;

import fi.solnotec.orion360.sdk.pro.OrionContext;
import fi.solnotec.util.FileUtils;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;

/**
 * Verifies a single license given as a {@link LicenseSource}.
 */
public final class LicenseVerifier {

    public static final String TAG = "LicenseManager";

    /** Holds Android/Java environment */
    private Context mContext;

    /** Orion context used for the native verification. */
    private OrionContext mOrionContext;

    /** License source. */
    private LicenseSource mSource;

    /** License status. */
    private LicenseStatus mLicenseStatus = LicenseStatus.NOK_UNVERIFIED;

    /** Key-value pairs describing license features and properties. */
    private HashMap<String, String> mMessage = null;


    /**
     * Nothing is verified here; the status stays NOK_UNVERIFIED until verify() runs.
     */
    public LicenseVerifier(Context context, OrionContext orionContext, LicenseSource source) {

        mOrionContext = orionContext;
        mContext = context;
        mSource = source;
    }


    /**
     * Returns true only when the native verifier reports OK. A non-zero resID skips URI parsing
     * entirely.
     */
    public boolean verify() {

        // Find the resource type from the prefix scheme used in the name.
        // Mapping to the various types is handled in dedicated internal methods.

        if(mSource.resID != 0) return verifyLicenseFromResource(mSource.resID);

        // Supported schemes: android.resource:// + file:// + asset://
        // Parse the 'uri' as a valid URI
        Uri uri = Uri.parse(mSource.uri);
        // Get components: scheme://host/path
        String scheme = uri.getScheme();
        // Host and path are merged into host, which becomes the file path or asset name used
        // below.
        String host = uri.getHost();
        String path = uri.getPath();
        // Possible cases for the structure
        if(host.length() == 0 && path.length() > 0) {
            // With an empty host, the path alone names the target.
            host = path; // 'path' instead of 'host'
        } else if(host.length() > 0 && path.length() == 0) {
            // Take as it is
        } else {
            // When both parts are present, they are joined with a separator.
            host += "/" + path; // If both then we combine
        }

        // A string without a scheme is treated as a file name.
        if(null == scheme) scheme = "file"; // no scheme means it's a filename
        //
        if("android.resource".equalsIgnoreCase(scheme)) {
            // Resource URIs are read through resID, not through the number in the URI.
            return verifyLicenseFromResource(mSource.resID);
        }
        // URI: 'file://android_asset' is invalid but we may have files with invalid paths
        else if("file".equalsIgnoreCase(scheme) && path.startsWith("/android_asset/")) {
            // 15 is the length of '/android_asset/'. The prefix and any extra leading slashes are
            // cut, so '/android_asset//lic/a.lic' becomes 'lic/a.lic'.
            path = path.substring(15);
            int skip = 0;
            while(path.charAt(skip) == '/') skip++;
            if(0 != skip) path = path.substring(skip);
            return verifyLicenseFromAsset(path);
        } else if("asset".equalsIgnoreCase(scheme)) {
            // Leading slashes are stripped because asset names are relative to the asset root.
            int skip = 0;
            while(host.charAt(skip) == '/') skip++;
            if(0 != skip) host = host.substring(skip);
            return verifyLicenseFromAsset(host);
        } else if("file".equalsIgnoreCase(scheme)) {
            // For file URIs, host holds the full path after merging.
            return verifyLicenseFromFile(host);
        }

        // An unknown scheme returns false and the status stays NOK_UNVERIFIED.
        return false;

    }

    /**
     * The status is NOK_UNVERIFIED before verify() and null if the native code returned an unknown
     * value.
     */
    public LicenseStatus getLicenseStatus() {
        return mLicenseStatus;
    }

    public LicenseSource getLicenseSource() {
        return mSource;
    }

    /**
     * Null unless a verification returned OK.
     */
    public HashMap<String, String> getLicenseMessage() {
        return mMessage;
    }


    //----------------------------------------------------------------------------------------------

    private boolean verifyLicenseFromFile(String path) {
        //----------------------------------------------------------------------------------------------
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(path);
            BufferedInputStream bis = new BufferedInputStream(fis);
            byte [] bytes = FileUtils.readFully(bis);
            return verifyLicenseBytes(bytes);
        }
        catch(IOException ex) {
            // A read failure is reported as ERROR_IO, and the native verifier is not called.
            mLicenseStatus = LicenseStatus.ERROR_IO;
            return false;
        }
    }

    private boolean verifyLicenseFromAsset(String path) {

        //----------------------------------------------------------------------------------------------
        try {

            AssetManager assetManager = mContext.getAssets();
            // AssetManager expects a path relative to the asset root, without a leading slash.
            byte [] bytes = FileUtils.readFully(assetManager.open(path));
            return verifyLicenseBytes(bytes);

        } catch ( IOException ex ) {
            mLicenseStatus = LicenseStatus.ERROR_IO;
            return false;
        }
    }

    private boolean verifyLicenseFromResource(int licenseResourceID) {

        //----------------------------------------------------------------------------------------------
        try {

            Resources res = mContext.getResources();
            byte [] bytes = FileUtils.readFully(res.openRawResource(licenseResourceID));
            return verifyLicenseBytes(bytes);

        } catch ( IOException ex ) {
            mLicenseStatus = LicenseStatus.ERROR_IO;
            return false;
        }
    }

    /**
     * Public so callers can verify bytes from any source. The same Orion context serves the
     * verification and the message reads.
     */
    public boolean verifyLicenseBytes(byte[] bytes) {

        //----------------------------------------------------------------------------------------------

        int status = nativeVerifyLicense(mOrionContext.getOrionContextID(), bytes);
        mLicenseStatus = LicenseStatus.fromValue(status);

        if(mLicenseStatus == LicenseStatus.OK) {
            mMessage = new HashMap<>();
            // Entries are fetched by index from the same Orion context; a duplicate key keeps the
            // last value.
            int messageCount = nativeGetLicenseMessageCount(mOrionContext.getOrionContextID());
            for(int i = 0; i < messageCount; i++) {
                mMessage.put(nativeGetLicenseMessageKey(mOrionContext.getOrionContextID(), i), nativeGetLicenseMessageValue(mOrionContext.getOrionContextID(), i));
            }

            // Valid license has been found and can be used to enable the library
            return true;
        }

        // Any non-OK status, including null for an unknown code, returns false and leaves mMessage
        // unchanged.
        return false;
    }

    private native int nativeVerifyLicense(int nativeContextID, byte[] bytes);
    private native int nativeGetLicenseMessageCount(int contextID);
    private native String nativeGetLicenseMessageKey(int contextID, int i);
    private native String nativeGetLicenseMessageValue(int contextID, int i);

}
