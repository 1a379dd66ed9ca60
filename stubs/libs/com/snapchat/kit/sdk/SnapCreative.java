// Stand-in for Snap Kit's Creative Kit (not served): shares into the Snapchat app, which a host
// without it cannot do; every send fails as "app not installed".
package com.snapchat.kit.sdk;

import android.content.Context;
import com.snapchat.kit.sdk.creative.api.SnapCreativeKitApi;
import com.snapchat.kit.sdk.creative.media.SnapMediaFactory;

public final class SnapCreative {
  private SnapCreative() {}

  public static SnapMediaFactory getMediaFactory(Context context) { return new SnapMediaFactory(); }

  public static SnapCreativeKitApi getApi(Context context) { return new SnapCreativeKitApi(); }
}
