// Stand-in for Snap Kit (not served): sends content to the Snapchat app. The app is not there,
// so the send fails.
package com.snapchat.kit.sdk.creative.api;

import android.os.Handler;
import android.os.Looper;
import com.snapchat.kit.sdk.creative.models.SnapContent;

public final class SnapCreativeKitApi {
  public void sendWithCompletionHandler(SnapContent content,
      SnapCreativeKitCompletionCallback callback) {
    new Handler(Looper.getMainLooper()).post(
        () -> callback.onSendFailed(SnapCreativeKitSendError.SNAPCHAT_APP_NOT_INSTALLED));
  }
}
