// Stand-in for Google Mobile Ads (not served at a fitting version): start-up callback.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
  void onInitializationComplete(InitializationStatus status);
}
