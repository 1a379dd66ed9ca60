package fi.solnotec.util;

import android.util.Base64;
import android.util.Log;

import fi.solnotec.log.Logger;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;

/**
 * String Utility.
 */
public class StringUtil
{
    private static final String TAG = "StringUtil";
    
    
    //--------------------------------
    // String joining
    //--------------------------------
    
    public static String join(String delim, int[] array)
    {
        // Empty input gives "" rather than a lone delimiter. The first item is written before the
        // loop so delimiters only go between items, e.g. {1,2,3} with "," gives "1,2,3".
        if (array.length == 0)
            return "";

        StringBuilder sb = new StringBuilder();
        sb.append(Integer.toString(array[0]));
        for (int i = 1; i < array.length; i++) {
            sb.append(delim);
            sb.append(array[i]);
        }
        return sb.toString();
    }
    
    public static <T> String join(String delim, Collection<? extends Object> array)
    {
        // An empty collection returns "" before next() is called, which would otherwise throw
        // NoSuchElementException. Elements are joined in iterator order and must be non-null, as
        // toString() is called on each.
        if (array.size() == 0)
            return "";

        StringBuilder sb = new StringBuilder();
        Iterator<? extends Object> itr = array.iterator();
        sb.append(itr.next().toString());
        while (itr.hasNext()) {
            sb.append(delim);
            sb.append(itr.next().toString());
        }
        return sb.toString();
    }
    
    public static <T> String join(String delim, String[] array)
    {
        // Same layout as the int[] variant; every entry must be non-null.
        if (array.length == 0) {
            return "";
        }
        
        StringBuilder sb = new StringBuilder();
        sb.append(array[0].toString());
        for (int i = 1; i < array.length; i++) {
            sb.append(delim);
            sb.append(array[i].toString());
        }
        return sb.toString();
    }
    
    
    //--------------------------------
    // Digest 
    //--------------------------------

    /**
     * {@link #getDigest(String, String...)} with MD5 algorithm.
     * @param strings One or more strings to calculate the digest for.
     * 
     * @see #getDigest(String, String...)
     */
    public static String getDigestMD5(String... strings)
    {
        // Returns null instead of throwing when the runtime lacks the algorithm, after logging the
        // stack trace. Every MD5, SHA-256 and SHA-1 wrapper below behaves the same way.
        String sRet;
        try {
            sRet = getDigest("MD5", strings);
        } catch (NoSuchAlgorithmException e) {
            Logger.logE(TAG, Log.getStackTraceString(e));
            return null;
        }
        return sRet;
    }
    
    public static String getDigestMD5(byte[]... data) {
        String sRet;
        try {
            sRet = getDigest("MD5", data);
        } catch (NoSuchAlgorithmException e) {
            Logger.logE(TAG, Log.getStackTraceString(e));
            return null;
        }
        return sRet;
    }
    
    public static String getDigestMD5(Collection<String> strings)
    {
        String sRet;
        try {
            sRet = getDigest("MD5", strings);
        } catch (NoSuchAlgorithmException e) {
            Logger.logE(TAG, Log.getStackTraceString(e));
            return null;
        }
        return sRet;
    }

    /**
     * {@link #getDigest(String, String...)} with SHA-256 algorithm.
     * 
     * @param strings One or more strings to calculate the digest for.
     * 
     * @see #getDigest(String, String...)
     */
    public static String getDigestSHA256(String... strings)
    {
        String sRet;
        try {
            sRet = getDigest("SHA-256", strings);
        } catch (NoSuchAlgorithmException e) {
            Logger.logE(TAG, Log.getStackTraceString(e));
            return null;
        }
        return sRet;
    }
    
    public static String getDigestSHA256(byte[]... data)
    {
        String sRet;
        try {
            sRet = getDigest("SHA-256", data);
        } catch (NoSuchAlgorithmException e) {
            Logger.logE(TAG, Log.getStackTraceString(e));
            return null;
        }
        return sRet;
    }
    
    public static String getDigestSHA256(Collection<String> strings)
    {
        String sRet;
        try {
            sRet = getDigest("SHA-256", strings);
        } catch (NoSuchAlgorithmException e) {
            Logger.logE(TAG, Log.getStackTraceString(e));
            return null;
        }
        return sRet;
    }
    
