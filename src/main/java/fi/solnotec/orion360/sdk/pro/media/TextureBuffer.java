package fi.solnotec.orion360.sdk.pro.media;

import java.nio.ByteBuffer;

/**
 * Texture buffer holding image data split into planes.
 */
public class TextureBuffer
{
    /**
     * Buffer index.
     */
    private int mBufferIndex = 0;

    /**
     * ByteBuffer where the image data is stored.
     */
    private ByteBuffer mByteBuffer = null;

    /**
     * Image planes.
     */
    private Plane[] mPlanes = null;

    /**
     * Total buffer size in bytes.
     */
    private int mSize = 0;

    /**
     * Image subtype.
     */
    private ImageSubType mFormat = ImageSubType.UNKNOWN;


    /**
     * Construct new one.
     * @param bufferIndex buffer index.
     * @param totalSize total size.
     * @param nrOfPlanes number of planes.
     * @param format image format.
     */
    public TextureBuffer( int bufferIndex, int totalSize, int nrOfPlanes, ImageSubType format)
    {
        mBufferIndex = bufferIndex;
        mFormat = format;
        // A direct buffer of exactly totalSize bytes, zero-filled. A negative totalSize throws
        // IllegalArgumentException.
        mByteBuffer = ByteBuffer.allocateDirect(totalSize);
        mSize = totalSize;
        // Every slot stays null until setPlane fills it. Until then, getPlane returns null and the
        // getPlane* accessors throw NullPointerException for that index.
        mPlanes = new Plane[nrOfPlanes];
    }

    /**
     * Get buffer index.
     * @return buffer index.
     */
    public int getBufferIndex()
    {
        return mBufferIndex;
    }

    /**
     * Get ByteBuffer.
     * @return ByteBuffer.
     */
    public ByteBuffer getByteBuffer()
    {
        return mByteBuffer;
    }

    /**
     * Get Plane with index.
     * @param index plane index.
     * @return plane if exists.
     */
    public Plane getPlane(int index) {
        return mPlanes[index];
    }

    /**
     * Get Byte array with index.
     * @param index byte array index.
     * @return byte array if exists.
     */
    public byte[] getByteArray(int index) {
        return mByteBuffer.array();
    }

    /**
     * Get byte array offset.
     * @return byte array offset.
     */
    public int getByteArrayOffset() {
        return mByteBuffer.arrayOffset();
    }

    /**
     * Get plane width with index.
     * @param index plane index.
     * @return plane width if exists.
     */
    public int getPlaneWidth(int index)
    {
        // An index outside 0 to nrOfPlanes-1 throws ArrayIndexOutOfBoundsException here and in the
        // other per-plane getters.
        return mPlanes[index].getWidth();
    }

    /**
     * Get plane height with index.
     * @param index plane index.
     * @return plane height if exists.
     */
    public int getPlaneHeight(int index)
    {
        return mPlanes[index].getHeight();
    }

    /**
     * Get plane bits per pixel with index.
     * @param index plane index.
     * @return plane bits per pixel if exists.
     */
    public int getPlaneBitsPerPixel(int index)
    {
        return mPlanes[index].getBitsPerPixel();
    }

    /**
     * Get plane size with index.
     * @param index plane index.
     * @return plane size if exists.
     */
    public int getPlaneSize(int index)
    {
        return mPlanes[index].getSize();
    }

    /**
     * Get plane's begin offset with index.
     * @param index plane index.
     * @return plane's begin offset if exists.
     */
    public int getPlaneOffsetBegin(int index)
    {
        return mPlanes[index].getOffsetBegin();
    }

    /**
     * Get plane's end offset with index.
     * @param index plane index.
     * @return plane's end offset if exists.
     */
    public int getPlaneOffsetEnd(int index)
    {
        return mPlanes[index].getOffsetEnd();
    }

    /**
     * Get buffer size.
     * @return buffer size.
     */
    public int getSize()
    {
        // Returns the size requested at construction. For a buffer from allocateDirect it matches
        // getCapacity.
        return mSize;
    }

    /**
     * Get buffer capacity.
     * @return buffer capacity.
     */
    public int getCapacity()
    {
        return mByteBuffer.capacity();
    }

    /**
     * Get image subtype.
     * @return image subtype.
     */
    public ImageSubType getFormat()
    {
        return mFormat;
    }

    /**
     * Set plane data to buffer.
     * @param index plane index.
     * @param width plane width.
     * @param height plane height.
     * @param bitsPerPixel plane bits per pixel.
     * @param offsetBegin plane's begin offset.
     * @param offsetEnd plane's end offset.
     */
    public void setPlane(int index, int width, int height, int bitsPerPixel, int offsetBegin, int offsetEnd) {
        // Replaces any plane already at this index. Plane size is derived from width, height and
        // bits, and is not checked against this buffer's total size.
        mPlanes[index] = new Plane(width, height, bitsPerPixel, offsetBegin, offsetEnd);
    }

}
