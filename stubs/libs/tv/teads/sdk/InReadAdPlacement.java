// Stand-in for the Teads SDK (not served): an in-read placement. No ad server can be reached, so
// every request ends in onFailToReceiveAd and the app's no-ad path runs.
package tv.teads.sdk;

import android.os.Handler;
import android.os.Looper;

public final class InReadAdPlacement {
  private final int placementId;

  InReadAdPlacement(int placementId) { this.placementId = placementId; }

  public void requestAd(AdRequestSettings settings, InReadAdListener listener) {
    new Handler(Looper.getMainLooper()).post(
        () -> listener.onFailToReceiveAd("No ad for placement " + placementId));
  }

  public void requestAd(AdRequestSettings settings, InReadAdListener listener,
      VideoPlaybackListener videoPlaybackListener) {
    requestAd(settings, listener);
  }
}
