/*
 * Implements every task callback as an empty method, so a subclass overrides only the events it
 * needs and ignores the rest.
 */
package fi.solnotec.orion360.sdk.pro.async;

public class AsyncTaskListenerBase implements AsyncTaskListener {
  @Override
  public void onAsyncTaskStarted(OrionAsyncTask asyncTask) {
  }

  @Override
  public void onAsyncTaskProgress(OrionAsyncTask asyncTask, int frameNumber, int totalFrames) {
  }

  @Override
  public void onAsyncTaskFinished(OrionAsyncTask asyncTask) {
  }

  @Override
  public void onAsyncTaskCancelled(OrionAsyncTask asyncTask) {
  }
}
