/*
 * Receives callbacks for a task's start, frame progress out of a total, finish and cancellation.
 */
package fi.solnotec.orion360.sdk.pro.async;

public interface AsyncTaskListener {
  void onAsyncTaskStarted(OrionAsyncTask asyncTask);
  void onAsyncTaskProgress(OrionAsyncTask asyncTask, int frameNumber, int totalFrames);
  void onAsyncTaskFinished(OrionAsyncTask asyncTask);
  void onAsyncTaskCancelled(OrionAsyncTask asyncTask);
}
