/*
 * Exports a texture into a small pool of Java byte buffers that native code fills. Native code
 * asks for each buffer through onCreateByteBuffer, describes its planes through
 * onPlaneFormatChanged, and signals a filled buffer through onByteBufferReady, which passes it to
 * the listener. The caller hands a buffer back by its index with enqueueTextureBuffer. The buffer
 * array and the listener are the state shared between the native callbacks and the caller.
 */
package fi.solnotec.orion360.sdk.pro.async;

import fi.solnotec.orion360.sdk.pro.OrionContext;
import fi.solnotec.orion360.sdk.pro.media.ImageSubType;
import fi.solnotec.orion360.sdk.pro.media.TextureBuffer;
import fi.solnotec.orion360.sdk.pro.texture.OrionTexture;

import java.nio.ByteBuffer;

public class OrionTextureToByteBufferExporter extends OrionAsyncTaskBase {
  public interface Listener {
    void onByteBufferReady(OrionTextureToByteBufferExporter exporter, TextureBuffer textureBuffer);
  }

  /**
   * Indexed by the native buffer index; each slot stays null until onCreateByteBuffer fills it.
   */
  private TextureBuffer[] mBuffers;

  private Listener mListener = null;

  public OrionTextureToByteBufferExporter(OrionContext context, AsyncTaskListener asyncTaskListener, OrionTexture texture, int maxBufferCount) {
    super(context, asyncTaskListener);

    // Clamps the pool to 0..3 slots: a request of 5 gives 3, and a request of -2 gives 0.
    mBuffers = new TextureBuffer[Math.max(0, Math.min(maxBufferCount, 3))];

    // With a null texture no source is bound here.
    if (texture != null) {
      nativeBindSourceTexture(mOrionContext.getOrionContextID(), getOrionObjectID(), texture.getOrionObjectID());
    }
  }

  public synchronized Listener getListener() {
    return mListener;
  }

  public synchronized void setListener(Listener listener) {
    mListener = listener;
  }

  public int getBufferCount() {
    return mBuffers.length;
  }

  public void setMaxFps(double maxFps) {
    nativeSetMaxFps(mOrionContext.getOrionContextID(), getOrionObjectID(), maxFps);
  }

  public void setFlipVertical(boolean flipVertical) {
    nativeSetFlipVertical(mOrionContext.getOrionContextID(), getOrionObjectID(), flipVertical);
  }

  /* Called by JNI */

  protected ByteBuffer onCreateByteBuffer(int index, int width, int height, int sampleSize) {
    // The index must be below getBufferCount or the array store throws; sampleSize is mapped
    // through ImageSubType.fromValue.
    mBuffers[index] = new TextureBuffer(index, width, height, ImageSubType.fromValue(sampleSize));

    return mBuffers[index].getByteBuffer();
  }

  protected void onPlaneFormatChanged(int bufferIndex, int planeIndex, int offset, int rowStride, int pixelStride, int width, int height) {
    // Requires that onCreateByteBuffer already created this buffer, otherwise the slot is null and
    // this throws.
    mBuffers[bufferIndex].setPlane(planeIndex, offset, rowStride, pixelStride, width, height);
  }

  protected void onByteBufferReady(int bufferIndex) {
    // Reads the listener once under the lock, so a concurrent setListener(null) cannot clear it
    // between the null check and the call.
    Listener listener = getListener();

    if (listener != null) {
      listener.onByteBufferReady(this, mBuffers[bufferIndex]);
    }
  }

  @Override
  public void onDestroyed() {
    super.onDestroyed();
  }

  public void enqueueTextureBuffer(TextureBuffer textureBuffer) {
    nativeEnqueueByteBuffer(getOrionContextID(), getOrionObjectID(), textureBuffer.getBufferIndex());
  }

  /* Native functions */

  private native void nativeBindSourceTexture(int ctx, int objectID, int textureID);
  private native void nativeSetMaxFps(int ctx, int objectID, double maxFps);
  private native void nativeSetFlipVertical(int ctx, int objectID, boolean flipVertical);
  private native void nativeEnqueueByteBuffer(int ctx, int objectID, int bufferIndex);
}
