// Stand-in for Snap Kit (not served): the outcome of a send.
package com.snapchat.kit.sdk.creative.api;

public interface SnapCreativeKitCompletionCallback {
  void onSendSuccess();

  void onSendFailed(SnapCreativeKitSendError error);
}
