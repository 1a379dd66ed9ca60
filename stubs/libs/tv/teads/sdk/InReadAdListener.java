// Stand-in for the Teads SDK (not served): in-read ad events.
package tv.teads.sdk;

import tv.teads.sdk.renderer.InReadAdView;

public interface InReadAdListener {
  void onAdReceived(InReadAdView inReadAdView, AdRatio adRatio);

  void adOpportunityTrackerView(AdOpportunityTrackerView trackerView);

  void onAdError(int code, String description);

  void onFailToReceiveAd(String failReason);

  void onAdRatioUpdate(AdRatio adRatio);

  void onAdClicked();

  void onAdClosed();

  void onAdExpandedToFullscreen();

  void onAdCollapsedFromFullscreen();

  void onAdImpression();
}
