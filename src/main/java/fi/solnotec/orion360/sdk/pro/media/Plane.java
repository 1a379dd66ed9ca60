package fi.solnotec.orion360.sdk.pro.media;

/**
 * Plane for image format.
 */
public class Plane
{

    /**
     * Width.
     */
    private int mWidth = 0;

    /**
     * Height.
     */
    private int mHeight = 0;

    /**
     * Bits per pixel.
     */
    private int mBitsPerPixel = 0;

    /**
     * Plane size in bytes.
     */
    private int mSizeInBytes = 0;

    /**
     * Begin offset.
     */
    private int mOffsetBegin = 0;

    /**
     * End offset.
     */
    private int mOffsetEnd = 0;

    /**
     * Construct new one.
     * @param width width.
     * @param height height.
     * @param bitsPerPixel bits per pixel.
     * @param offsetBegin begin offset.
     * @param offsetEnd end offset.
     */
    public Plane(int width, int height, int bitsPerPixel, int offsetBegin, int offsetEnd)
    {
        mWidth = width;
        mHeight = height;
        mBitsPerPixel = bitsPerPixel;
        // Integer division truncates any fractional byte. For example, 1920x1080 at 12 bits gives
        // 3110400 bytes, but 3x3 at 4 bits gives 36/8 = 4, not 4.5.
        mSizeInBytes = (width * height * bitsPerPixel) / 8;
        mOffsetBegin = offsetBegin;
        mOffsetEnd = offsetEnd;
    }

    /**
     * Get width.
     * @return width.
     */
    public int getWidth()
    {
        return mWidth;
    }

    /**
     * Get height.
     * @return height.
     */
    public int getHeight()
    {
        return mHeight;
    }

    /**
     * Get bits per pixel.
     * @return bits per pixel.
     */
    public int getBitsPerPixel()
    {
        return mBitsPerPixel;
    }

    /**
     * Get bytes per pixel.
     * @return bytes per pixel.
     */
    public int getBytesPerPixel()
    {
        // Truncates like the size. 24 bits gives 3, 12 bits gives 1, and 4 bits gives 0. For
        // sub-byte or packed formats, use getBitsPerPixel instead.
        return (mBitsPerPixel / 8);
    }

    /**
     * Get plane size in bytes.
     * @return plane size in bytes.
     */
    public int getSize()
    {
        return mSizeInBytes;
    }

    /**
     * Get begin offset.
     * @return begin offset.
     */
    public int getOffsetBegin()
    {
        // Offsets are stored exactly as given. They are not checked against the size or against
        // each other.
        return mOffsetBegin;
    }

    /**
     * Get end offset.
     * @return end offset.
     */
    public int getOffsetEnd()
    {
        return mOffsetEnd;
    }

}
