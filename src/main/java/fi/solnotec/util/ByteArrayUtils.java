package fi.solnotec.util;

/**
 * Byte array utility.
 */
public class ByteArrayUtils
{
    /**
     * Two lower-case hex digits a byte, e.g. {0x4F, 0x0A} gives "4f0a".
     */
    public static String toHexString(byte[] bytes)
    {
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            builder.append(Character.forDigit((b >> 4) & 0xF, 16));
            builder.append(Character.forDigit(b & 0xF, 16));
        }
        return builder.toString();
    }
}
