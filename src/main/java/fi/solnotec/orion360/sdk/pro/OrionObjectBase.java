package fi.solnotec.orion360.sdk.pro;

import fi.solnotec.orion360.sdk.pro.controllable.RaycastStatus;
import fi.solnotec.orion360.sdk.pro.variable.Variable;

public class OrionObjectBase implements OrionObject {

  /**
   * Preload flags are distinct bits (1, 2, 4), so they can be OR-combined, e.g. 1 | 4 = 5 ignores
   * both request count and alpha.
   */
  public static final int FLAG_PRELOAD_IGNORE_REQUEST_COUNT = 1;
  public static final int FLAG_PRELOAD_IGNORE_VISIBILITY = 2;
  public static final int FLAG_PRELOAD_IGNORE_ALPHA = 4;

  private static final String TAG = "OrionObjectBase";

  private final int mOOID;
  protected final OrionContext mOrionContext;
  private int mStrongReferenceCount;

  public OrionObjectBase(OrionContext context) {
    this(context, null);
  }

  /* The Java object itself is passed to the native side as the engine object. */
  public OrionObjectBase(OrionContext context, Object[] settings) {
    mOrionContext = context;
    if (context != null) {
      // mOrionContext must be assigned before this line, because getOrionContextID() reads it. The
      // context is told about the object only after the ID exists.
      mOOID = initNativeObject(getOrionContextID(), this, settings);
      context.onObjectCreated(this);
    } else {
      // Without a context, no native object is created and the ID stays 0. Later native calls then
      // receive context 0 and object 0.
      mOOID = 0;
    }
  }

  public OrionObjectBase(OrionContext context, Object object) {
    this(context, object, null);
  }

  public OrionObjectBase(OrionContext context, Object engineObject, Object[] settings) {
    mOrionContext = context;
    if (context != null) {
      mOOID = initNativeObject(getOrionContextID(), engineObject, settings);
      context.onObjectCreated(this);
    } else {
      mOOID = 0;
    }
  }

  /**
   * This is called from the base constructor, so an override runs before the subclass's own fields
   * are initialized. It must not depend on them.
   */
  protected int initNativeObject(int context, Object engineObject, Object[] settings)
  {
    return nativeCreate(context, engineObject, settings);
  }

  @Override
  public final OrionContext getOrionContext() {
    return mOrionContext;
  }

  @Override
  public final int getOrionObjectID() {
    return mOOID;
  }

  @Override
  public final int getOrionContextID() {
    return (mOrionContext != null ? mOrionContext.getOrionContextID() : 0);
  }

  @Override
  public final String getOrionObjectName() {
    // Example: a scene with context 1 and object 5 gives "OrionScene 1/5".
    return getClass().getSimpleName() + " " + getOrionContextID() + "/" + mOOID;
  }

  @Override
  public void addReference() {
    synchronized (this) {
      mStrongReferenceCount++;
    }
    // The native call is made outside the lock, so the Java count is already raised when the
    // native side sees the new reference.
    nativeAddReference(getOrionContextID(), getOrionObjectID());
  }

  @Override
  public void removeReference() {
    synchronized (this) {
      // The check happens before any change, so an unbalanced call throws with both the Java and
      // native counts untouched.
      if (mStrongReferenceCount == 0) {
        throw new RuntimeException(getOrionObjectName() + ": removeReference() error: Reference count already zero.");
      }
      mStrongReferenceCount--;
    }
    nativeRemoveReference(getOrionContextID(), getOrionObjectID());
  }

