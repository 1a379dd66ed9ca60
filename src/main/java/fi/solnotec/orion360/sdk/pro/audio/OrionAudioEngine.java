package fi.solnotec.orion360.sdk.pro.audio;

import fi.solnotec.orion360.sdk.pro.OrionContext;
import fi.solnotec.orion360.sdk.pro.controllable.Rotateable;
import fi.solnotec.orion360.sdk.pro.controller.OrionRoutineBase;

public class OrionAudioEngine extends OrionRoutineBase {

  @Deprecated
  public OrionAudioEngine createFromEngineID(OrionContext context, String engineID) {
    return new OrionAudioEngine(context, engineID);
  }

  public OrionAudioEngine(OrionContext context, String engineID) {
    // The engine ID is the only creation argument.
    super(context, new String[] { engineID });
  }

  public OrionAudioSource createAudioSource(String sourceURI) {
    // The new source belongs to this engine. If the URI is rejected, the source is released and
    // destroyed and null is returned, so callers must check for null.
    OrionAudioSource audioSource = new OrionAudioSource(getOrionContext(), this);

    if (!audioSource.setSourceURI(sourceURI)) {
      audioSource.release();
      audioSource.destroy();
      audioSource = null;
    }

    return audioSource;
  }

  /**
   * Initializes the audio engine and needs to be called once before the engine is used.
   */
  public boolean init() {
    // Call this once before the engine is used.
    return nativeInit(getOrionContextID(), getOrionObjectID());
  }

  public void setPaused(boolean paused) {
    nativeSetPaused(getOrionContextID(), getOrionObjectID(), paused);
  }

  /**
   * Set a user-defined pool size of the streaming audio sources.
   * <p/>
   * @param poolSize The number of streaming sources in the engine's pool.
   */
  public void setAudioSourcePoolSize(int poolSize) {
    // Sets how many streaming sources the engine keeps in its pool.
    nativeSetAudioSourcePoolSize(getOrionContextID(), getOrionObjectID(), poolSize);
  }

  /**
   * Release the listener-pointer lock from the audio engine's current listener, if some.
   */
  public void releasePointer() {
    nativeReleasePointer(getOrionContextID(), getOrionObjectID());
  }

  /**
   * Bind the audio engine to the specified listener; null binds to no object.
   */
  public void bindPointer(Rotateable rotateable) {
    // When rotateable is null, ID 0 is sent, which binds to no object.
    nativeBindPointer(getOrionContextID(), getOrionObjectID(), rotateable != null ? rotateable.getOrionObjectID() : 0);
  }

  /* Native functions */

  private native boolean nativeInit(int ctx, int objectID);
  private native void nativeSetPaused(int ctx, int objectID, boolean paused);
  private native void nativeSetAudioSourcePoolSize(int ctx, int objectID, int poolSize);
  private native void nativeBindPointer(int ctx, int objectID, int rotateableID);
  private native void nativeReleasePointer(int ctx, int objectID);
}
