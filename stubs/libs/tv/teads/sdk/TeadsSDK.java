// Stand-in for the Teads SDK (tv.teads.sdk, not served): creates in-read ad placements.
package tv.teads.sdk;

import android.content.Context;

public final class TeadsSDK {
  private TeadsSDK() {}

  public static InReadAdPlacement createInReadPlacement(Context context, int placementId,
      AdPlacementSettings settings) {
    return new InReadAdPlacement(placementId);
  }
}
