// Stand-in for Google Mobile Ads (not served at a fitting version): an Ad Manager banner view.
// Loads report no fill, as for every ad here.
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.util.AttributeSet;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.BaseAdView;

public final class AdManagerAdView extends BaseAdView {
  public AdManagerAdView(Context context) { super(context); }

  public AdManagerAdView(Context context, AttributeSet attrs) { super(context, attrs); }

  public void setAdSizes(AdSize... adSizes) {
    setAdSize(adSizes.length > 0 ? adSizes[0] : null);
  }
}
