// Stand-in for Agora RTM (io.agora.rtm, not served): the outcome of an asynchronous call.
package io.agora.rtm;

public interface ResultCallback<T> {
  void onSuccess(T result);

  void onFailure(ErrorInfo errorInfo);
}
