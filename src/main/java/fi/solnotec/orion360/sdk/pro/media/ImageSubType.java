package fi.solnotec.orion360.sdk.pro.media;

/**
 * Enumeration for image subtype.
 */
public enum ImageSubType
{
    /**
     * Invalid one.
     */
    UNKNOWN(0),

    /**
     * RGB, 24-bits per pixel, 8 bits per color channel.
     */
    RGB24(1),

    /**
     * RGB + alpha, 32-bits per pixel, 8 bits per color channel + alpha.
     */
    RGBA32(2),

    /**
     * RGB + alpha, 32-bits per pixel, 8 bits per color channel + alpha.
     */
    ARGB32(3),

    /**
     * BGR, 24-bits per pixel, 8 bits per color channel.
     */
    BGR24(4),

    /**
     * RGB + alpha, 32-bits per pixel, 8 bits per color channel + alpha.
     */
    BGRA32(5),

    /**
     * RGB, 16-bits per pixel. 5 bits per RGB channel.
     */
    RGB555(6),

    /**
     * RGB, 16-bits per pixel. Red and blue have 5 bits per channel, green 6 bits per channel.
     */
    RGB565(7),

    /**
     * Grayscale, 8 bits per pixel.
     */
    LUMINANCE8(8),

    /**
     * YUV 420 plane, with interleaved U and V channels.
     */
    NV12(32),

    /**
     * YUV 420 plane, with interleaved V and U channels.
     */
    NV21(33),

    /**
     * YUV 444 plane with interleaved U and V.
     */
    NV24(34),

    /**
     * YUV 444 plane with interleaved V and U.
     */
    NV42(35),

    /**
     * Three separated planes: Y, V, U.
     */
    YV12(48),

    /**
     * Three separated planes: Y, U, V, all with full resolution.
     */
    YUV444(49),

    /**
     * Three separated planes: Y, U, V.
     */
    I420(50),

    /**
     * Three separated planes: Y, U, V.
     */
    IYUV(51);


    // Members
    public int value = 0;

    /**
     * Construct a new one.
     * @param value value.
     */
    private ImageSubType(int value)
    {
        this.value = value;
    }

    /**
     * Get subtype for value.
     * @param value value.
     * @return matching subtype, or null if there is none.
     */
    public static ImageSubType fromValue(int value)
    {
        // Linear scan over all constants. Codes are not contiguous (1-8 packed RGB, 32-35
        // two-plane, 48-51 three-plane), so a code in a gap, such as 9, matches nothing.
        for (ImageSubType m : values())
        {
            if (value == m.value) return m;
        }
        // An unmatched code returns null, not UNKNOWN. Only 0 maps to UNKNOWN, so callers must
        // null-check the result.
        return null;
    }
}