  @Override
  public void removeReferenceAndDestroy() {
    // The count is decremented and copied inside the lock, and the copy decides afterwards, so
    // exactly one caller sees rc reach 0. Example: count 2 gives rc 1 and no destroy; count 1
    // gives rc 0 and destroys.
    int rc = 0;
    synchronized (this) {
      if (mStrongReferenceCount == 0) {
        throw new RuntimeException(getOrionObjectName() + ": removeReferenceAndDestroy() error: Reference count already zero.");
      }
      mStrongReferenceCount--;
      rc = mStrongReferenceCount;
    }
    // Only the call that releases the last reference destroys the native object. This path first
    // calls nativeRemoveReference.
    nativeRemoveReference(getOrionContextID(), getOrionObjectID());
    if (rc == 0) {
      nativeDestroy(getOrionContextID(), getOrionObjectID());
    }
  }

  @Override
  public void destroy() {
    synchronized (this) {
      // Destroying directly is allowed only while no strong references are held. Otherwise use
      // removeReferenceAndDestroy.
      if (mStrongReferenceCount != 0) {
        throw new RuntimeException(getOrionObjectName() + ": destroy() error: Outstanding references.");
      }
    }
    nativeDestroy(getOrionContextID(), getOrionObjectID());
  }

  @Override
  public void onDestroyed() {

  }

  /**
   * Pair each lock() with unlock(). While locked, the scene must stay locked until unlock() is
   * called.
   */
  public void lock() {
    nativeLock(getOrionContextID(), getOrionObjectID());
  }

  public void unlock() {
    nativeUnlock(getOrionContextID(), getOrionObjectID());
  }

  @Override
  public void setFlags(int flags) {
    nativeSetFlags(getOrionContextID(), getOrionObjectID(), flags);
  }

  @Override
  public void clearFlags(int flags) {
    nativeClearFlags(getOrionContextID(), getOrionObjectID(), flags);
  }

  public void setVisible(boolean visibility) {
    nativeSetVisible(getOrionContextID(), getOrionObjectID(),visibility);
  }

  @Override
  public boolean isRaycastCallbackEnabled(RaycastStatus status) {
    // status must be non-null, since its value is read directly.
    return nativeIsRaycastCallbackEnabled(getOrionContextID(), getOrionObjectID(), status.value);
  }

  @Override
  public void setRaycastCallbackEnabled(boolean enable, RaycastStatus... status) {
    // Each status gets its own native call. An empty argument list changes nothing.
    for (RaycastStatus iterator : status) {
      nativeSetRaycastCallbackEnabled(getOrionContextID(), getOrionObjectID(), iterator.value, enable);
    }
  }

  @Override
  public void clearRaycastCallbackMask() {
    nativeClearRaycastCallbackMask(getOrionContextID(), getOrionObjectID());
  }

  public int addRecorder(int variableID, String writerID) {
    return nativeAddRecorder(getOrionContextID(), getOrionObjectID(), variableID, writerID);
  }

  public int removeRecorder(int variableID) {
    return nativeRemoveRecorder(getOrionContextID(), getOrionObjectID(), variableID);
  }

  public void bindVariableImporter(int variableID, OrionObject orionObject, int importID) {
    // A null object is ignored without error.
    if (orionObject == null) { return; }
    nativeBindVariableImporter(getOrionContextID(), getOrionObjectID(), variableID, orionObject.getOrionObjectID(), importID);
  }

  public void releaseVariableImporter(int variableID, OrionObject orionObject, int importID) {
    if (orionObject == null) { return; }
    nativeReleaseVariableImporter(getOrionContextID(), getOrionObjectID(), variableID, orionObject.getOrionObjectID(), importID);
  }

  @Override
  public void bindVariable(int variableID, Variable variable) {
    // variable must be non-null, because its handle is read here.
    nativeBindVariable(getOrionContextID(), getOrionObjectID(), variableID, variable.getHandle());
  }

  @Override
  public void releaseVariable(int variableID) {
    nativeReleaseVariable(getOrionContextID(), getOrionObjectID(), variableID);
  }

  protected native void nativeSetFloat1Variable(int context, int objectID, int variableID, float value);

  protected native float nativeGetFloat1Variable(int context, int objectID, int variableID);

  protected native void nativeSetVec3fVariable(int context, int objectID, int variableID, float valueX, float valueY, float valueZ);