    public static String getDigestSHA1(String... strings)
    {
        String sRet;
        try {
            sRet = getDigest("SHA-1", strings);
        } catch (NoSuchAlgorithmException e) {
            Logger.logE(TAG, Log.getStackTraceString(e));
            return null;
        }
        return sRet;
    }
    
    public static String getDigestSHA1(byte[]... data)
    {
        String sRet;
        try {
            sRet = getDigest("SHA-1", data);
        } catch (NoSuchAlgorithmException e) {
            Logger.logE(TAG, Log.getStackTraceString(e));
            return null;
        }
        return sRet;
    }
    
    public static String getDigestSHA1(Collection<String> strings)
    {
        String sRet;
        try {
            sRet = getDigest("SHA-1", strings);
        } catch (NoSuchAlgorithmException e) {
            Logger.logE(TAG, Log.getStackTraceString(e));
            return null;
        }
        return sRet;
    }
    
    
    /**
     * Calculates a hash (digest) for one or more strings. The strings are appended together
     * and similar result can be achieved by concatenating the strings before calling this function.
     * <p>The result is the digest encoded as URL-safe Base64 without padding and line wrapping.
     * <em>Note that when effectively using digest for validation some sort of nonce, for example timestamp,
     * should be used. Otherwise the sender might be able to identify same digest from HTTP messages on
     * the receiver side if he knows the digested string.</em>
     * 
     * @param algorithm Hash algorithm. Supported values depend on the Android version.
     * @param strings One or more strings to calculate the digest for.
     * @return Encoded digest.
     * @throws NoSuchAlgorithmException
     * 
     * @see MessageDigest#digest()
     */
    public static String getDigest(String algorithm, String... strings) throws NoSuchAlgorithmException
    {
        // Each string is fed into the same digest with nothing between them, so ("ab", "c") and
        // ("abc") give the same hash. Strings are encoded with the platform default charset before
        // hashing.
        MessageDigest md = MessageDigest.getInstance(algorithm);

        for (String s : strings) {
            md.update(s.getBytes());
        }
        
        return getDigest(md.digest());
    }
    
    public static String getDigest(String algorithm, byte[]... data) throws NoSuchAlgorithmException
    {
        MessageDigest md = MessageDigest.getInstance(algorithm);
        // Arrays are hashed in order with no separator, matching the String variant.
        for (byte[] a : data) {
            md.update(a);
        }
        return getDigest(md.digest());
    }

    public static String getDigest(String algorithm, Collection<String> strings) throws NoSuchAlgorithmException
    {
        MessageDigest md = MessageDigest.getInstance(algorithm);
        
        for (String sHeaderFields : strings) {
            md.update(sHeaderFields.getBytes());
        }

        return getDigest(md.digest());
    }

    public static String getDigest(byte[] digest) throws NoSuchAlgorithmException
    {
        // URL-safe alphabet ('-' and '_'), no '=' padding and no line breaks, so the result fits
        // into URLs or headers unchanged. A 16-byte MD5 digest gives 22 characters, SHA-1's 20
        // bytes give 27, SHA-256's 32 bytes give 43.
        return Base64.encodeToString(digest, Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);
    }
    
    
    //--------------------------------
    // Misc.
    //--------------------------------
    
    /**
     * Converts byte count to human readable value.
     * 
     * @param bytes Byte count.
     * @param si Use SI units (powers of 1000) instead of binary units (powers of 1024).
     * @return Human readable byte size in form of [number_with_1_decimal] + [size_unit].
     */
    public static String getHumanReadableByteCount(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        // Counts below one unit, negative ones included, are printed as plain bytes, e.g. 999 with
        // si gives "999 B".
        if (bytes < unit) return bytes + " B";
        // exp is the largest power of the unit not above the count. For 1536 bytes in binary mode
        // it is 1, giving prefix "Ki" and "1.5 KiB"; with si, 1500 gives "1.5 kB". The prefix
        // strings reach exponent 6 (E), which covers Long.MAX_VALUE.
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp-1) + (si ? "" : "i");
        // Locale.US keeps '.' as the decimal separator whatever the device locale.
        return String.format(Locale.US, "%.1f %sB", bytes / Math.pow(unit, exp), pre);
    }
}
