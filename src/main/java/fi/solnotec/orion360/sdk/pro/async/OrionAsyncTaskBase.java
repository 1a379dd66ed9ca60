/*
 * Base task that keeps its listener on the Java side and forwards start,
 * start-on-rendering-thread, cancel and destroy to native code. Each native call identifies the
 * object by the context ID and this object's ID. The listener field is read and written under the
 * object's lock, so it can be swapped from another thread.
 */
package fi.solnotec.orion360.sdk.pro.async;

import fi.solnotec.orion360.sdk.pro.OrionContext;
import fi.solnotec.orion360.sdk.pro.OrionObjectBase;

public class OrionAsyncTaskBase extends OrionObjectBase implements OrionAsyncTask {
  private AsyncTaskListener mAsyncTaskListener = null;

  public OrionAsyncTaskBase(OrionContext context, AsyncTaskListener asyncTaskListener) {
    // Passes null as the constructor arguments; subclasses such as the byte buffer exporter then
    // configure the native object through its ID.
    super(context, null);

    setAsyncTaskListener(asyncTaskListener);
  }

  @Override
  public synchronized AsyncTaskListener getAsyncTaskListener() {
    return mAsyncTaskListener;
  }

  @Override
  public synchronized void setAsyncTaskListener(AsyncTaskListener asyncTaskListener) {
    mAsyncTaskListener = asyncTaskListener;
  }

  @Override
  public void start() {
    nativeStart(mOrionContext.getOrionContextID(), getOrionObjectID());
  }

  @Override
  public void startOnRenderingThread() {
    nativeStartOnRenderingThread(mOrionContext.getOrionContextID(), getOrionObjectID());
  }

  @Override
  public void cancel() {
    nativeCancel(mOrionContext.getOrionContextID(), getOrionObjectID());
  }

  @Override
  public void destroy() {
    // Stops the native task first, so the stop call is made before the base class tears the object
    // down.
    nativeStop(mOrionContext.getOrionContextID(), getOrionObjectID());

    super.destroy();
  }

  /* Native functions */

  private native void nativeStart(int ctx, int objectID);
  private native void nativeStartOnRenderingThread(int ctx, int objectID);
  private native void nativeCancel(int ctx, int objectID);
  private native void nativeStop(int ctx, int objectID);
}