  protected native float[] nativeGetVec3fVariable(int context, int objectID, int variableID);

  /* *
   * Configures the object's flags
   * @param context context id
   * @param objectID object id
   * @param flags updated flags
   * */
  private native void nativeSetFlags(int context, int objectID, int flags);

  /* *
   * Configures the object's flags
   * @param context context id
   * @param objectID object id
   * @param flags existing flags to clear
   * */
  private native void nativeClearFlags(int context, int objectID, int flags);

  /* *
   * Notifies if the object is visible or invisible to the user
   * @param context context id
   * @param objectID object id
   * @param visibility current status of object's visibility
   * */
  private native void nativeSetVisible(int context, int objectID, boolean visibility);

  /* *
   * Checks if requested event for object has been enabled
   * @param context context id
   * @param objectID object id
   * @param mask raycast status flags
   * */
  private native boolean nativeIsRaycastCallbackEnabled(int context, int objectID, int mask);

  /* *
   * Enables or disables raycast status events
   * @param context context id
   * @param objectID object id
   * @param mask raycast status mask
   * @param enable set event type or unset event type
   * */
  private native void nativeSetRaycastCallbackEnabled(int context, int objectID, int mask, boolean enable);

  /* *
   * Clears the raycast status mask
   * @param context context id
   * @param objectID object id
   * */
  private native void nativeClearRaycastCallbackMask(int context, int objectID);

  /* *
   * references native recorder to object
   * @param context context id
   * @param objectID object id
   * @param variableID variable id
   * @param writerID unique id for the recorder
   * */
  private native int nativeAddRecorder(int context, int objectID, int variableID, String writerID);

  /* *
   * dereferences native recorder
   * @param context context id
   * @param objectID object id
   * @param variableID variable id
   * */
  private native int nativeRemoveRecorder(int context, int objectID, int variableID);

  /* *
   * binds variable importer
   * @param context context id
   * @param objectID object id
   * @param variableID variable id
   * @param importerID unique importer id
   * @param importerIndex index of importer
   * */
  private native void nativeBindVariableImporter(int context, int objectID, int variableID, int importerID, int importerIndex);

  /* *
   * releases variable importer
   * @param context context id
   * @param objectID object id
   * @param variableID variable id
   * @param importerID unique importer id
   * @param importerIndex index of importer
   * */
  private native void nativeReleaseVariableImporter(int context, int objectID, int variableID, int importerID, int importerIndex);

  /* *
   * binds variable via handle
   * @param context context id
   * @param objectID object id
   * @param variableID variable id
   * @param variableHandle handle for variable that should be bound
   * */
  private native void nativeBindVariable(int context, int objectID, int variableID, int variableHandle);

  /* *
   * releases variable
   * @param context context id
   * @param objectID object id
   * @param variableID variable id
   * */
  private native void nativeReleaseVariable(int context, int objectID, int variableID);

  /* *
   * Locks selected object in scene. From now on scene must be locked until unlock() is called.
   * @param context identifier
   * @param objectID identifier
   * */
  private native void nativeLock(int context, int objectID);

  /* *
   * Unlocks selected object in scene. From now on scene can freely update.
   * @param context identifier
   * @param objectID identifier
   * */
  private native void nativeUnlock(int context, int objectID);

  /* *
   * Creates object into scene. Call only from within open scene! */
  private native int nativeCreate(int context, Object engineObject, Object[] settings);

  /* *
   * Adds 1 reference to object.Call only from within open scene. */
  private native void nativeAddReference(int context, int objectID);

  /* *
   * Removes 1 reference from object Call only from within open scene. */
  private native void nativeRemoveReference(int context, int objectID);

  /* *
   * Destroys object from scene.Call only from within open scene and when object has no external references outstanding.
   * @param context context id
   * @param objectID object id
   * */
  private native void nativeDestroy(int context, int objectID);
}
