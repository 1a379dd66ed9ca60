// Stand-in for ExoPlayer's IMA extension (extension-ima, not served): an AdsLoader that plays no
// ad. It reports an ad playback state without ad groups, so the content plays straight away.
package com.google.android.exoplayer2.ext.ima;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.source.ads.AdsLoader;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.exoplayer2.ui.AdViewProvider;
import com.google.android.exoplayer2.upstream.DataSpec;
import java.io.IOException;

public final class ImaAdsLoader implements AdsLoader {
  private final Handler handler = new Handler(Looper.getMainLooper());

  private ImaAdsLoader() {}

  @Override
  public void setPlayer(Player player) {}

  @Override
  public void release() { handler.removeCallbacksAndMessages(null); }

  @Override
  public void setSupportedContentTypes(int... contentTypes) {}

  /**
   * The ad tag and the player go unread here, unlike the IMA extension, which needs setPlayer
   * called before start and requests ads from the tag.
   */
  @Override
  public void start(AdsMediaSource adsMediaSource, DataSpec adTagDataSpec, Object adsId,
      AdViewProvider adViewProvider, EventListener eventListener) {
    handler.post(() -> eventListener.onAdPlaybackState(new AdPlaybackState(adsId)));
  }

  @Override
  public void stop(AdsMediaSource adsMediaSource, EventListener eventListener) {
    handler.removeCallbacksAndMessages(null);
  }

  @Override
  public void handlePrepareComplete(AdsMediaSource adsMediaSource, int adGroupIndex,
      int adIndexInAdGroup) {}

  @Override
  public void handlePrepareError(AdsMediaSource adsMediaSource, int adGroupIndex,
      int adIndexInAdGroup, IOException exception) {}

  public static final class Builder {
    public Builder(Context context) {}

    /**
     * The listener is dropped here, so no ad event or ad error ever reaches the app.
     */
    public Builder setAdEventListener(AdEvent.AdEventListener listener) { return this; }

    public Builder setAdErrorListener(AdErrorEvent.AdErrorListener listener) { return this; }

    public ImaAdsLoader build() { return new ImaAdsLoader(); }
  }
}
