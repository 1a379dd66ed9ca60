/*
 * A cancellable task with a swappable listener, started directly or on the rendering thread.
 */
package fi.solnotec.orion360.sdk.pro.async;

public interface OrionAsyncTask {
  AsyncTaskListener getAsyncTaskListener();
  void setAsyncTaskListener(AsyncTaskListener listener);

  void start();
  void startOnRenderingThread();
  void cancel();
}
