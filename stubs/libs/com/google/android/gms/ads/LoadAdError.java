// Stand-in for Google Mobile Ads (not served at a fitting version): the error a failed ad load
// reports. Every load here ends with noFill(), so the app's no-ad path runs.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class LoadAdError extends AdError {
  /** The code the ads SDK uses for "no ad to show". */
  public static final int ERROR_CODE_NO_FILL = 3;

  public LoadAdError(int code, String message, String domain) {
    super(code, message, domain);
  }

  static LoadAdError noFill() {
    return new LoadAdError(ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads");
  }

  /** Ad callbacks arrive later, on the main thread, as the SDK's do. */
  static void post(Runnable callback) {
    new Handler(Looper.getMainLooper()).post(callback);
  }
}
