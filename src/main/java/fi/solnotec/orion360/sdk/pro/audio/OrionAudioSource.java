/*
 * Wraps a native audio source created inside a given audio engine, whose object ID is passed as a
 * string constructor argument. Each playback method forwards to native code with the context and
 * object IDs; play and start make the same native call.
 */
package fi.solnotec.orion360.sdk.pro.audio;

import fi.solnotec.orion360.sdk.pro.OrionContext;
import fi.solnotec.orion360.sdk.pro.OrionObjectBase;

public class OrionAudioSource extends OrionObjectBase {
  public OrionAudioSource(OrionContext context, OrionAudioEngine audioEngine) {
    super(context, new Object[] { Integer.toString(audioEngine.getOrionObjectID()) });
  }

  /**
   * Returns the native result; the engine's createAudioSource releases and destroys the source and
   * returns null when this is false.
   */
  protected boolean setSourceURI(String sourceURI) {
    return nativeSetSourceURI(getOrionContextID(), getOrionObjectID(), sourceURI);
  }

  public void play() {
    nativeStart(getOrionContextID(), getOrionObjectID());
  }

  public void start() {
    nativeStart(getOrionContextID(), getOrionObjectID());
  }

  public void pause() {
    nativePause(getOrionContextID(), getOrionObjectID());
  }

  public void stop() {
    nativeStop(getOrionContextID(), getOrionObjectID());
  }

  public void seek(int pos) {
    nativeSeek(getOrionContextID(), getOrionObjectID(), pos);
  }

  /**
   * The engine calls this before destroy when loading the source URI fails.
   */
  public void release() {
    nativeRelease(getOrionContextID(), getOrionObjectID());
  }

  /* Native methods */

  private native boolean nativeSetSourceURI(int ctx, int objectID, String audioSourceURI);
  private native void nativeStart(int ctx, int objectID);
  private native void nativePause(int ctx, int objectID);
  private native void nativeStop(int ctx, int objectID);
  private native void nativeSeek(int ctx, int objectID, int position);
  private native void nativeRelease(int ctx, int objectID);
}
