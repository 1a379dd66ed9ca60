// Stand-in for Google Mobile Ads (not served at a fitting version): an AdMob banner view.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;

public final class AdView extends BaseAdView {
  public AdView(Context context) { super(context); }

  public AdView(Context context, AttributeSet attrs) { super(context, attrs); }
}
